/*
 * Waits for the media to be prepared before starting the video view screen's progress updates,
 * since the duration is only valid from then.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.media.MediaPlayer;

class VideoViewPreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoViewActivity activity;

    VideoViewPreparedListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        this.activity.startProgressUpdates();
    }
}
