/*
 * Lets the user scrub the fragment's media player with a seek bar. Once the drag ends, the bar's
 * progress is turned into milliseconds by the fragment's percentToMillis.
 */
package torverel.bollywood.lyricalvideostatusmaker.onlinesongs;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final SongFragment songFragment;

    SeekBarListener(SongFragment songFragment) {
        this.songFragment = songFragment;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Periodic updates pause while dragging so they do not move the thumb under the user's
        // finger.
        this.songFragment.progressHandler.removeCallbacks(this.songFragment.progressUpdater);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Pending updates are cleared again before seeking, so restarting them below leaves a
        // single updater running.
        this.songFragment.progressHandler.removeCallbacks(this.songFragment.progressUpdater);
        this.songFragment.mediaPlayer.seekTo(this.songFragment.percentToMillis(seekBar.getProgress(), this.songFragment.mediaPlayer.getDuration()));
        this.songFragment.startProgressUpdates();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }
}
