/*
 * Stop callback for the alternate lyric views: it hides the three alt lines, advances exportStep,
 * which the capture and save tasks compare with 6 to know when to stop, and starts the next alt
 * zoom frame.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import com.github.florent37.viewanimator.AnimationListener;

class FrameFadeActionAlt implements AnimationListener.Stop {
    final VideoFectoryActivity activity;
    private final int index;

    FrameFadeActionAlt(VideoFectoryActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onStop() {
        this.activity.altLineOneView.setAlpha(0.0f);
        this.activity.altLineTwoView.setAlpha(0.0f);
        this.activity.altLineThreeView.setAlpha(0.0f);
        this.activity.exportStep++;
        this.activity.showAltZoomLyrics(this.index + 1);
    }
}
