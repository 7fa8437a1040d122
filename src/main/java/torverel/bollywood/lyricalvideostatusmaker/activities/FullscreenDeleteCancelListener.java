/*
 * Declines a delete prompt on the fullscreen player: the tap only dismisses the dialog it was
 * built with, and the video file stays.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.app.Dialog;
import android.view.View;

class FullscreenDeleteCancelListener implements View.OnClickListener {
    final FullscreenActivity activity;
    private final Dialog dialog;

    FullscreenDeleteCancelListener(FullscreenActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
