/*
 * Shows the images picked in AppState.selectedImages as a two-column grid whose cells can be
 * dragged after a long press, with back and done buttons. onCreate clears AppState.arrangedImages,
 * then binds views, builds the list and adapter, and attaches click listeners. That order matters
 * because each step uses fields the one before it set. items is the list the adapter shows, and a
 * result with request code 159 swaps one of its images in place.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvinvideo.lyricallystatusvideomaker.R;

import java.util.ArrayList;
import java.util.List;

import dragrecycler.core.api.DragItemListener;
import torverel.bollywood.dragrecyclerview.DragItem;
import torverel.bollywood.dragrecyclerview.DragRecyclerView;
import torverel.bollywood.dragrecyclerview.adapter.GridAdapter;
import torverel.bollywood.lyricalvideostatusmaker.utils.AppState;
import torverel.bollywood.lyricalvideostatusmaker.utils.LayoutScaler;
import torverel.bollywood.lyricalvideostatusmaker.utils.common.RVGridSpacing;

public class PhotoRearrangeActivity extends FragmentActivity {


    Context context;
    long timestamp = 0;
    DragItemListener dragListener = new PhotoRearrangeItemListener(this);
    private FrameLayout backFrame;
    private ImageView backButton;
    private FrameLayout doneFrame;
    private ImageView doneButton;
    private TextView titleText;
    private LinearLayout rootLayout;
    private RelativeLayout topLayout;
    private DragRecyclerView dragList;
    private GridAdapter adapter;
    List items;
    /**
     * Makes a new GridAdapter on each call rather than updating the old one, and re-enables drag
     * and long press with dragListener, so every change rebinds the whole grid.
     */
    private void refreshList(List photos) {
        // Setup our adapter
        adapter = new GridAdapter(context, photos, new PhotoRearrangeTouchListener(this));
        dragList.setDragEnabled(true).setLongPressEnabled(true)
                .setDragAdapter(adapter).setListenerAdapter(dragListener);
    }

    private void bindListeners() {
        this.doneFrame.setOnClickListener(new PhotoRearrangeNextClickListener(this));
        this.backFrame.setOnClickListener(new PhotoRearrangeBackClickListener(this));
    }

    private void bindViews() {
        this.rootLayout = (LinearLayout) findViewById(R.id.activity_main);
        this.topLayout = (RelativeLayout) findViewById(R.id.relative_top);
        this.backFrame = (FrameLayout) findViewById(R.id.frame_back);
        this.backButton = (ImageView) findViewById(R.id.iv_back);
        this.titleText = (TextView) findViewById(R.id.tv_title);
        this.doneFrame = (FrameLayout) findViewById(R.id.frame_done);
        this.doneButton = (ImageView) findViewById(R.id.iv_done);
        this.dragList = (DragRecyclerView)findViewById(R.id.drv);
        LayoutScaler.setHeight(this.context, this.topLayout, 163);
        LayoutScaler.setSize(this.context, this.backFrame, 163, 163);
        LayoutScaler.setSize(this.context, this.backButton, 90, 90);
        LayoutScaler.setSize(this.context, this.doneFrame, 163, 163);
        LayoutScaler.setSize(this.context, this.doneButton, 90, 90);
    }


    private void setupRecycler() {

        // A spacing of 20 for two spans, matching the GridLayoutManager's two columns below.
        dragList.addItemDecoration(new RVGridSpacing(2, 20, true));
        dragList.setHasFixedSize(false);
        dragList.setLongPressEnabled(true);
        dragList.setLayoutManager(new GridLayoutManager(context, 2));
        items = collectPhotos();
        refreshList(items);
    }

    protected List collectPhotos() {
        // Copies the selected paths into a local list first, then makes one DragItem per path, in
        // order, each fixed and droppable. An empty selection gives an empty grid.
        List items = new ArrayList();;

        ArrayList paths = new ArrayList();
        paths.addAll(AppState.selectedImages);
        for (int i = 0; i < paths.size(); i++) {
            final DragItem dragItem = new DragItem();
            dragItem.setPath(((String)paths.get(i)));
            dragItem.setFixed(true);
            dragItem.setDroppable(true);

            items.add(dragItem);

        }
        return items;
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Result 159 swaps the image at the returned position and keeps its drag flags. The
        // missing position defaults to 0. The new item's fixed flag is copied from isDroppable,
        // not isFixed.
        if (resultCode == Activity.RESULT_OK && requestCode == 159) {
            String path = intent.getStringExtra("path");
            int pos = intent.getIntExtra("position",0);
            // pos must lie within items, and an index past the end throws
            // IndexOutOfBoundsException. Example: items a, b, c with position 1 and path x become
            // a, x, c.
            DragItem dragItem = (DragItem)items.get(pos);
            boolean canMove_0 = dragItem.isDroppable();
            boolean canMove_1 = dragItem.isDroppable();
            DragItem newDragItem = new DragItem();
            newDragItem.setFixed(canMove_0);
            newDragItem.setDroppable(canMove_1);
            newDragItem.setPath(path);
            // Removing and then adding at the same index keeps the other items in their order.
            items.remove(pos);
            items.add(pos, newDragItem);
            refreshList(items);
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_image_arrange);
        context = this;
        // Each visit starts with an empty arranged list.
        AppState.arrangedImages.clear();
        // Any exception while binding or setting up is caught and ignored, leaving the screen with
        // whatever was set up before it.
        try{

        bindViews();

        setupRecycler();

        bindListeners();
        }
        catch (Exception e){

        }

    }

    protected void onDestroy() {
        super.onDestroy();
    }
}
