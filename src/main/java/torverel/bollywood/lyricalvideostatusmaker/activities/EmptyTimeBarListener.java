/*
 * Implements IVideoViewActionListener with an empty onTimeBarSeekChanged, so time-bar seek changes
 * reported through it leave the player and the activity as they were.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import torverel.bollywood.lyricalvideostatusmaker.utils.common.IVideoViewActionListener;

class EmptyTimeBarListener implements IVideoViewActionListener {
    final VideoPlayerActivity activity;

    EmptyTimeBarListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeBarSeekChanged(int progress) {
    }
}
