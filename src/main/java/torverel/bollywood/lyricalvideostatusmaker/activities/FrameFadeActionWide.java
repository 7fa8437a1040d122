/*
 * Stop callback for the rotate lyric sequence: it sets the three main lines to alpha 0, increments
 * progressCounter and calls showRotateLyrics with index plus one, so each finished frame starts
 * the next.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import com.github.florent37.viewanimator.AnimationListener;

class FrameFadeActionWide implements AnimationListener.Stop {
    final VideoFectoryActivity activity;
    private final int index;

    FrameFadeActionWide(VideoFectoryActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onStop() {
        this.activity.lineOneView.setAlpha(0.0f);
        this.activity.lineTwoView.setAlpha(0.0f);
        this.activity.lineThreeView.setAlpha(0.0f);
        this.activity.progressCounter++;
        this.activity.showRotateLyrics(this.index + 1);
    }
}
