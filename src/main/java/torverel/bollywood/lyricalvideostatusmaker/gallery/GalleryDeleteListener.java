/*
 * Handles a tap on a card's remove icon. It drops the image path from the app-wide selection and
 * from the adapter's list, then refreshes this adapter and, when it exists, the gallery activity's
 * photo adapter.
 */
package torverel.bollywood.lyricalvideostatusmaker.gallery;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import torverel.bollywood.lyricalvideostatusmaker.utils.AppState;

class GalleryDeleteListener implements View.OnClickListener {
    final GalleryAdapter adapter;
    private final String imagePath;
    private final int position;

    GalleryDeleteListener(GalleryAdapter adapter, String imagePath, int position) {
        this.adapter = adapter;
        this.imagePath = imagePath;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Ignore clicks that follow the previous one within 500 ms
        if (SystemClock.elapsedRealtime() - this.adapter.lastClickTime >= 500) {
            this.adapter.lastClickTime = SystemClock.elapsedRealtime();
            AppState.selectedImages.remove(this.imagePath);
            // ArrayList.remove(Object) drops only the first entry equal to this path, so a
            // duplicate path stays until it is tapped again.
            this.adapter.imagePaths.remove(this.imagePath);
            Log.i("viewImageDelete", this.position + ":::" + this.imagePath + ":::");
            this.adapter.notifyItemRemoved(this.position);
            if (GalleryActivity.photoAdapter != null) {
                GalleryActivity.photoAdapter.notifyDataSetChanged();
            }
            // The full refresh after notifyItemRemoved rebinds every row, so each listener's
            // stored position again matches the shortened list.
            this.adapter.notifyDataSetChanged();
        }
    }
}
