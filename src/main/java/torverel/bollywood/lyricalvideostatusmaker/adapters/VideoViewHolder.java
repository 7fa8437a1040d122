/*
 * Holds the views of one video card, looked up once when the row is created. The card_video layout
 * must contain each of these ids with a matching view type, or a cast fails or a field stays null.
 * VideoAdapter.bindHolder fills the texts and thumbnail and resizes the card, inner card, bottom
 * bar and play icon on every bind.
 */
package torverel.bollywood.lyricalvideostatusmaker.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvinvideo.lyricallystatusvideomaker.R;

class VideoViewHolder extends RecyclerView.ViewHolder {
    final VideoAdapter adapter;
    RelativeLayout card;
    LinearLayout bottomLayout;
    RelativeLayout secondCard;
    ImageView playIcon;
    TextView titleText;
    TextView sizeText;
    ImageView thumbnail;

    VideoViewHolder(VideoAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // The thumbnail receives both Glide loads and bitmaps extracted from the video in
        // bindHolder.
        this.thumbnail = (ImageView) itemView.findViewById(R.id.img_smoke);
        this.card = (RelativeLayout) itemView.findViewById(R.id.card);
        this.secondCard = (RelativeLayout) itemView.findViewById(R.id.card2);
        this.playIcon = (ImageView) itemView.findViewById(R.id.iv_play);
        this.titleText = (TextView) itemView.findViewById(R.id.tv_title);
        this.sizeText = (TextView) itemView.findViewById(R.id.tv_size);
        this.bottomLayout = (LinearLayout) itemView.findViewById(R.id.linear_bottom);
    }
}
