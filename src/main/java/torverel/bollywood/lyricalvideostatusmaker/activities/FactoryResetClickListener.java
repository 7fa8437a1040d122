/*
 * Debounced click handler that stops the running preview first and then opens the color picker
 * dialog with true. It ignores clicks within 500 ms of the last accepted one.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.os.SystemClock;
import android.view.View;

class FactoryResetClickListener implements View.OnClickListener {
    final VideoFectoryActivity activity;

    FactoryResetClickListener(VideoFectoryActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (SystemClock.elapsedRealtime() - this.activity.elapsedMillis >= 500) {
            this.activity.elapsedMillis = SystemClock.elapsedRealtime();
            this.activity.stopPreview();
            this.activity.showColorPickerDialog(true);
        }
    }
}
