/*
 * Forwards a tap on its view to the fullscreen player's showDeleteDialog, and holds only the
 * activity it was built with.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.view.View;

class FullscreenActionClickListener implements View.OnClickListener {
    final FullscreenActivity activity;

    FullscreenActionClickListener(FullscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showDeleteDialog();
    }
}
