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
 * Builds one framed, blurred-background frame per selected image off the UI thread, records the
 * saved paths in AppState.slideImagePaths, then clears working folders and refreshes the
 * activity's previews.
 */
public class GenarateImages extends AsyncTask<Void, Void, Void> {
    Context context;
    ProgressDialog pd;

    /**
     * Clearing slideImagePaths here, not in doInBackground, means the list is emptied as soon as
     * the task is constructed, even if it is never executed.
     */
    public GenarateImages(Context context) {
        this.context = context;
        this.pd = new ProgressDialog(context);
        AppState.slideImagePaths.clear();
    }


    /**
     * Returns a copy 2*w pixels taller than the input, with the bitmap drawn w pixels down and a
     * stroke rectangle of width w in the given color around it. For a 1000x500 input and w=10 the
     * result is 1000x520.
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
        // The stroke is centered on the rectangle edge, so insetting top and bottom by w/2 keeps
        // the full stroke inside the canvas; left and right are not inset, so only half the stroke
        // shows on those sides.
        canvas.drawRect(new Rect(0, w / 2, canvas.getWidth(), canvas.getHeight() - (w / 2)), paint);
        canvas.drawBitmap(bitmap, 0.0f, w, null);
        return bordered;
    }

    protected Void doInBackground(Void... params) {

        new BitmapFactory.Options();
        for (int i = 0; i < AppState.selectedImages.size(); i++) {
            try {

                // With fewer than 4, 5 or 6 selected images, index 3, 4 or 5 reuses image 0, 1 or
                // 2. Since i stays below size(), these branches never match, and image is always
                // selectedImages.get(i).
                String image = (AppState.selectedImages.size() < 4) && (i == 3) ? AppState.selectedImages.get(0) : (AppState.selectedImages.size() < 5) && (i == 4) ? AppState.selectedImages.get(1) : AppState.selectedImages.size() < 6 && i == 5 ? AppState.selectedImages.get(2) : AppState.selectedImages.get(i);
                try {
                    // The 1920 and 1080 are passed as height and width, so each frame is 1080 wide
                    // and 1920 tall (portrait).
                    Bitmap bitmap = scaleBitmap(new id.zelory.compressor.Compressor(context).compressToBitmap(new File(image)), 1920, 1080, AppState.themeColor);
                    String folderPath = StoragePaths.getImageFolder(context);
                    // The file name depends only on the index, so a run overwrites the image files
                    // left by the previous run.
                    String fileName = "image" + i + ".jpg";
                    BitmapSaver.saveBitmap(context, bitmap, folderPath, fileName);
                    AppState.slideImagePaths.add(folderPath + File.separator + fileName);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }catch (Exception e){
                continue;
            }
        }

        return null;
    }

    /**
     * Runs on the UI thread after all frames are written. Each folder cleanup has its own try so a
     * failure in one does not stop the others or the dialog dismissal.
     */
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        try {
            org.apache.commons.io.FileUtils.cleanDirectory(new File(StoragePaths.getImageDir(context)));
        } catch (IOException e) {
            e.printStackTrace();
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
        // Non-cancelable so the user cannot dismiss the dialog while frames are still being
        // written.
        pd.setCancelable(false);
        pd.show();
    }
    /**
     * Composes a width x height frame: a center-crop blurred copy of the source, a translucent
     * tint of color over it, and the source fitted inside and framed with a 10 px border, centered
     * on top.
     */
    public Bitmap scaleBitmap(Bitmap source, int height, int width, int color) {
        Matrix matrix = new Matrix();
        // CENTER fit scales uniformly to fit inside width x height. A 2000x1000 source into
        // 1080x1920 scales by 0.54, giving 1080x540.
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
        // Alpha 120 of 255 lets the blurred image show through the tint at roughly half strength.
        paint.setAlpha(120);
        canvas.drawRect(new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), paint);
        // With the fitted 1080x540 plus a 10 px border (1080x560), the top-left lands at (0, 680).
        canvas.drawBitmap(framed, (width / 2) - (framed.getWidth() / 2), (height / 2) - (framed.getHeight() / 2), new Paint());
        return largebit;
    }

    /**
     * Scales the source to cover newWidth x newHeight, cropping the overflow equally on both
     * sides, then blurs the result with radius 15.
     */
    public Bitmap scaleCenterCrop(Bitmap source, int newHeight, int newWidth) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();

        // Compute the scaling factors to fit the new height and width, respectively.
        // To cover the final image, the final scaling will be the bigger
        // of these two.
        float xScale = (float) newWidth / sourceWidth;
        float yScale = (float) newHeight / sourceHeight;
        // A 1000x1000 source into 1080x1920 gives a scale of 1.92, so it becomes 1920x1920 and is
        // centered at left = -420.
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
