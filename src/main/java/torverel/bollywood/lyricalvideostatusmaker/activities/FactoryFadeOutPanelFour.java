package torverel.bollywood.lyricalvideostatusmaker.activities;

/**
 * This hides the primary lines and continues the regular primary sequence, not the alternate one.
 */
class FactoryFadeOutPanelFour implements com.github.a.a.d_2 {
    final VideoFectoryActivity activity;
    private final int step;

    FactoryFadeOutPanelFour(VideoFectoryActivity videofectoryactivity, int i) {
        this.activity = videofectoryactivity;
        this.step = i;
    }

    @Override
    public void a() {
        this.activity.lineOneView.setAlpha(0.0f);
        this.activity.lineTwoView.setAlpha(0.0f);
        this.activity.lineThreeView.setAlpha(0.0f);
        this.activity.progressCounter++;
        this.activity.showSlideInLyrics(this.step + 1);
    }
}
