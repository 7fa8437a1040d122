/*
 * Serves the activity's pages from its shared fragments and pageTitles lists. addFragment appends
 * to both in step, and getItem, getPageTitle and getCount read them by the same index, so the two
 * lists must stay the same length.
 */
package torverel.bollywood.lyricalvideostatusmaker.onlinesongs;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class SongPagerAdapter extends FragmentPagerAdapter {
    final OnlineSongActivity activity;

    public SongPagerAdapter(OnlineSongActivity onlineSongActivity, FragmentManager fm) {
        super(fm);
        this.activity = onlineSongActivity;
    }

    @Override
    public Fragment getItem(int i) {
        return (Fragment) this.activity.fragments.get(i);
    }

    public void addFragment(Fragment fragment, String title) {
        this.activity.fragments.add(fragment);
        this.activity.pageTitles.add(title);
    }

    @Override
    public int getCount() {
        return this.activity.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return (CharSequence) this.activity.pageTitles.get(i);
    }
}
