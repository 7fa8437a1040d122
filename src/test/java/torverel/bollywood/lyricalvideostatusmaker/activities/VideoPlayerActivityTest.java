/*
 * Drives VideoPlayerActivity under Robolectric with a 2048-byte clip.mp4, written into the app's
 * video folder and passed in the "path" extra. start builds the activity through create, start and
 * resume. open also checks that the video view received that path. swipe sends one touch-down and
 * one touch-up to the video view. The tests cover: tapping the panel to hide and show the
 * controls, the play button toggling playback, back finishing the screen, the seek-bar timer
 * thread surviving pause/resume cycles, and horizontal swipes seeking while vertical swipes change
 * the music volume.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvinvideo.lyricallystatusvideomaker.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

import torverel.bollywood.lyricalvideostatusmaker.utils.CustomVideoView;
import torverel.bollywood.lyricalvideostatusmaker.utils.StoragePaths;

/** The gesture player the manifest registers for a file in its "path" extra. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {
    /**
     * setup() runs create, start and resume, so the returned player is already playing. The file
     * is rewritten on every call, so calling it twice in one test reuses the same clip.mp4.
     */
    private static ActivityController<VideoPlayerActivity> start() throws Exception {
        File video = new File(StoragePaths.getVideoFolder(RuntimeEnvironment.getApplication()), "clip.mp4");
        Files.write(video.toPath(), new byte[2048]);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra("path", video.getAbsolutePath());
        return Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
    }

    private VideoPlayerActivity open() throws Exception {
        VideoPlayerActivity player = start().get();
        String video = player.getIntent().getStringExtra("path");
        // The video view's shadow records the path the activity handed it, which ties the intent
        // extra to what is being played.
        assertEquals(video, shadowOf((CustomVideoView) player.findViewById(R.id.customVideoView)).getVideoPath());
        return player;
    }

    private static void swipe(View view, float x1, float y1, float x2, float y2) {
        // Both events share down time t, and the up event comes 100 ms later with no move in
        // between. The view therefore sees only the start and end points of the gesture.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    @Test
    public void tapTogglesControlsPlayButtonPausesAndBackFinishes() throws Exception {
        VideoPlayerActivity player = open();
        assertEquals("clip.mp4", ((TextView) player.findViewById(R.id.videoName)).getText().toString());
        CustomVideoView videoView = (CustomVideoView) player.findViewById(R.id.customVideoView);
        assertTrue(videoView.isPlaying());
        View panel = player.findViewById(R.id.videoPanel);
        // The first tap hides the upper panel, seek panel and play button. The second tap must
        // show both panels again.
        panel.performClick();
        assertEquals(View.GONE, player.findViewById(R.id.uppperPanel).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.seekPanel).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.playButton).getVisibility());
        panel.performClick();
        assertEquals(View.VISIBLE, player.findViewById(R.id.uppperPanel).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.seekPanel).getVisibility());

        View play = player.findViewById(R.id.playButton);
        play.performClick();
        assertFalse(videoView.isPlaying());
        play.performClick();
        assertTrue(videoView.isPlaying());

        ((ViewGroup) player.findViewById(R.id.uppperPanel)).getChildAt(0).performClick();
        // The first child of the upper panel, clicked just above, acts as the back control and
        // finishes the activity.
        assertTrue(player.isFinishing());
    }

    @Test
    public void pauseStopsTheSeekBarTimerAndResumeStartsOneAgain() throws Exception {
        ActivityController<VideoPlayerActivity> player = start();
        // Passing -1 returns the current count at once. This baseline includes the timer the
        // activity started on resume, plus any Timer threads already alive in the JVM.
        int running = timerThreads(-1);
        for (int i = 0; i < 3; i++) {
            // Each pause must cancel the activity's timer and each resume must start exactly one,
            // so the count returns to the baseline instead of growing by one per cycle.
            player.pause().resume();
            assertEquals(running, timerThreads(running));
        }
        player.pause().stop().destroy();
        // Once the activity is destroyed, its timer is gone and the count drops one below the
        // baseline.
        assertEquals(running - 1, timerThreads(running - 1));
    }

    /** The live timer threads, once they number expected (any, when -1) or two seconds have passed. */
    private static int timerThreads(int expected) throws InterruptedException {
        // Polls every 20 ms. At i == 100 it returns whatever it counted, so the caller's
        // assertEquals reports the real count when the expected one never appears.
        for (int i = 0; ; i++) {
            int count = 0;
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                // Timers created without a name run on threads called "Timer-" plus a serial
                // number, which is what the prefix matches.
                if (thread.getName().startsWith("Timer-") && thread.isAlive()) {
                    count++;
                }
            }
            if (count == expected || expected == -1 || i == 100) {
                return count;
            }
            Thread.sleep(20);
        }
    }

    @Test
    public void swipesSeekAndChangeVolumeAndTheSeekBarSeeks() throws Exception {
        VideoPlayerActivity player = open();
        CustomVideoView videoView = (CustomVideoView) player.findViewById(R.id.customVideoView);
        ShadowVideoView shadowVideo = shadowOf(videoView);
        // Nothing prepares the video under Robolectric, so the test sets a 30000 ms duration and
        // fires the prepared listener by hand. After that the seek bar has max 30, one step per
        // second.
        shadowVideo.setDuration(30000);
        shadowVideo.getOnPreparedListener().onPrepared(null);

        // A 200-pixel swipe to the right moves the position from 0 to 10000 ms. The reverse swipe
        // brings it back to 0.
        swipe(videoView, 100, 300, 300, 300);
        assertEquals(10000, videoView.getCurrentPosition());
        swipe(videoView, 300, 300, 100, 300);
        assertEquals(0, videoView.getCurrentPosition());

        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        // Volume starts at 9. A 200-pixel downward swipe lowers it to 6, and the matching upward
        // swipe restores 9.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 9, 0);
        swipe(videoView, 200, 100, 200, 300);
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        swipe(videoView, 200, 300, 200, 100);
        assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        SeekBar seekBar = (SeekBar) player.findViewById(R.id.movieSeek);
        assertEquals(30, seekBar.getMax());
        FullscreenActivityTest.tap(seekBar);
        // The asserted 15000 ms is progress 15 of max 30, scaled by 1000 ms per step.
        assertEquals(15000, videoView.getCurrentPosition());
    }
}
