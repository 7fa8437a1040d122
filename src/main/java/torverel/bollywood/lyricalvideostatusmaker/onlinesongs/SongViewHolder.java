/*
 * Holds the views of one song row, looked up once by id in the rv_songs layout. SongAdapter can
 * then fill and size them on every bind without searching the row again.
 */
package torverel.bollywood.lyricalvideostatusmaker.onlinesongs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvinvideo.lyricallystatusvideomaker.R;

class SongViewHolder extends RecyclerView.ViewHolder {
    final SongAdapter adapter;
    View divider;
    /**
     * Displays the song's sound name.
     */
    TextView lyricsView;
    ImageView nextIcon;
    RelativeLayout textLayout;
    ImageView thumbView;

    SongViewHolder(SongAdapter adapter, View rowView) {
        super(rowView);
        this.adapter = adapter;
        this.textLayout = (RelativeLayout) rowView.findViewById(R.id.rrText);
        this.thumbView = (ImageView) rowView.findViewById(R.id.iv_thumb);
        this.nextIcon = (ImageView) rowView.findViewById(R.id.iv_next);
        this.divider = rowView.findViewById(R.id.line);
        this.lyricsView = (TextView) rowView.findViewById(R.id.tv_lyrics);
    }
}
