/*
 * Holds the thumbnail view of one category row and sizes it once, when the row is created. The
 * sizes are scaled from the screen width, and LayoutScaler adds a margin of 30 on the left and on
 * the right. CategoryAdapter.bindHolder later loads images into this thumbnail.
 */
package torverel.bollywood.lyricalvideostatusmaker.adapters;

import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.jalvinvideo.lyricallystatusvideomaker.R;

import torverel.bollywood.lyricalvideostatusmaker.utils.LayoutScaler;

class CategoryViewHolder extends RecyclerView.ViewHolder {
    final CategoryAdapter adapter;
    ImageView thumbnail;

    CategoryViewHolder(CategoryAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
        DisplayMetrics metrics = adapter.context.getResources().getDisplayMetrics();
        // Sizes are given for a 1080px wide screen and scaled to the actual width
        int thumbWidth = (metrics.widthPixels * 210) / 1080;
        // The multiplication comes first so integer division does not round small values to zero;
        // on a 720px wide screen this gives a 140 by 120 thumbnail.
        int thumbHeight = (metrics.widthPixels * 180) / 1080;
        this.thumbnail.getLayoutParams().width = thumbWidth;
        this.thumbnail.getLayoutParams().height = thumbHeight;
        LayoutScaler.setMargins(adapter.context, this.thumbnail, 30, 0, 30, 0);
    }
}
