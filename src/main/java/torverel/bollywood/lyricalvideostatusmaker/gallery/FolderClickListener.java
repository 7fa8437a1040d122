/*
 * Forwards a tap on a folder card to the adapter's RVClickListener, passing the holder's position
 * as read at tap time rather than at bind time.
 */
package torverel.bollywood.lyricalvideostatusmaker.gallery;

import android.view.View;

class FolderClickListener implements View.OnClickListener {
    final FolderAdapter adapter;
    private final FolderViewHolder viewHolder;

    FolderClickListener(FolderAdapter folderAdapter, FolderViewHolder folderViewHolder) {
        this.adapter = folderAdapter;
        this.viewHolder = folderViewHolder;
    }

    public void onClick(View v) {
        this.adapter.listener.onItemClick(this.viewHolder.getPosition());
    }
}
