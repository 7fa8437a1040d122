/*
 * Handles taps on rows of the adapter built by SongListTask. After a 500 ms debounce, it builds
 * the song's expected local path from its file name plus ".mp3" in the song directory, then either
 * loads lyrics for the existing file or starts a download.
 */
package torverel.bollywood.lyricalvideostatusmaker.onlinesongs;

import android.os.SystemClock;

import java.io.File;

import torverel.bollywood.lyricalvideostatusmaker.utils.StoragePaths;
import torverel.bollywood.lyricalvideostatusmaker.utils.common.RVClickListener;

class SongListItemClickListener implements RVClickListener {
    final SongListTask task;

    SongListItemClickListener(SongListTask task) {
        this.task = task;
    }

    @Override
    public void onItemClick(int position) {
        // The debounce time is kept on the fragment, so it is shared with the fragment's other
        // click handlers.
        if (SystemClock.elapsedRealtime() - this.task.songFragment.lastClickTime >= 500) {
            this.task.songFragment.lastClickTime = SystemClock.elapsedRealtime();
            String songDirectory = StoragePaths.getSongDirectory(this.task.songFragment.context);
            StringBuilder sb = new StringBuilder();
            sb.append(songDirectory);
            sb.append(File.separator);

            sb.append(((Video) this.task.songFragment.videos.get(position)).getFileName());
            sb.append(".mp3");
            String path = sb.toString();
            // A file already at the path is taken as downloaded. Otherwise the sound file, the
            // target path, the song's path and its position go to startLyricsDownload.
            if (new File(path).exists()) {
                this.task.songFragment.loadLyrics(path, position);
            } else {
                this.task.songFragment.startLyricsDownload(((Video) this.task.songFragment.videos.get(position)).getSoundFile(), path, ((Video) this.task.songFragment.videos.get(position)).getPath(), position);
            }
        }
    }
}
