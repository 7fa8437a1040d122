package torverel.bollywood.lyricalvideostatusmaker.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a bitmap as a JPEG file. The bitmap is left for the caller to recycle.
 */
public class BitmapSaver {

    /** A write failure is only logged. */
    public static void saveBitmap(Context context, Bitmap bitmap, String folder, String fileName) {
        try {
            // A file with the same name is overwritten; if the folder does not exist the open
            // throws and nothing is saved.
            FileOutputStream out = new FileOutputStream(new File(folder, fileName));
            // Quality 100 is the highest JPEG quality, so the files are large but the least lossy.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
