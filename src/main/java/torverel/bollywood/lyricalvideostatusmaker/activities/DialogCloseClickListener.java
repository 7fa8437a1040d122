/*
 * Click handler that dismisses the dialog it was built with and has no other effect, so it can
 * serve any close button of that dialog.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.app.Dialog;
import android.view.View;

class DialogCloseClickListener implements View.OnClickListener {
    final VideoFectoryActivity activity;
    private final Dialog dialog;

    DialogCloseClickListener(VideoFectoryActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
