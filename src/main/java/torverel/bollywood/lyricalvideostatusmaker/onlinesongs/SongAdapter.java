/*
 * RecyclerView adapter that lists songs by name and supports text filtering. It keeps the full
 * list in songs and the visible rows in filteredSongs, which starts as the same list object and is
 * replaced by SongFilter. Row count and binding read filteredSongs, while clicks are reported as
 * indexes into songs. Each row's heights, sizes and margins are set through LayoutScaler every
 * time it is bound.
 */
package torverel.bollywood.lyricalvideostatusmaker.onlinesongs;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.jalvinvideo.lyricallystatusvideomaker.R;

import java.util.ArrayList;

import torverel.bollywood.lyricalvideostatusmaker.utils.LayoutScaler;
import torverel.bollywood.lyricalvideostatusmaker.utils.common.RVClickListener;

public class SongAdapter extends RecyclerView.Adapter implements Filterable {

    private Context context;
    /**
     * Visible rows; this is the same list object as songs until a filter publishes a new list.
     */
    ArrayList filteredSongs;

    /**
     * Called with indexes into songs, not into filteredSongs.
     */
    RVClickListener itemClickListener;
    ArrayList songs;

    public SongAdapter(Context context, ArrayList songs, RVClickListener rvClickListener) {
        this.context = context;
        this.songs = songs;
        this.filteredSongs = songs;
        this.itemClickListener = rvClickListener;
    }

    public SongViewHolder createSongViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_songs, parent, false);
        SongViewHolder songViewHolder = new SongViewHolder(this, rowView);
        // The listener reads the holder's position at click time, so a reused row reports the song
        // it currently shows.
        rowView.setOnClickListener(new AdapterItemClickListener(this, songViewHolder));
        return songViewHolder;
    }

    public void bindSongView(SongViewHolder holder, int position) {

        ((Video) this.filteredSongs.get(position)).getPath();
        ((Video) this.filteredSongs.get(position)).getFileName();
        String soundName = ((Video) this.filteredSongs.get(position)).getSoundName();
        ((Video) this.filteredSongs.get(position)).getArtist();
        ((Video) this.filteredSongs.get(position)).isDownloaded();

        // Only the song's sound name is displayed in the row.
        holder.lyricsView.setText(soundName);

        // LayoutScaler receives plain numbers and scales them using the context.
        LayoutScaler.setHeight(this.context, holder.textLayout, 88);
        LayoutScaler.setHeight(this.context, holder.lyricsView, 80);
        LayoutScaler.setHeight(this.context, holder.divider, 2);
        LayoutScaler.setSize(this.context, holder.thumbView, 110, 88);
        LayoutScaler.setSize(this.context, holder.nextIcon, 20, 38);

        LayoutScaler.setMargins(this.context, holder.thumbView, 30, 0, 30, 0);
        LayoutScaler.setMargins(this.context, holder.textLayout, 0, 0, 30, 0);
        LayoutScaler.setMargins(this.context, holder.nextIcon, 70, 0, 0, 0);
    }

    @Override
    public Filter getFilter() {
        return new SongFilter(this);
    }

    @Override
    public int getItemCount() {
        return this.filteredSongs.size();
    }

    /**
     * Item ids equal positions, so they change whenever filtering changes the list.
     */
    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * Each position has its own view type, so RecyclerView reuses a row only for the same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindSongView((SongViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createSongViewHolder(viewGroup, viewType);
    }
}
