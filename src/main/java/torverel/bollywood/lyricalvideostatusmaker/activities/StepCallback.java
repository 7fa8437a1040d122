/*
 * When one step of the fade-and-slide lyric animation stops, this adds one to
 * VideoFectoryActivity's progressCounter and asks it to show the step after stepIndex, so each
 * finished step triggers the next one by index.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import com.github.florent37.viewanimator.AnimationListener;

class StepCallback implements AnimationListener.Stop {
    private final int stepIndex;
    final VideoFectoryActivity videoFactoryActivity;

    StepCallback(VideoFectoryActivity videoFactoryActivity, int stepIndex) {
        this.videoFactoryActivity = videoFactoryActivity;
        this.stepIndex = stepIndex;
    }

    @Override
    public void onStop() {
        this.videoFactoryActivity.progressCounter++;
        this.videoFactoryActivity.showFadeSlideLyrics(this.stepIndex + 1);
    }
}
