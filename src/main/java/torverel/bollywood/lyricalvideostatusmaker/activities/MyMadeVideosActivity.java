/*
 * Lists the videos saved in the app's video folder as a two-column grid with a back button. A
 * MyVideosLoadTask does the loading, started on each onCreate and each onResume, and
 * listSavedVideos turns the folder's file paths into Video items. Because onResume also runs right
 * after onCreate, a fresh start begins loading twice.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvinvideo.lyricallystatusvideomaker.R;

import java.io.File;
import java.util.ArrayList;

import torverel.bollywood.lyricalvideostatusmaker.adapters.VideoAdapter;
import torverel.bollywood.lyricalvideostatusmaker.onlinesongs.Video;
import torverel.bollywood.lyricalvideostatusmaker.utils.LayoutScaler;
import torverel.bollywood.lyricalvideostatusmaker.utils.StoragePaths;
import torverel.bollywood.lyricalvideostatusmaker.utils.common.FileHelper;
import torverel.bollywood.lyricalvideostatusmaker.utils.common.RVGridSpacing;

public class MyMadeVideosActivity extends Activity {


    Context context;
    ArrayList videos = new ArrayList();
    VideoAdapter videoAdapter;

    private ImageView backButton;
    private FrameLayout backFrame;
    private TextView titleText;
    private RelativeLayout topLayout;
    RecyclerView recyclerView;
    TextView errorText;
    ProgressBar progressBar;

    private void bindViews() {
        this.topLayout = (RelativeLayout) findViewById(R.id.relative_top);
        this.backFrame = (FrameLayout) findViewById(R.id.frame_back);
        this.backButton = (ImageView) findViewById(R.id.iv_back);
        this.titleText = (TextView) findViewById(R.id.tv_title);
        recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        errorText = (TextView) findViewById(R.id.tv_error);
        progressBar = (ProgressBar)findViewById(R.id.progress_bar);

        // Two columns, matching the span count of 2 passed to RVGridSpacing along with a spacing
        // of 15.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.addItemDecoration(new RVGridSpacing(2,15, true));



    }

    private void loadVideos() {
        MyVideosLoadTask loadTask = new MyVideosLoadTask(MyMadeVideosActivity.this);
        loadTask.execute();
    }

    /**
     * For each path from FileHelper.loadFiles, the name is the path cut before its last dot, so it
     * keeps the folder part. The size is the byte length as a decimal string, 0 when the file is
     * gone. Example: "/v/song.mp4" of 2048 bytes gives name "/v/song" and size "2048". A path with
     * no dot makes lastIndexOf return -1, and substring then throws. An empty folder gives an
     * empty list.
     */
    final ArrayList listSavedVideos() {
        ArrayList myvideos = new ArrayList();
        String folderPath = StoragePaths.getVideoFolder(context);
        ArrayList songNames = new ArrayList();
        ArrayList files = FileHelper.loadFiles(folderPath);
        for(int i =0 ; i< files.size();i++)
        {
            String videoPath = ((String)files.get(i));
            String fileName = videoPath.substring(0,videoPath.lastIndexOf("."));
            File f = new File(videoPath);

            long size = f.length();
            Video video = new Video(fileName, videoPath, ""+size, false);
            myvideos.add(video);

        }
        return myvideos;
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_my_creation);
        context = this;
        bindViews();
        loadVideos();
        backFrame.setOnClickListener(new MyVideosBackClickListener(this));

        // Scaling runs after loading starts, using the same top-bar sizes as the other screens:
        // 163 for the bar and back frame, 90 for the icon.
        LayoutScaler.setHeight(this.context, this.topLayout, 163);
        LayoutScaler.setSize(this.context, this.backFrame, 163, 163);
        LayoutScaler.setSize(this.context, this.backButton, 90, 90);
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    public void onResume() {
        super.onResume();

        loadVideos();


    }

}
