package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.app.Dialog;
import android.view.View;

import java.io.File;

/**
 * Confirms deletion of the file open in the video view.
 */
class VideoDeleteConfirmListener implements View.OnClickListener {
    final VideoViewActivity activity;
    private final Dialog dialog;

    VideoDeleteConfirmListener(VideoViewActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog closes first so it is not left showing on an activity that is finishing.
        this.dialog.dismiss();
        // The file is deleted and rescanned so it drops out of the media index, then the player
        // closes.
        new File(this.activity.videoPath).delete();
        VideoViewActivity.scanMedia(this.activity, this.activity.videoPath);
        // Playback stops before the activity finishes, since its file has just been removed.
        this.activity.stopVideo();
        this.activity.finish();
    }
}
