/*
 * Passes the whole Editable to the SongFragment at currentPage on each edit; the fragments of the
 * other pages are not called.
 */
package torverel.bollywood.lyricalvideostatusmaker.onlinesongs;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the current page's song list with the search text as it changes.
 */
class SearchTextWatcher implements TextWatcher {
    final OnlineSongActivity activity;

    SearchTextWatcher(OnlineSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * afterTextChanged lets the filter see the final text, and the cast needs each entry in
     * fragments to be a SongFragment.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        ((SongFragment) this.activity.fragments.get(this.activity.currentPage)).filterSongs(editable);
    }
}
