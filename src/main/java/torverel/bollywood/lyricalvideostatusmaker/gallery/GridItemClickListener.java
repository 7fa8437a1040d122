package torverel.bollywood.lyricalvideostatusmaker.gallery;

import android.app.Activity;
import android.content.Intent;

import torverel.bollywood.lyricalvideostatusmaker.utils.common.RVClickListener;

/**
 * Returns the tapped path with result RESULT_OK. That matches what GalleryActivity's
 * onActivityResult checks.
 */
class GridItemClickListener implements RVClickListener {
    final GridActivity activity;

    GridItemClickListener(GridActivity gridActivity) {
        this.activity = gridActivity;
    }

    public void onItemClick(int position) {
        Intent intent = new Intent();
        intent.putExtra("path", (String) this.activity.photos.get(position));
        // The caller's "position" goes back with the path, so the picked photo replaces the item
        // that was tapped.
        intent.putExtra("position", this.activity.getIntent().getIntExtra("position", 0));
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
