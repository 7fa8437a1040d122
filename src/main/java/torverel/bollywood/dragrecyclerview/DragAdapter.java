/*
 * Base RecyclerView adapter over a raw list whose elements are cast to DragItem. Subclasses supply
 * the view holders. A drag move reorders the list by adjacent swaps and then notifies the
 * RecyclerView, and the drop and fixed checks read flags from the item at a position.
 */
package torverel.bollywood.dragrecyclerview;

import dragrecycler.core.api.DragItemAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * Default implementation of DragItemAdapter.
 */
public abstract class DragAdapter extends RecyclerView.Adapter implements DragItemAdapter {

    protected volatile List items;
    protected Context context;

    public DragAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void moveItem(int fromPos, int toPos) {
        // Adjacent swaps shift every item in between by one. For example, moving 1 to 3 on
        // [a,b,c,d] gives [a,c,d,b]. When the two positions are equal, no swap runs but the move
        // is still notified.
        if (fromPos < toPos) {
            for (int i = fromPos; i < toPos; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            for (int i = fromPos; i > toPos; i--) {
                Collections.swap(items, i, i - 1);
            }
        }
        notifyItemMoved(fromPos, toPos);
    }

    @Override
    public boolean canDropAt(int pos) {
        return ((DragItem) items.get(pos)).isDroppable();
    }

    public boolean isFixedAt(int pos) {
        return ((DragItem) items.get(pos)).isFixed();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
