/*
 * Robolectric tests that run the editor's save flows end to end, calling the real `ffmpeg` and
 * `ffprobe` as processes. Setup writes six tinted JPEGs, gives each one a three-part lyric line,
 * and has `ffmpeg` generate a 30 s tone as the song; frame rendering is paused so only the test
 * moves the clock. Each test opens the editor and waits for its slides, then goes through the name
 * dialog's empty-name refusal. It waits for the fullscreen player intent and checks the mp4's
 * streams, the saved frames and the final progress figure. `waitFor` ties wall time to clock steps
 * so background encoding and main-looper work both move forward.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalvinvideo.lyricallystatusvideomaker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import torverel.bollywood.lyricalvideostatusmaker.utils.AppState;
import torverel.bollywood.lyricalvideostatusmaker.utils.StoragePaths;

/** The editor's two save flows, from Done to an mp4 opened in the player. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// a 360 px wide screen keeps frame capture quick (at 1080 px one styled save takes about a minute)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class VideoFectorySaveTest {
    private VideoFectoryActivity editor;

    @Before
    public void makePhotosAndSong() throws Exception {
        // Photos go under an `input` folder on external storage.
        File dir = new File(Environment.getExternalStorageDirectory(), "input");
        dir.mkdirs();
        for (int i = 0; i < 6; i++) {
            Bitmap photo = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
            // Photo i is rgb(40i, 120, 220 - 40i): photo 0 is (0, 120, 220) and photo 5 is (200,
            // 120, 20).
            photo.eraseColor(Color.rgb(40 * i, 120, 220 - 40 * i));
            File file = new File(dir, "photo" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            AppState.selectedImages.add(file.getPath());
            // Three comma parts per line, so each slide fills all three lyric rows.
            AppState.lyricLines.add("line " + i + ",second,third");
        }
        AppState.audioPath = new File(dir, "song.mp3").getPath();
        // A 30 s 440 Hz sine written as the song, so the mp4 gets an audio stream.
        run("ffmpeg", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=30", AppState.audioPath);
        // frames come only when the test moves the clock (unpaused, each vsync moves the clock
        // itself and a whole slideshow can pass between two captures)
        ShadowChoreographer.setPaused(true);
    }

    /** Opens the editor as the arrange screen does and waits for its slides. */
    private void openEditor() throws Exception {
        // A new editor each call; the styled test opens one per style.
        editor = Robolectric.buildActivity(VideoFectoryActivity.class).setup().get();
        // GenarateImages shows a progress dialog until the six slides are written
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 40, 20);
        // One more second of clock after the dialog closes, so posted startup work finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @After
    public void clearAppState() {
        AppState.selectedImages.clear();
        AppState.lyricLines.clear();
        AppState.slideImagePaths.clear();
        // `audioPath` is reset as well, because each setup writes a new one.
        AppState.audioPath = null;
    }

    @Test
    public void plainSaveRefusesEmptyNameThenOpensTheMp4() throws Exception {
        openEditor();
        // as on a device, stop() on the never prepared player throws
        shadowOf(editor.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        editor.findViewById(R.id.frame_done).performClick();
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        EditText name = nameDialog.findViewById(R.id.etName);
        // An empty name must be refused with a toast while the dialog stays open.
        name.setText("");
        nameDialog.findViewById(R.id.btnNonDone).performClick();
        assertEquals("Please enter Video Name.", ShadowToast.getTextOfLatestToast());
        assertTrue(nameDialog.isShowing());

        name.setText("plain");
        nameDialog.findViewById(R.id.btnNonDone).performClick();
        Dialog saving = ShadowDialog.getLatestDialog();
        assertTrue(saving.isShowing());
        // Up to 60 s of wall time, moving the clock 20 ms per 20 ms poll.
        Intent player = waitForPlayer(60, 20);

        File video = new File(StoragePaths.getVideoFolder(editor), "plain.mp4");
        assertPlayerOn(player, video);
        // each slide's frame shows that slide's photo in the middle
        String frames = StoragePaths.getImageFolder(editor) + "/imagesave00";
        assertColorNear(Color.rgb(0, 120, 220), frames + "0.jpg");
        assertColorNear(Color.rgb(200, 120, 20), frames + "5.jpg");
        assertNearlyDone(saving);
        assertFalse(saving.isShowing());
        // the preview ended and shows its thumbnail and play button again
        assertEquals(View.VISIBLE, editor.findViewById(R.id.thumb).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.iv_play_pause).getVisibility());
    }

    @Test
    public void plainSaveThatFfmpegFailsClosesTheDialogAndSaysSo() throws Exception {
        openEditor();
        editor.findViewById(R.id.frame_done).performClick();
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        // a name with a folder that doesn't exist: ffmpeg can't write the mp4
        ((EditText) nameDialog.findViewById(R.id.etName)).setText("no/such");
        nameDialog.findViewById(R.id.btnNonDone).performClick();
        Dialog saving = ShadowDialog.getLatestDialog();
        waitFor(() -> !saving.isShowing(), 60, 20);
        assertEquals("Your video could not be created.", ShadowToast.getTextOfLatestToast());
        // No activity is started when the encode fails.
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void styledSavesRenderTheExportFrameIntoAnMp4() throws Exception {
        // styles 1 to 4, each saved at one of the three qualities
        int[] themes = {R.id.theme1, R.id.theme2, R.id.theme3, R.id.theme0};
        int[] radios = {R.id.radio1, R.id.radio2, R.id.radio3, R.id.radio2};
        // Expected `qualityPercent` for each radio: radio1 gives 100, radio2 gives 50, radio3
        // gives 25.
        int[] quality = {100, 50, 25, 50};
        for (int style = 0; style < 4; style++) {
            openEditor();
            editor.findViewById(themes[style]).performClick();
            // Three seconds of clock after choosing the style, so its preview starts before Done.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            editor.findViewById(R.id.frame_done).performClick();
            Dialog nameDialog = ShadowDialog.getLatestDialog();
            assertFalse(((RadioButton) nameDialog.findViewById(R.id.radio1)).isChecked());
            // The dialog opens with the middle quality, radio2, already checked.
            assertTrue(((RadioButton) nameDialog.findViewById(R.id.radio2)).isChecked());
            assertFalse(((RadioButton) nameDialog.findViewById(R.id.radio3)).isChecked());
            EditText name = nameDialog.findViewById(R.id.etName);
            name.setText("");
            nameDialog.findViewById(R.id.btnSavedone).performClick();
            assertEquals("Please enter Video Name.", ShadowToast.getTextOfLatestToast());
            assertTrue(nameDialog.isShowing());

            name.setText("styled");
            nameDialog.findViewById(radios[style]).performClick();
            nameDialog.findViewById(R.id.btnSavedone).performClick();
            // `qualityPercent` is a static field, so it is read from the class rather than from
            // the editor.
            assertEquals(quality[style], VideoFectoryActivity.qualityPercent);
            Dialog saving = ShadowDialog.getLatestDialog();
            assertTrue(saving.isShowing());
            // Moves 100 ms of clock per poll here, since styled saves capture frames as the
            // preview plays.
            Intent player = waitForPlayer(60, 100);

            String path = player.getStringExtra("path");
            // The file name is the editor's own choice, so only the folder is checked.
            assertTrue(path, path.startsWith(StoragePaths.getVideoFolder(editor) + File.separator));
            assertPlayerOn(player, new File(path));
            assertNearlyDone(saving);
            assertFalse(saving.isShowing());
        }
    }

    private Intent waitForPlayer(int seconds, int clockStep) throws Exception {
        Intent[] started = new Intent[1];
        // A one-element array holds the intent, because the lambda cannot assign a local variable.
        waitFor(() -> (started[0] = shadowOf(editor).getNextStartedActivity()) != null, seconds, clockStep);
        return started[0];
    }

    private static void assertPlayerOn(Intent player, File video) throws Exception {
        assertEquals(FullscreenActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(video.getPath(), player.getStringExtra("path"));
        assertEquals("edit", player.getStringExtra("from"));
        // `ffprobe` lists one codec type per stream; exactly "video" then "audio" means one stream
        // of each.
        assertEquals("video\naudio", run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type",
                "-of", "csv=p=0", video.getPath()).trim());
    }

    /**
     * ffmpeg's time= lines move the bar toward 100, capped at 99; where it stops depends on the
     * last time ffmpeg reports (29.x or 30.x s), so 96% to 99% all mean the encode ran to its end.
     */
    private static void assertNearlyDone(Dialog saving) {
        String shown = ((TextView) saving.findViewById(R.id.persentage)).getText().toString();
        // The shown text is like "98%"; the sign is stripped before parsing.
        int percent = Integer.parseInt(shown.replace("%", ""));
        assertTrue(shown, percent >= 96 && percent <= 99);
    }

    private static void assertColorNear(int expected, String jpeg) {
        Bitmap frame = BitmapFactory.decodeFile(jpeg);
        int actual = frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2);
        // The sum of the three channel differences must stay under 60, which allows for JPEG and
        // scaling drift.
        int distance = Math.abs(Color.red(actual) - Color.red(expected))
                + Math.abs(Color.green(actual) - Color.green(expected))
                + Math.abs(Color.blue(actual) - Color.blue(expected));
        assertTrue(jpeg + " " + Integer.toHexString(actual), distance < 60);
    }

    /** Polls every 20 ms of wall time, moving the main looper's clock clockStep ms each time. */
    private static void waitFor(BooleanSupplier done, int seconds, int clockStep) throws Exception {
        // The deadline is in wall time, not clock time, since `ffmpeg` runs in real time outside
        // the emulated looper.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!done.getAsBoolean()) {
            // Fails the test rather than hanging once the deadline passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(clockStep));
        }
    }

    private static String run(String... command) throws Exception {
        // Stderr is merged into stdout so `ffmpeg`'s messages end up in the output read below.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // Reading the whole output before `waitFor` keeps the process from blocking on a full
        // pipe.
        String output = new String(process.getInputStream().readAllBytes());
        // A nonzero exit fails the test with the tool's output as the message.
        assertEquals(output, 0, process.waitFor());
        return output;
    }
}
