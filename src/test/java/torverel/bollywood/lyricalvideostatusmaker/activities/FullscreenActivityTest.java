/*
 * Tests FullscreenActivity through its views and Robolectric shadows. Each test writes a small
 * file into the video folder and opens the player with its path and a "from" extra. The tests then
 * check playback, seeking, sharing, deleting, and what back does from each origin. Playback is the
 * shadow's, so the file's bytes are never decoded.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.jalvinvideo.lyricallystatusvideomaker.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import torverel.bollywood.lyricalvideostatusmaker.utils.StoragePaths;

/** The player a saved video opens in, from the editor (from=edit) or from My Creation. */
@RunWith(RobolectricTestRunner.class)
public class FullscreenActivityTest {
    /**
     * StoragePaths creates the folder, so the file can be written straight into it.
     */
    private final File video = new File(StoragePaths.getVideoFolder(RuntimeEnvironment.getApplication()), "clip.mp4");

    private FullscreenActivity open(String from) throws Exception {
        // The file only needs to exist for the title, delete and share checks.
        Files.write(video.toPath(), new byte[4096]);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullscreenActivity.class)
                .putExtra("path", video.getAbsolutePath()).putExtra("from", from);
        return Robolectric.buildActivity(FullscreenActivity.class, intent).setup().get();
    }

    /** A tap on the view at its centre, as the finger gives it. */
    static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        // Sending both a down and an up lets the view's own touch handling act, unlike setting a
        // value directly.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void playsPausesResumesAndSeeks() throws Exception {
        FullscreenActivity player = open("mycreation");
        VideoView videoView = player.findViewById(R.id.vv_videoview);
        ShadowVideoView shadowVideo = shadowOf(videoView);
        assertEquals(video.getAbsolutePath(), shadowVideo.getVideoPath());
        assertTrue(videoView.isPlaying());
        assertEquals("clip.mp4", ((TextView) player.findViewById(R.id.title)).getText().toString());
        shadowVideo.setDuration(30000);
        // The duration must be set before onPrepared so the activity sees 30000 ms when it sets up
        // its seek bar.
        shadowVideo.getOnPreparedListener().onPrepared(null);

        View pause = player.findViewById(R.id.btn_pause);
        pause.performClick();
        assertFalse(videoView.isPlaying());
        assertTrue(pause.isSelected());
        pause.performClick();
        assertTrue(videoView.isPlaying());
        assertFalse(pause.isSelected());

        SeekBar seekBar = player.findViewById(R.id.seekBar);
        // The tap lands at the centre, half the bar's length. On a 30000 ms video that seeks to
        // 15000 ms, progress 50, and "00:15".
        tap(seekBar);
        // Runs the updates the activity posts after the seek.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(15000, videoView.getCurrentPosition());
        assertEquals(50, seekBar.getProgress());
        assertEquals("00:15", ((TextView) player.findViewById(R.id.start_time)).getText().toString());
    }

    @Test
    public void shareSendsTheVideoAndBackReturns() throws Exception {
        FullscreenActivity player = open("mycreation");
        player.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        // The file is shared by its file Uri, not through a content provider.
        assertEquals(Uri.fromFile(video), send.getParcelableExtra(Intent.EXTRA_STREAM));

        player.findViewById(R.id.frame_back).performClick();
        assertTrue(player.isFinishing());
        // Back from My Creation only finishes; it starts no other screen.
        assertNull(shadowOf(player).getNextStartedActivity());
    }

    @Test
    public void deleteAsksThenDeletesAndCloses() throws Exception {
        FullscreenActivity player = open("mycreation");
        player.findViewById(R.id.delete).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // The "no" button closes the prompt and leaves both the file and the player untouched.
        ask.findViewById(R.id.iv_no).performClick();
        assertFalse(ask.isShowing());
        assertTrue(video.exists());
        assertFalse(player.isFinishing());

        player.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_yes).performClick();
        assertFalse(video.exists());
        assertTrue(player.isFinishing());
    }

    @Test
    public void backFromEditorAsksForRatingThenGoesHome() throws Exception {
        FullscreenActivity player = open("edit");
        ShadowActivity shadow = shadowOf(player);
        // When opened from the editor, share and delete are hidden.
        assertEquals(View.GONE, player.findViewById(R.id.frame_share).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.frame_delete).getVisibility());

        player.findViewById(R.id.frame_back).performClick();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        // Cancelling the rating prompt goes straight to HomeActivity.
        rating.findViewById(R.id.iv_cancle).performClick();
        assertEquals(HomeActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        player.onBackPressed();
        Dialog again = ShadowDialog.getLatestDialog();
        // The second back shows a new prompt rather than reusing the dismissed one.
        assertNotEquals(rating, again);
        again.findViewById(R.id.iv_rate).performClick();
        ShadowActivity.IntentForResult market = shadow.getNextStartedActivityForResult();
        assertEquals(Uri.parse("market://details?id=" + player.getPackageName()), market.intent.getData());
        // Even a cancelled store visit ends in HomeActivity.
        shadow.receiveResult(market.intent, Activity.RESULT_CANCELED, null);
        assertEquals(HomeActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        player.onBackPressed();
        // After the store has been visited, back makes no new prompt and goes home at once.
        assertEquals(again, ShadowDialog.getLatestDialog());
        assertEquals(HomeActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
