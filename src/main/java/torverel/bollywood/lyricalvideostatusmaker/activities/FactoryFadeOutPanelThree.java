/*
 * Called when one step of the secondary lyric animation stops. It hides the three alternate lines,
 * adds one to exportStep rather than progressCounter, and continues with
 * showAltFadeSlideLyrics(step + 1).
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import com.github.florent37.viewanimator.AnimationListener;

class FactoryFadeOutPanelThree implements AnimationListener.Stop {
    final VideoFectoryActivity activity;
    private final int step;

    FactoryFadeOutPanelThree(VideoFectoryActivity activity, int step) {
        this.activity = activity;
        this.step = step;
    }

    @Override
    public void onStop() {
        this.activity.altLineOneView.setAlpha(0.0f);
        this.activity.altLineTwoView.setAlpha(0.0f);
        this.activity.altLineThreeView.setAlpha(0.0f);
        this.activity.exportStep++;
        this.activity.showAltFadeSlideLyrics(this.step + 1);
    }
}
