/*
 * Click handler that shows or hides the player's top panel, play button and seek panel together,
 * using the top panel's visibility as the state for all three.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.view.View;

class ControlsVisibilityToggle implements View.OnClickListener {
    final VideoPlayerActivity activity;

    ControlsVisibilityToggle(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // While isDragging is set all three are hidden; otherwise a visible top panel hides them
        // all, and a gone or invisible one shows them all.
        if (this.activity.isDragging) {
            this.activity.topPanel.setVisibility(View.GONE);
            this.activity.playButton.setVisibility(View.GONE);
            this.activity.seekPanel.setVisibility(View.GONE);
        } else if (this.activity.topPanel.getVisibility() == View.VISIBLE) {
            this.activity.topPanel.setVisibility(View.GONE);
            this.activity.playButton.setVisibility(View.GONE);
            this.activity.seekPanel.setVisibility(View.GONE);
        } else {
            this.activity.topPanel.setVisibility(View.VISIBLE);
            this.activity.playButton.setVisibility(View.VISIBLE);
            this.activity.seekPanel.setVisibility(View.VISIBLE);
        }
    }
}
