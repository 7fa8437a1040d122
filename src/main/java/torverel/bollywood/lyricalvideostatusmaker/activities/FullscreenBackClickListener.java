/*
 * Routes a tap on its view through the fullscreen player's onBackPressed, so the view takes the
 * same path as the system back button.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.view.View;

class FullscreenBackClickListener implements View.OnClickListener {
    final FullscreenActivity activity;

    FullscreenBackClickListener(FullscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
