/*
 * When one step of the alternate rotating lyric animation stops, this resets
 * VideoFectoryActivity's three alternate line views to fully transparent. It then adds one to the
 * activity's exportStep counter and asks it to show the step after stepIndex.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import com.github.florent37.viewanimator.AnimationListener;

class FadeStepCallback implements AnimationListener.Stop {
    private final int stepIndex;
    final VideoFectoryActivity videoFactoryActivity;

    FadeStepCallback(VideoFectoryActivity videoFactoryActivity, int stepIndex) {
        this.videoFactoryActivity = videoFactoryActivity;
        this.stepIndex = stepIndex;
    }

    @Override
    public void onStop() {
        this.videoFactoryActivity.altLineOneView.setAlpha(0.0f);
        this.videoFactoryActivity.altLineTwoView.setAlpha(0.0f);
        this.videoFactoryActivity.altLineThreeView.setAlpha(0.0f);
        this.videoFactoryActivity.exportStep++;
        this.videoFactoryActivity.showAltRotateLyrics(this.stepIndex + 1);
    }
}
