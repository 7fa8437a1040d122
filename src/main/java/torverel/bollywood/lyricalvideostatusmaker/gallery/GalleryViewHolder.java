/*
 * Holds one photo card's views, found once by id when the holder is created, so
 * GalleryAdapter.bindImage can set the image, sizes and remove listener without searching the view
 * tree on every bind.
 */
package torverel.bollywood.lyricalvideostatusmaker.gallery;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalvinvideo.lyricallystatusvideomaker.R;

public class GalleryViewHolder extends RecyclerView.ViewHolder {
    final GalleryAdapter adapter;
    ImageView categoryIcon;
    RelativeLayout mainLayout;
    CardView cardView;
    ImageView removeIcon;

    public GalleryViewHolder(GalleryAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.categoryIcon = view.findViewById(R.id.iv_category_icon);
        this.removeIcon = view.findViewById(R.id.iv_remove);
        this.mainLayout = view.findViewById(R.id.linear_main);
        this.cardView = view.findViewById(R.id.card);
    }
}
