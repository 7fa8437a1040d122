/*
 * Sends a tap on the toolbar back area to the activity's normal back handling, as the system back
 * key does.
 */
package torverel.bollywood.lyricalvideostatusmaker.onlinesongs;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final OnlineSongActivity activity;

    BackClickListener(OnlineSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
