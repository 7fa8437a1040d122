/*
 * Handles the go-ahead button of the fragment's confirm dialog. It closes the dialog and, when the
 * chosen song's lyrics and audio are ready in AppState, opens the gallery screen and records which
 * song was picked.
 */
package torverel.bollywood.lyricalvideostatusmaker.onlinesongs;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import torverel.bollywood.lyricalvideostatusmaker.gallery.GalleryActivity;
import torverel.bollywood.lyricalvideostatusmaker.utils.AppState;

class GalleryOpenClickListener implements View.OnClickListener {
    private final int position;
    final SongFragment songFragment;

    GalleryOpenClickListener(SongFragment songFragment, int position) {
        this.songFragment = songFragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Taps less than 500 ms after the last accepted one are ignored, using the click time
        // shared with the fragment's other handlers.
        if (SystemClock.elapsedRealtime() - this.songFragment.lastClickTime >= 500) {
            this.songFragment.lastClickTime = SystemClock.elapsedRealtime();
            // Any exception from dismissing, showing the toast or starting the activity is caught
            // and ignored.
            try {
                this.songFragment.confirmDialog.dismiss();
                // Empty lyrics or no audio path means the song cannot be used, so a toast asks for
                // another song and no screen opens.
                if (AppState.lyricLines.size() == 0 || AppState.audioPath == null) {
                    Toast.makeText(this.songFragment.context, "Select Music Problem Plz   Select Another Music", Toast.LENGTH_SHORT).show();
                    return;
                }
                this.songFragment.startActivity(new Intent(this.songFragment.context, GalleryActivity.class));
                AppState.selectedPosition = this.position;
            } catch (Exception e) {
            }
        }
    }
}
