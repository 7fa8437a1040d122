/*
 * Start listener whose onStart has no body, so the animation it is attached to starts with no side
 * effects on the activity.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import com.github.florent37.viewanimator.AnimationListener;

class NoOpCallbackTwo implements AnimationListener.Start {
    final VideoFectoryActivity activity;

    NoOpCallbackTwo(VideoFectoryActivity activity) {
        this.activity = activity;
    }

    /**
     * Intentionally empty start callback.
     */
    @Override
    public void onStart() {
    }
}
