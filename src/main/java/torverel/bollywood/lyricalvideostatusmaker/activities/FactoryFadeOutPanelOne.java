/*
 * Called when one step of the fade lyric animation stops. It hides the three main lyric lines,
 * adds one to progressCounter, and starts the next step with showFadeLyrics(step + 1).
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import com.github.florent37.viewanimator.AnimationListener;

class FactoryFadeOutPanelOne implements AnimationListener.Stop {
    final VideoFectoryActivity activity;
    private final int step;

    FactoryFadeOutPanelOne(VideoFectoryActivity activity, int step) {
        this.activity = activity;
        this.step = step;
    }

    @Override
    public void onStop() {
        this.activity.lineOneView.setAlpha(0.0f);
        this.activity.lineTwoView.setAlpha(0.0f);
        this.activity.lineThreeView.setAlpha(0.0f);
        this.activity.progressCounter++;
        this.activity.showFadeLyrics(this.step + 1);
    }
}
