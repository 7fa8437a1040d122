package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.content.Intent;
import android.view.View;

class VideoViewEditClickListener implements View.OnClickListener {
    final VideoViewActivity activity;

    VideoViewEditClickListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Opens the same file full screen; a "from" other than "edit" keeps share and delete
        // there.
        Intent intent = new Intent(this.activity, FullscreenActivity.class);
        intent.putExtra("path", this.activity.videoPath);
        // Like "mycreation" from the list, "videoview" is not "edit", so both callers keep share
        // and delete.
        intent.putExtra("from", "videoview");
        this.activity.startActivity(intent);
    }
}
