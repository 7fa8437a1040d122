/*
 * Robolectric tests for the slideshow editor, which is opened with six solid-colour photos, a
 * registered 60 s song and eight lyric lines in `AppState`. Frame rendering is paused, so the
 * tests drive the clock with `step` and sample the preview's pixels with `screenColor`. After the
 * editor opens, `waitForSlideFrames` waits for its progress dialog to close while the slide images
 * are generated. The tests cover the generated frame geometry and colours, and playback in each
 * animation style. They also cover the theme panel and back key, the colour dialogs, comma-split
 * lyric lines, and how the preview stops. `AppState` is static, so its lists are cleared after
 * each test.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvinvideo.lyricallystatusvideomaker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import torverel.bollywood.lyricalvideostatusmaker.adapters.FontAdapter;
import torverel.bollywood.lyricalvideostatusmaker.utils.AppState;
import torverel.bollywood.lyricalvideostatusmaker.utils.StoragePaths;
import torverel.bollywood.lyricalvideostatusmaker.utils.common.GenarateImages2;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class VideoFectoryActivityTest {
    /**
     * One distinct colour per photo, so each slide can be told apart by sampling a single pixel.
     */
    private static final int[] PHOTO = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA};
    /**
     * Eight lines with one to three comma parts; there are more lines than slides, so the slide
     * count alone has to end playback.
     */
    private static final String[] LYRICS = {"first", "second,line two", "third,a,b", "fourth", "fifth,x", "sixth,y,z", "seventh", "eighth"};
    /**
     * The theme colour the editor starts with; the cancel test expects it unchanged.
     */
    private static final int C0 = 0xFFC2185B;
    private VideoFectoryActivity editor;
    private ActivityController<VideoFectoryActivity> controller;

    @Before
    public void openEditorAsPhotoRearrangeNextDoes() throws Exception {
        File photos = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        photos.mkdirs();
        for (int i = 0; i < 6; i++) {
            // A 400x300 photo, wider than the 1080x1920 frame's shape, so it is fitted by width.
            Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
            photo.eraseColor(PHOTO[i]);
            File file = new File(photos, "photo" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
            AppState.selectedImages.add(file.getPath());
        }
        // `null` is passed for the context here; the song never has to exist on disk because the
        // player is given media info for this path below.
        AppState.audioPath = StoragePaths.getSongDirectory(null) + "/song.mp3";
        // Registers a 60000 ms duration for the song's URI so the shadow player can prepare and
        // play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(null, Uri.fromFile(new File(AppState.audioPath))),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        AppState.lyricLines.addAll(Arrays.asList(LYRICS));
        // Frames run only as the clock is advanced, so each slide can be looked at.
        ShadowChoreographer.setPaused(true);
        controller = Robolectric.buildActivity(VideoFectoryActivity.class).setup();
        editor = controller.get();
        // The editor's slide images are made in the background, so tests can only start once they
        // are written.
        waitForSlideFrames();
    }

    @After
    public void clearAppState() {
        AppState.selectedImages.clear();
        // `slideImagePaths` is filled by the editor from the selected photos and must be reset
        // too.
        AppState.slideImagePaths.clear();
        AppState.lyricLines.clear();
    }

    @Test
    public void openingFramesEachPhotoAndShowsSlideZeroWithLyricZero() {
        assertEquals(6, AppState.slideImagePaths.size());
        for (int i = 0; i < 6; i++) {
            Bitmap frame = BitmapFactory.decodeFile(AppState.slideImagePaths.get(i));
            assertEquals(1080, frame.getWidth());
            assertEquals(1920, frame.getHeight());
            // The centre pixel, (540, 960), falls inside the photo, so it should carry that
            // photo's colour.
            assertNear(PHOTO[i], frame.getPixel(540, 960));
        }
        // The 400x300 photo is fitted to 1080x810 and framed 10 px above and below, centred
        // (rows 545-1374); the blurred background under it is tinted with the theme colour.
        Bitmap frame = BitmapFactory.decodeFile(AppState.slideImagePaths.get(0));
        // Row 549 lies in the 10 px band above the photo (545 to 554), which is filled with the
        // theme colour: (1920 - 810) / 2 = 555 is the photo's first row.
        assertNear(C0, frame.getPixel(540, 549));
        // Row 100 is in the blurred background, expected to be the theme colour at alpha 120 over
        // the photo's red.
        assertNear(mix(C0, Color.RED, 120), frame.getPixel(540, 100));
        assertNear(Color.RED, screenColor());
        assertLyricShown((TextView) editor.findViewById(R.id.tv_12), "first", 1);
    }

    @Test
    public void eachStylePlaysSixSlidesWithPhotoLyricsAndSongThenStops() {
        // slide-in, zoom, rotate, fade-slide, then none (fade) after them
        int[] buttons = {R.id.theme1, R.id.theme2, R.id.theme3, R.id.theme0, R.id.themeNone};
        for (int button : buttons) {
            View chosen = editor.findViewById(button);
            String style = chosen.getContentDescription().toString();
            chosen.performClick();
            for (int other : buttons) {
                // Choosing a style selects only its own button and clears the other four.
                assertEquals(other == button, editor.findViewById(other).isSelected());
            }
            // 6000 ms of clock after choosing; the first slide must be on screen and the song
            // playing.
            step(2000 + 4000);
            assertNear(style + ", chosen", PHOTO[0], screenColor());
            assertTrue(editor.mediaPlayer.isPlaying());
            // Tapping play while playing pauses, which must return to the still state.
            editor.findViewById(R.id.rrPlay).performClick();
            assertStill();
            step(6000);
            // Six more seconds while stopped leave the slide counter at 0.
            assertEquals(0, editor.progressCounter);

            editor.findViewById(R.id.rrPlay).performClick();
            for (int slide = 0; slide < 6; slide++) {
                // Waits up to 60 steps (6 s) for the counter to reach this slide, so a slow start
                // does not shift the check.
                for (int i = 0; i < 60 && editor.progressCounter < slide; i++) {
                    step(100);
                }
                // 4000 ms into the slide gives the animation time to settle before sampling.
                step(4000);
                String message = style + ", slide " + slide;
                assertNear(message, PHOTO[slide], screenColor());
                // The number of shown text rows equals the comma parts: "third,a,b" gives three.
                assertLyricShown(editor.lineOneView, LYRICS[slide], LYRICS[slide].split(",").length);
                assertTrue(message, editor.mediaPlayer.isPlaying());
            }
            // 1500 ms after the sixth slide's check, playback must have stopped at a counter of 6.
            step(1500);
            assertStill();
            assertEquals(6, editor.progressCounter);
        }
    }

    @Test
    public void themePanelOpensAndClosesByItsArrowAndTheBackKey() {
        editor.findViewById(R.id.iv_theme).performClick();
        assertEquals(View.VISIBLE, editor.sprayPanel.getVisibility());
        // While the theme panel is open, the bottom panel is hidden but stays in the layout
        // (INVISIBLE, not GONE).
        assertEquals(View.INVISIBLE, editor.bottomPanel.getVisibility());
        // Clock is advanced between taps so the panel's animation finishes before the next action.
        step(600);
        editor.findViewById(R.id.iv_spray_back).performClick();
        assertEquals(View.GONE, editor.sprayPanel.getVisibility());
        assertEquals(View.VISIBLE, editor.bottomPanel.getVisibility());

        step(600);
        editor.findViewById(R.id.iv_theme).performClick();
        pressBack();
        assertEquals(View.GONE, editor.sprayPanel.getVisibility());
        assertEquals(View.VISIBLE, editor.bottomPanel.getVisibility());
        // The first back press only closes the panel; the second one leaves the editor.
        assertFalse(editor.isFinishing());
        pressBack();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void resumedWithNoPhotosSelectedGoesBackHome() {
        // Emptying the selection between pause and resume makes `onResume` find no photos.
        controller.pause();
        AppState.selectedImages.clear();
        controller.resume();
        Intent home = shadowOf(editor).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aPhotoLargerThanTheFrameIsFittedInsideIt() {
        Bitmap photo = Bitmap.createBitmap(3000, 1000, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // Fits a 3000x1000 photo into a 1080-wide, 1920-tall frame with blue as the theme colour;
        // the arguments are given as height then width.
        Bitmap frame = new GenarateImages2(editor).scaleBitmap(photo, 1920, 1080, Color.BLUE);
        // fitted to 1080x360 and framed 10 px above and below, centred (rows 770-1149)
        assertNear(Color.RED, frame.getPixel(540, 960));
        // Row 700 is above the 10 px band (770 to 779), in the blurred background tinted blue at
        // alpha 120.
        assertNear(mix(Color.BLUE, Color.RED, 120), frame.getPixel(540, 700));
    }

    @Test
    public void fontListRowsShowTheFontNames() throws Exception {
        // One row per font file in the assets' `fonts` folder.
        String[] fonts = editor.getAssets().list("fonts");
        FontAdapter adapter = new FontAdapter(editor, fonts);
        for (int i = 0; i < fonts.length; i++) {
            assertEquals(fonts[i], ((TextView) adapter.getView(i, null, null).findViewById(R.id.t)).getText().toString());
        }
    }

    @Test
    public void themeColourDoneRegeneratesFramesAndRecoloursLyricBackgrounds() throws Exception {
        // The colour is set on the picker and read back, so `chosen` is the value the picker
        // actually holds.
        int chosen = pickColour(R.id.iv_color, "Theme Color", 0xFF1565C0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnColorDone).performClick();
        // Done on the theme colour regenerates the slides, so the test waits for the progress
        // dialog again.
        waitForSlideFrames();

        assertEquals(chosen, AppState.themeColor);
        Bitmap frame = BitmapFactory.decodeFile(AppState.slideImagePaths.get(0));
        assertNear(chosen, frame.getPixel(540, 549));
        assertNear(mix(chosen, Color.RED, 120), frame.getPixel(540, 100));
        assertEquals(chosen, ((ColorDrawable) editor.findViewById(R.id.tv_12).getBackground()).getColor());
        editor.findViewById(R.id.rrPlay).performClick();
        // Once playing, the animated lyric view uses the new colour too.
        assertEquals(chosen, ((ColorDrawable) editor.lineOneView.getBackground()).getColor());
    }

    @Test
    public void textColourDoneRecoloursLyricText() {
        int chosen = pickColour(R.id.iv_color_text, "Text Color", 0xFFFFEB3B);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnColorDone).performClick();

        // Text colour applies to the still lyric view and to the animated one without regenerating
        // frames.
        assertEquals(chosen, ((TextView) editor.findViewById(R.id.tv_12)).getCurrentTextColor());
        assertEquals(chosen, editor.lineOneView.getCurrentTextColor());
    }

    @Test
    public void colourCancelChangesNothing() {
        pickColour(R.id.iv_color, "Theme Color", 0xFF1565C0);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Clock is advanced before Cancel so the dialog's animation is done.
        step(600);
        picker.findViewById(R.id.btnColorCancle).performClick();

        assertFalse(picker.isShowing());
        // If frames were being made again, a new progress dialog would now be the latest one.
        assertSame("no frames are being made again", picker, ShadowDialog.getLatestDialog());
        assertEquals(6, AppState.slideImagePaths.size());
        assertEquals(C0, AppState.themeColor);
        assertEquals(C0, ((ColorDrawable) editor.findViewById(R.id.tv_12).getBackground()).getColor());
        // The lyric text is expected to stay white.
        assertEquals(Color.WHITE, ((TextView) editor.findViewById(R.id.tv_12)).getCurrentTextColor());
    }

    @Test
    public void lyricLineSplitsOnCommasIntoOneTwoOrThreeTextLines() {
        TextView first = (TextView) editor.findViewById(R.id.tv_12);
        String[] lines = {"solo", "one,two", "one,two,three", "a,b,c,d"};
        // Shown rows per line: 1, 2, 3, and 0 for a four-part line, which shows no rows.
        int[] shown = {1, 2, 3, 0};
        for (int i = 0; i < lines.length; i++) {
            AppState.lyricLines.set(0, lines[i]);
            editor.showStaticLyrics();
            // For the four-part line no text is compared, only that all three rows are hidden.
            assertLyricShown(first, shown[i] == 0 ? null : lines[i].split(",")[0], shown[i]);
        }
        // The four-part line leaves the third row holding "three" from the line before, not "c".
        assertEquals("three", ((TextView) editor.findViewById(R.id.tv_32)).getText().toString());
    }

    @Test
    public void reachingSlideSixEndsThePreviewInEveryStyle() {
        // Eight lyric lines: only the slide count ends the preview.
        for (int style = 0; style < 5; style++) {
            // The style is set on the field directly, bypassing the buttons.
            editor.styleIndex = style;
            step(600);
            editor.findViewById(R.id.rrPlay).performClick();
            assertTrue(editor.isPlaying);
            // Each case calls the chosen style's lyric method with index 6, one past the last
            // slide, which must stop the preview.
            switch (style) {
                case 0: editor.showFadeLyrics(6); break;
                case 1: editor.showSlideInLyrics(6); break;
                case 2: editor.showZoomLyrics(6); break;
                case 3: editor.showRotateLyrics(6); break;
                default: editor.showFadeSlideLyrics(6); break;
            }
            assertStill();
        }
    }

    /**
     * The still state: no playback, player stopped, thumbnail and play icon showing, and the first
     * lyric line shown as a single row.
     */
    private void assertStill() {
        assertFalse(editor.isPlaying);
        assertFalse(editor.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.thumb).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.iv_play_pause).getVisibility());
        assertLyricShown((TextView) editor.findViewById(R.id.tv_12), "first", 1);
    }

    /** The lyric line's first part is in this view, and the views of its parts are the ones shown. */
    private void assertLyricShown(TextView first, String text, int parts) {
        // The lyric box holds three text rows; the first `parts` must be VISIBLE and the rest
        // INVISIBLE.
        ViewGroup box = (ViewGroup) first.getParent();
        for (int i = 0; i < 3; i++) {
            assertEquals("text line " + i, i < parts ? View.VISIBLE : View.INVISIBLE, box.getChildAt(i).getVisibility());
        }
        if (text != null) {
            // Only the first comma part is compared, since that is what the first row shows.
            assertEquals(text.split(",")[0], first.getText().toString());
        }
    }

    private int pickColour(int button, String title, int colour) {
        // 600 ms of clock first, so any earlier animation has ended before the tap.
        step(600);
        editor.findViewById(button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The title tells the theme-colour dialog from the text-colour one, since both use the
        // same layout.
        assertEquals(title, ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        editor.colorPicker.setColor(colour);
        return editor.colorPicker.getColor();
    }

    private void pressBack() {
        // A DOWN then UP back key makes one full back press.
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** What the preview shows above the middle (the play button sits in the middle). */
    private int screenColor() {
        View frame = editor.editFrame;
        // Draws the preview frame into an offscreen bitmap, which is what a paused choreographer
        // otherwise never shows.
        Bitmap bitmap = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(bitmap));
        // Samples the horizontal centre at 38% of the height, above the play button in the middle.
        return bitmap.getPixel(frame.getWidth() / 2, frame.getHeight() * 38 / 100);
    }

    /** GenarateImages works in the background behind its "Please wait" dialog. */
    private void waitForSlideFrames() throws InterruptedException {
        // The clock moves too: a layout pass waiting for the next frame holds the task's result back.
        Dialog progress = ShadowDialog.getLatestDialog();
        // Up to 1500 rounds of 20 ms of wall time plus 100 ms of clock (about 30 s of wall time)
        // before giving up.
        for (int i = 0; i < 1500 && progress.isShowing(); i++) {
            Thread.sleep(20);
            step(100);
        }
        assertFalse("slide frames still being made", progress.isShowing());
    }

    private static void step(int millis) {
        // Moves the clock in 100 ms idles, which rounds a length up to the next 100: 150 ms runs
        // as two steps, 200 ms.
        for (int t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** tint drawn with this alpha (of 255) over base */
    private static int mix(int tint, int base, int alpha) {
        // Each channel is (tint * alpha + base * (255 - alpha)) / 255; blue at 120 over red gives
        // rgb(135, 0, 120).
        return Color.rgb((Color.red(tint) * alpha + Color.red(base) * (255 - alpha)) / 255,
                (Color.green(tint) * alpha + Color.green(base) * (255 - alpha)) / 255,
                (Color.blue(tint) * alpha + Color.blue(base) * (255 - alpha)) / 255);
    }

    private static void assertNear(int expected, int actual) {
        assertNear("colour", expected, actual);
    }

    private static void assertNear(String message, int expected, int actual) {
        // Each of red, green and blue may differ by up to 16, which absorbs JPEG and blur
        // rounding; alpha is not compared.
        boolean near = Math.abs(Color.red(expected) - Color.red(actual)) <= 16
                && Math.abs(Color.green(expected) - Color.green(actual)) <= 16
                && Math.abs(Color.blue(expected) - Color.blue(actual)) <= 16;
        assertTrue(message + ": expected #" + Integer.toHexString(expected) + ", was #" + Integer.toHexString(actual), near);
    }
}
