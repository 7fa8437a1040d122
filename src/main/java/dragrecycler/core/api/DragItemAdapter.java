package dragrecycler.core.api;

/**
 * The adapter side of a drag list: DragRecyclerView's touch callback moves items through it and
 * asks it where an item may be dropped.
 */
public interface DragItemAdapter {

    /**
     * Moves the item at fromPos to toPos and notifies the list.
     */
    void moveItem(int fromPos, int toPos);

    /**
     * True when a dragged item may be dropped over the item at pos.
     */
    boolean canDropAt(int pos);

    /**
     * Reports the fixed flag of the item at pos.
     */
    boolean isFixedAt(int pos);
}
