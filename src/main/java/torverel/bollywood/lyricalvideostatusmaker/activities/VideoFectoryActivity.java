/*
 * Runs a lyric slideshow editor. It previews up to six slide images in one of five animation
 * styles, with music, and each slide carries one to three comma-separated lyric lines. It also
 * drives a parallel set of alt views for export. Each show*Lyrics method maps slide index 0 to 5
 * to an image view, a corner and a direction, splits that slide's lyric string, and hands off to
 * an animate* method. That method's ViewAnimator chain gets a stop callback built with the same
 * index. Slide data, colours, typeface and audio path live in static AppState fields, while fields
 * such as isPlaying, styleIndex and durationScale steer the chains.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.florent37.viewanimator.ViewAnimator;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.jalvinvideo.lyricallystatusvideomaker.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;
import torverel.bollywood.lyricalvideostatusmaker.adapters.FontAdapter;
import torverel.bollywood.lyricalvideostatusmaker.utils.AppState;
import torverel.bollywood.lyricalvideostatusmaker.utils.LayoutScaler;
import torverel.bollywood.lyricalvideostatusmaker.utils.StoragePaths;
import torverel.bollywood.lyricalvideostatusmaker.utils.common.FranJamProgressBar;
import torverel.bollywood.lyricalvideostatusmaker.utils.common.GenarateImages;
import torverel.bollywood.lyricalvideostatusmaker.utils.common.HomeWatcher;

/**
 * Two copies of the stage exist. The plain fields (slideImage, lineOneView, lyricsLayout) are the
 * on-screen preview, and the alt* fields (altSlideImage, altLineOneView, altLyricsLayout) are the
 * copy that startRendering animates. Each show/animate pair has an alt twin that touches only the
 * alt views, so a change to a style's timing or layout applies to one copy only unless it is made
 * in both.
 */
public class VideoFectoryActivity extends Activity {
    /**
     * Static, and reset to false in onCreate. When true, startPreview leaves the media player
     * untouched and showFadeLyrics uses the 300 ms animateFastFadeIn chain instead of the 5000 ms
     * animateFadeIn chain.
     */
    public static boolean audioDisabled;
    /**
     * Static sleep length in milliseconds for captureView; because it is static, a value set while
     * one activity instance is alive stays until the next onCreate.
     */
    public static int qualityPercent = -1;
    /**
     * Static raw list emptied in onCreate, so entries left by an earlier instance of the activity
     * do not carry over.
     */
    static ArrayList pendingFrames = new ArrayList<>();
    TextView lineTwoView;
    TextView altLineTwoView;
    TextView lineThreeView;
    TextView altLineThreeView;
    /**
     * imageAnimator and textAnimator hold the preview's current image and lyric chains. Each
     * preview animate* method replaces them with the next slide's chains, and stopPreview cancels
     * both and sets them to null.
     */
    ViewAnimator imageAnimator;
    ViewAnimator textAnimator;
    /**
     * The export-side counterparts of the two preview animators; stopAltPreview cancels and clears
     * them.
     */
    ViewAnimator altTextAnimator;
    ViewAnimator altImageAnimator;
    int screenWidth;
    private FontAdapter fontAdapter;
    private ImageView playPauseButton;
    /**
     * Background task started by startRendering; an earlier instance is cancelled with
     * interruption before a new one is created.
     */
    GenerateBitmapsTask backgroundTask;
    private DisplayMetrics displayMetrics;
    private FrameLayout backFrame;
    private FrameLayout doneFrame;
    FrameLayout editFrame;
    FrameLayout altEditFrame;
    boolean isSprayPanelOpen;
    private ImageView backButton;
    private ImageView colorButton;
    private ImageView doneButton;
    private SVBar svBar;
    private ImageView thumbImage;
    private TextView titleView;
    String videoName;
    private ImageView slideImage;
    private ImageView slideImage1;
    private ImageView altSlideImage1;
    private ImageView slideImage2;
    private ImageView slideImage3;
    private ImageView slideImage4;
    private ImageView slideImage5;
    private ImageView altSlideImage;
    private ImageView altSlideImage2;
    private ImageView colorTextButton;
    private ImageView themeButton;
    ImageView theme0Button;
    ImageView theme1Button;
    ImageView theme2Button;
    ImageView theme3Button;
    private ImageView sprayBackButton;
    ImageView themeNoneButton;
    LinearLayout sprayPanel;
    LinearLayout bottomPanel;
    private OpacityBar opacityBar;
    Dialog savingDialog;
    ColorPicker colorPicker;
    private RelativeLayout topBar;
    private RelativeLayout playLayout;
    private String[] fontNames;
    FFmpeg ffmpeg;
    int screenHeight;
    /**
     * Width and height read from slideImage's layout params at the end of the sizing in onCreate.
     */
    int slideLayoutHeight;
    int slideLayoutWidth;
    /**
     * Set to true by startRendering once earlier alt animations have been stopped.
     */
    boolean isRendering;
    LinearLayout lyricsLayout;
    LinearLayout lyricsLayout2;
    LinearLayout altLyricsLayout;
    /**
     * Cancelled alongside backgroundTask at the start of startRendering.
     */
    SaveImagesTask renderTask;
    Context appContext;
    MediaPlayer mediaPlayer;
    FranJamProgressBar progressBar;
    TextView percentageView;
    TextView lineOneView;
    TextView altLineOneView;
    /**
     * Multiplier for the image stage lengths and the text start delays. At 1 a slide-in slide
     * lasts 1000 + 4000 + 1000 = 6000 ms, and at 2 it lasts 12000 ms. Several text stages use
     * fixed lengths such as 1000L or 300L, so not every text timing follows this value.
     */
    int durationScale = 1;
    long elapsedMillis = 0L;
    boolean isPlaying = false;
    /**
     * Selects the animation style. In startPreview, 0 runs showFadeLyrics, 1 showSlideInLyrics, 2
     * showZoomLyrics, 3 showRotateLyrics and 4 showFadeSlideLyrics. startRendering has cases only
     * for 1 to 4, so style 0 starts no alt chain there.
     */
    int styleIndex = 0;
    private boolean previewFlag = false;
    /**
     * Overwritten from slideImage's measured size by most animate* methods, so both stay 0 until
     * slideImage has been through a layout pass.
     */
    int slideViewHeight = 0;
    int slideViewWidth = 0;
    /**
     * startPreview zeroes progressCounter and playbackIndex; startRendering zeroes playbackIndex
     * and exportStep.
     */
    int progressCounter = 0;
    int frameCounter = 0;
    int playbackIndex = 0;
    /**
     * Reset to 0 in onCreate and at the start of startRendering.
     */
    float progressFraction = 0.0F;
    int exportStep = 0;
    /**
     * Both flags are read in onResume, which clears hasSaveError and closes an open saving dialog
     * only when isCancelled is false.
     */
    boolean isCancelled = false;
    boolean hasSaveError = false;

    // The visibility parameters are passed by the callers but not read here.
    private void animateSlideIn(int direction, int lineOneVisibility, int lineTwoVisibility, int lineThreeVisibility, int index, ImageView view) {
        // The two 1 ms scale animations snap both preview image views back to scale 1.0. The zoom
        // and rotate chains end with the image scaled up (1.7 and 1.2), and without this the next
        // slide would start from that size.
        ViewAnimator.animate(slideImage).scale(1.0F, 1.0F).decelerate().duration(1L).start();
        ViewAnimator.animate(slideImage1).scale(1.0F, 1.0F).decelerate().duration(1L).start();
        // Records slideImage's laid-out size; getHeight and getWidth return 0 before the first
        // layout pass.
        slideViewHeight = slideImage.getHeight();
        slideViewWidth = slideImage.getWidth();
        // Direction 1 animates slideImage and -1 animates slideImage1, matching where the show
        // method loaded the picture. Stage one slides in from minus the frame width times
        // direction while fading in over 1000 ms times durationScale. Stage two zooms from 1.0 to
        // 1.3 over 4000 ms, and stage three fades out and shrinks back over 1000 ms. The stop
        // callback sits on stage two and gets the slide index, so at durationScale 1 it fires at
        // 1000 + 4000 = 5000 ms, as the fade-out begins.
        imageAnimator = ViewAnimator.animate(direction == 1 ? slideImage : slideImage1).dp().translationX(-editFrame.getWidth() * direction, 0.0F).alpha(0.0F, 1.0F)
                .duration(durationScale * 1000).thenAnimate(direction == 1 ? slideImage : slideImage1).scale(1.0F, 1.3F).decelerate().duration(durationScale * 4000).onStop(new FactoryFadeOutPanelFour(this, index))
                .thenAnimate(direction == 1 ? slideImage : slideImage1).alpha(1.0F, 0.0F).scale(1.3F, 1.0F).accelerate().duration(durationScale * 1000);
        (textAnimator = ViewAnimator.animate(lineOneView).dp().translationX(-lineOneView.getWidth() * direction, 0.0F).alpha(0.5F, 1.0F).startDelay(durationScale * 300)
                .onStart(new FactoryIdleTaskOne(this)).andAnimate(lineTwoView).dp().translationX(-lineTwoView.getWidth() * direction, 0.0F).alpha(0.5F, 1.0F).startDelay(durationScale * 600)
                .onStart(new FactoryIdleTaskTwo(this)).duration(1000L).andAnimate(lineThreeView).duration(1000L).dp().translationX(-lineThreeView.getWidth() * direction, 0.0F)
                .alpha(0.5F, 1.0F).startDelay(durationScale * 900).onStart(new FactoryIdleTaskThree(this)).decelerate().duration(1000L)).start();
        imageAnimator.start();
    }

    /**
     * outputPath is handed to the execute handler, which works with the finished output. A command
     * the library refuses goes to the handler's failure callback.
     */
    final void runFfmpegCommand(String[] command, String outputPath) {
        // The listener is built before the try, so the same object, which holds outputPath, serves
        // both the normal callbacks and the refusal path.
        FactoryEncodeListener listener = new FactoryEncodeListener(this, outputPath);
        try {
            // The library runs one command at a time; calling execute while another command is
            // still running throws FFmpegCommandAlreadyRunningException.
            ffmpeg.execute(command, listener);
        } catch (FFmpegCommandAlreadyRunningException e) {
            listener.onFailure(e.getMessage());
        }
    }

    /**
     * Sets up the given slide for the slide-in style while the preview is playing; at index 6, or
     * once isPlaying has been cleared, it calls stopPreview instead. AppState.slideImagePaths and
     * AppState.lyricLines must hold an entry for the index. Even indices load into slideImage with
     * direction 1 and odd ones into slideImage1 with direction -1, so consecutive slides alternate
     * between the two stacked views.
     */
    final void showSlideInLyrics(int index) {
        ImageView slideView = this.slideImage;
        if (index < 6 && isPlaying) {
            // Read once per slide, so a theme colour change shows from the next slide onward.
            int themeColor = AppState.themeColor;
            // The lyric block is only as large as its text and is placed by layout gravity and
            // margins.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            if (index == 0) {
                params.setMargins(0, 65, 0, 0);
                lyricsLayout.setGravity(Gravity.LEFT);
                slideView = this.slideImage;
                // Slide 0 also clears slideImage1's colour filter so the second view starts
                // unfiltered.
                this.slideImage.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(index))));
                slideImage1.setColorFilter(getResources().getColor(android.R.color.transparent));
            }
            // Starts at -1. Only indices 2 and 4, and the final else that index 0 falls into,
            // switch it to 1.
            int direction = -1;
            if (index == 1) {
                slideView = slideImage1;
                // Index 0 and index 4 leave the default gravity and use a top margin instead. The
                // 65 px margin always sits on the edge the lyrics are pinned to, and it is in raw
                // pixels, not scaled.
                params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                params.setMargins(0, 0, 0, 65);
                lyricsLayout.setGravity(Gravity.RIGHT);
                slideImage1.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(index))));
            } else if (index == 2) {
                slideView = slideImage2;
                params.gravity = Gravity.BOTTOM | Gravity.LEFT;
                params.setMargins(0, 0, 0, 65);
                lyricsLayout.setGravity(Gravity.LEFT);
                this.slideImage.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(index))));
                direction = 1;
            } else if (index == 3) {
                slideView = slideImage3;
                // Trace for index 3: the picture goes into slideImage1, direction stays -1, and
                // the lyric block is pinned to the top-right corner with its lines right-aligned.
                params.gravity = Gravity.TOP | Gravity.RIGHT;
                params.setMargins(0, 65, 0, 0);
                lyricsLayout.setGravity(Gravity.RIGHT);
                slideImage1.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(index))));
            } else if (index == 4) {
                slideView = slideImage4;
                params.setMargins(0, 65, 0, 0);
                lyricsLayout.setGravity(Gravity.LEFT);
                this.slideImage.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(index))));
                direction = 1;
            } else if (index == 5) {
                slideView = slideImage5;
                params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                params.setMargins(0, 0, 0, 65);
                lyricsLayout.setGravity(Gravity.RIGHT);
                slideImage1.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(index))));
                // On the last slide, slideImage's filter is cleared while slideImage1 shows the
                // picture.
                this.slideImage.setColorFilter(getResources().getColor(android.R.color.transparent));
            } else {
                direction = 1;
            }
            lineOneView.setBackgroundColor(themeColor);
            lineTwoView.setBackgroundColor(themeColor);
            lineThreeView.setBackgroundColor(themeColor);
            // A new params object is built for each slide, so a gravity or margin from the
            // previous slide never carries over.
            lyricsLayout.setLayoutParams(params);
            // Each lyric entry is split on commas. "I,love,you" gives three lines, "hello" gives
            // one, and an empty string gives one empty line. "," gives an empty array and
            // "a,b,c,d" gives four parts, and both of these reach the final else.
            String[] lines = ((String) AppState.lyricLines.get(index)).split(",");
            if (lines.length == 3) {
                lineOneView.setText(lines[0]);
                lineTwoView.setText(lines[1]);
                lineThreeView.setText(lines[2]);
                lineOneView.setVisibility(View.VISIBLE);
                lineTwoView.setVisibility(View.VISIBLE);
                lineThreeView.setVisibility(View.VISIBLE);
                animateSlideIn(direction, 0, 0, 0, index, slideView);
            } else if (lines.length == 2) {
                lineOneView.setText(lines[0]);
                lineTwoView.setText(lines[1]);
                lineOneView.setVisibility(View.VISIBLE);
                lineTwoView.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE, so the missing line still keeps its place inside
                // lyricsLayout.
                lineThreeView.setVisibility(View.INVISIBLE);
                animateSlideIn(direction, 0, 0, View.GONE, index, slideView);
            } else if (lines.length == 1) {
                lineOneView.setText(lines[0]);
                lineOneView.setVisibility(View.VISIBLE);
                lineTwoView.setVisibility(View.INVISIBLE);
                lineThreeView.setVisibility(View.INVISIBLE);
                animateSlideIn(direction, 0, View.GONE, View.GONE, index, slideView);
            } else {
                lineOneView.setVisibility(View.INVISIBLE);
                lineTwoView.setVisibility(View.INVISIBLE);
                lineThreeView.setVisibility(View.INVISIBLE);
            }
        } else {
            // Reached at index 6, after the last slide, or when the preview was stopped in the
            // meantime.
            stopPreview();
        }
    }

    private void animateZoomIn(int direction, int lineOneVisibility, int lineTwoVisibility, int lineThreeVisibility, int index, ImageView view) {
        ViewAnimator.animate(slideImage).scale(1.0F, 1.0F).decelerate().duration(1L).start();
        ViewAnimator.animate(slideImage1).scale(1.0F, 1.0F).decelerate().duration(1L).start();
        slideViewHeight = slideImage.getHeight();
        slideViewWidth = slideImage.getWidth();
        // Four image stages run on the chosen view, each time multiplied by durationScale. The
        // image fades in while shrinking from 1.7 to 1.1 over 1000 ms, settles to 1.0 over 3000
        // ms, grows to 1.1 over 1000 ms, then fades out while growing to 1.7 over 1000 ms. The
        // stop callback is on the third stage, so at durationScale 1 it fires at 1000 + 3000 +
        // 1000 = 5000 ms, as the fade-out begins.
        imageAnimator = ViewAnimator.animate(direction == 1 ? slideImage : slideImage1).alpha(0.0F, 1.0F).scale(1.7F, 1.1F).duration(durationScale * 1000).decelerate()
                .thenAnimate(direction == 1 ? slideImage : slideImage1).scale(1.1F, 1.0F).decelerate().duration(durationScale * 3000).thenAnimate(direction == 1 ? slideImage : slideImage1)
                .scale(1.0F, 1.1F).accelerate().duration(durationScale * 1000).onStop(new FrameFadeAction(this, index)).thenAnimate(direction == 1 ? slideImage : slideImage1).alpha(1.0F, 0.0F)
                .scale(1.1F, 1.7F).decelerate().duration(durationScale * 1000);
        (textAnimator = ViewAnimator.animate(lineOneView).alpha(0.3F, 1.0F).scale(5.0F, 1.0F).accelerate().duration(durationScale * 700).startDelay(durationScale * 1000).thenAnimate(lineTwoView)
                .alpha(0.3F, 1.0F).scale(5.0F, 1.0F).accelerate().duration(durationScale * 700).thenAnimate(lineThreeView).alpha(0.3F, 1.0F).scale(5.0F, 1.0F).accelerate().duration(durationScale * 700))
                .start();
        textAnimator.start();
        imageAnimator.start();
    }

    /**
     * Uses the same index-to-view, corner and direction mapping as showSlideInLyrics and ends in
     * animateFadeSlide. Past index 5, or once isPlaying is false, it calls stopPreview.
     */
    final void showFadeSlideLyrics(int index) {
        ImageView slideView = this.slideImage;
        if (index < 6 && isPlaying) {
            int themeColor = AppState.themeColor;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // Index 0 keeps the default top-start placement, with only a top margin set.
            if (index == 0) {
                params.setMargins(0, 65, 0, 0);
                lyricsLayout.setGravity(Gravity.LEFT);
                slideView = this.slideImage;
                this.slideImage.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(index))));
                slideImage1.setColorFilter(getResources().getColor(android.R.color.transparent));
            }
            int direction = -1;
            if (index == 1) {
                slideView = slideImage1;
                params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                params.setMargins(0, 0, 0, 65);
                lyricsLayout.setGravity(Gravity.RIGHT);
                slideImage1.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(index))));
            } else if (index == 2) {
                slideView = slideImage2;
                params.gravity = Gravity.BOTTOM | Gravity.LEFT;
                params.setMargins(0, 0, 0, 65);
                lyricsLayout.setGravity(Gravity.LEFT);
                this.slideImage.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(index))));
                direction = 1;
            } else if (index == 3) {
                slideView = slideImage3;
                params.gravity = Gravity.TOP | Gravity.RIGHT;
                params.setMargins(0, 65, 0, 0);
                lyricsLayout.setGravity(Gravity.RIGHT);
                slideImage1.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(index))));
            } else if (index == 4) {
                slideView = slideImage4;
                params.setMargins(0, 65, 0, 0);
                lyricsLayout.setGravity(Gravity.LEFT);
                this.slideImage.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(index))));
                direction = 1;
            } else if (index == 5) {
                slideView = slideImage5;
                params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                params.setMargins(0, 0, 0, 65);
                lyricsLayout.setGravity(Gravity.RIGHT);
                slideImage1.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(index))));
                this.slideImage.setColorFilter(getResources().getColor(android.R.color.transparent));
            } else {
                direction = 1;
            }
            lineOneView.setBackgroundColor(themeColor);
            lineTwoView.setBackgroundColor(themeColor);
            lineThreeView.setBackgroundColor(themeColor);
            lyricsLayout.setLayoutParams(params);
            String[] lines = ((String) AppState.lyricLines.get(index)).split(",");
            if (lines.length == 3) {
                lineOneView.setText(lines[0]);
                lineTwoView.setText(lines[1]);
                lineThreeView.setText(lines[2]);
                lineOneView.setVisibility(View.VISIBLE);
                lineTwoView.setVisibility(View.VISIBLE);
                lineThreeView.setVisibility(View.VISIBLE);
                animateFadeSlide(direction, 0, 0, 0, index, slideView);
            } else if (lines.length == 2) {
                lineOneView.setText(lines[0]);
                lineTwoView.setText(lines[1]);
                lineOneView.setVisibility(View.VISIBLE);
                lineTwoView.setVisibility(View.VISIBLE);
                lineThreeView.setVisibility(View.INVISIBLE);
                animateFadeSlide(direction, 0, 0, View.GONE, index, slideView);
            } else if (lines.length == 1) {
                lineOneView.setText(lines[0]);
                lineOneView.setVisibility(View.VISIBLE);
                lineTwoView.setVisibility(View.INVISIBLE);
                lineThreeView.setVisibility(View.INVISIBLE);
                animateFadeSlide(direction, 0, View.GONE, View.GONE, index, slideView);
            } else {
                lineOneView.setVisibility(View.INVISIBLE);
                lineTwoView.setVisibility(View.INVISIBLE);
                lineThreeView.setVisibility(View.INVISIBLE);
            }
        } else {
            stopPreview();
        }
    }

    /**
     * Runs the same four-stage zoom as animateZoomIn, but on altSlideImage or altSlideImage1 and
     * the alt lyric lines. Unlike the preview version, it does not update slideViewHeight or
     * slideViewWidth.
     */
    private void animateAltZoomIn(int direction, int lineOneVisibility, int lineTwoVisibility, int lineThreeVisibility, int index, ImageView view) {
        ViewAnimator.animate(altSlideImage).scale(1.0F, 1.0F).decelerate().duration(1L).start();
        ViewAnimator.animate(altSlideImage1).scale(1.0F, 1.0F).decelerate().duration(1L).start();
        // The stop callback is on the third stage and fires at 5000 ms for durationScale 1,
        // receiving the slide index.
        altImageAnimator = ViewAnimator.animate(direction == 1 ? altSlideImage : altSlideImage1).alpha(0.0F, 1.0F).scale(1.7F, 1.1F).duration(durationScale * 1000).decelerate()
                .thenAnimate(direction == 1 ? altSlideImage : altSlideImage1).scale(1.1F, 1.0F).decelerate().duration(durationScale * 3000).thenAnimate(direction == 1 ? altSlideImage : altSlideImage1)
                .scale(1.0F, 1.1F).accelerate().duration(durationScale * 1000).onStop(new FrameFadeActionAlt(this, index)).thenAnimate(direction == 1 ? altSlideImage : altSlideImage1).alpha(1.0F, 0.0F)
                .scale(1.1F, 1.7F).decelerate().duration(durationScale * 1000);
        (altTextAnimator = ViewAnimator.animate(altLineOneView).alpha(0.3F, 1.0F).scale(5.0F, 1.0F).accelerate().duration(durationScale * 700).startDelay(durationScale * 1000).thenAnimate(altLineTwoView)
                .alpha(0.3F, 1.0F).scale(5.0F, 1.0F).accelerate().duration(durationScale * 700).thenAnimate(altLineThreeView).alpha(0.3F, 1.0F).scale(5.0F, 1.0F).accelerate().duration(durationScale * 700))
                .start();
        altTextAnimator.start();
        altImageAnimator.start();
    }

    final void showAltFadeSlideLyrics(int index) {
        ImageView slideView = this.slideImage;
        // The alt variants are driven by startRendering and do not check isPlaying, so they keep
        // running after the preview stops. Past the last slide they only clear altSlideImage1's
        // color filter; they never call stopPreview.
        if (index >= 6) {
            altSlideImage1.setColorFilter(getResources().getColor(android.R.color.transparent));
        } else {
            int themeColor = AppState.themeColor;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            if (index == 0) {
                params.setMargins(0, 65, 0, 0);
                altLyricsLayout.setGravity(Gravity.LEFT);
                slideView = this.slideImage;
                altSlideImage.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(index))));
                altSlideImage1.setColorFilter(getResources().getColor(android.R.color.transparent));
            }
            int direction;
            // Odd indices put the picture in altSlideImage1 with direction -1, and even ones in
            // altSlideImage with direction 1. Index 0 has no branch of its own here and gets
            // direction 1 from the final else.
            if (index != 1) {
                if (index == 2) {
                    slideView = slideImage2;
                    params.gravity = Gravity.BOTTOM | Gravity.LEFT;
                    params.setMargins(0, 0, 0, 65);
                    altLyricsLayout.setGravity(Gravity.LEFT);
                    altSlideImage.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(index))));
                    direction = 1;
                } else if (index == 3) {
                    slideView = slideImage3;
                    params.gravity = Gravity.TOP | Gravity.RIGHT;
                    params.setMargins(0, 65, 0, 0);
                    altLyricsLayout.setGravity(Gravity.RIGHT);
                    altSlideImage1.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(index))));
                    direction = -1;
                } else if (index == 4) {
                    slideView = slideImage4;
                    params.setMargins(0, 65, 0, 0);
                    altLyricsLayout.setGravity(Gravity.LEFT);
                    altSlideImage.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(index))));
                    direction = 1;
                } else if (index == 5) {
                    slideView = slideImage5;
                    params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                    params.setMargins(0, 0, 0, 65);
                    altLyricsLayout.setGravity(Gravity.RIGHT);
                    altSlideImage1.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(index))));
                    altSlideImage.setColorFilter(getResources().getColor(android.R.color.transparent));
                    direction = -1;
                } else {
                    direction = 1;
                }
            } else {
                slideView = slideImage1;
                params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                params.setMargins(0, 0, 0, 65);
                altLyricsLayout.setGravity(Gravity.RIGHT);
                altSlideImage1.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(index))));
                direction = -1;
            }
            altLineOneView.setBackgroundColor(themeColor);
            altLineTwoView.setBackgroundColor(themeColor);
            altLineThreeView.setBackgroundColor(themeColor);
            altLyricsLayout.setLayoutParams(params);
            // Same comma split as the preview: zero or more than three parts hides all three alt
            // lines and starts no chain.
            String[] lines = ((String) AppState.lyricLines.get(index)).split(",");
            if (lines.length == 3) {
                altLineOneView.setText(lines[0]);
                altLineTwoView.setText(lines[1]);
                altLineThreeView.setText(lines[2]);
                altLineOneView.setVisibility(View.VISIBLE);
                altLineTwoView.setVisibility(View.VISIBLE);
                altLineThreeView.setVisibility(View.VISIBLE);
                animateAltFadeSlide(direction, 0, 0, 0, index, slideView);
            } else if (lines.length == 2) {
                altLineOneView.setText(lines[0]);
                altLineTwoView.setText(lines[1]);
                altLineOneView.setVisibility(View.VISIBLE);
                altLineTwoView.setVisibility(View.VISIBLE);
                altLineThreeView.setVisibility(View.INVISIBLE);
                animateAltFadeSlide(direction, 0, 0, View.GONE, index, slideView);
            } else if (lines.length == 1) {
                altLineOneView.setText(lines[0]);
                altLineOneView.setVisibility(View.VISIBLE);
                altLineTwoView.setVisibility(View.INVISIBLE);
                altLineThreeView.setVisibility(View.INVISIBLE);
                animateAltFadeSlide(direction, 0, View.GONE, View.GONE, index, slideView);
            } else {
                altLineOneView.setVisibility(View.INVISIBLE);
                altLineTwoView.setVisibility(View.INVISIBLE);
                altLineThreeView.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void animateRotateIn(int direction, int lineOneVisibility, int lineTwoVisibility, int lineThreeVisibility, int index, ImageView view) {
        ViewAnimator.animate(slideImage).scale(1.0F, 1.0F).decelerate().duration(1L).start();
        ViewAnimator.animate(slideImage1).scale(1.0F, 1.0F).decelerate().duration(1L).start();
        slideViewHeight = slideImage.getHeight();
        slideViewWidth = slideImage.getWidth();
        // Stage one turns the image about its vertical axis, rotationY 90 to 0, while alpha goes
        // from 0.25 to 1 over 1000 ms. Stage two zooms from 1.0 to 1.2 over 4000 ms and carries
        // the stop callback, which fires at 5000 ms for durationScale 1. The last stage sets alpha
        // to 0 in 1 ms times durationScale, so the image disappears at once instead of fading.
        imageAnimator = ViewAnimator.animate(direction == 1 ? slideImage : slideImage1).alpha(0.25F, 1.0F).rotationY(90.0F, 0.0F).duration(durationScale * 1000).accelerate()
                .thenAnimate(direction == 1 ? slideImage : slideImage1).scale(1.0F, 1.2F).decelerate().duration(durationScale * 4000).onStop(new FrameFadeActionWide(this, index))
                .thenAnimate(direction == 1 ? slideImage : slideImage1).alpha(0.0F, 0.0F).duration(durationScale * 1).decelerate();
        (textAnimator = ViewAnimator.animate(lineOneView).alpha(0.3F, 1.0F).rotation(90.0F, 0.0F).accelerate().duration(durationScale * 700).startDelay(durationScale * 1000).thenAnimate(lineTwoView)
                .alpha(0.3F, 1.0F).rotation(90.0F, 0.0F).accelerate().duration(durationScale * 700).thenAnimate(lineThreeView).alpha(0.3F, 1.0F).rotation(90.0F, 0.0F).accelerate()
                .duration(durationScale * 700)).start();
        imageAnimator.start();
    }

    /**
     * Export twin of showSlideInLyrics that works on altSlideImage, altSlideImage1 and
     * altLyricsLayout and ends in animateAltSlideIn.
     */
    final void showAltSlideInLyrics(int index) {
        ImageView slideView = this.slideImage;
        if (index >= 6) {
            altSlideImage1.setColorFilter(getResources().getColor(android.R.color.transparent));
        } else {
            int themeColor = AppState.themeColor;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            if (index == 0) {
                params.setMargins(0, 65, 0, 0);
                altLyricsLayout.setGravity(Gravity.LEFT);
                slideView = altSlideImage;
                altSlideImage.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(index))));
                altSlideImage1.setColorFilter(getResources().getColor(android.R.color.transparent));
            }
            int direction;
            if (index != 1) {
                if (index == 2) {
                    slideView = slideImage2;
                    params.gravity = Gravity.BOTTOM | Gravity.LEFT;
                    params.setMargins(0, 0, 0, 65);
                    altLyricsLayout.setGravity(Gravity.LEFT);
                    altSlideImage.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(index))));
                    direction = 1;
                } else if (index == 3) {
                    slideView = slideImage3;
                    params.gravity = Gravity.TOP | Gravity.RIGHT;
                    params.setMargins(0, 65, 0, 0);
                    altLyricsLayout.setGravity(Gravity.RIGHT);
                    altSlideImage1.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(index))));
                    direction = -1;
                } else if (index == 4) {
                    slideView = slideImage4;
                    params.setMargins(0, 65, 0, 0);
                    altLyricsLayout.setGravity(Gravity.LEFT);
                    altSlideImage.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(index))));
                    direction = 1;
                } else if (index == 5) {
                    slideView = slideImage5;
                    params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                    params.setMargins(0, 0, 0, 65);
                    altLyricsLayout.setGravity(Gravity.RIGHT);
                    altSlideImage1.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(index))));
                    altSlideImage.setColorFilter(getResources().getColor(android.R.color.transparent));
                    direction = -1;
                } else {
                    direction = 1;
                }
            } else {
                slideView = slideImage1;
                params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                params.setMargins(0, 0, 0, 65);
                altLyricsLayout.setGravity(Gravity.RIGHT);
                altSlideImage1.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(index))));
                direction = -1;
            }
            altLineOneView.setBackgroundColor(themeColor);
            altLineTwoView.setBackgroundColor(themeColor);
            altLineThreeView.setBackgroundColor(themeColor);
            altLyricsLayout.setLayoutParams(params);
            String[] lines = ((String) AppState.lyricLines.get(index)).split(",");
            if (lines.length == 3) {
                altLineOneView.setText(lines[0]);
                altLineTwoView.setText(lines[1]);
                altLineThreeView.setText(lines[2]);
                altLineOneView.setVisibility(View.VISIBLE);
                altLineTwoView.setVisibility(View.VISIBLE);
                altLineThreeView.setVisibility(View.VISIBLE);
                animateAltSlideIn(direction, 0, 0, 0, index, slideView);
            } else if (lines.length == 2) {
                altLineOneView.setText(lines[0]);
                altLineTwoView.setText(lines[1]);
                altLineOneView.setVisibility(View.VISIBLE);
                altLineTwoView.setVisibility(View.VISIBLE);
                altLineThreeView.setVisibility(View.INVISIBLE);
                animateAltSlideIn(direction, 0, 0, View.GONE, index, slideView);
            } else if (lines.length == 1) {
                altLineOneView.setText(lines[0]);
                altLineOneView.setVisibility(View.VISIBLE);
                altLineTwoView.setVisibility(View.INVISIBLE);
                altLineThreeView.setVisibility(View.INVISIBLE);
                animateAltSlideIn(direction, 0, View.GONE, View.GONE, index, slideView);
            } else {
                altLineOneView.setVisibility(View.INVISIBLE);
                altLineTwoView.setVisibility(View.INVISIBLE);
                altLineThreeView.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void animateAltRotateIn(int direction, int lineOneVisibility, int lineTwoVisibility, int lineThreeVisibility, int index, ImageView view) {
        ViewAnimator.animate(altSlideImage).scale(1.0F, 1.0F).decelerate().duration(1L).start();
        ViewAnimator.animate(altSlideImage1).scale(1.0F, 1.0F).decelerate().duration(1L).start();
        // Runs the same turn, zoom and 1 ms hide as animateRotateIn on the alt views;
        // FadeStepCallback receives the index when the 4000 ms zoom stage ends.
        altImageAnimator = ViewAnimator.animate(direction == 1 ? altSlideImage : altSlideImage1).alpha(0.25F, 1.0F).rotationY(90.0F, 0.0F).duration(durationScale * 1000).accelerate()
                .thenAnimate(direction == 1 ? altSlideImage : altSlideImage1).scale(1.0F, 1.2F).decelerate().duration(durationScale * 4000).onStop(new FadeStepCallback(this, index))
                .thenAnimate(direction == 1 ? altSlideImage : altSlideImage1).alpha(0.0F, 0.0F).duration(durationScale * 1).decelerate();
        (altTextAnimator = ViewAnimator.animate(altLineOneView).alpha(0.3F, 1.0F).rotation(90.0F, 0.0F).accelerate().duration(durationScale * 700).startDelay(durationScale * 1000).thenAnimate(altLineTwoView)
                .alpha(0.3F, 1.0F).rotation(90.0F, 0.0F).accelerate().duration(durationScale * 700).thenAnimate(altLineThreeView).alpha(0.3F, 1.0F).rotation(90.0F, 0.0F).accelerate()
                .duration(durationScale * 700)).start();
        altImageAnimator.start();
    }

    /**
     * Sets up a slide in the zoom style for the preview. Unlike the slide styles, lyricsLayout
     * fills the frame, and its own gravity and padding choose the corner. When the slides run out,
     * it also clears slideImage1's filter before stopPreview.
     */
    final void showZoomLyrics(int index) {
        ImageView slideView = this.slideImage;
        if (index < 6 && isPlaying) {
            int themeColor = AppState.themeColor;
            // The zoom layout fills the frame, so the lyric corner is set by the inner gravity and
            // padding instead of margins.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            if (index == 0) {
                lyricsLayout.setGravity(Gravity.TOP | Gravity.LEFT);
                // Padding is set for every index from 0 to 5, so a value left from the previous
                // slide is always overwritten.
                lyricsLayout.setPadding(0, 65, 0, 0);
                slideView = this.slideImage;
                this.slideImage.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(index))));
                slideImage1.setColorFilter(getResources().getColor(android.R.color.transparent));
            }
            int direction;
            if (index != 1) {
                if (index == 2) {
                    slideView = slideImage2;
                    params.gravity = Gravity.BOTTOM | Gravity.LEFT;
                    lyricsLayout.setPadding(0, 0, 0, 65);
                    lyricsLayout.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                    this.slideImage.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(index))));
                    direction = 1;
                } else if (index == 3) {
                    // Trace for index 3: the picture goes into slideImage1 with direction -1, and
                    // the full-size layout pushes its lines to the top-right corner, 65 px down by
                    // padding.
                    slideView = slideImage3;
                    params.gravity = Gravity.TOP | Gravity.RIGHT;
                    lyricsLayout.setPadding(0, 65, 0, 0);
                    lyricsLayout.setGravity(Gravity.TOP | Gravity.RIGHT);
                    slideImage1.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(index))));
                    direction = -1;
                } else if (index == 4) {
                    slideView = slideImage4;
                    params.gravity = Gravity.TOP | Gravity.LEFT;
                    lyricsLayout.setPadding(0, 65, 0, 0);
                    lyricsLayout.setGravity(Gravity.TOP | Gravity.LEFT);
                    this.slideImage.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(index))));
                    direction = 1;
                } else if (index == 5) {
                    slideView = slideImage5;
                    params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                    lyricsLayout.setPadding(0, 0, 0, 65);
                    lyricsLayout.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                    slideImage1.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(index))));
                    this.slideImage.setColorFilter(getResources().getColor(android.R.color.transparent));
                    direction = -1;
                } else {
                    direction = 1;
                }
            } else {
                slideView = slideImage1;
                params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                lyricsLayout.setPadding(0, 0, 0, 65);
                lyricsLayout.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                slideImage1.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(index))));
                direction = -1;
            }
            lineOneView.setBackgroundColor(themeColor);
            lineTwoView.setBackgroundColor(themeColor);
            lineThreeView.setBackgroundColor(themeColor);
            lyricsLayout.setLayoutParams(params);
            String[] lines = ((String) AppState.lyricLines.get(index)).split(",");
            if (lines.length == 3) {
                lineOneView.setText(lines[0]);
                lineTwoView.setText(lines[1]);
                lineThreeView.setText(lines[2]);
                lineOneView.setVisibility(View.VISIBLE);
                lineTwoView.setVisibility(View.VISIBLE);
                lineThreeView.setVisibility(View.VISIBLE);
                animateZoomIn(direction, 0, 0, 0, index, slideView);
            } else if (lines.length == 2) {
                lineOneView.setText(lines[0]);
                lineTwoView.setText(lines[1]);
                lineOneView.setVisibility(View.VISIBLE);
                lineTwoView.setVisibility(View.VISIBLE);
                lineThreeView.setVisibility(View.INVISIBLE);
                animateZoomIn(direction, 0, 0, View.GONE, index, slideView);
            } else if (lines.length == 1) {
                lineOneView.setText(lines[0]);
                lineOneView.setVisibility(View.VISIBLE);
                lineTwoView.setVisibility(View.INVISIBLE);
                lineThreeView.setVisibility(View.INVISIBLE);
                animateZoomIn(direction, 0, View.GONE, View.GONE, index, slideView);
            } else {
                lineOneView.setVisibility(View.INVISIBLE);
                lineTwoView.setVisibility(View.INVISIBLE);
                lineThreeView.setVisibility(View.INVISIBLE);
            }
        } else {
            slideImage1.setColorFilter(getResources().getColor(android.R.color.transparent));
            stopPreview();
        }
    }

    private void animateFadeIn(int direction, int lineOneVisibility, int lineTwoVisibility, int lineThreeVisibility, int index, ImageView view) {
        ViewAnimator.animate(slideImage).scale(1.0F, 1.0F).decelerate().duration(1L).start();
        ViewAnimator.animate(slideImage1).scale(1.0F, 1.0F).decelerate().duration(1L).start();
        slideViewHeight = slideImage.getHeight();
        slideViewWidth = slideImage.getWidth();
        // This chain targets only slideImage, which every fade slide is loaded into, whatever the
        // direction is, and the whole slide lasts 5000 ms times durationScale.
        imageAnimator = ViewAnimator.animate(slideImage).alpha(1.0F, 1.0F).accelerate().onStop(new FactoryFadeOutPanelOne(this, index)).duration(durationScale * 5000);
        (textAnimator = ViewAnimator.animate(lineOneView).alpha(1.0F, 1.0F).onStart(new FactoryIdleTaskFour(this)).andAnimate(lineTwoView).alpha(1.0F, 1.0F)
                .onStart(new FactoryIdleTaskFive(this)).duration(1000L).andAnimate(lineThreeView).duration(1000L).alpha(1.0F, 1.0F).onStart(new FactoryIdleTaskSix(this)).decelerate().duration(1000L)).start();
        imageAnimator.start();
    }

    /**
     * Export twin of showZoomLyrics. It places the full-size altLyricsLayout by its own gravity
     * and 65 px padding, then ends in animateAltZoomIn.
     */
    final void showAltZoomLyrics(int index) {
        ImageView slideView = this.slideImage;
        if (index >= 6) {
            altSlideImage1.setColorFilter(getResources().getColor(android.R.color.transparent));
        } else {
            int themeColor = AppState.themeColor;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            if (index == 0) {
                altLyricsLayout.setGravity(Gravity.TOP | Gravity.LEFT);
                altLyricsLayout.setPadding(0, 65, 0, 0);
                slideView = this.slideImage;
                altSlideImage.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(index))));
                altSlideImage1.setColorFilter(getResources().getColor(android.R.color.transparent));
            }
            int direction;
            if (index != 1) {
                if (index == 2) {
                    slideView = slideImage2;
                    params.gravity = Gravity.BOTTOM | Gravity.LEFT;
                    altLyricsLayout.setPadding(0, 0, 0, 65);
                    altLyricsLayout.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                    altSlideImage.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(index))));
                    direction = 1;
                } else if (index == 3) {
                    slideView = slideImage3;
                    params.gravity = Gravity.TOP | Gravity.RIGHT;
                    altLyricsLayout.setPadding(0, 65, 0, 0);
                    altLyricsLayout.setGravity(Gravity.TOP | Gravity.RIGHT);
                    altSlideImage1.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(index))));
                    direction = -1;
                } else if (index == 4) {
                    slideView = slideImage4;
                    params.gravity = Gravity.TOP | Gravity.LEFT;
                    altLyricsLayout.setPadding(0, 65, 0, 0);
                    altLyricsLayout.setGravity(Gravity.TOP | Gravity.LEFT);
                    altSlideImage.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(index))));
                    direction = 1;
                } else if (index == 5) {
                    slideView = slideImage5;
                    params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                    altLyricsLayout.setPadding(0, 0, 0, 65);
                    altLyricsLayout.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                    altSlideImage1.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(index))));
                    altSlideImage.setColorFilter(getResources().getColor(android.R.color.transparent));
                    direction = -1;
                } else {
                    direction = 1;
                }
            } else {
                slideView = slideImage1;
                params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                altLyricsLayout.setPadding(0, 0, 0, 65);
                altLyricsLayout.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                altSlideImage1.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(index))));
                direction = -1;
            }
            altLineOneView.setBackgroundColor(themeColor);
            altLineTwoView.setBackgroundColor(themeColor);
            altLineThreeView.setBackgroundColor(themeColor);
            altLyricsLayout.setLayoutParams(params);
            String[] lines = ((String) AppState.lyricLines.get(index)).split(",");
            if (lines.length == 3) {
                altLineOneView.setText(lines[0]);
                altLineTwoView.setText(lines[1]);
                altLineThreeView.setText(lines[2]);
                altLineOneView.setVisibility(View.VISIBLE);
                altLineTwoView.setVisibility(View.VISIBLE);
                altLineThreeView.setVisibility(View.VISIBLE);
                animateAltZoomIn(direction, 0, 0, 0, index, slideView);
            } else if (lines.length == 2) {
                altLineOneView.setText(lines[0]);
                altLineTwoView.setText(lines[1]);
                altLineOneView.setVisibility(View.VISIBLE);
                altLineTwoView.setVisibility(View.VISIBLE);
                altLineThreeView.setVisibility(View.INVISIBLE);
                animateAltZoomIn(direction, 0, 0, View.GONE, index, slideView);
            } else if (lines.length == 1) {
                altLineOneView.setText(lines[0]);
                altLineOneView.setVisibility(View.VISIBLE);
                altLineTwoView.setVisibility(View.INVISIBLE);
                altLineThreeView.setVisibility(View.INVISIBLE);
                animateAltZoomIn(direction, 0, View.GONE, View.GONE, index, slideView);
            } else {
                altLineOneView.setVisibility(View.INVISIBLE);
                altLineTwoView.setVisibility(View.INVISIBLE);
                altLineThreeView.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void animateFastFadeIn(int direction, int lineOneVisibility, int lineTwoVisibility, int lineThreeVisibility, int index, ImageView view) {
        ViewAnimator.animate(slideImage).scale(1.0F, 1.0F).decelerate().duration(1L).start();
        ViewAnimator.animate(slideImage1).scale(1.0F, 1.0F).decelerate().duration(1L).start();
        slideViewHeight = slideImage.getHeight();
        slideViewWidth = slideImage.getWidth();
        // Same single hold stage as animateFadeIn, but only 300 ms times durationScale, so each
        // slide's stop callback comes 300 ms after it starts instead of 5000 ms.
        imageAnimator = ViewAnimator.animate(slideImage).alpha(1.0F, 1.0F).accelerate().onStop(new FactoryFrameEncodeTask(this, index)).duration(durationScale * 300);
        (textAnimator = ViewAnimator.animate(lineOneView).alpha(1.0F, 1.0F).onStart(new FactoryIdleTaskSeven(this)).andAnimate(lineTwoView).alpha(1.0F, 1.0F)
                .onStart(new FactoryIdleTaskEight(this)).duration(300L).andAnimate(lineThreeView).duration(300L).alpha(1.0F, 1.0F).onStart(new FactoryIdleTaskNine(this)).decelerate().duration(300L)).start();
        imageAnimator.start();
    }

    private void loadFfmpeg() {
        try {
            (ffmpeg = FFmpeg.getInstance(this)).loadBinary(new FfmpegLoadListener(this));
        } catch (Exception e) {}
    }

    /**
     * Sets up a slide in the rotate style for the preview, using the same view and corner mapping
     * as the slide styles and ending in animateRotateIn. When the slides run out, it clears
     * slideImage1's filter and stops the preview.
     */
    final void showRotateLyrics(int index) {
        ImageView slideView = this.slideImage;
        if (index < 6 && isPlaying) {
            int themeColor = AppState.themeColor;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            if (index == 0) {
                params.setMargins(0, 65, 0, 0);
                lyricsLayout.setGravity(Gravity.LEFT);
                slideView = this.slideImage;
                this.slideImage.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(index))));
                slideImage1.setColorFilter(getResources().getColor(android.R.color.transparent));
            }
            int direction;
            if (index != 1) {
                if (index == 2) {
                    slideView = slideImage2;
                    params.gravity = Gravity.BOTTOM | Gravity.LEFT;
                    params.setMargins(0, 0, 0, 65);
                    lyricsLayout.setGravity(Gravity.LEFT);
                    this.slideImage.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(index))));
                    direction = 1;
                } else if (index == 3) {
                    slideView = slideImage3;
                    params.gravity = Gravity.TOP | Gravity.RIGHT;
                    params.setMargins(0, 65, 0, 0);
                    lyricsLayout.setGravity(Gravity.RIGHT);
                    slideImage1.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(index))));
                    direction = -1;
                } else if (index == 4) {
                    slideView = slideImage4;
                    params.setMargins(0, 65, 0, 0);
                    lyricsLayout.setGravity(Gravity.LEFT);
                    this.slideImage.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(index))));
                    direction = 1;
                } else if (index == 5) {
                    slideView = slideImage5;
                    params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                    params.setMargins(0, 0, 0, 65);
                    lyricsLayout.setGravity(Gravity.RIGHT);
                    slideImage1.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(index))));
                    this.slideImage.setColorFilter(getResources().getColor(android.R.color.transparent));
                    direction = -1;
                } else {
                    direction = 1;
                }
            } else {
                slideView = slideImage1;
                params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                params.setMargins(0, 0, 0, 65);
                lyricsLayout.setGravity(Gravity.RIGHT);
                slideImage1.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(index))));
                direction = -1;
            }
            lineOneView.setBackgroundColor(themeColor);
            lineTwoView.setBackgroundColor(themeColor);
            lineThreeView.setBackgroundColor(themeColor);
            lyricsLayout.setLayoutParams(params);
            String[] lines = ((String) AppState.lyricLines.get(index)).split(",");
            if (lines.length == 3) {
                lineOneView.setText(lines[0]);
                lineTwoView.setText(lines[1]);
                lineThreeView.setText(lines[2]);
                lineOneView.setVisibility(View.VISIBLE);
                lineTwoView.setVisibility(View.VISIBLE);
                lineThreeView.setVisibility(View.VISIBLE);
                animateRotateIn(direction, 0, 0, 0, index, slideView);
            } else if (lines.length == 2) {
                lineOneView.setText(lines[0]);
                lineTwoView.setText(lines[1]);
                lineOneView.setVisibility(View.VISIBLE);
                lineTwoView.setVisibility(View.VISIBLE);
                lineThreeView.setVisibility(View.INVISIBLE);
                animateRotateIn(direction, 0, 0, View.GONE, index, slideView);
            } else if (lines.length == 1) {
                lineOneView.setText(lines[0]);
                lineOneView.setVisibility(View.VISIBLE);
                lineTwoView.setVisibility(View.INVISIBLE);
                lineThreeView.setVisibility(View.INVISIBLE);
                animateRotateIn(direction, 0, View.GONE, View.GONE, index, slideView);
            } else {
                lineOneView.setVisibility(View.INVISIBLE);
                lineTwoView.setVisibility(View.INVISIBLE);
                lineThreeView.setVisibility(View.INVISIBLE);
            }
        } else {
            slideImage1.setColorFilter(getResources().getColor(android.R.color.transparent));
            stopPreview();
        }
    }

    private void animateFadeSlide(int direction, int lineOneVisibility, int lineTwoVisibility, int lineThreeVisibility, int index, ImageView view) {
        ViewAnimator.animate(slideImage).scale(1.0F, 1.0F).decelerate().duration(1L).start();
        ViewAnimator.animate(slideImage1).scale(1.0F, 1.0F).decelerate().duration(1L).start();
        slideViewHeight = slideImage.getHeight();
        slideViewWidth = slideImage.getWidth();
        // The image fades in over 1000 ms, then holds for 4000 ms (a scale from 1.0 to 1.0 that
        // only takes time), then fades out over 1000 ms, each times durationScale. StepCallback
        // receives the index when the hold ends, at 5000 ms for durationScale 1.
        imageAnimator = ViewAnimator.animate(direction == 1 ? slideImage : slideImage1).alpha(0.0F, 1.0F).duration(durationScale * 1000).decelerate()
                .thenAnimate(direction == 1 ? slideImage : slideImage1).scale(1.0F, 1.0F).decelerate().duration(durationScale * 4000).onStop(new StepCallback(this, index))
                .thenAnimate(direction == 1 ? slideImage : slideImage1).alpha(1.0F, 0.0F).accelerate().duration(durationScale * 1000);
        (textAnimator = ViewAnimator.animate(lineOneView).alpha(0.0F, 1.0F).startDelay(durationScale * 1000).onStart(new FactoryIdleTaskTen(this)).duration(1000L).decelerate().thenAnimate(lineTwoView)
                .alpha(0.0F, 1.0F).onStart(new FactoryIdleTaskEleven(this)).duration(1000L).decelerate().thenAnimate(lineThreeView).duration(1000L).alpha(0.0F, 1.0F).onStart(new FactoryIdleTaskTwelve(this)).decelerate()
                .duration(1000L)).start();
        imageAnimator.start();
    }

    private void setClickListeners() {
        // Needs findViews to have run, since every target view comes from it. Each listener is
        // built with this activity, and the pairing does not follow the numbers: theme0Button gets
        // FactoryTabFiveClickListener and themeNoneButton gets FactoryTabOneClickListener.
        themeNoneButton.setOnClickListener(new FactoryTabOneClickListener(this));
        theme1Button.setOnClickListener(new FactoryTabTwoClickListener(this));
        theme2Button.setOnClickListener(new FactoryTabThreeClickListener(this));
        theme3Button.setOnClickListener(new FactoryTabFourClickListener(this));
        theme0Button.setOnClickListener(new FactoryTabFiveClickListener(this));
        backFrame.setOnClickListener(new FactoryBackClickListener(this));
        themeButton.setOnClickListener(new FactoryShowPanelClickListener(this));
        colorTextButton.setOnClickListener(new FactoryResetClickListener(this));
        colorButton.setOnClickListener(new ToolbarClickListener(this));
        doneFrame.setOnClickListener(new PlayPauseClickListener(this));
        playLayout.setOnClickListener(new StartRecordingClickListener(this));
        sprayBackButton.setOnClickListener(new ShowPreviewClickListener(this));
    }

    /**
     * Export twin of showRotateLyrics on the alt views, ending in animateAltRotateIn.
     */
    final void showAltRotateLyrics(int index) {
        ImageView slideView = this.slideImage;
        if (index >= 6) {
            altSlideImage1.setColorFilter(getResources().getColor(android.R.color.transparent));
        } else {
            int themeColor = AppState.themeColor;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            if (index == 0) {
                params.setMargins(0, 65, 0, 0);
                altLyricsLayout.setGravity(Gravity.LEFT);
                slideView = this.slideImage;
                altSlideImage.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(index))));
                altSlideImage1.setColorFilter(getResources().getColor(android.R.color.transparent));
            }
            int direction;
            if (index != 1) {
                if (index == 2) {
                    slideView = slideImage2;
                    params.gravity = Gravity.BOTTOM | Gravity.LEFT;
                    params.setMargins(0, 0, 0, 65);
                    altLyricsLayout.setGravity(Gravity.LEFT);
                    altSlideImage.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(index))));
                    direction = 1;
                } else if (index == 3) {
                    slideView = slideImage3;
                    params.gravity = Gravity.TOP | Gravity.RIGHT;
                    params.setMargins(0, 65, 0, 0);
                    altLyricsLayout.setGravity(Gravity.RIGHT);
                    altSlideImage1.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(index))));
                    direction = -1;
                } else if (index == 4) {
                    slideView = slideImage4;
                    params.setMargins(0, 65, 0, 0);
                    altLyricsLayout.setGravity(Gravity.LEFT);
                    altSlideImage.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(index))));
                    direction = 1;
                } else if (index == 5) {
                    slideView = slideImage5;
                    params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                    params.setMargins(0, 0, 0, 65);
                    altLyricsLayout.setGravity(Gravity.RIGHT);
                    altSlideImage1.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(index))));
                    altSlideImage.setColorFilter(getResources().getColor(android.R.color.transparent));
                    direction = -1;
                } else {
                    direction = 1;
                }
            } else {
                slideView = slideImage1;
                params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                params.setMargins(0, 0, 0, 65);
                altLyricsLayout.setGravity(Gravity.RIGHT);
                altSlideImage1.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(index))));
                direction = -1;
            }
            altLineOneView.setBackgroundColor(themeColor);
            altLineTwoView.setBackgroundColor(themeColor);
            altLineThreeView.setBackgroundColor(themeColor);
            altLyricsLayout.setLayoutParams(params);
            String[] lines = ((String) AppState.lyricLines.get(index)).split(",");
            if (lines.length == 3) {
                altLineOneView.setText(lines[0]);
                altLineTwoView.setText(lines[1]);
                altLineThreeView.setText(lines[2]);
                altLineOneView.setVisibility(View.VISIBLE);
                altLineTwoView.setVisibility(View.VISIBLE);
                altLineThreeView.setVisibility(View.VISIBLE);
                animateAltRotateIn(direction, 0, 0, 0, index, slideView);
            } else if (lines.length == 2) {
                altLineOneView.setText(lines[0]);
                altLineTwoView.setText(lines[1]);
                altLineOneView.setVisibility(View.VISIBLE);
                altLineTwoView.setVisibility(View.VISIBLE);
                altLineThreeView.setVisibility(View.INVISIBLE);
                animateAltRotateIn(direction, 0, 0, View.GONE, index, slideView);
            } else if (lines.length == 1) {
                altLineOneView.setText(lines[0]);
                altLineOneView.setVisibility(View.VISIBLE);
                altLineTwoView.setVisibility(View.INVISIBLE);
                altLineThreeView.setVisibility(View.INVISIBLE);
                animateAltRotateIn(direction, 0, View.GONE, View.GONE, index, slideView);
            } else {
                altLineOneView.setVisibility(View.INVISIBLE);
                altLineTwoView.setVisibility(View.INVISIBLE);
                altLineThreeView.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void animateAltFadeSlide(int direction, int lineOneVisibility, int lineTwoVisibility, int lineThreeVisibility, int index, ImageView view) {
        ViewAnimator.animate(altSlideImage).scale(1.0F, 1.0F).decelerate().duration(1L).start();
        ViewAnimator.animate(altSlideImage1).scale(1.0F, 1.0F).decelerate().duration(1L).start();
        slideViewHeight = slideImage.getHeight();
        slideViewWidth = slideImage.getWidth();
        // Export twin of animateFadeSlide on altSlideImage for direction 1 and altSlideImage1
        // otherwise. It fades in, holds for 4000 ms carrying FactoryFadeOutPanelThree with the
        // index, then fades out.
        altImageAnimator = ViewAnimator.animate(direction == 1 ? altSlideImage : altSlideImage1).alpha(0.0F, 1.0F).duration(durationScale * 1000).decelerate()
                .thenAnimate(direction == 1 ? altSlideImage : altSlideImage1).scale(1.0F, 1.0F).decelerate().duration(durationScale * 4000).onStop(new FactoryFadeOutPanelThree(this, index))
                .thenAnimate(direction == 1 ? altSlideImage : altSlideImage1).alpha(1.0F, 0.0F).accelerate().duration(durationScale * 1000);
        (altTextAnimator = ViewAnimator.animate(altLineOneView).alpha(0.0F, 1.0F).startDelay(durationScale * 1000).onStart(new FactoryIdleTaskThirteen(this)).duration(1000L).decelerate().thenAnimate(altLineTwoView)
                .alpha(0.0F, 1.0F).onStart(new FactoryIdleTaskFourteen(this)).duration(1000L).decelerate().thenAnimate(altLineThreeView).duration(1000L).alpha(0.0F, 1.0F).onStart(new NoOpCallback(this)).decelerate()
                .duration(1000L)).start();
        altImageAnimator.start();
    }

    /**
     * Must run after setContentView, since findViewById searches the inflated activity_editor
     * layout. The alt views are looked up separately in findAltViews.
     */
    private void findViews() {
        editFrame = (FrameLayout) findViewById(R.id.flEditView);
        backButton = (ImageView) findViewById(R.id.iv_back);
        slideImage = (ImageView) findViewById(R.id.ivSlide);
        themeButton = (ImageView) findViewById(R.id.iv_theme);
        colorButton = (ImageView) findViewById(R.id.iv_color);
        colorTextButton = (ImageView) findViewById(R.id.iv_color_text);
        slideImage1 = (ImageView) findViewById(R.id.ivSlide1);
        bottomPanel = (LinearLayout) findViewById(R.id.llBottom);
        titleView = (TextView) findViewById(R.id.tv_title);
        topBar = (RelativeLayout) findViewById(R.id.relative_top);
        backFrame = (FrameLayout) findViewById(R.id.frame_back);
        doneButton = (ImageView) findViewById(R.id.iv_done);
        doneFrame = (FrameLayout) findViewById(R.id.frame_done);
        lineOneView = (TextView) findViewById(R.id.tv_1);
        lineTwoView = (TextView) findViewById(R.id.tv_2);
        lineThreeView = (TextView) findViewById(R.id.tv_3);
        lyricsLayout = (LinearLayout) findViewById(R.id.linear_lyrics);
        lyricsLayout2 = (LinearLayout) findViewById(R.id.linear_lyrics2);
        playPauseButton = (ImageView) findViewById(R.id.iv_play_pause);
        thumbImage = (ImageView) findViewById(R.id.thumb);
        playLayout = (RelativeLayout) findViewById(R.id.rrPlay);
        sprayPanel = (LinearLayout) findViewById(R.id.linear_bottom_spray);
        sprayBackButton = (ImageView) findViewById(R.id.iv_spray_back);
        themeNoneButton = (ImageView) findViewById(R.id.themeNone);
        theme0Button = (ImageView) findViewById(R.id.theme0);
        theme1Button = (ImageView) findViewById(R.id.theme1);
        theme2Button = (ImageView) findViewById(R.id.theme2);
        theme3Button = (ImageView) findViewById(R.id.theme3);
    }

    /**
     * Sets up a slide in the fade style for the preview. Unlike the other preview styles, indices
     * 1, 3 and 5 also load into slideImage rather than slideImage1. audioDisabled picks the chain:
     * animateFadeIn holds each slide for 5000 ms times durationScale, and animateFastFadeIn for
     * 300 ms.
     */
    final void showFadeLyrics(int index) {
        ImageView slideView = this.slideImage;
        if (index < 6 && isPlaying) {
            int themeColor = AppState.themeColor;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            if (index == 0) {
                params.setMargins(0, 65, 0, 0);
                lyricsLayout.setGravity(Gravity.LEFT);
                slideView = this.slideImage;
                this.slideImage.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(index))));
                slideImage1.setColorFilter(getResources().getColor(android.R.color.transparent));
            }
            int direction = -1;
            if (index == 1) {
                slideView = slideImage1;
                params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                params.setMargins(0, 0, 0, 65);
                lyricsLayout.setGravity(Gravity.RIGHT);
                this.slideImage.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(index))));
            } else if (index == 2) {
                slideView = slideImage2;
                params.gravity = Gravity.BOTTOM | Gravity.LEFT;
                params.setMargins(0, 0, 0, 65);
                lyricsLayout.setGravity(Gravity.LEFT);
                this.slideImage.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(index))));
                direction = 1;
            } else if (index == 3) {
                slideView = slideImage3;
                params.gravity = Gravity.TOP | Gravity.RIGHT;
                params.setMargins(0, 65, 0, 0);
                lyricsLayout.setGravity(Gravity.RIGHT);
                this.slideImage.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(index))));
            } else if (index == 4) {
                slideView = slideImage4;
                params.setMargins(0, 65, 0, 0);
                lyricsLayout.setGravity(Gravity.LEFT);
                this.slideImage.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(index))));
                direction = 1;
            } else if (index == 5) {
                slideView = slideImage5;
                params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                params.setMargins(0, 0, 0, 65);
                lyricsLayout.setGravity(Gravity.RIGHT);
                this.slideImage.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(index))));
            } else {
                direction = 1;
            }
            lineOneView.setBackgroundColor(themeColor);
            lineTwoView.setBackgroundColor(themeColor);
            lineThreeView.setBackgroundColor(themeColor);
            lyricsLayout.setLayoutParams(params);
            String[] lines = ((String) AppState.lyricLines.get(index)).split(",");
            if (lines.length == 3) {
                lineOneView.setText(lines[0]);
                lineTwoView.setText(lines[1]);
                lineThreeView.setText(lines[2]);
                lineOneView.setVisibility(View.VISIBLE);
                lineTwoView.setVisibility(View.VISIBLE);
                lineThreeView.setVisibility(View.VISIBLE);
                // audioDisabled is read again for each slide, so changing it mid-preview changes
                // the timing from the next slide on.
                if (!audioDisabled) {
                    animateFadeIn(direction, 0, 0, 0, index, slideView);
                } else {
                    animateFastFadeIn(direction, 0, 0, 0, index, slideView);
                }
            } else if (lines.length == 2) {
                lineOneView.setText(lines[0]);
                lineTwoView.setText(lines[1]);
                lineOneView.setVisibility(View.VISIBLE);
                lineTwoView.setVisibility(View.VISIBLE);
                lineThreeView.setVisibility(View.INVISIBLE);
                if (!audioDisabled) {
                    animateFadeIn(direction, 0, 0, View.GONE, index, slideView);
                } else {
                    animateFastFadeIn(direction, 0, 0, View.GONE, index, slideView);
                }
            } else if (lines.length != 1) {
                lineOneView.setVisibility(View.INVISIBLE);
                lineTwoView.setVisibility(View.INVISIBLE);
                lineThreeView.setVisibility(View.INVISIBLE);
            } else {
                lineOneView.setText(lines[0]);
                lineOneView.setVisibility(View.VISIBLE);
                lineTwoView.setVisibility(View.INVISIBLE);
                lineThreeView.setVisibility(View.INVISIBLE);
                if (!audioDisabled) {
                    animateFadeIn(direction, 0, View.GONE, View.GONE, index, slideView);
                } else {
                    animateFastFadeIn(direction, 0, 0, View.GONE, index, slideView);
                }
            }
        } else {
            stopPreview();
        }
    }

    private void animateAltSlideIn(int direction, int lineOneVisibility, int lineTwoVisibility, int lineThreeVisibility, int index, ImageView view) {
        ViewAnimator.animate(altSlideImage).scale(1.0F, 1.0F).decelerate().duration(1L).start();
        ViewAnimator.animate(altSlideImage1).scale(1.0F, 1.0F).decelerate().duration(1L).start();
        // Export twin of animateSlideIn. It slides in by the preview frame's width, zooms from 1.0
        // to 1.3 over 4000 ms with FactoryFadeOutPanelTwo receiving the index when that stage
        // ends, then fades and shrinks back.
        altImageAnimator = ViewAnimator.animate(direction == 1 ? altSlideImage : altSlideImage1).dp().translationX(-editFrame.getWidth() * direction, 0.0F).alpha(0.0F, 1.0F)
                .duration(durationScale * 1000).thenAnimate(direction == 1 ? altSlideImage : altSlideImage1).scale(1.0F, 1.3F).decelerate().duration(durationScale * 4000).onStop(new FactoryFadeOutPanelTwo(this, index))
                .thenAnimate(direction == 1 ? altSlideImage : altSlideImage1).alpha(1.0F, 0.0F).scale(1.3F, 1.0F).accelerate().duration(durationScale * 1000);
        (altTextAnimator = ViewAnimator.animate(altLineOneView).dp().translationX(-altLineOneView.getWidth() * direction, 0.0F).alpha(0.5F, 1.0F).startDelay(durationScale * 300)
                .onStart(new NoOpCallbackOne(this)).andAnimate(altLineTwoView).dp().translationX(-altLineTwoView.getWidth() * direction, 0.0F).alpha(0.5F, 1.0F).startDelay(durationScale * 600)
                .onStart(new NoOpCallbackTwo(this)).duration(1000L).andAnimate(altLineThreeView).duration(1000L).dp().translationX(-altLineThreeView.getWidth() * direction, 0.0F)
                .alpha(0.5F, 1.0F).startDelay(durationScale * 900).onStart(new NoOpCallbackThree(this)).decelerate().duration(1000L)).start();
        altImageAnimator.start();
    }

    /**
     * Sets AppState.textColor on all nine lyric views: the preview, alt and still-preview sets.
     * The still-preview views tv_12, tv_22 and tv_32 are looked up by id on each call, since no
     * field holds them.
     */
    final void applyTextColor() {
        lineOneView.setTextColor(AppState.textColor);
        lineTwoView.setTextColor(AppState.textColor);
        lineThreeView.setTextColor(AppState.textColor);
        altLineOneView.setTextColor(AppState.textColor);
        altLineTwoView.setTextColor(AppState.textColor);
        altLineThreeView.setTextColor(AppState.textColor);
        ((TextView) findViewById(R.id.tv_12)).setTextColor(AppState.textColor);
        ((TextView) findViewById(R.id.tv_22)).setTextColor(AppState.textColor);
        ((TextView) findViewById(R.id.tv_32)).setTextColor(AppState.textColor);
    }

    private void applyTypeface() {
        // Covers the same nine views as applyTextColor, with AppState.typeface. It needs
        // findAltViews to have run, since the alt fields are null before that.
        lineOneView.setTypeface(AppState.typeface);
        lineTwoView.setTypeface(AppState.typeface);
        lineThreeView.setTypeface(AppState.typeface);
        altLineOneView.setTypeface(AppState.typeface);
        altLineTwoView.setTypeface(AppState.typeface);
        altLineThreeView.setTypeface(AppState.typeface);
        ((TextView) findViewById(R.id.tv_12)).setTypeface(AppState.typeface);
        ((TextView) findViewById(R.id.tv_22)).setTypeface(AppState.typeface);
        ((TextView) findViewById(R.id.tv_32)).setTypeface(AppState.typeface);
    }

    /**
     * Starts an export pass. It stops the alt animations, cancels earlier tasks, starts a fresh
     * GenerateBitmapsTask, empties the image, temp and work directories, and starts the alt chain
     * for slide 0 in the chosen style. If stopping or cancelling throws, it returns before
     * anything new starts.
     */
    final void startRendering() {
        try {
            stopAltPreview();
            isRendering = true;
            progressFraction = 0.0F;
            // cancel(true) also interrupts the task's thread if it is running.
            if (backgroundTask != null) {
                backgroundTask.cancel(true);
            }
            if (renderTask != null) {
                renderTask.cancel(true);
            }
        } catch (Exception e) {
            return;
        }
        try {
            backgroundTask = new GenerateBitmapsTask(this);
            backgroundTask.execute();
            // exportStep and playbackIndex are reset after the bitmap task is started. The task is
            // asynchronous, so it should not read these counters during its first step.
            exportStep = 0;
            playbackIndex = 0;
            try {
                // Each directory is cleaned in its own try, so an IOException from one is printed
                // and the next one is still cleaned.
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
            // Snaps both alt image views back to scale 1.0 in 1 ms, since the zoom and rotate
            // chains end scaled up.
            ViewAnimator.animate(altSlideImage).scale(1.0F, 1.0F).decelerate().duration(1L).start();
            ViewAnimator.animate(altSlideImage1).scale(1.0F, 1.0F).decelerate().duration(1L).start();
            // The alt lines start transparent and invisible, so none show before the first slide's
            // set-up reveals them.
            altLineOneView.setAlpha(0.0F);
            altLineTwoView.setAlpha(0.0F);
            altLineThreeView.setAlpha(0.0F);
            altLineOneView.setVisibility(View.INVISIBLE);
            altLineTwoView.setVisibility(View.INVISIBLE);
            altLineThreeView.setVisibility(View.INVISIBLE);
            // Cases 1 to 4 match startPreview's styles. Style 0 only logs "default" and starts no
            // alt chain, and any exception in this block is dropped.
            switch (styleIndex) {
                case 1:
                    {
                        Log.i("TAG", "AddLyric2n1");
                        showAltSlideInLyrics(0);
                        break;
                    }
                case 2:
                    {
                        Log.i("TAG", "AddLyricAnim2n1");
                        showAltZoomLyrics(0);
                        break;
                    }
                case 3:
                    {
                        Log.i("TAG", "AddLyricAnim3n1");
                        showAltRotateLyrics(0);
                        break;
                    }
                case 4:
                    {
                        showAltFadeSlideLyrics(0);
                        Log.i("TAG", "AddLyric2Anim1n1");
                        break;
                    }
                default:
                    {
                        Log.i("TAG", "default");
                        break;
                    }
            }
        } catch (Exception e) {}
    }

    /**
     * Clears both alt filters, then cancels and forgets the alt chains. Nulling them makes a later
     * call skip the cancels, and a failure inside the try is dropped.
     */
    private void stopAltPreview() {
        altSlideImage.setColorFilter(getResources().getColor(android.R.color.transparent));
        altSlideImage1.setColorFilter(getResources().getColor(android.R.color.transparent));
        try {
            if (altImageAnimator != null) {
                altImageAnimator.cancel();
            }
            if (altTextAnimator != null) {
                altTextAnimator.cancel();
            }
            altImageAnimator = null;
            altTextAnimator = null;
        } catch (Exception e) {}
    }

    private void findAltViews() {
        altEditFrame = (FrameLayout) findViewById(R.id.flEditViewn1);
        // The width keeps a 1080:1920 ratio to the height left between the bars. With a 1920 px
        // screen and bars of 217 and 163 px, (1920 − 217 − 163) × 1080 / 1920 = 1540 × 1080 / 1920
        // = 866 px after integer division. In onCreate this runs after the LayoutScaler calls on
        // both bars.
        altEditFrame.getLayoutParams().width = (displayMetrics.heightPixels
                - findViewById(R.id.llBottom).getLayoutParams().height
                - topBar.getLayoutParams().height) * 1080 / 1920;
        altSlideImage = (ImageView) findViewById(R.id.ivSliden1);
        altSlideImage1 = (ImageView) findViewById(R.id.ivSlide1n1);
        altLyricsLayout = (LinearLayout) findViewById(R.id.linear_lyricsn1);
        altSlideImage.getLayoutParams().width = (displayMetrics.heightPixels
                - findViewById(R.id.llBottom).getLayoutParams().height
                - topBar.getLayoutParams().height) * 1080 / 1920;
        altSlideImage1.getLayoutParams().width = (displayMetrics.heightPixels
                - findViewById(R.id.llBottom).getLayoutParams().height
                - topBar.getLayoutParams().height) * 1080 / 1920;
        altLineOneView = (TextView) findViewById(R.id.tv_1n1);
        altLineTwoView = (TextView) findViewById(R.id.tv_2n1);
        altLineThreeView = (TextView) findViewById(R.id.tv_3n1);
    }

    /**
     * Renders a view into a new ARGB_8888 bitmap, posting the draw to the UI thread and then
     * sleeping qualityPercent so the draw can finish before the bitmap is returned. Any exception,
     * including an out-of-memory error wrapped as an exception or a zero-sized view, is logged,
     * followed by a GC hint, and the method returns null. Callers must handle a null result.
     */
    public Bitmap captureView(View view) {
        SystemClock.elapsedRealtime();
        Bitmap bitmap;
        try {
            // An ARGB_8888 bitmap takes width × height × 4 bytes; an 866 × 1540 view needs
            // 5,334,560 bytes, about 5.3 MB per call.
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            // the view is drawn into the bitmap on the UI thread while this thread waits
            runOnUiThread(new CanvasDrawRunnable(this, bitmap, view));
            // qualityPercent starts at -1, and Thread.sleep throws IllegalArgumentException for a
            // negative value. While it stays -1 the catch runs and the method returns null, so a
            // caller must set it to zero or more before capturing frames. Because the wait is a
            // fixed sleep, a draw that takes longer than qualityPercent can leave the bitmap partly
            // drawn.
            Thread.sleep(qualityPercent);
        } catch (Exception e) {
            Log.e("Memory", e.toString());
            System.gc();
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Builds and shows the saving dialog and stores percentageView and progressBar, which
     * updateSaveProgress writes to.
     */
    void showProgressDialog() {
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        savingDialog = new Dialog(this);
        savingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestWindowFeature must come before setContentView; Android throws if a window feature
        // is requested after content has been added.
        savingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        savingDialog.setContentView(R.layout.dialog_saving);
        LinearLayout container = (LinearLayout) savingDialog.findViewById(R.id.linear_container);
        percentageView = (TextView) savingDialog.findViewById(R.id.persentage);
        progressBar = (FranJamProgressBar) savingDialog.findViewById(R.id.custom_progress_bar);
        DisplayMetrics metrics = appContext.getResources().getDisplayMetrics();
        // The bar is sized from screen width in 1080-wide units. On a 1080 px screen it is 900 ×
        // 10 px; on a 720 px screen it is 600 × 6 (720 × 10 / 1080 = 6.67, truncated).
        int barWidth = metrics.widthPixels * 900 / 1080;
        int barHeight = metrics.widthPixels * 10 / 1080;
        progressBar.getLayoutParams().width = barWidth;
        progressBar.getLayoutParams().height = barHeight;
        updateSaveProgress(0);
        // Not cancelable, so back presses do not close it; it is dismissed from code, as onResume
        // does.
        savingDialog.setCancelable(false);
        savingDialog.show();
    }

    /**
     * Exceptions are swallowed, so calls made before showProgressDialog has created the views, when
     * the fields are still null, do nothing.
     */
    public void updateSaveProgress(int progress) {
        try {
            // A progress of 42 shows as "42%" and sets the bar to 42; the value is not clamped
            // here.
            percentageView.setText(progress + "%");
            progressBar.setProgress(progress);
        } catch (Exception e) {}
    }

    /**
     * Builds a notification that opens intent when tapped and removes itself on tap; any error is
     * only logged under the tag HHH.
     */
    public void showNotification(Context context, String title, String text, Intent intent) {
        try {
            PendingIntent activity = PendingIntent.getActivity(context, 0, intent, 0);
            // The channel id and name are both the app name, and
            // re-creating an existing channel with the same id leaves that channel in place.
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder builder;
            // Android 8.0 (API 26) and later need a notification channel; earlier versions set the
            // priority on the notification itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelName = "" + StoragePaths.appName(this);
                String channelId = "" + StoragePaths.appName(this);
                NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                builder = new Notification.Builder(context, channelId)
                        .setSmallIcon(R.drawable.ic_launcher_background)
                        .setChannelId(channelId).setContentIntent(activity).setContentTitle(title).setAutoCancel(true)
                        .setContentText(text);
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(channel);
                }
            } else {
                builder = new Notification.Builder(context)
                        .setSmallIcon(R.drawable.ic_launcher_background)
                        .setPriority(Notification.PRIORITY_HIGH).setContentIntent(activity).setContentTitle(title).setAutoCancel(true)
                        .setContentText(text);
            }
            if (notificationManager != null) {
                builder.build().flags |= Notification.FLAG_AUTO_CANCEL;
                // The id comes from the current time cast to int, so each call normally gets a new
                // id and earlier notifications stay rather than being replaced.
                notificationManager.notify((int) System.currentTimeMillis(), builder.build());
            }
        } catch (Exception e) {
            Log.d("HHH", e.toString());
        }
    }

    /**
     * Opens the colour picker for the text colour when forText is true, otherwise for the theme
     * colour. ColorPickerConfirmListener receives forText and the dialog for the Done button.
     */
    void showColorPickerDialog(boolean forText) {
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.color_picker);
        RelativeLayout container = (RelativeLayout) dialog.findViewById(R.id.linear_container);
        // The container is 980 × 1359 in 1080-wide units: on a 1080 px screen that is 980 × 1359
        // px, and on a 720 px screen it is 653 × 906.
        int width = displayMetrics.widthPixels * 980 / 1080;
        int height = displayMetrics.widthPixels * 1359 / 1080;
        container.getLayoutParams().width = width;
        container.getLayoutParams().height = height;
        TextView titleText = (TextView) dialog.findViewById(R.id.tv_dialog_title);
        if (forText) {
            titleText.setText("Text Color");
        } else {
            titleText.setText("Theme Color");
        }
        Button doneButton = (Button) dialog.findViewById(R.id.btnColorDone);
        Button cancelButton = (Button) dialog.findViewById(R.id.btnColorCancle);
        cancelButton.setOnClickListener(new DismissDialogClickListener(this, dialog));
        LayoutScaler.setSize(appContext, cancelButton, 298, 96);
        LayoutScaler.setSize(appContext, doneButton, 298, 96);
        colorPicker = (ColorPicker) dialog.findViewById(R.id.picker);
        svBar = (SVBar) dialog.findViewById(R.id.svbar);
        opacityBar = (OpacityBar) dialog.findViewById(R.id.opacitybar);
        // The wheel takes 600/1080 of the screen width by 600/1920 of the screen height, for
        // example 600 × 600 px on a 1080 × 1920 screen.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth * 600 / 1080, screenHeight * 600 / 1920);
        params.gravity = Gravity.CENTER;
        colorPicker.setLayoutParams(params);
        // The SV and opacity bars are linked to the picker before any colour is set on it.
        colorPicker.addSVBar(svBar);
        colorPicker.addOpacityBar(opacityBar);
        // Theme mode seeds the picker, the old-centre swatch and both bars with the current theme
        // colour.
        if (!forText) {
            colorPicker.setOldCenterColor(AppState.themeColor);
            colorPicker.setColor(AppState.themeColor);
            svBar.setColor(AppState.themeColor);
            opacityBar.setColor(AppState.themeColor);
        } else {
            colorPicker.setOldCenterColor(AppState.textColor);
            colorPicker.setColor(Color.MAGENTA);
            svBar.setColor(Color.MAGENTA);
            opacityBar.setColor(AppState.textColor);
        }
        doneButton.setOnClickListener(new ColorPickerConfirmListener(this, forText, dialog));
        dialog.show();
    }

    /**
     * Shows the save-as dialog with a name field prefilled with videoName and a three-option radio
     * group that defaults to radio2. VideoNameConfirmListener receives the name field, the dialog
     * and the group.
     */
    void exportAltStyle() {
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_saveas);
        LinearLayout container = (LinearLayout) dialog.findViewById(R.id.linear_container);
        // The container is 980 × 749 in 1080-wide units, taken from the screen width.
        int height = displayMetrics.widthPixels * 749 / 1080;
        container.getLayoutParams().width = displayMetrics.widthPixels * 980 / 1080;
        container.getLayoutParams().height = height;
        TextView titleText = (TextView) dialog.findViewById(R.id.tv_dialog_title);
        EditText nameText = (EditText) dialog.findViewById(R.id.etName);
        nameText.setText(videoName);
        RadioGroup group = (RadioGroup) dialog.findViewById(R.id.radio_group);
        Button doneButton = (Button) dialog.findViewById(R.id.btnSavedone);
        Button cancelButton = (Button) dialog.findViewById(R.id.btnSaveCancel);
        LayoutScaler.setSize(appContext, dialog.findViewById(R.id.radio1), 258, 83);
        LayoutScaler.setSize(appContext, dialog.findViewById(R.id.radio2), 258, 83);
        LayoutScaler.setSize(appContext, dialog.findViewById(R.id.radio3), 258, 83);
        ((RadioButton) dialog.findViewById(R.id.radio2)).setChecked(true);
        cancelButton.setOnClickListener(new DialogDismissClickListener(this, dialog));
        doneButton.setOnClickListener(new VideoNameConfirmListener(this, nameText, dialog, group));
        dialog.show();
    }

    /**
     * Shows a smaller save dialog, 980 × 559 units, with only the name field.
     * VideoNameStartListener receives the field and the dialog.
     */
    void exportDefaultStyle() {
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_save_none);
        RelativeLayout container = (RelativeLayout) dialog.findViewById(R.id.linear_container);
        int height = displayMetrics.widthPixels * 559 / 1080;
        container.getLayoutParams().width = displayMetrics.widthPixels * 980 / 1080;
        container.getLayoutParams().height = height;
        TextView titleText = (TextView) dialog.findViewById(R.id.tv_dialog_title);
        EditText nameText = (EditText) dialog.findViewById(R.id.etName);
        nameText.setText(videoName);
        Button doneButton = (Button) dialog.findViewById(R.id.btnNonDone);
        Button cancelButton = (Button) dialog.findViewById(R.id.btnNoncancel);
        doneButton.setOnClickListener(new VideoNameStartListener(this, nameText, dialog));
        cancelButton.setOnClickListener(new DialogCloseClickListener(this, dialog));
        dialog.show();
    }

    /**
     * Puts the preview back on the first slide. Filters are cleared, thumbImage, slideImage and
     * altSlideImage end up showing the first path, and the still lyrics are redrawn. Index 1 is
     * read too, so slideImagePaths must hold at least two paths.
     */
    public void resetPreviewImages() {
        thumbImage.setColorFilter(getResources().getColor(android.R.color.transparent));
        thumbImage.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(1))));
        slideImage.setColorFilter(getResources().getColor(android.R.color.transparent));
        altSlideImage.setColorFilter(getResources().getColor(android.R.color.transparent));
        altSlideImage.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(1))));
        slideImage.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(1))));
        slideImage1.setColorFilter(getResources().getColor(android.R.color.transparent));
        altSlideImage.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(0))));
        slideImage.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(0))));
        thumbImage.setImageURI(Uri.fromFile(new File((String) AppState.slideImagePaths.get(0))));
        // invalidate asks each view to redraw with its new picture.
        thumbImage.refreshDrawableState();
        thumbImage.invalidate();
        altSlideImage.invalidate();
        slideImage.invalidate();
        showStaticLyrics();
    }

    // Shows the first lyric line set on the still preview layout.
    void showStaticLyrics() {
        lyricsLayout2.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Pinned top-left with a 65 px top margin, the same placement slide 0 gets in the slide
        // styles.
        params.setMargins(0, 65, 0, 0);
        lyricsLayout2.setGravity(Gravity.LEFT);
        int themeColor = AppState.themeColor;
        findViewById(R.id.tv_12).setBackgroundColor(themeColor);
        findViewById(R.id.tv_22).setBackgroundColor(themeColor);
        findViewById(R.id.tv_32).setBackgroundColor(themeColor);
        lyricsLayout2.setLayoutParams(params);
        // Same comma split as the animated views: one to three parts fill that many lines, and
        // zero or four or more parts hide all three.
        String[] lines = ((String) AppState.lyricLines.get(0)).split(",");
        if (lines.length == 3) {
            ((TextView) findViewById(R.id.tv_12)).setText(lines[0]);
            ((TextView) findViewById(R.id.tv_22)).setText(lines[1]);
            ((TextView) findViewById(R.id.tv_32)).setText(lines[2]);
            ((TextView) findViewById(R.id.tv_12)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_22)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_32)).setVisibility(View.VISIBLE);
        } else if (lines.length == 2) {
            ((TextView) findViewById(R.id.tv_12)).setText(lines[0]);
            ((TextView) findViewById(R.id.tv_22)).setText(lines[1]);
            ((TextView) findViewById(R.id.tv_12)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_22)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_32)).setVisibility(View.INVISIBLE);
        } else if (lines.length == 1) {
            ((TextView) findViewById(R.id.tv_12)).setText(lines[0]);
            ((TextView) findViewById(R.id.tv_12)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_22)).setVisibility(View.INVISIBLE);
            ((TextView) findViewById(R.id.tv_32)).setVisibility(View.INVISIBLE);
        } else {
            ((TextView) findViewById(R.id.tv_12)).setVisibility(View.INVISIBLE);
            ((TextView) findViewById(R.id.tv_22)).setVisibility(View.INVISIBLE);
            ((TextView) findViewById(R.id.tv_32)).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Starts the on-screen preview from slide 0 in the current style. isPlaying is set before the
     * show call, since every preview show method stops the preview when it is false. Any exception
     * is swallowed, leaving whatever state was already set.
     */
    void startPreview() {
        try {
            lyricsLayout2.setVisibility(View.INVISIBLE);
            isPlaying = true;
            progressCounter = 0;
            playbackIndex = 0;
            ViewAnimator.animate(slideImage).scale(1.0F, 1.0F).decelerate().duration(1L).start();
            ViewAnimator.animate(slideImage1).scale(1.0F, 1.0F).decelerate().duration(1L).start();
            // The lines start transparent and invisible, so nothing shows before the style's
            // set-up and chain run.
            lineOneView.setAlpha(0.0F);
            lineTwoView.setAlpha(0.0F);
            lineThreeView.setAlpha(0.0F);
            lineOneView.setAlpha(0.0F);
            lineTwoView.setAlpha(0.0F);
            lineThreeView.setAlpha(0.0F);
            playPauseButton.setVisibility(View.INVISIBLE);
            thumbImage.setVisibility(View.INVISIBLE);
            lineOneView.setVisibility(View.INVISIBLE);
            lineTwoView.setVisibility(View.INVISIBLE);
            lineThreeView.setVisibility(View.INVISIBLE);
            // Styles outside 0 to 4 start no chain, but the audio below still plays.
            switch (styleIndex) {
                case 0:
                    {
                        Log.i("TAG", "0");
                        showFadeLyrics(0);
                        break;
                    }
                case 1:
                    {
                        Log.i("TAG", "1");
                        showSlideInLyrics(0);
                        break;
                    }
                case 2:
                    {
                        Log.i("TAG", "2");
                        showZoomLyrics(0);
                        break;
                    }
                case 3:
                    {
                        Log.i("TAG", "3");
                        showRotateLyrics(0);
                        break;
                    }
                case 4:
                    {
                        Log.i("TAG", "4");
                        showFadeSlideLyrics(0);
                        break;
                    }
                default:
                    break;
            }
            if (!audioDisabled) {
                try {
                    // reset lets the player take its source again on every preview. A prepare
                    // failure is printed and start is still called, and anything start throws
                    // lands in the outer catch.
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(this, Uri.fromFile(new File(AppState.audioPath)));
                    mediaPlayer.prepare();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mediaPlayer.start();
            }
        } catch (Exception e) {}
    }

    void stopPreview() {
        // Cleared first, so any later call to a preview show method stops instead of setting up a
        // slide.
        isPlaying = false;
        try {
            // A preview with audio disabled never prepared the player, and stop throws in that
            // state, so only a playing player is stopped.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            showStaticLyrics();
            slideImage.setColorFilter(getResources().getColor(android.R.color.transparent));
            slideImage1.setColorFilter(getResources().getColor(android.R.color.transparent));
            // The thumbnail and play button are restored before the animators are cancelled,
            // because a null animator throws into the empty catch and would skip everything after
            // it.
            thumbImage.setVisibility(View.VISIBLE);
            playPauseButton.setVisibility(View.VISIBLE);
            imageAnimator.cancel();
            textAnimator.cancel();
            imageAnimator = null;
            textAnimator = null;
        } catch (Exception e) {}
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is RESULT_OK. Request 147 reapplies AppState.typeface to the lyric views, and request
        // 123 regenerates the images with a new GenarateImages task.
        if (requestCode == 147 && resultCode == -1) {
            applyTypeface();
        } else if (requestCode == 123 && resultCode == -1) {
            new GenarateImages(this).execute();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the spray panel and restores the bottom bar; only when the panel is
        // hidden does it leave the activity.
        if (sprayPanel.getVisibility() == View.VISIBLE) {
            bottomPanel.setVisibility(View.VISIBLE);
            sprayPanel.setVisibility(View.GONE);
            isSprayPanelOpen = false;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_editor);
        // AppState colours and typeface are reset on every creation, so a new editor starts with
        // theme colour c0, white text and fonts/default_font.ttf.
        AppState.themeColor = getResources().getColor(R.color.c0);
        AppState.textColor = getResources().getColor(R.color.white);
        AppState.typeface = Typeface.createFromAsset(getAssets(), "fonts/default_font.ttf");
        // The current time in milliseconds is appended, so each new editor gets a distinct default
        // name for the save dialogs.
        videoName = "My Video " + System.currentTimeMillis();
        // The static fields are also reset here. qualityPercent returns to -1, which makes
        // captureView return null until qualityPercent is set again.
        qualityPercent = -1;
        pendingFrames.clear();
        audioDisabled = false;
        appContext = this;
        displayMetrics = getResources().getDisplayMetrics();
        loadFfmpeg();
        findViews();
        setClickListeners();
        progressFraction = 0.0F;
        try {
            // If listing the fonts asset folder fails, fontNames stays null and FontAdapter is
            // built with null.
            fontNames = getResources().getAssets().list("fonts");
        } catch (IOException e) {
            e.printStackTrace();
        }
        new HomeWatcher(this).startWatch();
        fontAdapter = new FontAdapter(getApplicationContext(), fontNames);
        // LayoutScaler sizes the bars and buttons from design values (top bar 163, bottom panels
        // 217); the width formulas below read both bars' layout heights after these calls.
        LayoutScaler.setHeight(appContext, topBar, 163);
        LayoutScaler.setSize(appContext, backFrame, 163, 163);
        LayoutScaler.setSize(appContext, backButton, 90, 90);
        LayoutScaler.setSize(appContext, doneFrame, 163, 163);
        LayoutScaler.setSize(appContext, doneButton, 90, 90);
        LayoutScaler.setHeight(appContext, bottomPanel, 217);
        LayoutScaler.setSize(appContext, themeButton, 210, 160);
        LayoutScaler.setSize(appContext, colorButton, 210, 160);
        LayoutScaler.setSize(appContext, colorTextButton, 210, 160);
        LayoutScaler.setHeight(appContext, sprayPanel, 217);
        LayoutScaler.setSize(appContext, sprayBackButton, 75, 217);
        LayoutScaler.setMargins(appContext, sprayBackButton, 0, 0, 30, 0);
        LayoutScaler.setSize(appContext, themeNoneButton, 180, 185);
        LayoutScaler.setMargins(appContext, themeNoneButton, 0, 0, 29, 0);
        LayoutScaler.setSize(appContext, theme1Button, 180, 185);
        LayoutScaler.setMargins(appContext, theme1Button, 0, 0, 29, 0);
        LayoutScaler.setSize(appContext, theme2Button, 180, 185);
        LayoutScaler.setMargins(appContext, theme2Button, 0, 0, 29, 0);
        LayoutScaler.setSize(appContext, theme3Button, 180, 185);
        LayoutScaler.setMargins(appContext, theme3Button, 0, 0, 30, 0);
        LayoutScaler.setSize(appContext, theme0Button, 180, 185);
        LayoutScaler.setMargins(appContext, theme0Button, 0, 0, 30, 0);
        // preview views keep a 1080x1920 aspect ratio within the space left by the bars
        editFrame.getLayoutParams().width = (displayMetrics.heightPixels
                - findViewById(R.id.llBottom).getLayoutParams().height
                - topBar.getLayoutParams().height) * 1080 / 1920;
        // thumbImage, slideImage and slideImage1 get the same width as editFrame, so the stacked
        // views line up.
        thumbImage.getLayoutParams().width = (displayMetrics.heightPixels
                - findViewById(R.id.llBottom).getLayoutParams().height
                - topBar.getLayoutParams().height) * 1080 / 1920;
        slideImage.getLayoutParams().width = (displayMetrics.heightPixels
                - findViewById(R.id.llBottom).getLayoutParams().height
                - topBar.getLayoutParams().height) * 1080 / 1920;
        slideImage1.getLayoutParams().width = (displayMetrics.heightPixels
                - findViewById(R.id.llBottom).getLayoutParams().height
                - topBar.getLayoutParams().height) * 1080 / 1920;
        // Only widths are set above, so slideLayoutHeight is the height from the layout file; a
        // match_parent height would read as -1.
        slideLayoutHeight = slideImage.getLayoutParams().height;
        slideLayoutWidth = slideImage.getLayoutParams().width;
        new GenarateImages(this).execute();
        // The player gets the audio path here, and startPreview resets it and sets the path again
        // before each playback; a failure here is ignored.
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(this, Uri.fromFile(new File(AppState.audioPath)));
        } catch (Exception e) {}
        findAltViews();
        applyTypeface();
        // themeNoneButton starts selected, and the other four theme buttons start unselected.
        themeNoneButton.setSelected(true);
        theme1Button.setSelected(false);
        theme2Button.setSelected(false);
        theme3Button.setSelected(false);
        theme0Button.setSelected(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released after onPause has already called stopPreview; a released
        // MediaPlayer must not be used again.
        mediaPlayer.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops audio and animations when the activity leaves the foreground.
        stopPreview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        } catch (Exception e) {}
        // A save error closes the saving dialog unless isCancelled is set; hasSaveError is cleared
        // either way.
        if (hasSaveError) {
            hasSaveError = false;
            if (!isCancelled && savingDialog != null && savingDialog.isShowing()) {
                savingDialog.dismiss();
            }
        }
        try {
            // With no selected images there is nothing to edit, so it opens HomeActivity, clearing
            // activities above it, and finishes.
            if (AppState.selectedImages == null
                    || AppState.selectedImages.size() == 0) {
                Intent intent = new Intent(appContext, HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        } catch (Exception e) {}
    }

    public void slideDown(View view) {
        // Moves the view down by its own height in 500 ms. fillAfter keeps it drawn at the end
        // position, but a view animation moves neither its layout bounds nor its touch area, and
        // visibility is not changed. A view that has not been laid out yet has height 0 and does
        // not move.
        TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F, view.getHeight());
        animation.setDuration(500L);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    public void slideUp(View view) {
        // The view is made visible first, so its rise from one height below its place can be seen.
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, view.getHeight(), 0.0F);
        animation.setDuration(500L);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }
}
