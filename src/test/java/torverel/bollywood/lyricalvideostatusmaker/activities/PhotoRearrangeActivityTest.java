/*
 * Robolectric tests for the photo-arrange screen, which takes six photos chosen in the gallery and
 * shows them in a two-column drag list. Setup installs seven device images, opens the screen with
 * the intent from `DeviceImages.pickSix`, and keeps the list view. The tests check the layout and
 * a long-press drag that swaps two items, driven by synthetic touch events. They also check
 * replacing one photo through the gallery's result, and that Done publishes the order into
 * `AppState` before opening the editor. `AppState`'s image lists are static, so they are cleared
 * after each test.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static torverel.bollywood.lyricalvideostatusmaker.gallery.DeviceImages.holder;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import com.jalvinvideo.lyricallystatusvideomaker.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import dragrecycler.core.api.DragItemAdapter;
import torverel.bollywood.dragrecyclerview.DragItem;
import torverel.bollywood.dragrecyclerview.DragRecyclerView;
import torverel.bollywood.lyricalvideostatusmaker.gallery.DeviceImages;
import torverel.bollywood.lyricalvideostatusmaker.gallery.GridActivity;
import torverel.bollywood.lyricalvideostatusmaker.utils.AppState;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1400dp")
public class PhotoRearrangeActivityTest {
    private List<String> photos;
    private PhotoRearrangeActivity arrange;
    private DragRecyclerView list;

    @Before
    public void pickSixInTheGallery() throws Exception {
        // Seven images, one more than the six picked, so the seventh can serve as the replacement
        // in the edit-icon test.
        photos = DeviceImages.install(7, "Camera");
        arrange = Robolectric.buildActivity(PhotoRearrangeActivity.class, DeviceImages.pickSix()).setup().get();
        list = arrange.findViewById(R.id.drv);
    }

    @After
    public void clearSelection() {
        // The selection lists are static and shared between tests, so they must be emptied or the
        // next test starts with stale paths.
        AppState.selectedImages.clear();
        AppState.arrangedImages.clear();
    }

    @Test
    public void showsTheSixPhotosInTwoColumns() throws Exception {
        assertEquals(photos.subList(0, 6), paths());
        assertEquals(6, list.getAdapter().getItemCount());
        View first = holder(list, 0).itemView;
        // Items 0 and 1 share a top edge, which shows they sit side by side in two columns.
        assertEquals(first.getTop(), holder(list, 1).itemView.getTop());
        // Item 2 starts at or below the bottom of item 0, which puts it on the second row.
        assertTrue(holder(list, 2).itemView.getTop() >= first.getBottom());
        for (int i = 0; i < 6; i++) {
            assertTrue(DeviceImages.showsImage((ImageView) holder(list, i).itemView.findViewById(R.id.imageView)));
        }
    }

    @Test
    public void longPressStartsADragAndMovingReorders() {
        View first = holder(list, 0).itemView;
        // The centre of the first photo, where the press starts.
        float x = first.getLeft() + first.getWidth() / 2f, y = first.getTop() + first.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, x, y);
        // Advancing the clock past the long-press timeout (plus 300 ms of margin) lets the long
        // press fire and start the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 300));
        // A light-grey background is the sign that the drag has begun on this item.
        assertEquals(Color.LTGRAY, ((ColorDrawable) first.getBackground()).getColor());

        // onto the second photo, past its right edge as ItemTouchHelper needs for a swap
        float toX = holder(list, 1).itemView.getRight() + 1;
        // Four equal steps from the press point, so the drag helper sees gradual movement rather
        // than one jump.
        for (int step = 1; step <= 4; step++) {
            touch(down, MotionEvent.ACTION_MOVE, x + (toX - first.getRight()) * step / 4f, y);
        }
        // The finger lifts at the full offset, `toX - first.getRight()`, past the press point,
        // which drops the item over the second photo.
        touch(down, MotionEvent.ACTION_UP, x + toX - first.getRight(), y);
        List<String> expected = new ArrayList<>(photos.subList(0, 6));
        // The expected order swaps the first two paths: [p1, p0, p2, p3, p4, p5].
        expected.add(0, expected.remove(1));
        assertEquals(expected, paths());
    }

    @Test
    public void editIconPicksAReplacementForThatPhoto() {
        // Taps the edit icon on the third photo (index 2).
        holder(list, 2).itemView.findViewById(R.id.imageEdit).performClick();
        ShadowActivity.IntentForResult request = shadowOf(arrange).getNextStartedActivityForResult();
        assertEquals(GridActivity.class.getName(), request.intent.getComponent().getClassName());
        GridActivity grid = Robolectric.buildActivity(GridActivity.class, request.intent).setup().get();
        // Gallery item 6 is the seventh installed photo, the one not among the six picked.
        holder((RecyclerView) grid.findViewById(R.id.rv_photos), 6).itemView.findViewById(R.id.iv_category_icon).performClick();
        assertTrue(grid.isFinishing());

        // Hands the gallery's result code and intent back to the arrange screen, as the system
        // would on return.
        shadowOf(arrange).receiveResult(request.intent, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        List<String> expected = new ArrayList<>(photos.subList(0, 6));
        // Only slot 2 changes, to the seventh photo; the other five keep their places.
        expected.set(2, photos.get(6));
        assertEquals(expected, paths());
    }

    @Test
    public void nextPublishesTheArrangedOrderAndOpensTheEditor() {
        // Arranges as a drag does: the drag callback moves items through the adapter.
        ((DragItemAdapter) list.getAdapter()).moveItem(0, 5);
        // A second of clock lets the move's posted updates settle before Done is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        arrange.findViewById(R.id.frame_done).performClick();
        Intent next = shadowOf(arrange).getNextStartedActivity();
        assertEquals(VideoFectoryActivity.class.getName(), next.getComponent().getClassName());
        // Moving item 0 to position 5 shifts the others up one: [p1, p2, p3, p4, p5, p0].
        List<String> expected = new ArrayList<>(photos.subList(1, 6));
        expected.add(photos.get(0));
        // Done writes the same order into both `selectedImages` and `arrangedImages`.
        assertEquals(expected, AppState.selectedImages);
        assertEquals(expected, AppState.arrangedImages);
    }

    @Test
    public void backLeaves() {
        arrange.findViewById(R.id.frame_back).performClick();
        assertTrue(arrange.isFinishing());
    }

    /**
     * Sends one touch event to the list, recycles it, and idles the looper so handlers posted by
     * the event run before the next one.
     */
    private void touch(long downTime, int action, float x, float y) {
        // Every event in one gesture shares the gesture's `downTime` but takes the current time as
        // its event time.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> paths() {
        List<String> paths = new ArrayList<>();
        // Reads the order from the screen's own `items` list, not from the views, so a reorder is
        // seen even before the views are redrawn.
        for (Object item : arrange.items) {
            paths.add(((DragItem) item).getPath());
        }
        return paths;
    }
}
