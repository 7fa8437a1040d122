/*
 * Runs the activity's back navigation on click, but ignores any click that comes less than 500 ms
 * after the last accepted one.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.os.SystemClock;
import android.view.View;

class FactoryBackClickListener implements View.OnClickListener {
    final VideoFectoryActivity activity;

    FactoryBackClickListener(VideoFectoryActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // elapsedMillis is shared with the activity's other click listeners, so an accepted click
        // here also blocks them for 500 ms.
        if (SystemClock.elapsedRealtime() - this.activity.elapsedMillis >= 500) {
            this.activity.elapsedMillis = SystemClock.elapsedRealtime();
            this.activity.onBackPressed();
        }
    }
}
