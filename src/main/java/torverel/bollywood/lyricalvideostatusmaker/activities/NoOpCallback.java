package torverel.bollywood.lyricalvideostatusmaker.activities;

import com.github.florent37.viewanimator.AnimationListener;

/**
 * Callback that does nothing, for places where the interface needs an implementation but no
 * action.
 */
class NoOpCallback implements AnimationListener.Start {
    final VideoFectoryActivity videoFactoryActivity;

    NoOpCallback(VideoFectoryActivity videoFectoryActivity2) {
        this.videoFactoryActivity = videoFectoryActivity2;
    }

    @Override
    public void onStart() {
    }
}
