/*
 * Routes a tap on its view through the saved-videos screen's onBackPressed, so it leaves the
 * screen exactly as the back button would.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.view.View;

class MyVideosBackClickListener implements View.OnClickListener {
    final MyMadeVideosActivity activity;

    MyVideosBackClickListener(MyMadeVideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
