package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import torverel.bollywood.dragrecyclerview.DragItem;
import torverel.bollywood.lyricalvideostatusmaker.utils.AppState;

/**
 * Publishes the photos in their arranged order, which the slides are made from, and opens the
 * editor. Taps within 500 ms of the last one are ignored.
 */
class PhotoRearrangeNextClickListener implements View.OnClickListener {
    final PhotoRearrangeActivity activity;

    PhotoRearrangeNextClickListener(PhotoRearrangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // For example, a tap at 1200 ms after one at 900 ms is ignored, and one at 1400 ms goes
        // through.
        if (SystemClock.elapsedRealtime() - this.activity.timestamp >= 500) {
            this.activity.timestamp = SystemClock.elapsedRealtime();
            // The adapter moves items inside this same list, so its order is the arranged order.
            AppState.selectedImages.clear();
            // Both lists are cleared first so a second tap does not append to the first; they then
            // get the same paths in the same order.
            AppState.arrangedImages.clear();
            for (int i = 0; i < this.activity.items.size(); i++) {
                String path = ((DragItem) this.activity.items.get(i)).getPath();
                AppState.selectedImages.add(path);
                AppState.arrangedImages.add(path);
            }
            this.activity.startActivity(new Intent(this.activity.context, VideoFectoryActivity.class));
        }
    }
}
