/*
 * Hands each tap on its view to the fullscreen player's togglePlayback; the listener itself keeps
 * no playback state.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.view.View;

class FullscreenPauseClickListener implements View.OnClickListener {
    final FullscreenActivity activity;

    FullscreenPauseClickListener(FullscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.togglePlayback();
    }
}
