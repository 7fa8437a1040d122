/*
 * Fetches the online song list as JSON in the background and turns it into the fragment's videos
 * and a new SongAdapter. doInBackground stores the raw body in songFragment.songListJson.
 * onPostExecute, back on the UI thread, parses that JSON, saves it through writeJsonData, shows or
 * hides the error text and attaches the adapter, whose row taps go to SongListItemClickListener.
 */
package torverel.bollywood.lyricalvideostatusmaker.onlinesongs;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.squareup.okhttp.Headers;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import torverel.bollywood.lyricalvideostatusmaker.utils.TimeFormatter;

class SongListTask extends AsyncTask<Void, Void, Void> {
    final SongFragment songFragment;

    SongListTask(SongFragment songFragment) {
        this.songFragment = songFragment;
    }

    /**
     * Returns an empty list when the JSON cannot be parsed, is missing (the request failed) or has
     * no "newTheme" array.
     */
    private ArrayList parseSongs(String jsonString) {
        ArrayList temp = new ArrayList();
        try {
            JSONObject object = new JSONObject(jsonString);

            if (object != null) {
                // The raw JSON is saved as soon as it parses as an object, before the newTheme
                // array is checked.
                this.songFragment.writeJsonData(jsonString);
                temp.clear();

                // A missing newTheme key throws JSONException, which leaves temp empty.
                JSONArray arrayEven = object.getJSONArray("newTheme");

                // If an entry lacks SoundFile or SoundName, the exception ends the loop, but the
                // songs added before it are kept.
                for (int j = 0; j < arrayEven.length(); j++) {
                    String soundFile = arrayEven.getJSONObject(j).getString("SoundFile");
                    String soundName = arrayEven.getJSONObject(j).getString("SoundName");
                    // The file name is the URL's last path segment without its extension:
                    // ".../songs/track1.mp3" gives "track1". A dot must follow the last slash.
                    String fileName = soundFile.substring(soundFile.lastIndexOf("/") + 1, soundFile.lastIndexOf("."));
                    temp.add(new Video(fileName, soundFile, "", true, soundFile, soundName));
                }
            }
        } catch (JSONException | NullPointerException e) {

        }
        return temp;
    }

    @Override
    protected Void doInBackground(Void... params) {
        OkHttpClient client = new OkHttpClient();
        // Each request carries an Application_Id header, and the URL comes from
        // TimeFormatter.songListUrl.
        Request cp = new Request.Builder().url(TimeFormatter.songListUrl).headers(new Headers.Builder().add("Application_Id", "YOUR_APPLICATION_ID").build()).build();
        Log.d("Tag", cp.urlString() + "");
        try {
            Response rs = client.newCall(cp).execute();
            if (rs.isSuccessful()) {
                // On success the response body is kept in songListJson for parsing on the UI thread.
                this.songFragment.songListJson = rs.body().string();
                return null;
            }
            // Any other status closes the body and throws into the catch below, leaving
            // songListJson unchanged.
            rs.body().close();
            StringBuilder sb = new StringBuilder();
            sb.append("Unexpected code ");
            sb.append(rs);
            throw new IOException(sb.toString());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Runs even when the request failed; songListJson then holds its previous value. The error
        // text shows when no song could be read.
        this.songFragment.videos = parseSongs(this.songFragment.songListJson);
        // The list view becomes visible even when the error text is shown.
        this.songFragment.errorText.setVisibility(this.songFragment.videos.isEmpty() ? View.VISIBLE : View.GONE);
        this.songFragment.songList.setVisibility(View.VISIBLE);
        // A new adapter replaces any earlier one each time the task finishes, and it wraps videos
        // directly as its full songs list.
        this.songFragment.songAdapter = new SongAdapter(this.songFragment.context, this.songFragment.videos, new SongListItemClickListener(this));

        this.songFragment.songList.setAdapter(this.songFragment.songAdapter);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
