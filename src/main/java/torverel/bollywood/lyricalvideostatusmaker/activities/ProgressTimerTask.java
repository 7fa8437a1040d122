/*
 * Timer task that moves the seek bar to the current video position in whole seconds, matching the
 * seconds-based maximum set when the video is prepared.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
    final VideoPlayerActivity activity;

    ProgressTimerTask(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.seekBar.setProgress(this.activity.videoView.getCurrentPosition() / 1000);
    }
}
