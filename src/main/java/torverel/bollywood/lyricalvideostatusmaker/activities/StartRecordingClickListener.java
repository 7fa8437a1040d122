/*
 * Debounced start and stop button for the preview: when isPlaying is false it sets durationScale
 * to 1 and starts the preview, otherwise it stops it.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.os.SystemClock;
import android.view.View;

class StartRecordingClickListener implements View.OnClickListener {
    final VideoFectoryActivity activity;

    StartRecordingClickListener(VideoFectoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The 500 ms window is measured against the same elapsedMillis the other debounced buttons
        // update.
        if (SystemClock.elapsedRealtime() - this.activity.elapsedMillis >= 500) {
            this.activity.elapsedMillis = SystemClock.elapsedRealtime();
            if (!this.activity.isPlaying) {
                this.activity.durationScale = 1;
                this.activity.startPreview();
                return;
            }
            this.activity.stopPreview();
        }
    }
}
