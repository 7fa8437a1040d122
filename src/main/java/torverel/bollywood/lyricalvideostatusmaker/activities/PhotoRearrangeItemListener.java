package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.support.v7.widget.RecyclerView;

import dragrecycler.core.api.DragItemAdapter;
import dragrecycler.core.api.DragItemListener;
import torverel.bollywood.dragrecyclerview.DragRecyclerView;

/**
 * A long press on a photo starts dragging it; plain taps are left to the item's edit icon.
 */
class PhotoRearrangeItemListener implements DragItemListener {
    final PhotoRearrangeActivity activity;

    PhotoRearrangeItemListener(PhotoRearrangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLongPress(RecyclerView recyclerView, RecyclerView.ViewHolder holder, int position) {
        // collectPhotos marks each photo that may be dragged with setFixed(true).
        if (((DragItemAdapter) recyclerView.getAdapter()).isFixedAt(position)) {
            // startDrag takes the index among the attached child views, not the adapter position.
            ((DragRecyclerView) recyclerView).startDrag(recyclerView.indexOfChild(holder.itemView));
        }
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, RecyclerView.ViewHolder holder, int position) {
    }
}
