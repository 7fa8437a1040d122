/*
 * Click listener for a grid cell's edit icon that passes the holder's position, read at click
 * time, to the adapter's DragItemTouchListener.
 */
package torverel.bollywood.dragrecyclerview.adapter;

import android.view.View;

class GridClickListener implements View.OnClickListener {

    final GridAdapter adapter;

    private final GridViewHolder holder;

    GridClickListener(GridAdapter adapter, GridViewHolder holder){
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.callback.onItemClick(holder.getPosition());
    }
}
