/*
 * Robolectric tests for the saved-videos screen. The helper `open` builds the activity and polls
 * until its background load has set `videoAdapter`. The first test writes files into the app's
 * video folder and checks that only the `.mp4` files become cards with their names and formatted
 * sizes. It then checks that a tapped card starts the fullscreen player and that back finishes the
 * screen. The second test checks that an empty folder shows the error text instead.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalvinvideo.lyricallystatusvideomaker.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import torverel.bollywood.lyricalvideostatusmaker.utils.StoragePaths;

@RunWith(RobolectricTestRunner.class)
public class MyMadeVideosActivityTest {
    /**
     * The folder the screen lists from; both tests resolve it the same way, so files written here
     * are the ones the screen finds.
     */
    private final String folder = StoragePaths.getVideoFolder(RuntimeEnvironment.getApplication());

    /** Opens the screen and waits for MyVideosLoadTask to fill the grid. */
    private MyMadeVideosActivity open() throws Exception {
        MyMadeVideosActivity screen = Robolectric.buildActivity(MyMadeVideosActivity.class).setup().get();
        // Polls for up to 200 rounds of 20 ms (about 4 s of wall time), idling the main looper
        // each round so the load task's result can be posted and set the adapter.
        for (int i = 0; i < 200 && screen.videoAdapter == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle after the adapter appears, so the grid lays out its cards before the test
        // reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheSavedVideosAndOpensTheTappedOne() throws Exception {
        // 1536 bytes is expected to show as "1.50 KB" (1536 / 1024 = 1.5).
        Files.write(new File(folder, "first.mp4").toPath(), new byte[1536]);
        File second = new File(folder, "second.mp4");
        // 3 * 1024 * 1024 bytes is expected to show as "3.00 MB"; the `.txt` file below must be
        // left out of the list.
        Files.write(second.toPath(), new byte[3 * 1024 * 1024]);
        Files.write(new File(folder, "notes.txt").toPath(), new byte[10]);
        MyMadeVideosActivity screen = open();

        RecyclerView grid = screen.findViewById(R.id.recycler_view);
        // Two cards: the two `.mp4` files, with `notes.txt` filtered out.
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_error).getVisibility());
        View first = grid.getChildAt(0), secondCard = grid.getChildAt(1);
        assertEquals("first.mp4", text(first, R.id.tv_title));
        assertEquals("1.50 KB", text(first, R.id.tv_size));
        assertEquals("second.mp4", text(secondCard, R.id.tv_title));
        assertEquals("3.00 MB", text(secondCard, R.id.tv_size));

        secondCard.performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(FullscreenActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(second.getAbsolutePath(), play.getStringExtra("path"));
        // Opening from this list must not carry the "edit" origin that the editor's save flow
        // sends.
        assertNotEquals("edit", play.getStringExtra("from"));

        screen.findViewById(R.id.frame_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void noVideosShowsTheEmptyMessage() throws Exception {
        // Nothing is written to the folder first, so the list loads empty.
        MyMadeVideosActivity screen = open();
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_error).getVisibility());
    }
}
