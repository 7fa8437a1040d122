package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.widget.SeekBar;

class VideoViewSeekListener implements SeekBar.OnSeekBarChangeListener {
    final VideoViewActivity activity;

    VideoViewSeekListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The progress updates stop while the user drags, so they do not move the thumb back.
        this.activity.handler.removeCallbacks(this.activity.progressUpdater);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The progress is a percent of the duration.
        this.activity.videoView.seekTo(this.activity.scaleToMillis(seekBar.getProgress(), this.activity.videoView.getDuration()));
        // The updates restart after the seek so the thumb follows on from the new position.
        this.activity.startProgressUpdates();
    }
}
