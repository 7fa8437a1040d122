/*
 * Declines a delete prompt on the video view screen: the tap only dismisses the dialog it was
 * built with, and the file is kept.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.app.Dialog;
import android.view.View;

class VideoDeleteCancelListener implements View.OnClickListener {
    final VideoViewActivity activity;
    private final Dialog dialog;

    VideoDeleteCancelListener(VideoViewActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
