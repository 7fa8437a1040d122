/*
 * Updates FullscreenActivity's seek bar and start-time label from the video's current position. It
 * then posts itself again on the activity's handler after 5 ms, so it keeps repeating until it is
 * removed from that handler.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import torverel.bollywood.lyricalvideostatusmaker.utils.TimeFormatter;

class ProgressRunnable implements Runnable {
    final FullscreenActivity fullscreenActivity;

    ProgressRunnable(FullscreenActivity fullscreenActivity) {
        this.fullscreenActivity = fullscreenActivity;
    }

    public void run() {
        long currentPosition = this.fullscreenActivity.videoView.getCurrentPosition();
        int duration = this.fullscreenActivity.videoView.getDuration();
        this.fullscreenActivity.seekBar.setProgress(this.fullscreenActivity.progressPercent(currentPosition, duration));
        this.fullscreenActivity.startTimeText.setText(TimeFormatter.format(this.fullscreenActivity.videoView.getCurrentPosition()));
        // The end label is always the fixed text 00:30, whatever the video's duration.
        this.fullscreenActivity.endTimeText.setText("00:30");
        this.fullscreenActivity.handler.postDelayed(this, 5);
    }
}
