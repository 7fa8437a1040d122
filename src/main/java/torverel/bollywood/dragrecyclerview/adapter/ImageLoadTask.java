/*
 * Background task that turns a path into a File off the main thread and then, on the main thread,
 * either shows it in the image view with Glide or hides the view. execute() runs doInBackground,
 * which returns decodeFile's result, and onPostExecute passes that File to showImage.
 */
package torverel.bollywood.dragrecyclerview.adapter;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

import torverel.bollywood.lyricalvideostatusmaker.MyApplication;

class ImageLoadTask extends AsyncTask {
    final GridAdapter adapter;
    private String path;
    private ImageView imageView;

    public ImageLoadTask(GridAdapter adapter, ImageView imageView,String path) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.path = path;


    }

    @Override
    protected Object doInBackground(Object[] params) {
        return decodeFile(params);
    }

    @Override
    protected void onPostExecute(Object file) {
        showImage((File) file);

    }

    protected File decodeFile(Object[] params) {

        File f_url = null;

        try {

            Log.i("PATH", "A : " + path);
            // The File constructor throws only for a null path, which leaves f_url null so the
            // view gets hidden.
            f_url = new File(path);

        } catch (Exception e) {

            try {
                e.printStackTrace();
            } catch (Exception e2) {

            }
        }

        return f_url;
    }

    protected void showImage(File f_url) {

        // A path that does not exist still gives a non-null File, so the view stays visible and
        // Glide is asked to load it.
        if (f_url != null && imageView != null) {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(MyApplication.getAppContext()).load(f_url).into(imageView);
        }else{
            imageView.setVisibility(View.GONE);
        }
    }

}
