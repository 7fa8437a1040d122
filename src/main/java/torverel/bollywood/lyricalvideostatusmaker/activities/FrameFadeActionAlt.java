package torverel.bollywood.lyricalvideostatusmaker.activities;

class FrameFadeActionAlt implements com.github.a.a.d_2 {
    final VideoFectoryActivity activity;
    private final int index;

    FrameFadeActionAlt(VideoFectoryActivity activity, int i) {
        this.activity = activity;
        this.index = i;
    }

    @Override
    public void a() {
        // Alternate-style counterpart. Incrementing exportStep is what eventually stops the
        // capture loop once it reaches 6.
        this.activity.altLineOneView.setAlpha(0.0f);
        this.activity.altLineTwoView.setAlpha(0.0f);
        this.activity.altLineThreeView.setAlpha(0.0f);
        this.activity.exportStep++;
        this.activity.showAltZoomLyrics(this.index + 1);
    }
}
