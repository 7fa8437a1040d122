package torverel.bollywood.lyricalvideostatusmaker.activities;

import com.github.florent37.viewanimator.AnimationListener;

/**
 * This step hides the three secondary lines, counts the step in exportStep, and continues
 * the secondary sequence.
 */
class FactoryFadeOutPanelTwo implements AnimationListener.Stop {
    final VideoFectoryActivity activity;
    private final int step;

    FactoryFadeOutPanelTwo(VideoFectoryActivity activity, int step) {
        this.activity = activity;
        this.step = step;
    }

    @Override
    public void onStop() {
        this.activity.altLineOneView.setAlpha(0.0f);
        this.activity.altLineTwoView.setAlpha(0.0f);
        this.activity.altLineThreeView.setAlpha(0.0f);
        this.activity.exportStep++;
        this.activity.showAltSlideInLyrics(this.step + 1);
    }
}
