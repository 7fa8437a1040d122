/*
 * Debounced click handler that swaps the bottom panel for the spray panel and records in
 * isSprayPanelOpen that the spray panel is now showing.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.os.SystemClock;
import android.view.View;

class FactoryShowPanelClickListener implements View.OnClickListener {
    final VideoFectoryActivity activity;

    FactoryShowPanelClickListener(VideoFectoryActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The 500 ms window uses the timestamp shared by all the activity's click listeners, so a
        // recent click on any of them drops this one.
        if (SystemClock.elapsedRealtime() - this.activity.elapsedMillis >= 500) {
            this.activity.elapsedMillis = SystemClock.elapsedRealtime();
            // The bottom panel is made INVISIBLE, so it keeps its layout space.
            this.activity.bottomPanel.setVisibility(View.INVISIBLE);
            this.activity.sprayPanel.setVisibility(View.VISIBLE);
            this.activity.isSprayPanelOpen = true;
        }
    }
}
