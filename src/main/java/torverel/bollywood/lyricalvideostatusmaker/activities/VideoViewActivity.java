/*
 * Plays one saved video, named by the intent's path extra, with a seek bar and pause, fullscreen,
 * share and delete controls. The position is kept in AppState.seekPosition: togglePlayback and
 * onPause store it when pausing, and togglePlayback and onResume seek back to it. The seek bar
 * runs from 0 to 100, and scaleToMillis and calculatePercent convert between that percent and
 * milliseconds. Clicks go to listener classes that receive this activity; deleting asks first
 * through showConfirmationDialog.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import java.io.File;
import java.io.IOException;

import torverel.bollywood.lyricalvideostatusmaker.utils.AppState;
import torverel.bollywood.lyricalvideostatusmaker.utils.LayoutScaler;
import torverel.bollywood.lyricalvideostatusmaker.utils.StoragePaths;
import torverel.bollywood.lyricalvideostatusmaker.utils.common.FileHelper;

public class VideoViewActivity extends Activity {

    private TextView titleText;
    private TextView sizeText;

    TextView endTimeText;

    private FrameLayout fullscreenFrame;
    private FrameLayout pauseFrame;
    private FrameLayout backFrame;
    private FrameLayout deleteFrame;
    private FrameLayout shareFrame;

    private ImageView backButton;
    private ImageView deleteButton;
    private ImageView shareButton;
    private ImageView fullscreenButton;

    private LinearLayout bottomPanel;
    private LinearLayout topPanel;

    private RelativeLayout videoContainer;

    Intent intent;
    String videoPath;
    VideoView videoView;
    ImageView pauseButton;
    SeekBar seekBar;
    TextView startTimeText;
    Handler handler;
    Runnable progressUpdater;
    private boolean playing;
    private boolean seekPending;
    private SeekBar.OnSeekBarChangeListener seekListener;
    private View.OnClickListener pauseClickListener;
    private final String logTag = "main";
    Context context;

    /**
     * The listeners and the handler are made at construction. new Handler() binds to the looper of
     * the constructing thread, which is the main thread when the framework creates the activity.
     */
    public VideoViewActivity() {
        progressUpdater = new VideoViewProgressUpdater(this);
        seekListener = new VideoViewSeekListener(this);
        pauseClickListener = new VideoViewPauseClickListener(this);
        seekPending = false;
        handler = new Handler();
    }

    /**
     * Sends the video URI through a chooser titled Share Video. The text joins the shareapp and
     * app_name strings, a colon and the Play Store link for this package. A non-null packageName
     * limits the share to that app, while null leaves every matching app. Any exception, such as
     * no app handling the intent, is caught and dropped.
     */
    public static void shareVideo(Context context, Uri videoUri, String packageName) {
        try {
            Intent shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setType("video/*");
            String playStoreLink = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
            if (packageName != null) {
                shareIntent.setPackage(packageName);
            }
            shareIntent.putExtra("android.intent.extra.STREAM", videoUri);
            shareIntent.putExtra("android.intent.extra.TEXT", context.getString(com.jalvinvideo.lyricallystatusvideomaker.R.string.shareapp) + context.getString(com.jalvinvideo.lyricallystatusvideomaker.R.string.app_name) + " : " + playStoreLink);
            // Opens the chooser target as its own task entry.
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            context.startActivity(Intent.createChooser(shareIntent, "Share Video"));
        } catch (Exception e) {
        }
    }

    /**
     * Asks the media scanner to index one path. Null MIME types let it infer the type from the
     * file extension, and FullscreenScanListener gets the result.
     */
    public static void scanMedia(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, new FullscreenScanListener(context));
    }

    /**
     * Needs setContentView and context set first, as onCreate does, because every lookup and
     * LayoutScaler call depends on them. The numbers passed to LayoutScaler are fixed for each
     * control. Only the fullscreen frame gets its click listener here; the other controls get
     * theirs in onCreate.
     */
    private void bindViews() {
        videoView = (VideoView) findViewById(com.jalvinvideo.lyricallystatusvideomaker.R.id.vv_videoview);
        videoContainer = (RelativeLayout) findViewById(com.jalvinvideo.lyricallystatusvideomaker.R.id.rrVideoView);
        topPanel = (LinearLayout) findViewById(com.jalvinvideo.lyricallystatusvideomaker.R.id.linear_top);
        backFrame = (FrameLayout) findViewById(com.jalvinvideo.lyricallystatusvideomaker.R.id.frame_back);
        backButton = (ImageView) findViewById(com.jalvinvideo.lyricallystatusvideomaker.R.id.back);
        titleText = (TextView) findViewById(com.jalvinvideo.lyricallystatusvideomaker.R.id.title);
        sizeText = (TextView) findViewById(com.jalvinvideo.lyricallystatusvideomaker.R.id.tv_size);
        deleteFrame = (FrameLayout) findViewById(com.jalvinvideo.lyricallystatusvideomaker.R.id.frame_delete);
        deleteButton = (ImageView) findViewById(com.jalvinvideo.lyricallystatusvideomaker.R.id.delete);
        shareFrame = (FrameLayout) findViewById(com.jalvinvideo.lyricallystatusvideomaker.R.id.frame_share);
        pauseFrame = (FrameLayout) findViewById(com.jalvinvideo.lyricallystatusvideomaker.R.id.frame_pause);
        fullscreenFrame = (FrameLayout) findViewById(com.jalvinvideo.lyricallystatusvideomaker.R.id.frame_fullscreen);
        fullscreenButton = (ImageView) findViewById(com.jalvinvideo.lyricallystatusvideomaker.R.id.btn_fullscreen);
        shareButton = (ImageView) findViewById(com.jalvinvideo.lyricallystatusvideomaker.R.id.share);
        pauseButton = (ImageView) findViewById(com.jalvinvideo.lyricallystatusvideomaker.R.id.btn_pause);
        bottomPanel = (LinearLayout) findViewById(com.jalvinvideo.lyricallystatusvideomaker.R.id.relative_bottom);
        startTimeText = (TextView) findViewById(com.jalvinvideo.lyricallystatusvideomaker.R.id.start_time);
        seekBar = (SeekBar) findViewById(com.jalvinvideo.lyricallystatusvideomaker.R.id.seekBar);
        endTimeText = (TextView) findViewById(com.jalvinvideo.lyricallystatusvideomaker.R.id.end_time);
        LayoutScaler.setHeight(context, videoContainer, 900);
        LayoutScaler.setHeight(context, topPanel, 145);
        LayoutScaler.setSize(context, backFrame, 145, 145);
        LayoutScaler.setSize(context, backButton, 45, 80);
        LayoutScaler.setHeight(context, bottomPanel, 145);
        LayoutScaler.setSize(context, pauseFrame, 145, 145);
        LayoutScaler.setSize(context, pauseButton, 100, 98);
        LayoutScaler.setSize(context, fullscreenFrame, 125, 145);
        LayoutScaler.setSize(context, fullscreenButton, 60, 60);
        LayoutScaler.setSize(context, shareFrame, 100, 145);
        LayoutScaler.setSize(context, shareButton, 54, 80);
        LayoutScaler.setSize(context, deleteFrame, 100, 145);
        LayoutScaler.setSize(context, deleteButton, 54, 80);
        fullscreenFrame.setOnClickListener(new VideoViewEditClickListener(this));
    }

    /**
     * Gives the millisecond time for a seek-bar percent, truncated to whole seconds. For example,
     * percent 25 and duration 30500 give (25 / 100) × 30 = 7.5, cut to 7, times 1000 = 7000 ms.
     */
    public int scaleToMillis(int percent, int duration) {
        return ((int) ((((double) percent) / 100.0d) * ((double) (duration / 1000)))) * 1000;
    }

    /**
     * Gives the percent of total reached by complete, both in milliseconds, after cutting each to
     * whole seconds. For example, 7500 of 30500 becomes 7 of 30, which is 23.3, returned as 23.
     * When total is under 1000 the divisor is 0.0. The result is then NaN, cast to 0, if complete
     * is also under 1000, and otherwise Infinity, cast to Integer.MAX_VALUE.
     */
    public int calculatePercent(long complete, long total) {
        return (int) (100.0d * (((double) ((int) (complete / 1000))) / ((double) ((int) (total / 1000)))));
    }

    /**
     * A selected pause button marks the paused state. When paused, it seeks to the stored
     * position, clears the mark and plays. When playing, it stores the position, pauses and sets
     * the mark. When neither selected nor playing, it does nothing.
     */
    protected void togglePlayback() {
        if (pauseButton.isSelected()) {
            videoView.seekTo(AppState.seekPosition);
            pauseButton.setSelected(false);
            videoView.start();
        } else if (videoView != null && videoView.isPlaying()) {
            AppState.seekPosition = videoView.getCurrentPosition();
            videoView.pause();
            pauseButton.setSelected(true);
        }
    }

    /**
     * Plays the file at the path extra and seeks to startupPosition, in milliseconds, calling
     * start before seekTo; the size label comes from the file length. The prepared, completion and
     * error listeners are attached only when the file exists. A missing file only shows a toast
     * and leaves the view without a source.
     */
    protected void loadVideo(int startupPosition) {
        Log.i(logTag, " Access to video files.");
        videoPath = getIntent().getStringExtra("path");
        File videoFile = new File(videoPath);
        if (videoFile.exists()) {
            sizeText.setText(FileHelper.formatFileSize(videoFile.length()));
            Log.i(logTag, "The specified video source path");
            videoView.setVideoPath(videoFile.getAbsolutePath());
            Log.i(logTag, "Start playing");
            videoView.start();
            videoView.seekTo(startupPosition);
            videoView.setOnPreparedListener(new VideoViewPreparedListener(this));
            videoView.setOnCompletionListener(new VideoViewCompletionListener(this));
            videoView.setOnErrorListener(new VideoViewErrorListener(this));
            return;
        }
        Toast.makeText(this, "Video file path is wrong", Toast.LENGTH_SHORT).show();
    }

    /**
     * Only a playing video is stopped; a paused one keeps its player, and playing keeps its
     * current value.
     */
    protected void stopVideo() {
        if (videoView != null && videoView.isPlaying()) {
            videoView.stopPlayback();
            playing = false;
        }
    }

    /**
     * Schedules a single run of progressUpdater on handler, 20 ms from now.
     */
    public void startProgressUpdates() {
        handler.postDelayed(progressUpdater, 20);
    }

    /**
     * Builds the delete confirmation dialog with a transparent window background and scaled yes
     * and no buttons. Both button listeners get this activity and the dialog.
     */
    public void showConfirmationDialog() {
        Dialog dialog = new Dialog(context);
        // The no-title feature must be requested before setContentView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView( com.jalvinvideo.lyricallystatusvideomaker.R.layout.dialog_confirmation_old);
        ImageView noButton = (ImageView) dialog.findViewById(com.jalvinvideo.lyricallystatusvideomaker.R.id.iv_no);
        ImageView yesButton = (ImageView) dialog.findViewById(com.jalvinvideo.lyricallystatusvideomaker.R.id.iv_yes);
        LayoutScaler.setSize(context, (LinearLayout) dialog.findViewById(com.jalvinvideo.lyricallystatusvideomaker.R.id.linear_main), 954, 400);
        LayoutScaler.setSize(context, noButton, 284, 83);
        LayoutScaler.setSize(context, yesButton, 284, 83);
        noButton.setOnClickListener(new VideoDeleteCancelListener(this, dialog));
        yesButton.setOnClickListener(new VideoDeleteConfirmListener(this, dialog));
        dialog.show();
    }

    /**
     * super is not called, so the back key does not finish this activity directly; it goes to
     * HomeActivity instead.
     */
    @Override
    public void onBackPressed() {
        Intent homeIntent = new Intent(context, HomeActivity.class);
        // This reuses the existing HomeActivity and removes screens above it.
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(homeIntent);
    }

    /**
     * Resets AppState.seekPosition to 0 so that a newly opened video starts from its beginning. It
     * also sets the seek bar to 0 of 100, to match the percent helpers, before calling
     * loadVideo(0).
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( com.jalvinvideo.lyricallystatusvideomaker.R.layout.activity_videoview);
        context = this;
        seekBar = (SeekBar) findViewById(com.jalvinvideo.lyricallystatusvideomaker.R.id.seekBar);
        intent = getIntent();
        AppState.seekPosition = 0;
        AppState.themeColor = getResources().getColor( com.jalvinvideo.lyricallystatusvideomaker.R.color.c0);
        bindViews();
        pauseButton.setOnClickListener(pauseClickListener);
        seekBar.setOnSeekBarChangeListener(new VideoViewSeekListener(this));
        seekBar.setProgress(0);
        seekBar.setMax(100);
        loadVideo(0);
        deleteButton.setOnClickListener(new VideoViewActionClickListener(this));
        shareButton.setOnClickListener(new VideoViewShareClickListener(this));
        backFrame.setOnClickListener(new VideoViewBackClickListener(this));
        // Clears the image, temp and work directories given by StoragePaths, each in its own try,
        // so that an IOException in one still lets the next one run.
        try {
            org.apache.commons.io.FileUtils.cleanDirectory(new File(StoragePaths.getImageDir(this)));
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            org.apache.commons.io.FileUtils.cleanDirectory(new File(StoragePaths.tempDirectory(this)));
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            org.apache.commons.io.FileUtils.cleanDirectory(new File(StoragePaths.workDirectory(this)));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops playback only if the video is still playing when the activity is destroyed.
        super.onDestroy();
        stopVideo();
    }

    /**
     * Pauses before reading the position, then marks the button selected so that the next
     * togglePlayback resumes from that stored position.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            AppState.seekPosition = videoView.getCurrentPosition();
            pauseButton.setSelected(true);
        }
    }

    /**
     * Seeks back to the stored position without starting playback; after a pause the button stays
     * selected, so playing waits for togglePlayback.
     */
    @Override
    protected void onResume() {
        super.onResume();
        videoView.seekTo(AppState.seekPosition);
    }
}
