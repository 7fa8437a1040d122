/*
 * Seeks the video only when the user lets go of the seek bar, not on each progress change; the bar
 * counts whole seconds, so progress 42 seeks to 42,000 ms.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.widget.SeekBar;

class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    final VideoPlayerActivity activity;

    SeekBarChangeListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.activity.videoView.seekTo(seekBar.getProgress() * 1000);
    }
}
