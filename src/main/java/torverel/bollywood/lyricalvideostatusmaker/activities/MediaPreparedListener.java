/*
 * Once the video is prepared, sets the seek bar maximum to the duration in whole seconds,
 * truncated: a duration of 95,800 ms gives a maximum of 95.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.media.MediaPlayer;

class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoPlayerActivity activity;

    MediaPreparedListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        this.activity.seekBar.setMax(this.activity.videoView.getDuration() / 1000);
    }
}
