package torverel.bollywood.lyricalvideostatusmaker.utils.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Build;

import java.io.File;
import java.io.IOException;

import torverel.bollywood.lyricalvideostatusmaker.activities.VideoFectoryActivity;
import torverel.bollywood.lyricalvideostatusmaker.utils.AppState;
import torverel.bollywood.lyricalvideostatusmaker.utils.BitmapSaver;
import torverel.bollywood.lyricalvideostatusmaker.utils.StoragePaths;

/**
 * Builds one framed, blurred-background frame per selected image and stores the saved paths in
 * AppState.slideImagePaths. Unlike GenarateImages, it does not catch non-IO exceptions per image.
 */
public class GenarateImages2 extends AsyncTask<Void, Void, Void> {
    Context context;
    ProgressDialog pd;

    /**
     * slideImagePaths is cleared as soon as the task is constructed.
     */
    public GenarateImages2(Context context) {
        this.context = context;
        this.pd = new ProgressDialog(context);
        AppState.slideImagePaths.clear();
    }


    /**
     * Returns a copy 2*w pixels taller than the input, with the input drawn w pixels down inside a
     * stroke of width w.
     */
    protected Bitmap addBorderToBitmap(Bitmap bitmap, int w, int color) {
        context.getResources().getDisplayMetrics();
        Bitmap bordered = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight() + (w * 2), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bordered);
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(w);
        paint.setAntiAlias(true);
        canvas.drawRect(new Rect(0, w / 2, canvas.getWidth(), canvas.getHeight() - (w / 2)), paint);
        canvas.drawBitmap(bitmap, 0.0f, w, null);
        return bordered;
    }

    protected Void doInBackground(Void... params) {

        new BitmapFactory.Options();
        for (int i = 0; i < AppState.selectedImages.size(); i++) {

            // Because i is always less than size(), the fallback branches never match, and each
            // iteration uses selectedImages.get(i).
            String image = (AppState.selectedImages.size() < 4) && (i == 3) ? AppState.selectedImages.get(0) : (AppState.selectedImages.size() < 5) && (i == 4) ? AppState.selectedImages.get(1) : AppState.selectedImages.size() < 6 && i == 5 ? AppState.selectedImages.get(2) : AppState.selectedImages.get(i);
            try {
                // The 1920 and 1080 are passed as height and width, so each frame is 1080 wide and
                // 1920 tall.
                Bitmap bitmap = scaleBitmap(new id.zelory.compressor.Compressor(context).compressToBitmap(new File(image)), 1920, 1080, AppState.themeColor);
                String folderPath = StoragePaths.getImageFolder(context);
                // Names depend only on the index, so earlier results with the same index are
                // overwritten.
                String fileName = "image" + i + ".jpg";
                BitmapSaver.saveBitmap(context, bitmap, folderPath, fileName);
                AppState.slideImagePaths.add(folderPath + File.separator + fileName);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return null;
    }

    /**
     * Runs on the UI thread. Each folder cleanup has its own try so the dialog is still dismissed
     * if one fails.
     */
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        try {
            org.apache.commons.io.FileUtils.cleanDirectory(new File(StoragePaths.getImageDir(context)));
        } catch (IOException e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                return;
            }
        }
        try {
            org.apache.commons.io.FileUtils.cleanDirectory(new File(StoragePaths.tempDirectory(context)));
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            org.apache.commons.io.FileUtils.cleanDirectory(new File(StoragePaths.workDirectory(context)));
        } catch (IOException e2) {
            e2.printStackTrace();
        }

        pd.dismiss();
        ((VideoFectoryActivity) context).resetPreviewImages();
    }

    protected void onPreExecute() {
        super.onPreExecute();
        pd.setMessage("Please wait...");
        pd.setCancelable(false);
        pd.show();
    }

    /**
     * Composes a width x height frame: the blurred, tinted background with the source fitted
     * inside it by the matrix, framed and centered on top.
     */
    public Bitmap scaleBitmap(Bitmap source, int height, int width, int color) {
        Matrix matrix = new Matrix();
        matrix.setRectToRect(new RectF(0.0f, 0.0f, source.getWidth(), source.getHeight()), new RectF(0.0f, 0.0f, width, height), Matrix.ScaleToFit.CENTER);
        Bitmap fitted = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        Bitmap framed = addBorderToBitmap(fitted, 10, color);
        Bitmap bitmap3 = scaleCenterCrop(source, height, width);
        Bitmap largebit = Bitmap.createBitmap(bitmap3.getWidth(), bitmap3.getHeight(), bitmap3.getConfig());
        Canvas canvas = new Canvas(largebit);
        canvas.drawBitmap(bitmap3, 0.0f, 0.0f, new Paint());
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        // Alpha 120 of 255 gives a roughly half-strength tint over the blurred background.
        paint.setAlpha(120);
        canvas.drawRect(new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), paint);
        canvas.drawBitmap(framed, (width / 2) - (framed.getWidth() / 2), (height / 2) - (framed.getHeight() / 2), new Paint());
        return largebit;
    }

    /**
     * Scales to cover newWidth x newHeight using the larger axis ratio, centers the result, then
     * blurs it with radius 15.
     */
    public Bitmap scaleCenterCrop(Bitmap source, int newHeight, int newWidth) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();

        // Compute the scaling factors to fit the new height and width, respectively.
        // To cover the final image, the final scaling will be the bigger
        // of these two.
        float xScale = (float) newWidth / sourceWidth;
        float yScale = (float) newHeight / sourceHeight;
        float scale = Math.max(xScale, yScale);

        // Now get the size of the source bitmap when scaled
        float scaledWidth = scale * sourceWidth;
        float scaledHeight = scale * sourceHeight;

        // Let's find out the upper left coordinates if the scaled bitmap
        // should be centered in the new size give by the parameters
        float left = (newWidth - scaledWidth) / 2;
        float top = (newHeight - scaledHeight) / 2;

        // The target rectangle for the new, scaled version of the source bitmap will now
        // be
        RectF targetRect = new RectF(left, top, left + scaledWidth, top + scaledHeight);

        // Finally, we create a new bitmap of the specified size and draw our new,
        // scaled bitmap onto it.
        Bitmap dest = Bitmap.createBitmap(newWidth, newHeight, source.getConfig());
        Canvas canvas = new Canvas(dest);
        canvas.drawBitmap(source, null, targetRect, null);

        // Below API 17 this uses doBlur; otherwise it uses the context-based blur.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return FastBlur.doBlur(dest, 15, false);
        }
        return FastBlur.blur(context, dest, 15);


    }
}
