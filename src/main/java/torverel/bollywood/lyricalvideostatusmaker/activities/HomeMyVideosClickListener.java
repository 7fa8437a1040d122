/*
 * Opens MyMadeVideosActivity with an explicit intent built from the home screen's context field,
 * with no extras; the screen loads the saved videos itself through MyVideosLoadTask.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.content.Intent;
import android.view.View;

/**
 * The creation button opens the list of saved videos.
 */
class HomeMyVideosClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeMyVideosClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity.context, MyMadeVideosActivity.class));
    }
}
