/*
 * Reacts to a tap on a song in the fragment's list. The song's file name plus ".mp3" in the app's
 * song directory is the key: if that file exists, the song's lyrics are loaded, otherwise a
 * download is started.
 */
package torverel.bollywood.lyricalvideostatusmaker.onlinesongs;

import android.os.SystemClock;

import java.io.File;

import torverel.bollywood.lyricalvideostatusmaker.utils.StoragePaths;
import torverel.bollywood.lyricalvideostatusmaker.utils.common.RVClickListener;

class DownloadItemClickListener implements RVClickListener {
    final SongFragment songFragment;

    DownloadItemClickListener(SongFragment songFragment) {
        this.songFragment = songFragment;
    }

    @Override
    public void onItemClick(int position) {
        // Taps less than 500 ms after the last accepted one are dropped, so a double tap cannot
        // start two downloads. The fragment's lastClickTime is shared with its other click
        // handlers.
        if (SystemClock.elapsedRealtime() - this.songFragment.lastClickTime >= 500) {
            this.songFragment.lastClickTime = SystemClock.elapsedRealtime();
            String songDirectory = StoragePaths.getSongDirectory(this.songFragment.context);
            StringBuilder sb = new StringBuilder();
            sb.append(songDirectory);
            sb.append(File.separator);
            sb.append(((Video) this.songFragment.videos.get(position)).getFileName());
            sb.append(".mp3");
            String path = sb.toString();
            // An existing file counts as already downloaded. Otherwise the song's sound file, the
            // target path and its path go to startLyricsDownload, along with the list position.
            if (new File(path).exists()) {
                this.songFragment.loadLyrics(path, position);
            } else {
                this.songFragment.startLyricsDownload(((Video) this.songFragment.videos.get(position)).getSoundFile(), path, ((Video) this.songFragment.videos.get(position)).getPath(), position);
            }
        }
    }
}
