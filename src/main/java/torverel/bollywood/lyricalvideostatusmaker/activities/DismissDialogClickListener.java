/*
 * Dismisses a dialog on click, debounced through the activity's elapsedMillis, the same timestamp
 * the other debounced click handlers here read and update.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final VideoFectoryActivity activity;
    private final Dialog dialog;

    DismissDialogClickListener(VideoFectoryActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Example: last accepted click at 10,000 ms and this one at 10,300 ms gives 300, below
        // 500, so nothing happens and the timestamp stays.
        if (SystemClock.elapsedRealtime() - this.activity.elapsedMillis >= 500) {
            this.activity.elapsedMillis = SystemClock.elapsedRealtime();
            this.dialog.dismiss();
        }
    }
}
