/*
 * Confirm handler for the video name dialog: an empty name gets a toast and leaves the dialog
 * open; otherwise it dismisses the dialog, stores the name, shows progress at 0 and starts the
 * preview.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class VideoNameStartListener implements View.OnClickListener {
    final VideoFectoryActivity activity;
    private final Dialog dialog;
    private final EditText nameInput;

    VideoNameStartListener(VideoFectoryActivity activity, EditText editText, Dialog dialog) {
        this.activity = activity;
        this.nameInput = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Null text and the empty string are both treated as no name, while whitespace passes.
        if (this.nameInput.getText() == null || this.nameInput.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(this.activity.appContext, "Please enter Video Name.", Toast.LENGTH_SHORT).show();
            return;
        }
        this.dialog.dismiss();
        this.activity.videoName = this.nameInput.getText().toString();
        this.activity.showProgressDialog();
        this.activity.updateSaveProgress(0);
        VideoFectoryActivity.audioDisabled = true;
        // The scale is reset to 1 before the preview starts, as the start button does.
        this.activity.durationScale = 1;
        this.activity.startPreview();
    }
}
