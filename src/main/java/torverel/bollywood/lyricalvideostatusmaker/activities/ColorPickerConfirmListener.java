/*
 * Confirm handler for the color picker dialog: it stores the picked color in the shared AppState,
 * dismisses the dialog, then applies the color.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.app.Dialog;
import android.view.View;

import torverel.bollywood.lyricalvideostatusmaker.utils.AppState;
import torverel.bollywood.lyricalvideostatusmaker.utils.common.GenarateImages;

class ColorPickerConfirmListener implements View.OnClickListener {
    final VideoFectoryActivity activity;
    private final Dialog dialog;
    private final boolean saveMode;

    ColorPickerConfirmListener(VideoFectoryActivity activity, boolean saveMode, Dialog dialog) {
        this.activity = activity;
        this.saveMode = saveMode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // False sets the theme color and regenerates the images through GenarateImages in the
        // background; true sets the text color and applies it on the activity directly.
        if (!this.saveMode) {
            AppState.themeColor = activity.colorPicker.getColor();
            this.dialog.dismiss();
            new GenarateImages(this.activity).execute(new Void[0]);
            return;
        }
        AppState.textColor = this.activity.colorPicker.getColor();
        this.dialog.dismiss();
        this.activity.applyTextColor();
    }
}
