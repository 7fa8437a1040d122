package torverel.bollywood.lyricalvideostatusmaker.onlinesongs;

import android.util.Log;
import android.widget.Toast;

import c.ad;
import c.av;
import c.az;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;

import torverel.bollywood.lyricalvideostatusmaker.utils.AppState;
import torverel.bollywood.lyricalvideostatusmaker.utils.StoragePaths;

class LyricsDownloadCallback implements c.i {
    final SongDownloadTask task;

    LyricsDownloadCallback(SongDownloadTask task2) {
        this.task = task2;
    }

    @Override
    public void a(av request, IOException e) {
        // Runs on the HTTP client's thread, not the UI thread.
        this.task.progressDialog.dismiss();
        Toast.makeText(this.task.songFragment.context, "Internet Error", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void a(az response) throws IOException {
        if (response.c()) {
            // Lines of the previous song are cleared before the new ones are added.
            AppState.lyricLines.clear();
            ad headers = response.e();
            for (int i = 0; i < headers.a(); i++) {
                PrintStream printStream = System.out;
                StringBuilder sb = new StringBuilder();
                sb.append(headers.a(i));
                sb.append(": ");
                sb.append(headers.b(i));
                printStream.println(sb.toString());
            }
            this.task.lyricsText = response.f().f();
            // Lyrics are split on "\n"; an empty body still yields one empty line.
            AppState.lyricLines.addAll(Arrays.asList(this.task.lyricsText.split("\n")));
            String lyricsDirectory = StoragePaths.getLyricsFolder(this.task.songFragment.context);
            String str = File.separator;
            StringBuilder sb2 = new StringBuilder();
            sb2.append(lyricsDirectory);
            sb2.append(str);
            sb2.append(((Video) this.task.songFragment.videos.get(this.task.position)).getFileName());
            sb2.append(".txt");
            // The lyrics file is named after the song's file name with ".txt" in the lyrics
            // directory.
            FileWriter writer = new FileWriter(sb2.toString());
            for (int i2 = 0; i2 < AppState.lyricLines.size(); i2++) {
                // Lines are written without separators, so the newlines from the split are not
                // restored.
                writer.append(((String) AppState.lyricLines.get(i2)));
                StringBuilder sb3 = new StringBuilder();
                sb3.append(" : ");
                sb3.append((String) AppState.lyricLines.get(i2));
                Log.i("TAG", sb3.toString());
            }
            writer.flush();
            writer.close();
            this.task.progressDialog.dismiss();
            return;
        }
        StringBuilder sb4 = new StringBuilder();
        sb4.append("Unexpected code ");
        sb4.append(response);
        // A non-success status is reported as an IOException to the caller of this callback.
        throw new IOException(sb4.toString());
    }
}
