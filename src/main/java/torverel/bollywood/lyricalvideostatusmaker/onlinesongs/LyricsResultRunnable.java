package torverel.bollywood.lyricalvideostatusmaker.onlinesongs;

import android.widget.Toast;

/**
 * Shows the result of a lyrics download on the UI thread: the confirm dialog once the lyrics are
 * in, or the error toast.
 */
class LyricsResultRunnable implements Runnable {
    final SongDownloadTask task;
    private final boolean downloaded;

    LyricsResultRunnable(SongDownloadTask task, boolean downloaded) {
        this.task = task;
        this.downloaded = downloaded;
    }

    @Override
    public void run() {
        if (this.downloaded) {
            // position and lyricsText are read from the task when this runs, not when it was
            // created.
            this.task.songFragment.showConfirmDialog(this.task.position, this.task.lyricsText);
        } else {
            // Every failed download shows the same toast, whatever the cause.
            Toast.makeText(this.task.songFragment.context, "Internet Error", Toast.LENGTH_SHORT).show();
        }
    }
}
