/*
 * ItemTouchHelper callback that links touch gestures to the owning DragRecyclerView and its
 * DragItemAdapter. getMovementFlags decides for each gesture which directions may drag, from the
 * view's dragEnabled flag and its layout manager. canDropOver and onMove defer to the adapter.
 * onSelectedChanged and clearView style the picked-up item and, when animations are on, run the
 * view's lift and settle scale animations.
 */
package torverel.bollywood.dragrecyclerview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.jalvinvideo.lyricallystatusvideomaker.R;

class DragCallback extends ItemTouchHelper.Callback {

    final DragRecyclerView recyclerView;

    DragCallback(DragRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Drags start only through DragRecyclerView.startDrag, never from a long press.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        // The target's position decides the drop, so items flagged not droppable reject being
        // dropped over.
        return this.recyclerView.adapter.canDropAt(target.getAdapterPosition());
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Returning 0 blocks every gesture while drag is disabled.
        if(! this.recyclerView.dragEnabled){
            return 0;
        }

        // Grids allow dragging in four directions and lists only vertically. Swipe directions are
        // 0 in both cases.
        if(recyclerView.getLayoutManager() instanceof GridLayoutManager){
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            return makeMovementFlags(dragFlags, 0);
        }else{
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            return makeMovementFlags(dragFlags, 0);
        }

    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        this.recyclerView.adapter.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // The adapter has already reordered and notified the move, so returning false skips the
        // helper's onMoved step.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {}

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // A grey background marks the item while it is being dragged or swiped.
        if(actionState != ItemTouchHelper.ACTION_STATE_IDLE){
            viewHolder.itemView.setBackgroundColor(Color.LTGRAY);

            if(recyclerView.animationEnabled) {
                recyclerView.liftView(viewHolder.itemView);
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Restores the alpha changed during a swipe and the cell's normal background after
        // highlighting.
        viewHolder.itemView.setAlpha(1.0f);
        viewHolder.itemView.setBackgroundResource(R.drawable.photo_bg);
        if(this.recyclerView.animationEnabled) {
            this.recyclerView.settleView(viewHolder.itemView);
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Fades with swipe distance. For example, dX of 150 on a 600 wide view gives an alpha
            // of 0.75.
            final float alpha = 1.0f - Math.abs(dX) / viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }
}
