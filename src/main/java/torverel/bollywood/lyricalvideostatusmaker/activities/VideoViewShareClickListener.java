package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.net.Uri;
import android.view.View;

import java.io.File;

class VideoViewShareClickListener implements View.OnClickListener {
    final VideoViewActivity activity;

    VideoViewShareClickListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    /**
     * The file at the path being played is shared as a file uri.
     */
    @Override
    public void onClick(View view) {
        // A null package lets the chooser list every app that takes a video.
        VideoViewActivity.shareVideo(this.activity, Uri.fromFile(new File(this.activity.videoPath)), null);
    }
}
