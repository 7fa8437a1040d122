package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.content.Intent;

import torverel.bollywood.dragrecyclerview.adapter.DragItemTouchListener;
import torverel.bollywood.lyricalvideostatusmaker.gallery.GridActivity;

/**
 * The edit icon opens the "ALL" photo grid to pick a replacement. The tapped position goes along
 * and comes back with the picked path in onActivityResult (request 159).
 */
class PhotoRearrangeTouchListener implements DragItemTouchListener {
    final PhotoRearrangeActivity activity;

    PhotoRearrangeTouchListener(PhotoRearrangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this.activity.context, GridActivity.class);
        intent.putExtra("value", 0);
        // The position goes along so the picked photo can replace the one at that same slot.
        intent.putExtra("position", position);
        // The request code must match the one onActivityResult checks for this result.
        this.activity.startActivityForResult(intent, 159);
    }
}
