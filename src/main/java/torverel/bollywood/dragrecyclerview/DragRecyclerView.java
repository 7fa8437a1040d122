package torverel.bollywood.dragrecyclerview;

import dragrecycler.core.api.DragItemAdapter;
import dragrecycler.core.api.DragItemListener;
import dragrecycler.core.api.DragListenerBinder;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.dragrecycler.library.R;

public class DragRecyclerView extends RecyclerView {

    /**
     * Both scale about the view's centre.
     * Settle shrinks from 1.1x to 1x and lift grows from 1x to 1.1x.
     */
    private ScaleAnimation settleAnimation = new ScaleAnimation(1.1f, 1f, 1.1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    private ScaleAnimation liftAnimation = new ScaleAnimation(1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);



    ItemTouchHelper touchHelper;
    boolean dragEnabled;
    DragItemAdapter adapter;
    boolean animationEnabled;
    boolean longPressEnabled;

    public DragRecyclerView(Context context) {
        super(context);
        // The helper is only attached in setDragAdapter, so dragging does nothing until an adapter
        // is set through that method.
        touchHelper = new ItemTouchHelper(new DragCallback(this));
        readAttributes(context, null);
    }

    public DragRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchHelper = new ItemTouchHelper(new DragCallback(this));
        readAttributes(context, attrs);
    }

    /**
     * Without attributes, dragging and animation both default to true.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.DragRecyclerView);
            dragEnabled = arr.getBoolean(R.styleable.DragRecyclerView_drag_enabled, true);
            animationEnabled = arr.getBoolean(R.styleable.DragRecyclerView_drag_scale_animation_enabled, true);
            arr.recycle();
        }else{
            dragEnabled = true;
            animationEnabled = true;
        }
    }

    /**
     * One lift animation is shared by all items. Fill-after keeps the 1.1x scale once it ends,
     * until settleView replaces it.
     */
    void liftView(View view){
        view.setAnimation(liftAnimation);
        liftAnimation.setFillAfter(true);
        liftAnimation.setDuration(200);
        liftAnimation.start();
    }

    /**
     * Settling takes 400 ms against 200 ms for lifting. The listener clears the animation at the
     * end, so the filled scale is not kept on the view.
     */
    void settleView(View view){
        view.setAnimation(settleAnimation);
        settleAnimation.setFillAfter(true);
        settleAnimation.setDuration(400);
        settleAnimation.setAnimationListener(new ClearAnimationListener(this, view));
        settleAnimation.start();
    }

    /**
     * Binds a listener to this view
     * @param listener the listener to bind
     */
    public DragRecyclerView setListenerAdapter(DragItemListener listener) {
        DragListenerBinder.bind(this, listener);
        return this;
    }

    /**
     * Set an implementation of DragItemAdapter. It must be as well an instance of RecyclerView.Adapter
     * @param adapter an instance of DragItemAdapter
     * @throws IllegalArgumentException is thrown if it is not an instance of RecyclerView.Adapter
     */
    public DragRecyclerView setDragAdapter(DragItemAdapter adapter){
        // This check guarantees the cast in the super.setAdapter call below.
        if(!(adapter instanceof RecyclerView.Adapter)){
            throw new IllegalArgumentException();
        }
        this.adapter = adapter;
        // Plain setAdapter leaves the touch helper detached; only this method wires up dragging.
        touchHelper.attachToRecyclerView(this);
        super.setAdapter((Adapter) this.adapter);
        return this;
    }

    /**
     * Set if the items can be manually dragged by the user. The default is true
     * @param enabled true if it allows drag
     */
    public DragRecyclerView setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
        return this;
    }

    /**
     * Set if a long press on an item is reported to the listener bound with setListenerAdapter.
     * The default is false
     * @param enabled true if it reports long presses
     */
    public DragRecyclerView setLongPressEnabled(boolean enabled) {
        this.longPressEnabled = enabled;
        return this;
    }

    public boolean isLongPressEnabled() {
        return longPressEnabled;
    }

    /**
     * Start the drag of the child view at an specific index
     * @param position the index of the visible child view
     */
    public void startDrag(int position) {
        // The position is an index among the currently attached child views, not an adapter
        // position, so it must name a visible child.
        touchHelper.startDrag(getChildViewHolder(getChildAt(position)));
    }

    /**
     * Enable or disable the drag animations.
     * @param animationEnabled true if it allows animations
     */
    public DragRecyclerView setAnimationEnabled(boolean animationEnabled) {
        this.animationEnabled = animationEnabled;
        return this;
    }
}
