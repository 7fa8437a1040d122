package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.os.SystemClock;
import android.view.View;

class FactoryShowPanelClickListener implements View.OnClickListener {
    final VideoFectoryActivity activity;

    FactoryShowPanelClickListener(VideoFectoryActivity videofectoryactivity) {
        super();
        this.activity = videofectoryactivity;
    }

    @Override
    public void onClick(View view) {
        if (SystemClock.elapsedRealtime() - this.activity.elapsedMillis >= 500) {
            this.activity.elapsedMillis = SystemClock.elapsedRealtime();
            // Visibility 4 is INVISIBLE, so the bottom panel keeps its layout space. Visibility 0
            // is VISIBLE.
            this.activity.bottomPanel.setVisibility(4);
            this.activity.sprayPanel.setVisibility(0);
            this.activity.isSprayPanelOpen = true;
        }
    }
}
