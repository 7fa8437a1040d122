/*
 * Caches the views of one card_folder item so FolderAdapter can bind the image, name and count
 * without repeated lookups.
 */
package torverel.bollywood.lyricalvideostatusmaker.gallery;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvinvideo.lyricallystatusvideomaker.R;

public class FolderViewHolder extends RecyclerView.ViewHolder {
    CardView card;
    final FolderAdapter adapter;
    ImageView iconView;
    TextView nameView;
    TextView countView;
    RelativeLayout rootLayout;

    public FolderViewHolder(FolderAdapter folderAdapter, View itemView) {
        super(itemView);
        this.adapter = folderAdapter;
        this.iconView = itemView.findViewById(R.id.iv_category_icon);
        this.nameView = itemView.findViewById(R.id.tv_folder);
        // Shows the folder's photo count, not a second name.
        this.countView = itemView.findViewById(R.id.tv_folder2);
        // Together with card, this is resized and padded by FolderAdapter on every bind.
        this.rootLayout = itemView.findViewById(R.id.rrMain);
        this.card = itemView.findViewById(R.id.card);
    }
}
