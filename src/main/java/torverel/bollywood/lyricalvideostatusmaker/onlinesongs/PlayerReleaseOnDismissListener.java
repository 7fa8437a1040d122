/*
 * When the dialog it is attached to is dismissed, this listener stops the fragment's periodic
 * progress updates and then stops and releases the fragment's media player, if one exists.
 */
package torverel.bollywood.lyricalvideostatusmaker.onlinesongs;

import android.content.DialogInterface;

class PlayerReleaseOnDismissListener implements DialogInterface.OnDismissListener {
    final SongFragment songFragment;

    PlayerReleaseOnDismissListener(SongFragment songFragment) {
        this.songFragment = songFragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Any exception from stopping or releasing is ignored, so the dismissal still completes.
        try {
            if (this.songFragment.mediaPlayer != null) {
                // Updates are removed before release so that the updater does not touch the player
                // after it is freed.
                this.songFragment.progressHandler.removeCallbacks(this.songFragment.progressUpdater);
                this.songFragment.mediaPlayer.stop();
                this.songFragment.mediaPlayer.release();
            }
        } catch (Exception ignored) {

        }
    }
}
