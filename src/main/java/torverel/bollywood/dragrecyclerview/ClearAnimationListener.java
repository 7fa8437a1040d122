/*
 * Listener that clears the animation from the view it was built with once that animation ends. The
 * start and repeat callbacks do nothing.
 */
package torverel.bollywood.dragrecyclerview;

import android.view.View;
import android.view.animation.Animation;

class ClearAnimationListener implements Animation.AnimationListener {

    private final View view;
    final DragRecyclerView recyclerView;

    ClearAnimationListener(DragRecyclerView recyclerView, View view){
        this.recyclerView = recyclerView;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // settleView sets fill-after, so clearing here drops the held end transform from the view.
        view.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
