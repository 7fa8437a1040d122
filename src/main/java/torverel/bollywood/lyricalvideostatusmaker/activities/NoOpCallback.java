package torverel.bollywood.lyricalvideostatusmaker.activities;

import com.github.a.a.c_2;

/**
 * Callback that does nothing, for places where the interface needs an implementation but no
 * action.
 */
class NoOpCallback implements c_2 {
    final VideoFectoryActivity videoFactoryActivity;

    NoOpCallback(VideoFectoryActivity videoFectoryActivity2) {
        this.videoFactoryActivity = videoFectoryActivity2;
    }

    @Override
    public void a() {
    }
}
