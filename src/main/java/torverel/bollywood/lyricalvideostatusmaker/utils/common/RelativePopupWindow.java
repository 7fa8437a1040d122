/*
 * Popup window that places its content around an anchor view using one vertical and one horizontal
 * constant. Every showOnAnchor overload funnels into the six-argument one. That method measures
 * the content view, turns the chosen positions into x and y offsets, and then either shows as a
 * drop-down from the anchor's bottom-left corner or at an absolute window location. A content view
 * must be set before showing, since it is measured first.
 */
package torverel.bollywood.lyricalvideostatusmaker.utils.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.IntDef;
import android.support.v4.widget.PopupWindowCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RelativePopupWindow extends PopupWindow {

    /**
     * Horizontal placement values, where showOnAnchor leaves x unchanged for ALIGN_LEFT and for
     * any value outside this set.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({HorizontalPosition.CENTER, HorizontalPosition.ALIGN_LEFT, HorizontalPosition.LEFT,
            HorizontalPosition.RIGHT, HorizontalPosition.ALIGN_RIGHT})
    public @interface HorizontalPosition {
        int CENTER = 0;
        int ALIGN_LEFT = 3;
        int LEFT = 1;
        int RIGHT = 2;
        int ALIGN_RIGHT = 4;
    }

    /**
     * Vertical placement values, where BELOW and any value outside this set keep y at the anchor's
     * bottom edge.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({VerticalPosition.CENTER, VerticalPosition.ALIGN_TOP, VerticalPosition.ABOVE,
            VerticalPosition.BELOW, VerticalPosition.ALIGN_BOTTOM})
    public @interface VerticalPosition {
        int CENTER = 0;
        int ALIGN_TOP = 3;
        int ABOVE = 1;
        int BELOW = 2;
        int ALIGN_BOTTOM = 4;
    }

    public RelativePopupWindow(int width, int height) {
        super(width, height);
    }

    public RelativePopupWindow(Context context) {
        super(context);
    }

    public RelativePopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public RelativePopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public RelativePopupWindow(View contentView) {
        super(contentView);
    }

    public RelativePopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public RelativePopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    /**
     * WRAP_CONTENT lets the content choose its own size, while any other width or height is
     * treated as an exact size.
     */
    private static int getDropDownMeasureSpecMode(int size) {
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return View.MeasureSpec.UNSPECIFIED;
        }
        return View.MeasureSpec.EXACTLY;
    }

    /**
     * Builds a spec from the popup's own width or height, so a fixed width of 300 px gives an
     * EXACTLY 300 spec.
     */
    private static int makeDropDownMeasureSpec(int dimension) {
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(dimension), getDropDownMeasureSpecMode(dimension));
    }


    public void showOnAnchor(View anchor, @VerticalPosition int vertPos, @HorizontalPosition int
            horizPos) {
        showOnAnchor(anchor, vertPos, horizPos, 0, 0);
    }
    public void showOnAnchor(View anchor, @VerticalPosition int vertPos, @HorizontalPosition int
            horizPos, int x, int y) {
        showOnAnchor(anchor, vertPos, horizPos, x, y, true);
    }

    public void showOnAnchor(View anchor, @VerticalPosition int vertPos, @HorizontalPosition int
            horizPos, int x, int y, boolean fitInScreen) {
        // With clipping disabled (fitInScreen false), the popup may extend past the screen edges.
        setClippingEnabled(fitInScreen);
        View contentView = getContentView();
        // The offsets below depend on the content's measured size, so measuring must happen before
        // the popup is shown.
        contentView.measure(makeDropDownMeasureSpec(getWidth()), makeDropDownMeasureSpec(getHeight()));

        int horizontalOff = 0;

        int contentWidth = contentView.getMeasuredWidth();
        int contentHeight = contentView.getMeasuredHeight();

        // showAtLocation takes window coordinates, so the anchor's bottom-left corner in the
        // window is added. This reproduces the same origin that the drop-down path uses.
        if (!fitInScreen) {
            int[] loc = new int[2];
            anchor.getLocationInWindow(loc);
            horizontalOff = loc[0];
            x += horizontalOff;

            int verticalOff = loc[1] + anchor.getHeight();
            y += verticalOff;
        }
        // y starts at the anchor's bottom edge. For an anchor 100 tall and content 60 tall, CENTER
        // subtracts 50+30=80, ABOVE subtracts 160, ALIGN_TOP subtracts 100 and ALIGN_BOTTOM
        // subtracts 60.
        switch (vertPos) {
            case VerticalPosition.CENTER:
                y -= ((anchor.getHeight() / 2) + (contentHeight / 2));
                break;

            case VerticalPosition.ABOVE:
                y -= (contentHeight + anchor.getHeight());
                break;

            case VerticalPosition.ALIGN_TOP:
                y -= anchor.getHeight();
                break;

            case VerticalPosition.BELOW:
                break;

            case VerticalPosition.ALIGN_BOTTOM:
                y -= contentHeight;
                break;
        }

        // x starts at the anchor's left edge. For an anchor 200 wide and content 80 wide, CENTER
        // adds 100-40=60, LEFT subtracts 80, RIGHT adds 200 and ALIGN_RIGHT adds 120.
        switch (horizPos) {
            case HorizontalPosition.CENTER:
                x += anchor.getWidth()/2 - contentWidth/2;
                break;

            case HorizontalPosition.ALIGN_LEFT:
                break;

            case HorizontalPosition.LEFT:
                x -= contentWidth;
                break;

            case HorizontalPosition.RIGHT:
                x += anchor.getWidth();
                break;

            case HorizontalPosition.ALIGN_RIGHT:
                x -= contentWidth - anchor.getWidth();
                break;
        }

        if (fitInScreen) {
            PopupWindowCompat.showAsDropDown(this, anchor, x, y, 0);
        } else {
            showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        }
    }

    public void showOnAnchor(View anchor, @VerticalPosition int vertPos, @HorizontalPosition int
            horizPos, boolean fitInScreen) {
        showOnAnchor(anchor, vertPos, horizPos, 0, 0, fitInScreen);
    }
}
