/*
 * Closes the fragment's confirm dialog when the view this listener is attached to is tapped.
 */
package torverel.bollywood.lyricalvideostatusmaker.onlinesongs;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final SongFragment songFragment;

    DismissClickListener(SongFragment songFragment) {
        this.songFragment = songFragment;
    }

    @Override
    public void onClick(View v) {
        this.songFragment.confirmDialog.dismiss();
    }
}
