/*
 * Routes a tap on its view through the video view screen's onBackPressed, so it leaves exactly as
 * the back button would.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.view.View;

class VideoViewBackClickListener implements View.OnClickListener {
    final VideoViewActivity activity;

    VideoViewBackClickListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
