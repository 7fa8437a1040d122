package torverel.bollywood.lyricalvideostatusmaker.utils.common;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * A box blur over the bitmap's pixels in plain Java: each channel, alpha included, is averaged
 * over a (2 * radius + 1) window, first along the rows and then along the columns. Pixels past an
 * edge repeat the edge pixel.
 */
public class FastBlur {

    /** Blurs a copy of the bitmap; the source is left unchanged. */
    public static Bitmap blur(Context context, Bitmap bitmap, int radius) {
        return doBlur(bitmap, radius, false);
    }

    /**
     * With canReuseInBitmap the given (mutable) bitmap is blurred in place and returned;
     * otherwise a blurred copy is returned. A radius below 1 leaves the pixels as they are.
     */
    public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        // The copy is mutable ARGB_8888 so setPixels can write to it. It is made even when radius
        // < 1, so blur() always returns a new bitmap.
        Bitmap bitmap = canReuseInBitmap ? sentBitmap : sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // There are two full-size buffers; a 1080 x 1920 bitmap needs about 8.3 MB for each.
        int[] pixels = new int[w * h];
        int[] rows = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            // The row pass reads pixels and writes rows. The column pass then reads rows and
            // writes pixels, so the result ends up back in pixels.
            blurLine(pixels, rows, y * w, 1, w, radius);
        }
        for (int x = 0; x < w; x++) {
            blurLine(rows, pixels, x, w, h, radius);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** Averages len pixels of src, found at start + i * step, into the same places of dst. */
    private static void blurLine(int[] src, int[] dst, int start, int step, int len, int radius) {
        // The window width, e.g. radius 2 averages 5 pixels.
        int div = 2 * radius + 1;
        int a = 0, r = 0, g = 0, b = 0;
        // This seeds the window centred on index 0; clamping repeats the first pixel for the
        // positions left of the edge.
        for (int i = -radius; i <= radius; i++) {
            int p = src[start + clamp(i, len) * step];
            // The unsigned shift is needed because alpha sits in the sign bit. With >> an alpha of
            // 128 or more would come out negative.
            a += p >>> 24;
            r += (p >> 16) & 0xff;
            g += (p >> 8) & 0xff;
            b += p & 0xff;
        }
        for (int i = 0; i < len; i++) {
            // This writes the average for i before sliding the window. Removing i - radius and
            // adding i + radius + 1 makes it centred on i + 1.
            dst[start + i * step] = ((a / div) << 24) | ((r / div) << 16) | ((g / div) << 8) | (b / div);
            int out = src[start + clamp(i - radius, len) * step];
            int in = src[start + clamp(i + radius + 1, len) * step];
            a += (in >>> 24) - (out >>> 24);
            r += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
            g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
            b += (in & 0xff) - (out & 0xff);
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }
}
