/*
 * Opens the search bar row by making it visible; ClearSearchClickListener closes it again.
 */
package torverel.bollywood.lyricalvideostatusmaker.onlinesongs;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final OnlineSongActivity activity;

    SearchClickListener(OnlineSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.searchLayout.setVisibility(View.VISIBLE);
    }
}
