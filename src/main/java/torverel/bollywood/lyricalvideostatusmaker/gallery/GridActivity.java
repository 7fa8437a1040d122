/*
 * Shows the photos of one GalleryActivity folder in a two-column grid and returns a tapped photo
 * to its caller through GridItemClickListener; the back icon calls onBackPressed. It reads the
 * static folders list, so GalleryActivity.loadFolders must have filled it first.
 */
package torverel.bollywood.lyricalvideostatusmaker.gallery;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.WindowManager;
import android.widget.ImageView;

import com.jalvinvideo.lyricallystatusvideomaker.R;

import java.util.ArrayList;

import torverel.bollywood.lyricalvideostatusmaker.utils.common.RVGridSpacing;

public class GridActivity extends Activity {
    int position;
    Context context;
    PhotoAdapter photoAdapter;
    ImageView backIcon;
    ArrayList photos = new ArrayList();
    private RecyclerView photoList;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_gallery);
        context = this;
        // Index into GalleryActivity.folders; the default 0 selects ALL after loadFolders has run.
        position = getIntent().getIntExtra("value", 0);
        backIcon = findViewById(R.id.iv_back);
        backIcon.setOnClickListener(new GridBackClickListener(this));
        photoList = findViewById(R.id.rv_photos);
        photoList.addItemDecoration(new RVGridSpacing(2,15,true));
        photoList.setLayoutManager(new GridLayoutManager(context, 2));
        // If folders is empty, get(position) throws IndexOutOfBoundsException.
        photos = ((ImageFolder) GalleryActivity.folders.get(position)).getPhotos();
        photoAdapter = new PhotoAdapter(context, photos, new GridItemClickListener(this));
        photoList.setAdapter(photoAdapter);
    }
}
