package torverel.bollywood.lyricalvideostatusmaker.activities;

/**
 * This step hides the three secondary lines, counts the step in exportStep, and continues
 * the secondary sequence.
 */
class FactoryFadeOutPanelTwo implements com.github.a.a.d_2 {
    final VideoFectoryActivity activity;
    private final int step;

    FactoryFadeOutPanelTwo(VideoFectoryActivity videofectoryactivity, int i) {
        this.activity = videofectoryactivity;
        this.step = i;
    }

    @Override
    public void a() {
        this.activity.altLineOneView.setAlpha(0.0f);
        this.activity.altLineTwoView.setAlpha(0.0f);
        this.activity.altLineThreeView.setAlpha(0.0f);
        this.activity.exportStep++;
        this.activity.showAltSlideInLyrics(this.step + 1);
    }
}
