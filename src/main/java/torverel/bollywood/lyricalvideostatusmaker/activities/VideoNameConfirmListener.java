/*
 * Confirm button of the name and quality dialog: an empty name gets a toast and the dialog stays
 * open; otherwise it stores the name and quality, shows the save progress at 0 and starts
 * rendering unless isRendering is already set.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.jalvinvideo.lyricallystatusvideomaker.R;

class VideoNameConfirmListener implements View.OnClickListener {
    final VideoFectoryActivity activity;
    private final Dialog dialog;
    private final EditText nameInput;
    private final RadioGroup qualityGroup;

    VideoNameConfirmListener(VideoFectoryActivity activity, EditText editText, Dialog dialog, RadioGroup radioGroup) {
        this.activity = activity;
        this.nameInput = editText;
        this.dialog = dialog;
        this.qualityGroup = radioGroup;
    }

    @Override
    public void onClick(View view) {
        // Null text and the empty string both count as no name, but a name of spaces is accepted.
        if (this.nameInput.getText() == null || this.nameInput.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(this.activity.appContext, "Please enter Video Name.", Toast.LENGTH_SHORT).show();
            return;
        }
        this.dialog.dismiss();
        this.activity.videoName = this.nameInput.getText().toString();
        int checkedRadioButtonId = this.qualityGroup.getCheckedRadioButtonId();
        // Each radio button maps to a quality percent that SaveImagesTask uses to pick its
        // progress step per batch; with none checked the id is -1, no branch matches and the
        // previous value stays.
        if (checkedRadioButtonId == R.id.radio1) {
            VideoFectoryActivity.qualityPercent = 100;
        } else if (checkedRadioButtonId == R.id.radio2) {
            VideoFectoryActivity.qualityPercent = 50;
        } else if (checkedRadioButtonId == R.id.radio3) {
            VideoFectoryActivity.qualityPercent = 25;
        }
        this.activity.showProgressDialog();
        this.activity.updateSaveProgress(0);
        // The static flag is set before rendering begins.
        VideoFectoryActivity.audioDisabled = true;
        if (!this.activity.isRendering) {
            this.activity.startRendering();
        }
    }
}
