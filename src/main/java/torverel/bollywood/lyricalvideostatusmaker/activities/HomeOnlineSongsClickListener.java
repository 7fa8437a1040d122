package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.content.Intent;
import android.view.View;

import torverel.bollywood.lyricalvideostatusmaker.onlinesongs.OnlineSongActivity;

/**
 * The start button opens the song list, the first step of making a video.
 */
class HomeOnlineSongsClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeOnlineSongsClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The song list opens on top of the home screen, so back from it returns here.
        this.activity.startActivity(new Intent(this.activity.context, OnlineSongActivity.class));
    }
}
