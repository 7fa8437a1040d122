package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.media.MediaPlayer;

class VideoViewCompletionListener implements MediaPlayer.OnCompletionListener {
    final VideoViewActivity activity;

    VideoViewCompletionListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the paused state and rewinds to the start so the video can be replayed.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        this.activity.pauseButton.setSelected(true);
        // Seeking to 0 only rewinds; playback stays stopped until it is started again.
        this.activity.videoView.seekTo(0);
    }
}
