/*
 * Handles a tap on a song row by turning the row's position in the filtered list back into that
 * song's index in the full songs list, then reporting that index to the adapter's item click
 * listener.
 */
package torverel.bollywood.lyricalvideostatusmaker.onlinesongs;

import android.view.View;

class AdapterItemClickListener implements View.OnClickListener {
    final SongAdapter adapter;
    private final SongViewHolder holder;

    AdapterItemClickListener(SongAdapter adapter, SongViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        this.adapter.itemClickListener.onItemClick(this.adapter.songs.indexOf(this.adapter.filteredSongs.get(this.holder.getPosition())));
    }
}
