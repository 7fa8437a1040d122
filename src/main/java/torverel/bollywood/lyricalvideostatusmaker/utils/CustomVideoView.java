/*
 * Extends VideoView so that any seekTo call, from the time bar or from code, also reports the
 * position to the listener set with setVideoViewListener.
 */
package torverel.bollywood.lyricalvideostatusmaker.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

import torverel.bollywood.lyricalvideostatusmaker.utils.common.IVideoViewActionListener;

/**
 * A VideoView that tells its listener about each seek on the time bar.
 */
public class CustomVideoView extends VideoView {
    private IVideoViewActionListener listener;

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoViewListener(IVideoViewActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void seekTo(int msec) {
        super.seekTo(msec);
        // With no listener set, seeking works as in VideoView. The listener gets the msec that was
        // asked for, after the seek has started.
        if (this.listener != null) {
            this.listener.onTimeBarSeekChanged(msec);
        }
    }
}
