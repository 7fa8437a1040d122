/*
 * Moves from the picker to PhotoRearrangeActivity once enough photos are picked. It uses the same
 * 500 ms tap guard and shared lastClickTime as BackClickListener.
 */
package torverel.bollywood.lyricalvideostatusmaker.gallery;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import torverel.bollywood.lyricalvideostatusmaker.activities.PhotoRearrangeActivity;
import torverel.bollywood.lyricalvideostatusmaker.utils.AppState;

class DoneClickListener implements View.OnClickListener {
    final GalleryActivity activity;

    DoneClickListener(GalleryActivity galleryActivity) {
        this.activity = galleryActivity;
    }

    public void onClick(View v) {
        if (SystemClock.elapsedRealtime() - this.activity.lastClickTime >= 500) {
            this.activity.lastClickTime = SystemClock.elapsedRealtime();
            // PhotoItemClickListener stops adding at six, so this check passes only with exactly
            // six picks; with five picked, for example, the toast shows and no screen opens.
            if (AppState.selectedImages.size() < 6) {
                Toast.makeText(this.activity.context, "Please select six images..", Toast.LENGTH_SHORT).show();
            } else {
                this.activity.startActivity(new Intent(this.activity.context, PhotoRearrangeActivity.class));
            }
        }
    }
}
