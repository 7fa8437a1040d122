/*
 * Handles the back button by calling GalleryActivity.onBackPressed, but ignores any tap that comes
 * less than 500 ms after the last accepted one; DoneClickListener shares lastClickTime.
 */
package torverel.bollywood.lyricalvideostatusmaker.gallery;

import android.os.SystemClock;
import android.view.View;

class BackClickListener implements View.OnClickListener {
    final GalleryActivity activity;

    BackClickListener(GalleryActivity galleryActivity) {
        this.activity = galleryActivity;
    }

    public void onClick(View v) {
        if (SystemClock.elapsedRealtime() - this.activity.lastClickTime >= 500) {
            this.activity.lastClickTime = SystemClock.elapsedRealtime();
            this.activity.onBackPressed();
        }
    }
}
