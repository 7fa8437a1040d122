/*
 * Narrows the adapter's songs by a case-insensitive substring match on each song's file name. The
 * result is built on the filter's worker thread and swapped into filteredSongs on the UI thread.
 */
package torverel.bollywood.lyricalvideostatusmaker.onlinesongs;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Iterator;

class SongFilter extends Filter {
    final SongAdapter adapter;

    SongFilter(SongAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        String filterString = constraint.toString();
        ArrayList results;
        // An empty query restores the full songs list object itself rather than a copy.
        if (!filterString.isEmpty()) {
            ArrayList filteredList = new ArrayList();
            Iterator it = this.adapter.songs.iterator();
            while (it.hasNext()) {
                Video video = (Video) it.next();
                // Both sides are lowercased, so the query "abc" matches the file name "xABCy".
                if (video.getFileName().toLowerCase().contains(filterString.toLowerCase())) {
                    filteredList.add(video);
                }
            }
            // The adapter list is left alone on the filter's worker thread; publishResults swaps
            // it in on the UI thread.
            results = filteredList;
        } else {
            results = this.adapter.songs;
        }
        FilterResults filterResults = new FilterResults();
        filterResults.values = results;
        return filterResults;
    }

    @Override
    protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
        this.adapter.filteredSongs = (ArrayList) filterResults.values;
        // The whole list is redrawn, since item ids are positions and cannot track rows that
        // moved.
        this.adapter.notifyDataSetChanged();
    }
}
