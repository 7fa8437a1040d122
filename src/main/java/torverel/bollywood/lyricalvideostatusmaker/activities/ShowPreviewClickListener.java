package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.os.SystemClock;
import android.view.View;

class ShowPreviewClickListener implements View.OnClickListener {
    final VideoFectoryActivity activity;

    ShowPreviewClickListener(VideoFectoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Debounced like the toolbar buttons. It closes the spray panel and shows the bottom panel
        // again, as onBackPressed does, and the flag is kept in step with that visibility.
        if (SystemClock.elapsedRealtime() - this.activity.elapsedMillis >= 500) {
            this.activity.elapsedMillis = SystemClock.elapsedRealtime();
            this.activity.bottomPanel.setVisibility(View.VISIBLE);
            this.activity.sprayPanel.setVisibility(View.GONE);
            this.activity.isSprayPanelOpen = false;
        }
    }
}
