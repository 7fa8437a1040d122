/*
 * Opens a tapped saved video in FullscreenActivity; MyVideosLoadTask sets the activity's videos
 * list before it creates the adapter, so a tap cannot arrive before the list is filled.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.content.Intent;

import torverel.bollywood.lyricalvideostatusmaker.onlinesongs.Video;
import torverel.bollywood.lyricalvideostatusmaker.utils.common.RVClickListener;

class MyVideosItemClickListener implements RVClickListener {
    final MyMadeVideosActivity activity;

    MyVideosItemClickListener(MyMadeVideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // A "from" other than "edit" shows share and delete, and back just closes the player.
        Intent intent = new Intent(this.activity, FullscreenActivity.class);
        // The adapter is built on this same list, so the tapped position indexes the video the
        // user sees.
        intent.putExtra("path", ((Video) this.activity.videos.get(position)).getPath());
        intent.putExtra("from", "mycreation");
        this.activity.startActivity(intent);
    }
}
