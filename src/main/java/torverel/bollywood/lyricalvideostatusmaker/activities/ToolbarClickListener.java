/*
 * Debounced click handler that stops the preview and then opens the color picker dialog with the
 * flag false.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.os.SystemClock;
import android.view.View;

class ToolbarClickListener implements View.OnClickListener {
    final VideoFectoryActivity activity;

    ToolbarClickListener(VideoFectoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Clicks less than 500 ms after the last accepted one, on any button sharing
        // elapsedMillis, are dropped.
        if (SystemClock.elapsedRealtime() - this.activity.elapsedMillis >= 500) {
            this.activity.elapsedMillis = SystemClock.elapsedRealtime();
            this.activity.stopPreview();
            this.activity.showColorPickerDialog(false);
        }
    }
}
