package torverel.bollywood.lyricalvideostatusmaker.gallery;

import android.widget.Toast;

import torverel.bollywood.lyricalvideostatusmaker.utils.AppState;
import torverel.bollywood.lyricalvideostatusmaker.utils.common.RVClickListener;

/**
 * Toggles a photo in AppState.selectedImages, up to six at most. Removing an already-picked photo
 * is allowed even at the limit.
 */
class PhotoItemClickListener implements RVClickListener {
    final FolderItemClickListener folderListener;

    PhotoItemClickListener(FolderItemClickListener folderItemClickListener) {
        this.folderListener = folderItemClickListener;
    }

    public void onItemClick(int position) {
        String path = (String) this.folderListener.activity.folderPhotos.get(position);
        if (AppState.selectedImages.contains(path)) {
            AppState.selectedImages.remove(path);
        } else if (AppState.selectedImages.size() == 6) {
            Toast.makeText(this.folderListener.activity, "You can select maximum six images..", Toast.LENGTH_SHORT).show();
            return;
        } else {
            AppState.selectedImages.add(path);
        }
        // Rebinds all visible cells so the selected overlays match selectedImages.
        GalleryActivity.photoAdapter.notifyDataSetChanged();
        this.folderListener.activity.selectedAdapter.setImagePaths(AppState.selectedImages);
        if (!AppState.selectedImages.isEmpty()) {
            // Scrolls the strip to the newest pick. For example, with 3 picks it scrolls to index
            // 2.
            this.folderListener.activity.selectedList.smoothScrollToPosition(AppState.selectedImages.size() - 1);
        }
    }
}
