/*
 * Turns design sizes into pixels for this screen and writes them into a view's size, margins,
 * padding or card radius. Each setter runs its values through scale. The size and margin setters
 * then set the params back on the view so it lays out again.
 */
package torverel.bollywood.lyricalvideostatusmaker.utils;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes views from a design made for a 1080 px wide screen: n design pixels become
 * widthPixels * n / 1080 pixels on this screen. The view's existing layout params are changed in
 * place, so their type follows the parent.
 */
public class LayoutScaler {

    /**
     * Multiplying before dividing means only the final result is truncated. On a 720 px wide
     * screen, 100 gives 72000 / 1080 = 66.
     */
    private static int scale(Context context, int n) {
        return context.getResources().getDisplayMetrics().widthPixels * n / 1080;
    }

    /**
     * The view must already have layout params, as an inflated or added view does, because they
     * are read and changed rather than created.
     */
    public static void setSize(Context context, View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = scale(context, width);
        params.height = scale(context, height);
        view.setLayoutParams(params);
    }

    public static void setHeight(Context context, View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = scale(context, height);
        view.setLayoutParams(params);
    }

    public static void setWidth(Context context, View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = scale(context, width);
        view.setLayoutParams(params);
    }

    public static void setMargins(Context context, View view, int left, int top, int right, int bottom) {
        // The parent's params must be MarginLayoutParams; a plain ViewGroup.LayoutParams fails
        // this cast.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(scale(context, left), scale(context, top), scale(context, right), scale(context, bottom));
        view.setLayoutParams(params);
    }

    public static void setMargin(Context context, View view, int margin) {
        setMargins(context, view, margin, margin, margin, margin);
    }

    public static void setPadding(Context context, View view, int padding) {
        int px = scale(context, padding);
        view.setPadding(px, px, px, px);
    }

    public static void setCornerRadius(Context context, CardView card, int radius) {
        card.setRadius(scale(context, radius));
    }
}
