/*
 * Opens a folder: hides the folder grid, shows the photo grid, and installs a new PhotoAdapter
 * over that folder's photos, with picks handled by PhotoItemClickListener.
 */
package torverel.bollywood.lyricalvideostatusmaker.gallery;

import android.view.View;

import torverel.bollywood.lyricalvideostatusmaker.utils.common.RVClickListener;

class FolderItemClickListener implements RVClickListener {
    final GalleryActivity activity;

    FolderItemClickListener(GalleryActivity galleryActivity) {
        this.activity = galleryActivity;
    }

    public void onItemClick(int position) {
        this.activity.photoList.setVisibility(View.VISIBLE);
        this.activity.folderList.setVisibility(View.GONE);
        // folderPhotos must be set before the adapter is built, because PhotoItemClickListener
        // looks up a tapped position in this same list.
        this.activity.folderPhotos = ((ImageFolder) GalleryActivity.folders.get(position)).getPhotos();
        GalleryActivity.photoAdapter = new PhotoAdapter(this.activity.context, this.activity.folderPhotos, new PhotoItemClickListener(this));
        this.activity.photoList.setAdapter(GalleryActivity.photoAdapter);
    }
}
