package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.media.MediaPlayer;

/**
 * The error codes what and extra are neither read nor reported.
 */
class VideoViewErrorListener implements MediaPlayer.OnErrorListener {
    final VideoViewActivity activity;

    VideoViewErrorListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Returning false leaves the error unhandled, so the completion listener runs.
        return false;
    }
}
