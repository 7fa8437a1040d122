/*
 * A start listener for view animations whose onStart does nothing; it keeps a VideoFectoryActivity
 * reference that its own code never reads.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import com.github.florent37.viewanimator.AnimationListener;

class NoOpCallback implements AnimationListener.Start {
    final VideoFectoryActivity videoFactoryActivity;

    NoOpCallback(VideoFectoryActivity videoFactoryActivity) {
        this.videoFactoryActivity = videoFactoryActivity;
    }

    @Override
    public void onStart() {
    }
}
