/*
 * When playback ends, rewinds the video to 0, clears controlsShown and resets the seek bar, so the
 * next play-toggle click starts the video again from the beginning.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final VideoPlayerActivity activity;

    PlaybackCompletionListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        this.activity.videoView.seekTo(0);
        this.activity.controlsShown = false;
        this.activity.seekBar.setProgress(0);
    }
}
