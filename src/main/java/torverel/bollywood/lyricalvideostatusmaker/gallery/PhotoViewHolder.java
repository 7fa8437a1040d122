/*
 * Caches the views of one card_gallery cell for PhotoAdapter: the photo, the card whose corners
 * are set on bind, and a selected icon and overlay that are shown or hidden together.
 */
package torverel.bollywood.lyricalvideostatusmaker.gallery;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.jalvinvideo.lyricallystatusvideomaker.R;

public class PhotoViewHolder extends RecyclerView.ViewHolder {
    final PhotoAdapter owner;
    /**
     * Shown together with selectedIcon only while this cell's path is picked.
     */
    View selectedView;
    ImageView iconView;
    ImageView selectedIcon;
    CardView card;

    public PhotoViewHolder(PhotoAdapter adapter, View view) {
        super(view);
        this.owner = adapter;
        iconView = view.findViewById(R.id.iv_category_icon);
        selectedIcon = view.findViewById(R.id.iv_selected);
        card = view.findViewById(R.id.card);
        selectedView = view.findViewById(R.id.view_selected);
    }
}
