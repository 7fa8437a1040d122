/*
 * Animation stop callback that chains the zoom lyrics sequence: when a frame's animation stops it
 * hides the three lyric lines, counts the step in progressCounter and starts the zoom animation
 * for index plus one.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import com.github.florent37.viewanimator.AnimationListener;

class FrameFadeAction implements AnimationListener.Stop {
    final VideoFectoryActivity activity;
    private final int index;

    FrameFadeAction(VideoFectoryActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onStop() {
        this.activity.lineOneView.setAlpha(0.0f);
        this.activity.lineTwoView.setAlpha(0.0f);
        this.activity.lineThreeView.setAlpha(0.0f);
        this.activity.progressCounter++;
        this.activity.showZoomLyrics(this.index + 1);
    }
}
