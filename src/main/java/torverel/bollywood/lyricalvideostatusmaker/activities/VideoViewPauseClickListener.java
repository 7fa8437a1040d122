/*
 * Hands each tap on its view to the video view screen's togglePlayback; the listener itself keeps
 * no playback state.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.view.View;

class VideoViewPauseClickListener implements View.OnClickListener {
    final VideoViewActivity activity;

    VideoViewPauseClickListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.togglePlayback();
    }
}
