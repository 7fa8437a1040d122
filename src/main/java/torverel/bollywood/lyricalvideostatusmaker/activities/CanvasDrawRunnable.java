/*
 * Paints a view into a bitmap when run: the constructor wraps the bitmap in a Canvas once, and
 * each run draws the view's current look onto it, so the bitmap must be mutable.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

class CanvasDrawRunnable implements Runnable {
    final VideoFectoryActivity activity;
    final Canvas canvas;
    private final View view;

    CanvasDrawRunnable(VideoFectoryActivity activity, Bitmap bitmap, View view) {
        this.activity = activity;
        this.view = view;
        this.canvas = new Canvas(bitmap);
    }

    @Override
    public void run() {
        this.view.draw(this.canvas);
    }
}
