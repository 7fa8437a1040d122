/*
 * Debounced click handler that stops the running preview and then exports the video, calling
 * exportAltStyle for any styleIndex other than 0 and exportDefaultStyle for 0.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.os.SystemClock;
import android.view.View;

class PlayPauseClickListener implements View.OnClickListener {
    final VideoFectoryActivity activity;

    PlayPauseClickListener(VideoFectoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Clicks within 500 ms of the last accepted one, as stored in elapsedMillis, are ignored.
        if (SystemClock.elapsedRealtime() - this.activity.elapsedMillis >= 500) {
            this.activity.elapsedMillis = SystemClock.elapsedRealtime();
            if (this.activity.styleIndex != 0) {
                this.activity.stopPreview();
                this.activity.exportAltStyle();
                return;
            }
            this.activity.stopPreview();
            this.activity.exportDefaultStyle();
        }
    }
}
