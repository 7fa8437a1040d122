/*
 * Drives VideoViewActivity with a 2048-byte clip.mp4, written into the video folder and passed in
 * the "path" extra. open rewrites the file before each build, since the delete test removes it.
 * The tests check autoplay and the pause toggle, seeking through the seek bar and the time and
 * size labels, that share and fullscreen start the expected intents, and that delete asks first
 * and removes the file and finishes only on yes.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import torverel.bollywood.lyricalvideostatusmaker.utils.StoragePaths;

/** The preview screen the manifest registers for a saved video in its "path" extra. */
@RunWith(RobolectricTestRunner.class)
public class VideoViewActivityTest {
    /**
     * The same path is written by open and checked by the share, fullscreen and delete assertions.
     */
    private final File video = new File(StoragePaths.getVideoFolder(RuntimeEnvironment.getApplication()), "clip.mp4");

    private VideoViewActivity open() throws Exception {
        Files.write(video.toPath(), new byte[2048]);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoViewActivity.class)
                .putExtra("path", video.getAbsolutePath());
        return Robolectric.buildActivity(VideoViewActivity.class, intent).setup().get();
    }

    @Test
    public void playsPausesSeeksAndShowsTheSize() throws Exception {
        VideoViewActivity screen = open();
        VideoView videoView = screen.findViewById(R.id.vv_videoview);
        ShadowVideoView shadowVideo = shadowOf(videoView);
        assertEquals(video.getAbsolutePath(), shadowVideo.getVideoPath());
        assertTrue(videoView.isPlaying());
        // The 2048-byte file is shown as 2048 / 1024 = 2.00 KB, with two decimals.
        assertEquals("2.00 KB", ((TextView) screen.findViewById(R.id.tv_size)).getText().toString());
        shadowVideo.setDuration(30000);
        // The video is never prepared under Robolectric, so the test sets a 30000 ms duration and
        // fires the prepared listener itself.
        shadowVideo.getOnPreparedListener().onPrepared(null);

        View pause = screen.findViewById(R.id.btn_pause);
        pause.performClick();
        assertFalse(videoView.isPlaying());
        pause.performClick();
        assertTrue(videoView.isPlaying());

        SeekBar seekBar = screen.findViewById(R.id.seekBar);
        FullscreenActivityTest.tap(seekBar);
        // Advances the main-looper clock by 100 ms so that delayed main-thread work following the
        // seek runs before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(15000, videoView.getCurrentPosition());
        // 15000 ms is shown as minutes and seconds, "00:15".
        assertEquals("00:15", ((TextView) screen.findViewById(R.id.start_time)).getText().toString());
    }

    @Test
    public void sharesAndOpensFullscreen() throws Exception {
        VideoViewActivity screen = open();
        screen.findViewById(R.id.share).performClick();
        // Share starts a chooser, so the send intent itself is read from the chooser's
        // EXTRA_INTENT.
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared stream is a file Uri built from the clip's path.
        assertEquals(Uri.fromFile(video), send.getParcelableExtra(Intent.EXTRA_STREAM));

        screen.findViewById(R.id.frame_fullscreen).performClick();
        Intent full = shadowOf(screen).getNextStartedActivity();
        assertEquals(FullscreenActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(video.getAbsolutePath(), full.getStringExtra("path"));
        // The test only requires that "from" differs from "edit", so a missing extra also passes.
        assertNotEquals("edit", full.getStringExtra("from"));
    }

    @Test
    public void deleteAsksThenDeletesAndCloses() throws Exception {
        VideoViewActivity screen = open();
        screen.findViewById(R.id.delete).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // Tapping "no" must dismiss the dialog and leave the file in place.
        ask.findViewById(R.id.iv_no).performClick();
        assertFalse(ask.isShowing());
        assertTrue(video.exists());

        screen.findViewById(R.id.delete).performClick();
        // The second delete tap opens a new dialog, which getLatestDialog returns. Tapping "yes"
        // there removes the file and finishes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_yes).performClick();
        assertFalse(video.exists());
        assertTrue(screen.isFinishing());
    }
}
