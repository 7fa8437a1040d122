package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

import torverel.bollywood.lyricalvideostatusmaker.adapters.VideoAdapter;

/**
 * Lists the saved videos in the background, then shows them in the grid, or the error text when
 * there are none.
 */
class MyVideosLoadTask extends AsyncTask<Void, Void, ArrayList> {
    final MyMadeVideosActivity activity;

    MyVideosLoadTask(MyMadeVideosActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ArrayList doInBackground(Void... params) {
        // Reading the saved videos from storage runs off the UI thread.
        return this.activity.listSavedVideos();
    }

    @Override
    protected void onPostExecute(ArrayList videos) {
        // Runs on the UI thread, so the views may be changed here.
        this.activity.progressBar.setVisibility(View.GONE);
        this.activity.videos = videos;
        // videos must not be null; an empty list shows the error text over an empty grid.
        this.activity.errorText.setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
        // The adapter is rebuilt on every load rather than updated.
        this.activity.videoAdapter = new VideoAdapter(this.activity, videos, new MyVideosItemClickListener(this.activity));
        this.activity.recyclerView.setAdapter(this.activity.videoAdapter);
    }
}
