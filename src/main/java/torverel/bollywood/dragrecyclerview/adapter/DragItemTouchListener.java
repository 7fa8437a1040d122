/*
 * Callback through which a grid cell's edit icon reports the clicked adapter position.
 */
package torverel.bollywood.dragrecyclerview.adapter;

public interface DragItemTouchListener {
    void onItemClick(int position);
}
