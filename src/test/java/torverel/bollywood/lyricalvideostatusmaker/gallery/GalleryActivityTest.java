/*
 * Tests GalleryActivity against DeviceImages, which writes seven JPEGs and a newer GIF and lists
 * them through a test content provider. Their buckets alternate between "Beach Trip" and "Garden",
 * starting from the oldest. The gallery opens on a folder list (ALL first, then one folder per
 * bucket). Tapping a folder switches to its photo grid, and tapping photos fills the static
 * AppState.selectedImages, which a strip shows with remove buttons. holder lays the window out
 * before every lookup. The tests cover folder contents, selecting and removing, the six-photo rule
 * for Done, and the two-step back.
 */
package torverel.bollywood.lyricalvideostatusmaker.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static torverel.bollywood.lyricalvideostatusmaker.gallery.DeviceImages.holder;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.jalvinvideo.lyricallystatusvideomaker.R;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import torverel.bollywood.lyricalvideostatusmaker.activities.PhotoRearrangeActivity;
import torverel.bollywood.lyricalvideostatusmaker.utils.AppState;

/**
 * Native graphics lets the JPEGs decode for real. The 1400dp-tall screen keeps every grid cell
 * laid out at once, so holder finds positions up to 6.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1400dp")
public class GalleryActivityTest {
    /**
     * JPEG paths only, newest first: photos[0] is img6 and photos[6] is img0.
     */
    private List<String> photos;
    private GalleryActivity gallery;

    @Before
    public void openGallery() throws Exception {
        // i = 0..6 gives img0..img6, with buckets by i % 2: Beach Trip gets img0, 2, 4, 6 and
        // Garden gets img1, 3, 5. The GIF img7 lands in Garden by 7 % 2 = 1.
        photos = DeviceImages.install(7, "Beach Trip", "Garden");
        gallery = DeviceImages.openGallery();
    }

    @After
    public void clearSelection() {
        // The selection is a static list and would otherwise carry over into the next test.
        AppState.selectedImages.clear();
    }

    @Test
    public void allFolderHoldsEveryImageAndOpensToItsGrid() {
        FolderViewHolder all = holder(gallery.folderList, 0);
        assertEquals("ALL", all.nameView.getText().toString());
        // Seven, not eight: the GIF is left out of the ALL count.
        assertEquals("7", all.countView.getText().toString());
        all.itemView.performClick();
        assertEquals(View.VISIBLE, gallery.photoList.getVisibility());
        assertEquals(View.GONE, gallery.folderList.getVisibility());
        // ALL's grid lists the same paths, in the same newest-first order, as install returned.
        assertEquals(photos, gallery.folderPhotos);
        assertEquals(7, gallery.photoList.getAdapter().getItemCount());
    }

    @Test
    public void eachBucketIsAFolderAfterAllWithJustItsPhotosNewestFirst() {
        FolderViewHolder beach = holder(gallery.folderList, 1);
        assertEquals("Beach Trip", beach.nameView.getText().toString());
        // img0, img2, img4 and img6 make four. The GIF does not raise Garden above three either.
        assertEquals("4", beach.countView.getText().toString());
        FolderViewHolder garden = holder(gallery.folderList, 2);
        assertEquals("Garden", garden.nameView.getText().toString());
        assertEquals(3, gallery.folderList.getAdapter().getItemCount());
        garden.itemView.performClick();
        // Garden's img1, img3 and img5 sit at photos indices 5, 3 and 1. Newest first, they come
        // out as photos[1], photos[3], photos[5].
        assertEquals(List.of(photos.get(1), photos.get(3), photos.get(5)), gallery.folderPhotos);
        assertEquals(3, gallery.photoList.getAdapter().getItemCount());
    }

    @Test
    public void tappedPhotoIsSelectedIntoTheStripAndRemoveDropsIt() throws Exception {
        openAll();
        PhotoViewHolder cell = holder(gallery.photoList, 2);
        cell.iconView.performClick();
        // Looked up again after the click, because position 2 may now be bound to a different
        // holder.
        cell = holder(gallery.photoList, 2);
        assertEquals(View.VISIBLE, cell.selectedView.getVisibility());
        assertEquals(List.of(photos.get(2)), AppState.selectedImages);
        GalleryViewHolder picked = holder(gallery.selectedList, 0);
        assertEquals(1, gallery.selectedList.getAdapter().getItemCount());
        // The strip thumbnail is loaded on Glide's threads, so showsImage polls until a drawable
        // appears.
        assertTrue(DeviceImages.showsImage(picked.categoryIcon));

        // Moves the clock a second past the previous tap before tapping remove, as the tests also
        // do before Done and back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        picked.removeIcon.performClick();
        assertEquals(0, gallery.selectedList.getAdapter().getItemCount());
        assertTrue(AppState.selectedImages.isEmpty());
        // Removing from the strip must also clear the mark on the grid cell.
        assertEquals(View.GONE, ((PhotoViewHolder) holder(gallery.photoList, 2)).selectedView.getVisibility());
    }

    @Test
    public void doneNeedsSixPhotosThenOpensRearrange() {
        openAll();
        for (int i = 0; i < 5; i++) {
            ((PhotoViewHolder) holder(gallery.photoList, i)).iconView.performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        gallery.findViewById(R.id.frame_done).performClick();
        // With five picks, Done starts nothing and shows a toast instead.
        assertNull(shadowOf(gallery).getNextStartedActivity());
        assertEquals("Please select six images..", ShadowToast.getTextOfLatestToast());

        ((PhotoViewHolder) holder(gallery.photoList, 5)).iconView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        gallery.findViewById(R.id.frame_done).performClick();
        Intent next = shadowOf(gallery).getNextStartedActivity();
        assertEquals(PhotoRearrangeActivity.class.getName(), next.getComponent().getClassName());
        // The selection keeps tap order, so picking positions 0 to 5 gives the first six
        // newest-first paths.
        assertEquals(photos.subList(0, 6), AppState.selectedImages);
    }

    @Test
    public void aSeventhPickIsRefusedButAPickedPhotoCanStillBeDropped() {
        openAll();
        for (int i = 0; i < 7; i++) {
            ((PhotoViewHolder) holder(gallery.photoList, i)).iconView.performClick();
        }
        // The seventh tap is refused with a toast. The list stays at the first six and cell 6
        // stays unmarked.
        assertEquals("You can select maximum six images..", ShadowToast.getTextOfLatestToast());
        assertEquals(photos.subList(0, 6), AppState.selectedImages);
        assertEquals(View.GONE, ((PhotoViewHolder) holder(gallery.photoList, 6)).selectedView.getVisibility());

        ((PhotoViewHolder) holder(gallery.photoList, 0)).iconView.performClick();
        // Tapping an already selected photo drops it, even when six are picked, leaving photos 1
        // to 5.
        assertEquals(photos.subList(1, 6), AppState.selectedImages);
    }

    @Test
    public void backReturnsToTheFoldersThenLeaves() {
        openAll();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The first back in the grid returns to the folder list without finishing. The second back
        // finishes the screen.
        gallery.findViewById(R.id.frame_back).performClick();
        assertEquals(View.VISIBLE, gallery.folderList.getVisibility());
        assertEquals(View.GONE, gallery.photoList.getVisibility());
        assertTrue(!gallery.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        gallery.findViewById(R.id.frame_back).performClick();
        assertTrue(gallery.isFinishing());
    }

    private void openAll() {
        ((FolderViewHolder) holder(gallery.folderList, 0)).itemView.performClick();
    }
}
