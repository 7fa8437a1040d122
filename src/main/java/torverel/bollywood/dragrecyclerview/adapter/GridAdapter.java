/*
 * Drag adapter that shows each DragItem as a grid cell with an image and an edit icon.
 * RecyclerView's create and bind calls delegate to createHolder and bindHolder. Binding starts an
 * image load for the item's path, wires the edit icon's click to the DragItemTouchListener passed
 * in, and sizes and spaces the cell's views through LayoutScaler.
 */
package torverel.bollywood.dragrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvinvideo.lyricallystatusvideomaker.R;

import java.util.List;

import torverel.bollywood.dragrecyclerview.DragItem;
import torverel.bollywood.lyricalvideostatusmaker.utils.LayoutScaler;

public class GridAdapter extends torverel.bollywood.dragrecyclerview.DragAdapter {

    DragItemTouchListener callback;
    Context gridContext;

    public GridAdapter(Context context, List items, DragItemTouchListener callback) {
        super(context, items);
        this.callback = callback;
        this.gridContext = context;
    }

    public GridViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, since RecyclerView adds the view itself.
        return new GridViewHolder(this, LayoutInflater.from(gridContext).inflate(R.layout.item_grid, parent, false));
    }

    public void bindHolder(GridViewHolder holder, int position) {
        DragItem item = (DragItem) items.get(position);
        holder.loadImage(item.getPath());
        // Each bind replaces the listener left from the holder's previous item, and the position
        // is read only when clicked, so it follows later moves.
        holder.editView.setOnClickListener(new GridClickListener(this,holder));
        // Sizes and margins are reapplied on every bind, including for recycled holders.
        LayoutScaler.setSize(gridContext, holder.editView, 90, 90);
        LayoutScaler.setSize(gridContext, holder.rootLayout, 500, 500);
        LayoutScaler.setSize(gridContext, holder.imageView, 496, 496);

        LayoutScaler.setMargin(gridContext, holder.editView, 30);
        LayoutScaler.setMargin(gridContext, holder.imageView, 2);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns a GridViewHolder.
        this.bindHolder((GridViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);
    }
}
