/*
 * An animation-start listener that keeps a reference to the activity but does nothing when the
 * animation begins.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import com.github.florent37.viewanimator.AnimationListener;

class FactoryIdleTaskSix implements AnimationListener.Start {
    final VideoFectoryActivity activity;

    FactoryIdleTaskSix(VideoFectoryActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }
}
