package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.media.MediaPlayer;

class FullscreenPlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final FullscreenActivity activity;

    FullscreenPlaybackCompletionListener(FullscreenActivity fullscreenactivity) {
        super();
        this.activity = fullscreenactivity;
    }

    /**
     * When playback ends, this shows the paused state and rewinds to the start so the video can be
     * replayed.
     */
    @Override
    public void onCompletion(MediaPlayer mediaplayer) {
        this.activity.pauseButton.setSelected(true);
        this.activity.videoView.seekTo(0);
    }
}
