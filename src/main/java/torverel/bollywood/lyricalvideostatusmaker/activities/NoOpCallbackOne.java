/*
 * Start listener for view animations whose onStart does nothing, so an animation given it begins
 * without touching any activity state.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import com.github.florent37.viewanimator.AnimationListener;

class NoOpCallbackOne implements AnimationListener.Start {
    final VideoFectoryActivity activity;

    NoOpCallbackOne(VideoFectoryActivity activity) {
        this.activity = activity;
    }

    /**
     * Intentionally empty start callback.
     */
    @Override
    public void onStart() {
    }
}
