/*
 * Toggles playback of the confirm dialog's song preview, using the fragment's lastClickTime to
 * drop taps that arrive too quickly.
 */
package torverel.bollywood.lyricalvideostatusmaker.onlinesongs;

import android.os.SystemClock;
import android.view.View;

class PlayPauseClickListener implements View.OnClickListener {
    final SongFragment fragment;

    PlayPauseClickListener(SongFragment songFragment) {
        this.fragment = songFragment;
    }

    @Override
    public void onClick(View view) {
        // Ignore clicks that follow the previous one within 500 ms
        if (SystemClock.elapsedRealtime() - this.fragment.lastClickTime >= 500) {
            this.fragment.lastClickTime = SystemClock.elapsedRealtime();
            try {
                // If the player throws, for instance because it was never prepared, the exception
                // is swallowed and the icon keeps its state.
                if (this.fragment.mediaPlayer.isPlaying()) {
                    this.fragment.mediaPlayer.pause();
                    // The icon's selected state tracks pause: true after pausing, false after
                    // starting.
                    this.fragment.playPauseIcon.setSelected(true);
                } else {
                    this.fragment.mediaPlayer.start();
                    this.fragment.playPauseIcon.setSelected(false);
                }
            } catch (Exception e) {
            }
        }
    }
}
