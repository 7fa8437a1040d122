/*
 * Self-rescheduling task that copies the video position into currentPosition, shows it as
 * minutes:seconds, then posts itself on the activity handler again after 100 ms.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import java.util.concurrent.TimeUnit;

class PlaybackProgressUpdater implements Runnable {
    final VideoPlayerActivity activity;

    PlaybackProgressUpdater(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.currentPosition = this.activity.videoView.getCurrentPosition();
        // Seconds are total seconds minus whole minutes: 125,400 ms gives 2 and 5, shown as "2:5 "
        // because %d adds no zero padding.
        this.activity.positionText.setText(String.format("%d:%d ", Long.valueOf(TimeUnit.MILLISECONDS.toMinutes((long) this.activity.videoView.getCurrentPosition())), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds((long) this.activity.videoView.getCurrentPosition()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) this.activity.videoView.getCurrentPosition())))));
        this.activity.handler.postDelayed(this, 100);
    }
}
