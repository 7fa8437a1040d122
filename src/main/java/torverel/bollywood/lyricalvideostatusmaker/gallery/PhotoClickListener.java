/*
 * Passes a tap on a photo cell to the adapter's RVClickListener, using the holder's position at
 * tap time so recycled cells report the right item.
 */
package torverel.bollywood.lyricalvideostatusmaker.gallery;

import android.view.View;

class PhotoClickListener implements View.OnClickListener {
    final PhotoAdapter adapter;
    private final PhotoViewHolder holder;

    PhotoClickListener(PhotoAdapter adapter, PhotoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public void onClick(View v) {
        adapter.listener.onItemClick(holder.getPosition());
    }
}
