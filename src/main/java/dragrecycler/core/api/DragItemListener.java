package dragrecycler.core.api;

import android.support.v7.widget.RecyclerView;

/**
 * Receives taps and long presses on the items of a list bound with DragListenerBinder.
 */
public interface DragItemListener {

    /**
     * Called on a long press over an item, while long press is enabled on the list.
     */
    void onLongPress(RecyclerView recyclerView, RecyclerView.ViewHolder holder, int position);

    /**
     * Called on a single tap over an item.
     */
    void onItemClick(RecyclerView recyclerView, RecyclerView.ViewHolder holder, int position);
}
