/*
 * Receives the asynchronous lyrics response that follows a finished song download. On a 2xx status
 * it replaces the shared AppState.lyricLines with the body split into lines and writes them to a
 * .txt file named after the song in the lyrics folder. It then closes the progress dialog and
 * posts a success result to the UI thread. On a transport failure or any other status, it closes
 * the dialog and posts a failure result instead.
 */
package torverel.bollywood.lyricalvideostatusmaker.onlinesongs;

import android.app.Activity;
import android.util.Log;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;

import torverel.bollywood.lyricalvideostatusmaker.utils.AppState;
import torverel.bollywood.lyricalvideostatusmaker.utils.StoragePaths;

class LyricsDownloadCallback implements Callback {
    final SongDownloadTask task;

    LyricsDownloadCallback(SongDownloadTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        // Runs on the HTTP client's thread, not the UI thread, so the error is shown from the UI
        // thread.
        this.task.progressDialog.dismiss();
        ((Activity) this.task.songFragment.context).runOnUiThread(new LyricsResultRunnable(this.task, false));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        if (response.isSuccessful()) {
            // The shared list is cleared first so that lines from a previously chosen song do not
            // mix with these.
            AppState.lyricLines.clear();
            Headers headers = response.headers();
            // Each response header is printed to standard output as one "name: value" line.
            for (int i = 0; i < headers.size(); i++) {
                PrintStream printStream = System.out;
                StringBuilder sb = new StringBuilder();
                sb.append(headers.name(i));
                sb.append(": ");
                sb.append(headers.value(i));
                printStream.println(sb.toString());
            }
            // The body can be read only once, so it is kept in task.lyricsText and split from
            // there; a body "a\nb" becomes the two lines "a" and "b".
            this.task.lyricsText = response.body().string();
            AppState.lyricLines.addAll(Arrays.asList(this.task.lyricsText.split("\n")));
            String lyricsDirectory = StoragePaths.getLyricsFolder(this.task.songFragment.context);
            StringBuilder sb2 = new StringBuilder();
            sb2.append(lyricsDirectory);
            sb2.append(File.separator);
            sb2.append(((Video) this.task.songFragment.videos.get(this.task.position)).getFileName());
            sb2.append(".txt");
            // The file path is built from the song at task.position in the fragment's videos, and
            // FileWriter overwrites any earlier lyrics file for the same song.
            FileWriter writer = new FileWriter(sb2.toString());
            for (int i = 0; i < AppState.lyricLines.size(); i++) {
                // Each line is written with a "\n", restoring the line breaks the split removed.
                writer.append(((String) AppState.lyricLines.get(i))).append("\n");
                StringBuilder sb3 = new StringBuilder();
                sb3.append(" : ");
                sb3.append((String) AppState.lyricLines.get(i));
                Log.i("TAG", sb3.toString());
            }
            writer.flush();
            writer.close();
            this.task.progressDialog.dismiss();
            // The confirm dialog opens only now that the lyrics are in AppState.lyricLines.
            ((Activity) this.task.songFragment.context).runOnUiThread(new LyricsResultRunnable(this.task, true));
            return;
        }
        // The body is closed to release the connection. Failure is reported on the UI thread
        // before the exception is thrown back to the HTTP client.
        response.body().close();
        this.task.progressDialog.dismiss();
        ((Activity) this.task.songFragment.context).runOnUiThread(new LyricsResultRunnable(this.task, false));
        StringBuilder sb4 = new StringBuilder();
        sb4.append("Unexpected code ");
        sb4.append(response);
        throw new IOException(sb4.toString());
    }
}
