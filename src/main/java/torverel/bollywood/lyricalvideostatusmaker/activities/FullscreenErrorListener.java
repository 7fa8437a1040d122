/*
 * Media error listener that returns false, telling MediaPlayer the error was not handled, so a
 * registered OnCompletionListener is called afterwards.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.media.MediaPlayer;

class FullscreenErrorListener implements MediaPlayer.OnErrorListener {
    final FullscreenActivity activity;

    FullscreenErrorListener(FullscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        return false;
    }
}
