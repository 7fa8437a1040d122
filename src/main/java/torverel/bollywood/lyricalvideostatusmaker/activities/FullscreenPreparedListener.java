/*
 * Waits for the media to be prepared before starting the fullscreen player's progress timer, since
 * the video's duration is only valid from then.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.media.MediaPlayer;

class FullscreenPreparedListener implements MediaPlayer.OnPreparedListener {
    final FullscreenActivity activity;

    FullscreenPreparedListener(FullscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        this.activity.startProgressTimer();
    }
}
