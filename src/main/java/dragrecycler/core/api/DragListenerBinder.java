package dragrecycler.core.api;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import torverel.bollywood.dragrecyclerview.DragRecyclerView;

/**
 * Feeds a list's touches to a gesture detector and reports taps and long presses on its items to a
 * DragItemListener. The touches are only watched, never taken, so the items' own click listeners
 * and the drag helper still receive them.
 */
public final class DragListenerBinder {

    /**
     * The class only holds the static bind method, so it is never instantiated.
     */
    private DragListenerBinder() {
    }

    /**
     * Each call adds another touch listener with its own detector, so binding the same list twice
     * reports every tap and long press twice.
     */
    public static void bind(final RecyclerView recyclerView, final DragItemListener listener) {
        final GestureDetector detector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the adapter
                    // has pending changes, and the listener receives that value unchanged.
                    listener.onItemClick(recyclerView, holder, holder.getAdapterPosition());
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Only a DragRecyclerView carries the flag; it is read at press time, so
                // setLongPressEnabled may be called before or after binding.
                if (recyclerView instanceof DragRecyclerView && !((DragRecyclerView) recyclerView).isLongPressEnabled()) {
                    return;
                }
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
                    listener.onLongPress(recyclerView, holder, holder.getAdapterPosition());
                }
            }
        });
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Every event, down and up included, must reach the detector, or it cannot tell a
                // tap from a long press.
                detector.onTouchEvent(e);
                return false;
            }
        });
    }
}
