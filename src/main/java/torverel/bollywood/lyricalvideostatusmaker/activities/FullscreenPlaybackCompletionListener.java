/*
 * When the video reaches its end, this puts the pause button into its selected state and seeks the
 * video view back to position 0, ready to play again.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.media.MediaPlayer;

class FullscreenPlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final FullscreenActivity activity;

    FullscreenPlaybackCompletionListener(FullscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        this.activity.pauseButton.setSelected(true);
        this.activity.videoView.seekTo(0);
    }
}
