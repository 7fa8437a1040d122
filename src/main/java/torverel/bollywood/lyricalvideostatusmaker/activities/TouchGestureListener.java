/*
 * Turns touches on the player into gestures: a press toggles the overlay controls, and a release
 * compares its point with the last recorded press, kept in downX and downY on the activity, to
 * seek or change the music volume. Returning true consumes every event so the rest of the gesture
 * reaches this listener.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;

class TouchGestureListener implements View.OnTouchListener {
    final VideoPlayerActivity activity;

    TouchGestureListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // ACTION_DOWN records the start point, and ACTION_UP compares the end point with it.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                this.activity.upX = motionEvent.getX();
                this.activity.upY = motionEvent.getY();
                float deltaX = this.activity.upX - this.activity.downX;
                float deltaY = this.activity.upY - this.activity.downY;
                // Horizontal swipes seek by ten seconds, vertical swipes change the volume
                if (deltaX > 70.0f) {
                    if (!this.activity.isDragging) {
                        this.activity.videoView.seekTo(this.activity.videoView.getCurrentPosition() + 10000);
                    }
                } else if (Math.abs(deltaX) > 70.0f) {
                    if (!this.activity.isDragging) {
                        // Going back is clamped at the start: at 6,000 ms the target would be
                        // -4,000, so it seeks to 0.
                        if (this.activity.videoView.getCurrentPosition() - 10000 <= 0) {
                            this.activity.videoView.seekTo(0);
                        } else {
                            this.activity.videoView.seekTo(this.activity.videoView.getCurrentPosition() - 10000);
                        }
                    }
                } else if (deltaY > 70.0f) {
                    // Dragging down more than 70 px lowers the music volume by 3, applied only if
                    // the result stays above 0. Dragging up raises it by 3, applied only if the
                    // result stays below 15.
                    float streamVolume = this.activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) - 3.0f;
                    // Example: volume 5 gives 2.0, which is set; volume 3 gives 0.0, which fails
                    // the check, so the volume stays at 3.
                    if (streamVolume > 0.0f) {
                        // Flag 0 changes the volume without showing the system volume panel.
                        this.activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) streamVolume, 0);
                    }
                } else if (Math.abs(deltaY) > 70.0f) {
                    float streamVolume = this.activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + 3.0f;
                    // Example: volume 10 gives 13, which is set; volume 12 gives 15, which is not
                    // below 15, so nothing changes.
                    if (streamVolume < 15.0f) {
                        this.activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) streamVolume, 0);
                    }
                }
            }
        } else {
            this.activity.downX = motionEvent.getX();
            this.activity.downY = motionEvent.getY();
            // Every press, including the start of a swipe, flips the overlay in the same way as
            // the controls click toggle.
            if (this.activity.isDragging) {
                this.activity.topPanel.setVisibility(View.GONE);
                this.activity.playButton.setVisibility(View.GONE);
                this.activity.seekPanel.setVisibility(View.GONE);
            } else if (this.activity.topPanel.getVisibility() == View.VISIBLE) {
                this.activity.topPanel.setVisibility(View.GONE);
                this.activity.playButton.setVisibility(View.GONE);
                this.activity.seekPanel.setVisibility(View.GONE);
            } else {
                this.activity.topPanel.setVisibility(View.VISIBLE);
                this.activity.playButton.setVisibility(View.VISIBLE);
                this.activity.seekPanel.setVisibility(View.VISIBLE);
            }
        }
        return true;
    }
}
