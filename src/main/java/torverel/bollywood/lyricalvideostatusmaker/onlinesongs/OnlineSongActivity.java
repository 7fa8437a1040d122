/*
 * Hosts the online song chooser: a toolbar with back and search controls above a ViewPager of song
 * list pages. onCreate inflates the layout, initViews finds and scales the toolbar views and wires
 * their listeners, setupViewPager fills the pager through SongPagerAdapter, and the page change
 * listener is attached last. The package-private fields are read by the listeners and text watcher
 * in this package, which show, hide and clear the search bar and forward typing to the current
 * SongFragment.
 */
package torverel.bollywood.lyricalvideostatusmaker.onlinesongs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalvinvideo.lyricallystatusvideomaker.R;

import java.util.ArrayList;
import java.util.List;

import torverel.bollywood.lyricalvideostatusmaker.adapters.CategoryAdapter;
import torverel.bollywood.lyricalvideostatusmaker.utils.LayoutScaler;
import torverel.bollywood.lyricalvideostatusmaker.utils.TimeFormatter;

public class OnlineSongActivity extends AppCompatActivity {
    private Context context;

    private RelativeLayout topLayout;
    RelativeLayout searchLayout;
    private FrameLayout backFrame;
    private FrameLayout searchFrame;
    private FrameLayout searchIconFrame;
    private FrameLayout searchCloseFrame;
    private ImageView backIcon;
    private ImageView searchIconImage;
    private ImageView searchCloseIcon;
    private ImageView searchIcon;
    EditText searchInput;
    ViewPager viewPager;
    int currentPage = 0;
    /**
     * Pages and their titles as parallel lists. SongPagerAdapter.addFragment appends to both, so
     * index i in one list matches index i in the other.
     */
    final List fragments = new ArrayList();
    final List pageTitles = new ArrayList();
    private CategoryAdapter pagerHelper;

    private void initViews() {
        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
        this.backIcon = (ImageView) findViewById(R.id.iv_back);
        this.topLayout = (RelativeLayout) findViewById(R.id.relative_top);
        this.searchLayout = (RelativeLayout) findViewById(R.id.relative_top_search);
        this.backFrame = (FrameLayout) findViewById(R.id.frame_back);
        this.searchFrame = (FrameLayout) findViewById(R.id.frame_search);
        this.searchInput = (EditText) findViewById(R.id.search);
        this.searchIconFrame = (FrameLayout) findViewById(R.id.frame_ic_secrch);
        this.searchCloseFrame = (FrameLayout) findViewById(R.id.frame_search_close);
        this.searchIconImage = (ImageView) findViewById(R.id.iv_ic_search);
        this.searchCloseIcon = (ImageView) findViewById(R.id.iv_search_close);
        this.searchFrame = (FrameLayout) findViewById(R.id.frame_search);
        this.searchIcon = (ImageView) findViewById(R.id.iv_search);
        // Keeps up to three pages on each side of the current one alive, so their loaded lists
        // survive paging.
        this.viewPager.setOffscreenPageLimit(3);
        // The toolbar row and its tap frames share the reference height 163, so the frames fill
        // the row; the icons inside them use 90.
        LayoutScaler.setHeight(this.context, this.topLayout, 163);
        LayoutScaler.setSize(this.context, this.backFrame, 163, 163);
        LayoutScaler.setSize(this.context, this.backIcon, 90, 90);
        LayoutScaler.setSize(this.context, this.searchFrame, 163, 163);
        LayoutScaler.setSize(this.context, this.searchIcon, 90, 90);
        LayoutScaler.setSize(this.context, this.searchIconFrame, 163, 163);
        LayoutScaler.setSize(this.context, this.searchIconImage, 90, 90);
        LayoutScaler.setSize(this.context, this.searchCloseFrame, 163, 163);
        LayoutScaler.setSize(this.context, this.searchCloseIcon, 90, 90);
        this.backFrame.setOnClickListener(new BackClickListener(this));
        this.searchFrame.setOnClickListener(new SearchClickListener(this));
        this.searchCloseFrame.setOnClickListener(new ClearSearchClickListener(this));
        this.searchInput.addTextChangedListener(new SearchTextWatcher(this));
    }

    private void setPage(int position) {
        this.pagerHelper.setSelectedPosition(position);
    }

    private void setupViewPager(ArrayList categories) {
        // A single SongFragment page is added, so each of the fragment lists holds one entry.
        SongPagerAdapter pagerAdapter = new SongPagerAdapter(this, getSupportFragmentManager());
        pagerAdapter.addFragment(SongFragment.newInstance(0, TimeFormatter.packageName), "Page 0");
        this.viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_online_song_selection);
        try {
            // context must be set before initViews, whose LayoutScaler calls read it, and the
            // views must exist before setupViewPager sets the pager's adapter.
            this.context = this;
            initViews();
            setupViewPager(TimeFormatter.songCategories);
            this.viewPager.setOnPageChangeListener(new PageChangeListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
