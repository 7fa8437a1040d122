/*
 * Closes the search bar. It hides the bar, resets the song filter on the fragment of the page now
 * showing, empties the search box and hides the soft keyboard. The cast to SongFragment holds
 * because every page the activity adds is one.
 */
package torverel.bollywood.lyricalvideostatusmaker.onlinesongs;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ClearSearchClickListener implements View.OnClickListener {
    final OnlineSongActivity activity;

    ClearSearchClickListener(OnlineSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.searchLayout.setVisibility(View.GONE);
        ((SongFragment) this.activity.fragments.get(this.activity.viewPager.getCurrentItem())).clearFilter();
        this.activity.searchInput.setText("");
        ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.activity.searchInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
