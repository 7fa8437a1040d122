/*
 * Called when one step of the slide-in lyric animation stops. It hides the three main lyric lines,
 * adds one to progressCounter, and starts the next step with showSlideInLyrics(step + 1).
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import com.github.florent37.viewanimator.AnimationListener;

class FactoryFadeOutPanelFour implements AnimationListener.Stop {
    final VideoFectoryActivity activity;
    private final int step;

    FactoryFadeOutPanelFour(VideoFectoryActivity activity, int step) {
        this.activity = activity;
        this.step = step;
    }

    @Override
    public void onStop() {
        this.activity.lineOneView.setAlpha(0.0f);
        this.activity.lineTwoView.setAlpha(0.0f);
        this.activity.lineThreeView.setAlpha(0.0f);
        this.activity.progressCounter++;
        this.activity.showSlideInLyrics(this.step + 1);
    }
}
