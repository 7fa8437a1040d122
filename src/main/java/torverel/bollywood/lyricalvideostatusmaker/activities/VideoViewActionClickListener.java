/*
 * Forwards a tap on its view to the video view screen's showConfirmationDialog, and holds only the
 * activity it was built with.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.view.View;

class VideoViewActionClickListener implements View.OnClickListener {
    final VideoViewActivity activity;

    VideoViewActionClickListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showConfirmationDialog();
    }
}
