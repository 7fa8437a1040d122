package torverel.bollywood.lyricalvideostatusmaker.gallery;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test images on the device: real JPEGs in external storage, listed in the media store by a
 * provider for the "media" authority that answers queries like MediaStore (columns, selection,
 * sort order). Also drives the gallery as a user would.
 */
public class DeviceImages extends ContentProvider {
    /**
     * In-memory database, so each provider starts with an empty table.
     */
    private SQLiteDatabase db;

    /**
     * Writes count JPEGs and a GIF (newest), inserts them into the media store with the buckets in
     * turn from the oldest; returns the JPEG paths newest first.
     */
    public static List<String> install(int count, String... buckets) throws Exception {
        // Registers this class for the "media" authority, so the gallery's MediaStore queries
        // reach it.
        Robolectric.setupContentProvider(DeviceImages.class, "media");
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        List<String> newestFirst = new ArrayList<>();
        // Runs count + 1 times; the last file, i == count, gets a .gif name and is left out of the
        // returned list.
        for (int i = 0; i <= count; i++) {
            File file = new File(dir, "img" + i + (i == count ? ".gif" : ".jpg"));
            Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            // Each image gets a different red value, 40 * i % 256, so the files differ.
            bitmap.eraseColor(Color.rgb(40 * i % 256, 90, 200));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            ContentValues row = new ContentValues();
            row.put(MediaStore.Images.Media.DATA, file.getPath());
            // Buckets go in turn from the oldest. With install(7, "Beach Trip", "Garden"), img0,
            // img2, img4 and img6 are Beach Trip, and img1, img3, img5 and the .gif are Garden.
            row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, buckets[i % buckets.length]);
            // DATE_TAKEN rises with i, 1000 for img0 up to 8000 for the .gif, so the newest-first
            // order is img6 down to img0.
            row.put(MediaStore.Images.Media.DATE_TAKEN, 1000L * (i + 1));
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
            // Inserting at the front makes the list newest first: index 0 is img6.
            if (i < count) newestFirst.add(0, file.getPath());
        }
        return newestFirst;
    }

    /** Opens the gallery with storage access granted; the permission request it makes is drained. */
    public static GalleryActivity openGallery() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        // Taking the next started activity clears the permission request, so later
        // getNextStartedActivity calls see only what the gallery starts.
        shadowOf(gallery).getNextStartedActivity();
        return gallery;
    }

    /** Runs posted work and lays the window out, so list items exist. */
    public static void settle(View view) {
        // The first idle runs posted adapter updates; the layout pass then creates item views; the
        // second idle runs what layout posted.
        shadowOf(Looper.getMainLooper()).idle();
        View root = view.getRootView();
        // Measures at the root's current size, so only what fits on screen gets a holder.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    public static <T extends RecyclerView.ViewHolder> T holder(RecyclerView list, int position) {
        settle(list);
        // Null when no holder is bound at that position after layout.
        return (T) list.findViewHolderForAdapterPosition(position);
    }

    /** Polls Glide's threads until the view shows an image. */
    public static boolean showsImage(ImageView view) throws InterruptedException {
        // At most 150 polls of 20 ms, about 3 s; each idle delivers results that Glide posted to
        // the main thread.
        for (int i = 0; i < 150 && view.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view.getDrawable() != null;
    }

    /** Opens the ALL folder, picks the first six photos and taps Done; returns the intent Done starts. */
    public static Intent pickSix() {
        GalleryActivity gallery = openGallery();
        ((FolderViewHolder) holder(gallery.folderList, 0)).itemView.performClick();
        for (int i = 0; i < 6; i++) {
            ((PhotoViewHolder) holder(gallery.photoList, i)).iconView.performClick();
        }
        // A second of main-looper time passes before Done is tapped, as the gallery tests also
        // wait before Done and Back.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        gallery.findViewById(com.jalvinvideo.lyricallystatusvideomaker.R.id.frame_done).performClick();
        return shadowOf(gallery).getNextStartedActivity();
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        // Column names match the MediaStore constants that install() writes: _data,
        // bucket_display_name, datetaken.
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, bucket_display_name TEXT, datetaken INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // The uri is ignored; every query runs against the one table with the caller's selection
        // and sort order.
        return db.query("images", projection, selection, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Returns the uri with the new row id appended.
        return ContentUris.withAppendedId(uri, db.insert("images", null, values));
    }

    @Override
    public String getType(Uri uri) {
        // Reports every uri as image/jpeg.
        return "image/jpeg";
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // Delete and update change nothing and report 0 rows.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
