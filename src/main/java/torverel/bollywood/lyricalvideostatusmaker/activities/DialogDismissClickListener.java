/*
 * Dismisses the dialog passed to the constructor whenever the view it is set on is clicked, with
 * no debounce and no change to activity state.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final VideoFectoryActivity activity;
    private final Dialog dialog;

    DialogDismissClickListener(VideoFectoryActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
