package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.widget.SeekBar;

class FullscreenSeekChangeListener implements SeekBar.OnSeekBarChangeListener {
    final FullscreenActivity activity;

    FullscreenSeekChangeListener(FullscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The progress updates stop while the user drags, so they do not move the thumb back.
        this.activity.handler.removeCallbacks(this.activity.progressRunnable);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The progress is a percent of the duration.
        this.activity.videoView.seekTo(this.activity.scaleToMillis(seekBar.getProgress(), this.activity.videoView.getDuration()));
        // The updates restart after the seek so the thumb follows on from the new position.
        this.activity.startProgressTimer();
    }
}
