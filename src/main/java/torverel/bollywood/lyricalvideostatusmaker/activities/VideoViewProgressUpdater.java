/*
 * Self-repeating updater for VideoViewActivity: it sets the seek bar from calculatePercent of
 * position and duration, shows the formatted current time beside a fixed end label of 00:30, and
 * posts itself again after 5 ms.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import torverel.bollywood.lyricalvideostatusmaker.utils.TimeFormatter;

class VideoViewProgressUpdater implements Runnable {
    final VideoViewActivity activity;

    VideoViewProgressUpdater(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        long currentPosition = this.activity.videoView.getCurrentPosition();
        this.activity.seekBar.setProgress(this.activity.calculatePercent(currentPosition, this.activity.videoView.getDuration()));
        this.activity.startTimeText.setText(TimeFormatter.format(this.activity.videoView.getCurrentPosition()));
        this.activity.endTimeText.setText("00:30");
        this.activity.handler.postDelayed(this, 5);
    }
}
