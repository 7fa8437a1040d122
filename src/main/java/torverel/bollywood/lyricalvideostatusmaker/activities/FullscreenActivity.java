/*
 * Plays one saved video full screen from the path in the launching intent, with a pause toggle,
 * seek bar, share and delete actions and a rating prompt on the way back. onCreate binds and
 * scales the views, resets the shared AppState.playbackPosition and starts playback at 0, and
 * listener classes call back into togglePlayback, the dialog methods and the static helpers. The
 * paused state lives in two places that must agree: AppState.playbackPosition holds where to
 * resume, and a selected pause button means paused. onPause and togglePlayback write both, while
 * onResume and togglePlayback read them.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import com.jalvinvideo.lyricallystatusvideomaker.R;

import java.io.File;

import torverel.bollywood.lyricalvideostatusmaker.utils.AppState;
import torverel.bollywood.lyricalvideostatusmaker.utils.LayoutScaler;
import torverel.bollywood.lyricalvideostatusmaker.utils.common.FileHelper;

public class FullscreenActivity extends Activity {

    /**
     * Opens a chooser to send the video at uri along with a text line built from two string
     * resources and the app's store page. When appName is given the intent is limited to that
     * package; with null, any app that takes video can answer. Any exception here is caught and
     * dropped, so no error reaches the user.
     */
    public static void shareVideo(Context context, Uri uri, String appName) {

        try {

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("video/*");
            String share_text = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
            if (appName != null) {
                intent.setPackage(appName);
            }

            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.shareapp) + (context.getString(R.string.app_name) + " : ") + share_text);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            context.startActivity(Intent.createChooser(intent, "Share Video"));
        } catch (Exception e) {
        }
    }

    public static void scanMediaFile(Context context, String path) {
        // Asks the media scanner to index just this one path; passing null for the MIME types lets
        // the scanner infer them from the file extension.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, new FullscreenScanListener(context));
    }

    private ImageView backButton;
    private FrameLayout backFrame;
    private TextView titleText;
    private FrameLayout deleteFrame;
    private ImageView deleteButton;
    private FrameLayout shareFrame;
    private FrameLayout pauseFrame;
    private ImageView shareButton;
    private RelativeLayout topLayout;
    private LinearLayout bottomLayout;
    TextView endTimeText;

    SeekBar seekBar;
    TextView startTimeText;
    VideoView videoView;
    String videoPath;

    Context context;

    private boolean isPlaybackStopped;

    Handler handler;
    Runnable progressRunnable = new ProgressRunnable(this);
    private View.OnClickListener pauseClickListener = new FullscreenPauseClickListener(this);
    ImageView pauseButton;
    Intent intent;

    private boolean rateShown = false;

    private SeekBar.OnSeekBarChangeListener onSeekListener = new FullscreenSeekChangeListener(this);
    private final String TAG = "main";

    public FullscreenActivity() {
        // Created with no looper argument, so it is bound to the thread that constructs the
        // activity, and progressRunnable runs there.
        this.handler = new Handler();
    }

    private void bindViews() {
        this.videoView = (VideoView) findViewById(R.id.vv_videoview);
        this.topLayout = (RelativeLayout) findViewById(R.id.relative_top);
        this.backFrame = (FrameLayout) findViewById(R.id.frame_back);
        this.backButton = (ImageView) findViewById(R.id.iv_back);
        this.titleText = (TextView) findViewById(R.id.title);
        this.deleteFrame = (FrameLayout)findViewById(R.id.frame_delete);
        this.deleteButton = (ImageView)findViewById(R.id.delete);
        this.shareFrame = (FrameLayout)findViewById(R.id.frame_share);
        this.pauseFrame = (FrameLayout)findViewById(R.id.frame_pause);
        this.shareButton = (ImageView)findViewById(R.id.share);
        this.pauseButton = (ImageView)findViewById(R.id.btn_pause);
        this.bottomLayout = (LinearLayout)findViewById(R.id.relative_bottom);
        this.startTimeText =  (TextView)findViewById(R.id.start_time);
        this.seekBar = (SeekBar)findViewById(R.id.seekBar);
        this.endTimeText =  (TextView)findViewById(R.id.end_time);
        // LayoutScaler needs this.context, so onCreate must set context before calling bindViews.
        // The top bar and its button frames use 163, and the icons use 90.
        LayoutScaler.setHeight(this.context, this.topLayout, 163);

        LayoutScaler.setSize(this.context, this.backFrame, 163, 163);

        LayoutScaler.setSize(this.context, this.backButton, 90, 90);

        LayoutScaler.setSize(this.context, this.deleteFrame, 163, 163);

        LayoutScaler.setSize(this.context, this.deleteButton, 90, 90);

        LayoutScaler.setSize(this.context, this.shareFrame, 120, 163);

        LayoutScaler.setSize(this.context, this.shareButton, 90, 90);

        LayoutScaler.setHeight(this.context, this.bottomLayout, 145);
        LayoutScaler.setSize(this.context, this.pauseFrame, 145, 145);
        LayoutScaler.setSize(this.context, this.pauseButton, 90, 90);
        // The share and delete frames are shown for every caller except the editor, matched
        // ignoring case. onCreate must set intent first, and a launch with no "from" extra throws
        // here.
        if(!intent.getStringExtra("from").equalsIgnoreCase("edit")) {
            this.shareFrame.setVisibility(View.VISIBLE);
            this.deleteFrame.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Turns a 0..100 seek percent into milliseconds rounded down to whole seconds. Integer
     * division drops the sub-second part of the duration before scaling. Example: percent=50,
     * duration=7,999 ms gives 7 s, then 3.5 truncated to 3, so 3,000 ms.
     */
    public int scaleToMillis(int percent, int duration) {
        double fraction = (((double) percent) / 100.0d);
        double seconds = duration / 1000;
        return ((int)(seconds * fraction)) * 1000;

    }


    /**
     * Percent of whole seconds played. Both values are cut to seconds first, so a duration under
     * 1,000 ms divides by zero and gives NaN, which intValue turns into 0. Example: position=4,500,
     * duration=10,000 gives 4/10, so 40.
     */
    public int progressPercent(long position, long duration) {
        int seconds = (int) (position / 1000);
        return Double.valueOf((((double) seconds) / ((double) ((int) (duration / 1000)))) * 100.0d).intValue();
    }

    /**
     * When the button is selected (paused), this seeks back to the saved position, clears the flag
     * and starts. Otherwise, and only while something is playing, it saves the current position,
     * pauses and sets the flag. When the video is neither paused nor playing, nothing happens.
     */
    protected void togglePlayback() {
        if (pauseButton.isSelected()) {
            videoView.seekTo(AppState.playbackPosition);
            pauseButton.setSelected(false);
            videoView.start();
            return;
        }
        if (this.videoView != null && this.videoView.isPlaying()) {
            AppState.playbackPosition = this.videoView.getCurrentPosition();
            this.videoView.pause();
            pauseButton.setSelected(true);
        }
    }

    /**
     * The path comes from the launch intent rather than a parameter; position is where playback
     * begins, and onCreate passes 0. If the file is missing, only a short toast is shown and no
     * listeners are set.
     */
    protected void playVideo(int position) {
        Log.i(this.TAG, " Access to video files.");
        this.videoPath = getIntent().getStringExtra("path");
        File file = new File(this.videoPath);
        if (file.exists()) {
            long length = file.length();
            this.titleText.setText(FileHelper.getFileName(videoPath));
            Log.i(this.TAG, "The specified video source path");
            this.videoView.setVideoPath(file.getAbsolutePath());
            Log.i(this.TAG, "Start playing");
            this.videoView.start();
            this.videoView.seekTo(position);
            this.videoView.setOnPreparedListener(new FullscreenPreparedListener(this));
            this.videoView.setOnCompletionListener(new FullscreenPlaybackCompletionListener(this));
            this.videoView.setOnErrorListener(new FullscreenErrorListener(this));
            return;
        }
        Toast.makeText(this, "Video file path is wrong", Toast.LENGTH_SHORT).show();
    }

    protected void stopPlayback() {
        // Acts only while playing; a paused or finished video is left as it is.
        if (this.videoView != null && this.videoView.isPlaying()) {
            this.videoView.stopPlayback();
            this.isPlaybackStopped = false;
        }
    }

    public void startProgressTimer() {
        // Posts progressRunnable once, about 20 ms from now; this method does not repeat the post
        // itself.
        handler.postDelayed(progressRunnable, 20);
    }

    public void showRatingDialog() {
        // Built on this.context, which onCreate sets. The cancel and rate buttons each get a
        // listener that receives the dialog.
        Dialog dialog = new Dialog(context);
        // The no-title feature has to be requested before setContentView. The transparent
        // background lets the layout's own shape show.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_ratings);
        LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.linear_container);
        ImageView cancelButton = (ImageView) dialog.findViewById(R.id.iv_cancle);
        ImageView rateButton = (ImageView) dialog.findViewById(R.id.iv_rate);
        TextView textView = (TextView) dialog.findViewById(R.id.tv_text);
        LayoutScaler.setSize(this.context, cancelButton, 300, 60);
        LayoutScaler.setSize(this.context, rateButton, 344, 100);
        LayoutScaler.setSize(this.context, linearLayout, 980, 999);
        LayoutScaler.setSize(this.context, dialog.findViewById(R.id.ic), 754, 511);
        cancelButton.setOnClickListener(new StartCountHomeClickListener(this,dialog));
        rateButton.setOnClickListener(new RateListener(this,dialog));
        dialog.show();
    }

    public void showDeleteDialog() {
        // Uses the same no-title, transparent window setup as showRatingDialog, with a no button
        // and a yes button, each given a listener that receives the dialog.
        Dialog dialog = new Dialog(context);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_delete);
        ImageView noButton = (ImageView) dialog.findViewById(R.id.iv_no);
        ImageView yesButton = (ImageView) dialog.findViewById(R.id.iv_yes);
        LayoutScaler.setSize(this.context, (RelativeLayout) dialog.findViewById(R.id.linear_container), 980, 559);
        LayoutScaler.setSize(this.context, noButton, 298, 96);
        LayoutScaler.setSize(this.context, yesButton, 298, 96);
        noButton.setOnClickListener(new FullscreenDeleteCancelListener(this,dialog));
        yesButton.setOnClickListener(new FullscreenDeleteConfirmListener(this,dialog));
        dialog.show();

    }


    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 123 always sends the user home, whatever the result code.
        if (requestCode == 123) {
            Intent homeIntent = new Intent(this.context, HomeActivity.class);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.context.startActivity(homeIntent);
        }

    }

    public void onBackPressed() {
        // From the editor, back either goes home or asks for a rating. It goes home when the
        // "effectrate" preferences record isRateDone or a startcount of exactly 2, and shows the
        // rating dialog otherwise. Example: isRateDone false with startcount 1 shows the dialog,
        // while startcount 2 goes home. From anywhere else back just finishes. This activity is
        // not finished on the home path; CLEAR_TOP removes activities above an existing home
        // screen in the task.
        if(intent.getStringExtra("from").equalsIgnoreCase("edit")) {
            SharedPreferences rate = this.getSharedPreferences("effectrate", MODE_PRIVATE);
            boolean success = rate.getBoolean("isRateDone", false);
            if (success || rate.getInt("startcount", 0) == 2) {
                Intent intent = new Intent(this.context, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.context.startActivity(intent);
            } else {
                this.showRatingDialog();
            }
        }
        else{
            finish();
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_videoview_fullscreen);
        // Order matters here: context and intent must be set before bindViews, which scales with
        // context and reads the "from" extra.
        this.context = this;
        seekBar = (SeekBar)findViewById(R.id.seekBar);
        intent = getIntent();
        // Reset to 0 so a new video does not resume at a position saved by an earlier one.
        AppState.playbackPosition = 0;
        bindViews();
        this.pauseButton.setOnClickListener(this.pauseClickListener);
        seekBar.setOnSeekBarChangeListener(new FullscreenSeekChangeListener(this));
        seekBar.setProgress(0);
        // Progress is kept as a percent from 0 to 100, the range that scaleToMillis and
        // progressPercent work in.
        seekBar.setMax(100);
        playVideo(0);
        deleteButton.setOnClickListener(new FullscreenActionClickListener(this));
        shareButton.setOnClickListener(new FullscreenShareClickListener(this));
        backFrame.setOnClickListener(new FullscreenBackClickListener(this));
    }

    protected void onDestroy() {
        super.onDestroy();
        stopPlayback();
    }

    protected void onPause() {
        super.onPause();
        // Saves the position and marks the button as paused, so the next tap handled by
        // togglePlayback resumes from here.
        if (this.videoView != null && this.videoView.isPlaying()) {
            this.videoView.pause();
            AppState.playbackPosition = this.videoView.getCurrentPosition();
            pauseButton.setSelected(true);

        }
    }

    protected void onResume() {
        super.onResume();
        // Seeks to the saved position without starting, so after onPause the video stays paused
        // until the user taps the button. On the first resume the position is the 0 set in
        // onCreate.
        this.videoView.seekTo(AppState.playbackPosition);
    }
}
