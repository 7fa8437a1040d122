/*
 * Empty start callback for a view animation; attaching it changes nothing when the animation
 * begins, and the stored activity is only held, not read.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import com.github.florent37.viewanimator.AnimationListener;

class NoOpCallbackThree implements AnimationListener.Start {
    final VideoFectoryActivity activity;

    NoOpCallbackThree(VideoFectoryActivity activity) {
        this.activity = activity;
    }

    /**
     * Intentionally empty start callback.
     */
    @Override
    public void onStart() {
    }
}
