package torverel.bollywood.lyricalvideostatusmaker.utils.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal progress bar for the saving dialog. Progress runs from 0 to 100. Without a layer
 * drawable it draws a grey track with the done part filled from the left; with one, the drawable
 * is drawn at level progress * maxLevel / 100.
 */
public class FranJamProgressBar extends View implements ProgressView {
    private int progress;
    /**
     * 10000 matches the top of the Drawable level range, 0..10000.
     */
    private int maxLevel = 10000;
    private LayerDrawable layerDrawable;
    private final Paint trackPaint = new Paint();
    private final Paint barPaint = new Paint();

    public FranJamProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0xFFE0E0E0);
        barPaint.setColor(0xFF3F51B5);
    }

    /** Values outside 0..100 are clamped. */
    public void setProgress(int progress) {
        // Out-of-range values are clamped: 150 gives 100 and -5 gives 0.
        this.progress = Math.max(0, Math.min(100, progress));
        if (layerDrawable != null) {
            // Integer math: progress 37 with maxLevel 10000 gives level 3700.
            layerDrawable.setLevel(this.progress * maxLevel / 100);
        }
        invalidate();
    }

    @Override
    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
        // Re-applying progress makes the drawable's level follow the new maxLevel at once.
        setProgress(progress);
    }

    @Override
    public void setMainLayoutXmlDrawable(LayerDrawable layerDrawable) {
        this.layerDrawable = layerDrawable;
        // A newly set drawable gets the current level straight away, not at the next progress
        // change.
        setProgress(progress);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (layerDrawable != null) {
            // Bounds are set on every draw so the drawable follows size changes.
            layerDrawable.setBounds(0, 0, width, height);
            layerDrawable.draw(canvas);
            return;
        }
        canvas.drawRect(0, 0, width, height, trackPaint);
        // Float division keeps the fill exact: width 300 at 37 fills 111 px.
        canvas.drawRect(0, 0, width * progress / 100f, height, barPaint);
    }
}
