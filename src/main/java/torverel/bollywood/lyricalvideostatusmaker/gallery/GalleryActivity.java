/*
 * Lets the user pick photos in two levels: a grid of folders built from media-store buckets, then
 * a grid of one folder's photos. loadFolders fills the static folders list and installs
 * FolderAdapter. A folder tap installs a new PhotoAdapter, and each photo tap toggles that path in
 * AppState.selectedImages, which the bottom strip shows. Folders load from onCreate when a storage
 * permission is already held, or from onRequestPermissionsResult on a grant.
 */
package torverel.bollywood.lyricalvideostatusmaker.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvinvideo.lyricallystatusvideomaker.R;

import java.util.ArrayList;
import java.util.Collection;

import torverel.bollywood.lyricalvideostatusmaker.utils.AppState;
import torverel.bollywood.lyricalvideostatusmaker.utils.LayoutScaler;
import torverel.bollywood.lyricalvideostatusmaker.utils.common.LinearLayoutManagerWrapper;
import torverel.bollywood.lyricalvideostatusmaker.utils.common.RVGridSpacing;

/**
 * Photo picker that groups device images by media-store bucket. It shows a folder grid first, then
 * the photos of one folder, and keeps the picks in AppState.selectedImages.
 */
public class GalleryActivity extends Activity {
    /**
     * Static so GridActivity and FolderItemClickListener can reach folders by index; after
     * loadFolders, index 0 is ALL and bucket folders follow in the order their first image
     * appears.
     */
    public static ArrayList folders = new ArrayList();
    /**
     * Replaced on each folder tap; PhotoItemClickListener refreshes whichever instance is current.
     */
    public static PhotoAdapter photoAdapter;
    Context context;
    FolderAdapter folderAdapter;
    GalleryAdapter selectedAdapter;
    RecyclerView folderList;
    /**
     * Paths shown in the photo grid; a tapped position indexes this list.
     */
    ArrayList folderPhotos = new ArrayList();
    RecyclerView photoList, selectedList;
    /**
     * Loop flag for the bucket search in loadFolders, kept as a field.
     */
    boolean sameBucket;
    /**
     * Time of the last accepted Back or Done tap, taken from SystemClock.elapsedRealtime; both
     * listeners read it for their 500 ms guard.
     */
    long lastClickTime = 0;
    private FrameLayout backFrame, doneFrame;
    private ImageView backIcon, doneIcon;
    private LinearLayout bottomBar;
    private RelativeLayout topBar;
    private TextView titleText;
    /**
     * True between onPause and onResume.
     */
    private boolean paused = false;

    /**
     * Returns every image path from the media store, newest first by datetaken, with paths ending
     * in ".gif" dropped. The cursor is closed once read.
     */
    public static ArrayList getImagePaths(Activity context) {
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ArrayList listOfAllImages = new ArrayList();
        String[] projection = new String[]{"_data"};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, "datetaken DESC");
        int column_index_data = cursor.getColumnIndexOrThrow("_data");
        while (cursor.moveToNext()) {
            String path = cursor.getString(column_index_data);
            // The suffix test is case-sensitive, so a path ending in ".GIF" is kept.
            if (!path.endsWith(".gif")) {
                listOfAllImages.add(path);
            }
        }
        cursor.close();
        return listOfAllImages;
    }

    /**
     * Rebuilds the static folders list from one newest-first query of path and bucket name.
     * Example: rows Camera/a.jpg, Shots/b.gif, Camera/c.jpg give one folder, Camera [a.jpg,
     * c.jpg]; b.gif starts no folder, and ALL then holds a.jpg and c.jpg. The method needs
     * folderList and context set, as onCreate does first.
     */
    public ArrayList loadFolders() {
        // Index of the matched folder; it is read only when sameBucket is true, so a value left
        // from an earlier row is never used.
        int position = 0;
        // The list is cleared first so that a second call, such as one from
        // onRequestPermissionsResult, does not add folders twice.
        folders.clear();
        Cursor cursor = getApplicationContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "bucket_display_name"}, null, null, "datetaken DESC");
        int column_index_data = cursor.getColumnIndexOrThrow("_data");
        int column_index_folder_name = cursor.getColumnIndexOrThrow("bucket_display_name");
        while (cursor.moveToNext()) {
            String path = cursor.getString(column_index_data);
            int count = 0;
            // The search stops at the first folder named after this row's bucket (position,
            // sameBucket true), or ends with sameBucket false when no folder matches.
            sameBucket = false;
            while (count < folders.size() && !sameBucket) {
                if (((ImageFolder) folders.get(count)).getName().equals(cursor.getString(column_index_folder_name))) {
                    position = count;
                    sameBucket = true;
                } else {
                    sameBucket = false;
                    count++;
                }
            }
            // The matched folder gets the path appended; otherwise a new folder named after the
            // bucket is added.
            if (sameBucket) {
                // GIF paths already stored in the folder are stripped, then a new list holding the
                // old paths plus this row's path replaces the folder's list.
                Collection gifPaths = new ArrayList();
                ArrayList photos = new ArrayList();
                for (int photoIndex = 0; photoIndex < ((ImageFolder) folders.get(position)).getPhotos().size(); photoIndex++) {
                    String photoPath = (String) ((ImageFolder) folders.get(position)).getPhotos().get(photoIndex);
                    if (photoPath.endsWith(".gif")) {
                        gifPaths.add(photoPath);
                    }
                }
                ((ImageFolder) folders.get(position)).getPhotos().removeAll(gifPaths);
                photos.addAll(((ImageFolder) folders.get(position)).getPhotos());
                photos.add(path);
                ((ImageFolder) folders.get(position)).setPhotos(photos);
            } else if (!path.endsWith(".gif")) {
                ArrayList photos = new ArrayList();
                photos.add(path);
                ImageFolder folder = new ImageFolder();
                folder.setName(cursor.getString(column_index_folder_name));
                folder.setPhotos(photos);
                folders.add(folder);
            }
        }
        cursor.close();
        // "ALL" pseudo-folder with every non-GIF image, shown first
        ImageFolder allfolder = new ImageFolder();
        allfolder.setName("ALL");
        // ALL comes from a second query through getImagePaths, with the same order and GIF filter.
        allfolder.setPhotos(getImagePaths(this));
        // Inserting at 0 shifts every bucket folder up by one, so a position from FolderAdapter
        // indexes folders directly.
        folders.add(0, allfolder);
        folderAdapter = new FolderAdapter(context, folders, new FolderItemClickListener(this));
        folderList.setAdapter(folderAdapter);
        return folders;
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 is the request code this activity waits for. The picked
        // "path" is passed back to this activity's caller.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            // data is read only on the 111 / RESULT_OK path; the "path" extra is null if the child
            // sent none.
            String result = data.getStringExtra("path");
            Intent intent = new Intent();
            intent.putExtra("path", result);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Back works in two levels: with the photo grid showing, it returns to the folder grid and the
     * activity stays open; otherwise the default back behaviour runs.
     */
    public void onBackPressed() {
        if (photoList.getVisibility() == View.VISIBLE) {
            photoList.setVisibility(View.GONE);
            folderList.setVisibility(View.VISIBLE);
            return;
        }
        super.onBackPressed();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gellery);
        // Full screen hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // context must be set before the LayoutScaler calls and before loadFolders, since both use
        // it.
        context = this;
        topBar = findViewById(R.id.relative_top);
        backFrame = findViewById(R.id.frame_back);
        backIcon = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_title);
        doneFrame = findViewById(R.id.frame_done);
        doneIcon = findViewById(R.id.iv_done);
        bottomBar = findViewById(R.id.linear_bottom);
        folderList = findViewById(R.id.rv_folder);
        photoList = findViewById(R.id.rv_photos);
        selectedList = findViewById(R.id.rv_selected_photos);
        LayoutScaler.setHeight(context, topBar, 163);
        LayoutScaler.setSize(context, backFrame, 163, 163);
        LayoutScaler.setSize(context, backIcon, 90, 90);
        LayoutScaler.setSize(context, doneFrame, 163, 163);
        LayoutScaler.setSize(context, doneIcon, 90, 90);
        LayoutScaler.setHeight(context, bottomBar, 304);
        LayoutScaler.setMargins(context, selectedList, 52, 0, 52, 0);
        // Both listeners share lastClickTime, so a Back tap within 500 ms also blocks Done, and
        // the other way round.
        backFrame.setOnClickListener(new BackClickListener(this));
        doneFrame.setOnClickListener(new DoneClickListener(this));
        // The folder grid has two columns, and RVGridSpacing is given the same span count.
        folderList.addItemDecoration(new RVGridSpacing(2, 20, true));
        folderList.setLayoutManager(new GridLayoutManager(context, 2));
        // Folders load if either storage permission is held.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            try {
                // Any exception from loadFolders lands in the catch, which sets up the photo grid
                // and the selected strip; if that setup also throws, onCreate returns early.
                loadFolders();
            } catch (Exception e) {
                photoList.addItemDecoration(new RVGridSpacing(2, 30, true));
                photoList.setLayoutManager(new GridLayoutManager(context, 2));
                try {
                    selectedList.setLayoutManager(new LinearLayoutManagerWrapper(context, LinearLayoutManager.HORIZONTAL, false));
                    selectedAdapter = new GalleryAdapter(context, AppState.selectedImages);
                    selectedList.setAdapter(selectedAdapter);
                } catch (Exception f) {
                    return;
                }
            }
        }
        // Request code 100 is the one onRequestPermissionsResult checks before loading folders.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE") || !ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE")) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 100);
        }
        // These run whether or not folders loaded, so the photo grid and selected strip are ready
        // before any folder is opened.
        photoList.addItemDecoration(new RVGridSpacing(2, 30, true));
        photoList.setLayoutManager(new GridLayoutManager(context, 2));
        selectedList.setLayoutManager(new LinearLayoutManagerWrapper(context, LinearLayoutManager.HORIZONTAL, false));
        // The strip's adapter is given AppState.selectedImages; PhotoItemClickListener passes it
        // again through setImagePaths after each change.
        selectedAdapter = new GalleryAdapter(context, AppState.selectedImages);
        selectedList.setAdapter(selectedAdapter);
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    protected void onPause() {
        super.onPause();
        this.paused = true;
    }

    /**
     * Each grantResults entry is checked on its own: a denied entry shows the toast and a granted
     * one calls loadFolders, so a request for two permissions can trigger either or both.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults.length <= 0 || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "The app was not allowed to read or write to your storage. Hence, it cannot function properly. Please consider granting it this permission", Toast.LENGTH_SHORT).show();
                } else {
                    loadFolders();
                }
            }
        }
    }

    protected void onResume() {
        super.onResume();
        this.paused = false;
    }
}
