/*
 * A full-screen player, built on CustomVideoView, for the video file named by the intent's path
 * extra. onCreate binds the views and attaches separate listener objects; each receives this
 * activity and works on its package-visible fields. Each onResume reloads and starts the video and
 * starts two progress refreshers, a handler-posted runnable and a fixed-rate Timer task. onPause
 * removes the runnable and cancels the timer.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.graphics.Point;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.DragEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.util.Timer;

import torverel.bollywood.lyricalvideostatusmaker.utils.CustomVideoView;
import torverel.bollywood.lyricalvideostatusmaker.utils.common.IVideoViewActionListener;

public class VideoPlayerActivity extends AppCompatActivity {


    LinearLayout seekPanel;
    RelativeLayout videoPanel;
    SeekBar seekBar;
    private Runnable progressUpdater = new PlaybackProgressUpdater(this);
    ImageView playButton;
    LinearLayout topPanel;
    TextView videoName;
    CustomVideoView videoView;
    TextView positionText;
    AudioManager audioManager;
    boolean isDragging = false;
    float downY;
    float upY;
    float downX;
    float upX;
    boolean controlsShown = true;
    boolean isSeeking = false;
    /**
     * Created at construction and handed to the video view in onCreate.
     */
    public IVideoViewActionListener videoActionListener = new EmptyTimeBarListener(this);
    /**
     * Created along with the activity, so it posts to the looper of the thread that constructs the
     * activity.
     */
    Handler handler = new Handler();
    /**
     * Current playback position in milliseconds, shared with the listener classes.
     */
    double currentPosition = 0.0D;
    /**
     * The seek bar timer of the current resume, cancelled on pause.
     */
    Timer progressTimer;


    /**
     * Reads the path extra twice, once to play the file and once for the title, which shows only
     * the file name. Because onResume calls this, every resume opens the file again and starts
     * playback.
     */
    private void loadVideo(){
        videoView.setVideoPath(getIntent().getStringExtra("path"));
        videoView.start();
        videoName.setText(new File(getIntent().getStringExtra("path")).getName());
    }

    /**
     * Converts a drag event's view-local coordinates to global ones by adding the origin of the
     * view's visible rectangle. For example, a rectangle at left 40, top 200 and an event at x
     * 10.6, y 5.2 round to 11 and 5, giving (51, 205).
     */
    public Point getDropPosition(View view, DragEvent dragEvent) {
        Rect viewRect = new Rect();
        view.getGlobalVisibleRect(viewRect);
        return new Point(viewRect.left + Math.round(dragEvent.getX()), viewRect.top + Math.round(dragEvent.getY()));
    }

    /**
     * The View parameter matches the layout onClick signature; finishing simply closes this
     * player.
     */
    public void onClickFinish(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( com.jalvinvideo.lyricallystatusvideomaker.R.layout.activity_video_player);
        playButton = (ImageView) findViewById(com.jalvinvideo.lyricallystatusvideomaker.R.id.playButton);
        videoView = (CustomVideoView) findViewById(com.jalvinvideo.lyricallystatusvideomaker.R.id.customVideoView);
        videoView.setVideoViewListener(videoActionListener);
        videoPanel = (RelativeLayout) findViewById(com.jalvinvideo.lyricallystatusvideomaker.R.id.videoPanel);
        topPanel = (LinearLayout) findViewById(com.jalvinvideo.lyricallystatusvideomaker.R.id.uppperPanel);
        videoName = (TextView) findViewById(com.jalvinvideo.lyricallystatusvideomaker.R.id.videoName);
        seekBar = (SeekBar) findViewById(com.jalvinvideo.lyricallystatusvideomaker.R.id.movieSeek);
        positionText = (TextView) findViewById(com.jalvinvideo.lyricallystatusvideomaker.R.id.videoPosition);
        seekPanel = (LinearLayout) findViewById(com.jalvinvideo.lyricallystatusvideomaker.R.id.seekPanel);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        videoPanel.setOnClickListener(new ControlsVisibilityToggle(this));
        playButton.setOnClickListener(new PlayPauseToggleListener(this));
        videoView.setOnDragListener(new DragEventListener(this));
        videoView.setOnTouchListener(new TouchGestureListener(this));
        videoView.setOnPreparedListener(new MediaPreparedListener(this));
        seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadVideo();
        // The first progress refresh runs 100 ms after resume; the timer task below repeats every
        // 20 ms from the start. Both stop on pause and start again here.
        handler.postDelayed(progressUpdater, 100);
        // A cancelled Timer cannot schedule tasks again, so each resume builds a new one.
        progressTimer = new Timer();
        progressTimer.scheduleAtFixedRate(new ProgressTimerTask(this), 0, 20);
        videoView.setOnCompletionListener(new PlaybackCompletionListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both refreshers stop here; progressTimer is set by then because onResume always runs
        // before onPause.
        handler.removeCallbacks(progressUpdater);
        progressTimer.cancel();
    }
}
