/*
 * Keeps OnlineSongActivity.currentPage in step with the pager; SearchTextWatcher uses it as an
 * index into the activity's fragments list, so pages and fragments must share one order.
 */
package torverel.bollywood.lyricalvideostatusmaker.onlinesongs;

import android.support.v4.view.ViewPager;

/**
 * Records the selected page, so the search text filters that page's list.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final OnlineSongActivity activity;

    PageChangeListener(OnlineSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The position is the pager's page index, counted from 0.
        this.activity.currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
