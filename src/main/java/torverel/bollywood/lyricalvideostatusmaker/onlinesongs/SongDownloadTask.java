/*
 * Downloads a song file in the background while a modal progress dialog is shown, then fetches the
 * song's lyrics. execute expects two arguments, the download URL and the destination path.
 * onPreExecute shows the dialog, and doInBackground streams the response body to the destination
 * path in 4096-byte chunks. If the file exists afterwards, onPostExecute enqueues the lyrics
 * request for url. LyricsDownloadCallback then reads this task's dialog, position and fragment and
 * fills lyricsText.
 */
package torverel.bollywood.lyricalvideostatusmaker.onlinesongs;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class SongDownloadTask extends AsyncTask<String, Long, Boolean> {
    /**
     * Used for the lyrics request; the song download builds its own client.
     */
    private final OkHttpClient client = new OkHttpClient();
    String lyricsText = "";
    /**
     * Stays null if the request fails before the destination is opened, which onPostExecute treats
     * as failure.
     */
    private File outputFile;

    /**
     * Index into the fragment's videos list, used to name the saved lyrics file.
     */
    int position = 0;
    ProgressDialog progressDialog;
    final SongFragment songFragment;
    String url;

    public SongDownloadTask(SongFragment songFragment, int position, String url) {
        this.songFragment = songFragment;
        this.position = position;
        this.url = url;
    }

    @Override
    protected Boolean doInBackground(String... sUrl) {
        OkHttpClient httpClient = new OkHttpClient();
        Request request = new Request.Builder().url(sUrl[0]).get().build();
        long total = 0;
        try {
            Response response = httpClient.newCall(request).execute();
            // Only 200 and 201 are accepted; any other status returns false before a file is
            // created.
            if (response.code() != 200 && response.code() != 201) {
                return Boolean.valueOf(false);
            }
            InputStream input = response.body().byteStream();
            OutputStream os = null;
            try {
                byte[] data = new byte[4096];
                // OkHttp reports -1 when the server sends no length, and that value is published
                // as is.
                long fileLength = response.body().contentLength();
                this.outputFile = new File(sUrl[1]);
                Log.i("TAG", "PATH : " + this.outputFile.getAbsolutePath());
                os = new FileOutputStream(this.outputFile);
                publishProgress(0L, fileLength);
                while (true) {
                    int count = input.read(data);
                    // End of stream means the whole body is written; the finally block closes both
                    // streams before onPostExecute runs.
                    if (count == -1) {
                        return null;
                    }
                    os.write(data, 0, count);
                    total += (long) count;
                    // Cancellation is checked after each chunk is written.
                    if (isCancelled()) {
                        return null;
                    }
                }
            } catch (IOException e) {
                // A read or write failure leaves a partial file. It is deleted so that it is neither
                // taken for a finished download nor reused as the song later.
                if (this.outputFile != null) {
                    this.outputFile.delete();
                }
                return null;
            } finally {
                if (input != null) {
                    input.close();
                }
                if (os != null) {
                    os.close();
                }
            }
        } catch (IOException e2) {
            // Failures before the body is read, such as a connection error, return false without a
            // file.
            e2.printStackTrace();
            return Boolean.valueOf(false);
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        // Success is judged by the file existing, since doInBackground returns null on both
        // completion and read failure, and a failed read deletes its partial file.
        if (this.outputFile == null || !this.outputFile.exists()) {
            // The dialog is closed here only on failure; on success the lyrics callback closes it.
            this.progressDialog.dismiss();
            Toast.makeText(this.songFragment.context, "Internet Error", Toast.LENGTH_SHORT).show();
            return;
        }
        // Lyrics are fetched asynchronously; the callback fills lyricsText, dismisses the
        // progress dialog and then opens the confirm dialog.
        this.client.newCall(new Request.Builder().url(this.url).build()).enqueue(new LyricsDownloadCallback(this));
        this.outputFile.getAbsolutePath();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The user cannot cancel the dialog, which keeps the screen blocked until the download and
        // lyrics steps finish.
        this.progressDialog = new ProgressDialog(this.songFragment.context);
        this.progressDialog.setMessage("Downloading...");
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
    }
}
