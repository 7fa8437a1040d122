/*
 * Toggles playback on click, using the activity's controlsShown flag as the playing state: true
 * pauses the video and clears it, false starts the video and sets it.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.view.View;

class PlayPauseToggleListener implements View.OnClickListener {
    final VideoPlayerActivity activity;

    PlayPauseToggleListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.controlsShown) {
            this.activity.controlsShown = false;
            this.activity.videoView.pause();
            return;
        }
        this.activity.controlsShown = true;
        this.activity.videoView.start();
    }
}
