/*
 * Shows one page of downloadable songs and previews a chosen song with its lyrics. Once the view
 * exists, loadSongs uses the cached jsonData.json if present, otherwise starts SongListTask when
 * online, otherwise asks the user to turn on internet. showSongs parses the JSON into Video
 * entries for SongAdapter. loadLyrics reads a song's lyrics into AppState.lyricLines and opens
 * showConfirmDialog, which plays AppState.audioPath while SongProgressRunnable drives the seek
 * bar. The player, seek bar, icon, dialog, handler and lastClickTime are package-private because
 * listeners in this package act on them.
 */
package torverel.bollywood.lyricalvideostatusmaker.onlinesongs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvinvideo.lyricallystatusvideomaker.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import torverel.bollywood.lyricalvideostatusmaker.utils.AppState;
import torverel.bollywood.lyricalvideostatusmaker.utils.LayoutScaler;
import torverel.bollywood.lyricalvideostatusmaker.utils.StoragePaths;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SongFragment extends Fragment {
    Context context;
    SongAdapter songAdapter;
    RecyclerView songList;
    TextView errorText;
    boolean isLoading;
    ImageView playPauseIcon;
    /**
     * Elapsed-realtime stamp of the last accepted play/pause tap, read and written by
     * PlayPauseClickListener.
     */
    long lastClickTime;
    String songListJson;
    /**
     * Created anew by each showConfirmDialog call, and null until the first one.
     */
    MediaPlayer mediaPlayer;
    /**
     * Handler() binds to the looper of the thread that constructs the fragment, and
     * progressUpdater runs there.
     */
    Handler progressHandler;
    Runnable progressUpdater;
    SeekBar seekBar;
    Dialog confirmDialog;
    ArrayList songs;
    /**
     * Parsed song entries for this page. It is null until showSongs runs, and loadLyrics indexes
     * into it by list position.
     */
    ArrayList videos;
    ArrayList lyricSongs;
    private SongDownloadTask lyricsTask;
    private String packageName;
    private int pageIndex;
    private double progressValue;

    public SongFragment() {
        this.isLoading = false;
        this.songs = new ArrayList();
        this.lyricSongs = new ArrayList();
        this.lastClickTime = 0;
        this.progressHandler = new Handler();
        this.progressUpdater = new SongProgressRunnable(this);
        this.progressValue = 0.0;
    }

    /**
     * The values go in an argument Bundle so they survive the system recreating the fragment;
     * onCreate reads them back under the same keys.
     */
    public static SongFragment newInstance(int pageIndex, String packageName) {
        SongFragment songFragment = new SongFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("someInt", pageIndex);
        bundle.putString("packageName", packageName);
        songFragment.setArguments(bundle);
        return songFragment;
    }

    private void initViews(View view) {
        try {
            this.songList = (RecyclerView) view.findViewById(R.id.rv_songs);
            this.songList.setLayoutManager(new LinearLayoutManager(this.context));
            this.errorText = (TextView) view.findViewById(R.id.tv_error);
        } catch (Exception e) {
        }
    }

    /**
     * Needs videos loaded and position in range. A missing or unreadable lyrics file is only
     * printed, which leaves AppState.lyricLines empty, and the confirm dialog still opens.
     */
    void loadLyrics(String path, int position) {
        AppState.audioPath = "";
        AppState.audioPath = path;
        AppState.lyricLines.clear();
        String lyricsDirectory = StoragePaths.getLyricsFolder(this.context);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(lyricsDirectory);
        stringBuilder.append(File.separator);
        // The lyrics file is named after the entry's fileName, so "tum" becomes <lyrics
        // folder>/tum.txt.
        stringBuilder.append(((Video) this.videos.get(position)).getFileName());
        stringBuilder.append(".txt");
        try {
            BufferedReader bufferedReader = new BufferedReader(new FileReader(stringBuilder.toString()));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                AppState.lyricLines.add(readLine);
            }
            bufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        showConfirmDialog(position, ((Video) this.videos.get(position)).getFileName());
    }

    private void showError(String message) {
        this.errorText.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the "newTheme" array and turns each item's SoundFile and SoundName into one Video. A
     * JSON or null-pointer failure stops parsing and returns the entries built so far, which may
     * be none.
     */
    private ArrayList parseSongs(String jsonString) {
        ArrayList arrayList = new ArrayList();
        try {
            JSONObject jSONObject = new JSONObject(jsonString);
            if (jSONObject != null) {
                arrayList.clear();
                JSONArray jSONArray = jSONObject.getJSONArray("newTheme");
                for (int i = 0; i < jSONArray.length(); i++) {
                    String soundFile = jSONArray.getJSONObject(i).getString("SoundFile");
                    String soundName = jSONArray.getJSONObject(i).getString("SoundName");
                    // fileName is the text between the last slash and the last dot, so
                    // "a/mp3/tum.mp3" gives "tum".
                    arrayList.add(new Video(soundFile.substring(soundFile.lastIndexOf("/") + 1, soundFile.lastIndexOf(".")), soundFile, "", true, soundFile, soundName));
                }
            } else {
                showError("Network Error");
            }
        } catch (JSONException | NullPointerException e) {
        }
        return arrayList;
    }

    /**
     * The cached list comes before the network, so once the file exists it is reused without a
     * connectivity check.
     */
    private void loadSongs() {
        File file = new File(StoragePaths.getJsonFolder(this.context) + File.separator + "jsonData.json");


        if (file.exists()) {
            showSongs(readJsonData());
            return;
        } else if (isNetworkAvailable()) {
            new SongListTask(this).execute();
            return;
        } else {
            showNoInternetDialog();
            return;
        }

    }

    /**
     * True only when there is an active network that reports itself connected; any exception
     * counts as offline.
     */
    private boolean isNetworkAvailable() {
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Works in whole seconds because the duration is truncated first and then the scaled value:
     * percent 25 of 180,500 ms gives 180 s × 0.25 = 45 s, which is 45,000 ms.
     */
    public int percentToMillis(int percent, int durationMillis) {
        return ((int) ((((double) percent) / 100.0d) * ((double) (durationMillis / 1000)))) * 1000;
    }

    /**
     * Both values are truncated to whole seconds, so 45,500 ms of 180,000 ms gives 45 / 180 × 100
     * = 25. A duration under one second makes the divisor 0, the double division yields NaN or
     * infinity, and intValue turns those into 0 or Integer.MAX_VALUE.
     */
    public int millisToPercent(long positionMillis, long durationMillis) {
        Double.valueOf(0.0);
        return Double.valueOf((((double) ((long) ((int) (positionMillis / 1000)))) /
                ((long) ((int) (durationMillis / 1000)))) * 100.0).intValue();
    }

    /**
     * Reads the whole cache file with one read into a buffer sized by available() and decodes it
     * with the platform default charset; it returns null if anything throws.
     */
    public String readJsonData() {
        String str;
        try {
            FileInputStream openFileInput = new FileInputStream(StoragePaths.getJsonFolder(this.context) + File.separator + "jsonData.json");
            byte[] bArr = new byte[openFileInput.available()];
            openFileInput.read(bArr);
            openFileInput.close();
            return new String(bArr);
        } catch (Exception e) {
            e.printStackTrace();
            str = null;
        }
        return str;
    }

    /**
     * This method and clearFilter do nothing until showSongs has created songAdapter.
     */
    public void filterSongs(Editable editable) {
        if (this.songAdapter != null) {
            this.songAdapter.getFilter().filter(editable.toString());
        }
    }

    /**
     * Overwrites the cache file that loadSongs checks first; failures are only printed.
     */
    public void writeJsonData(String json) {
        try {
            FileWriter fileWriter = new FileWriter(StoragePaths.getJsonFolder(this.context) + File.separator + "jsonData.json");
            fileWriter.write(json);
            fileWriter.flush();
            fileWriter.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: soundFile "a/mp3/tum.mp3" gives folder "a/mp3", name "tum.mp3" and lyrics path
     * "a/txt_file/tum.txt". soundFile needs at least two slashes and ".mp3" after the last one, or
     * a substring call throws.
     */
    void startLyricsDownload(String soundFile, String path, String songUrl, int position) {
        int lastIndexOf = soundFile.lastIndexOf("/");
        String soundFileName = soundFile.substring(lastIndexOf + 1, soundFile.length());
        int indexOf = soundFileName.indexOf(".mp3");
        String songFolder = soundFile.substring(0, lastIndexOf);
        StringBuffer stringBuffer = new StringBuffer();

        // Lyrics live in a "txt_file" folder beside the parent of the song's folder
        stringBuffer.append(songFolder.substring(0, songFolder.lastIndexOf("/")));
        stringBuffer.append("/txt_file/");
        stringBuffer.append(soundFileName.substring(0, indexOf));
        stringBuffer.append(".txt");

        this.lyricsTask = new SongDownloadTask(this, position, stringBuffer.toString());
        AppState.audioPath = path;
        this.lyricsTask.execute(songUrl, path);
    }

    public void clearFilter() {
        if (this.songAdapter != null) {
            this.songAdapter.getFilter().filter("");
        }
    }

    /**
     * Each call makes a new dialog and MediaPlayer and replaces the fields the listeners use.
     * Playback setup errors are swallowed, so the dialog still opens, possibly without sound or
     * progress updates.
     */
    public void showConfirmDialog(final int position, String str) {
        this.confirmDialog = new Dialog(this.context);
        // The no-title feature must be requested before setContentView.
        this.confirmDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        this.confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.confirmDialog.setContentView(R.layout.dialog_confirm_songs);
        RelativeLayout relativeLayout = (RelativeLayout) this.confirmDialog.findViewById(R.id.relative_top);
        TextView textView = (TextView) this.confirmDialog.findViewById(R.id.tv_dialog_title);
        LinearLayout linearLayout = (LinearLayout) this.confirmDialog.findViewById(R.id.linear_container);
        RelativeLayout relativeLayout2 = (RelativeLayout) this.confirmDialog.findViewById(R.id.relative_controls);
        RelativeLayout playPauseLayout = (RelativeLayout) this.confirmDialog.findViewById(R.id.relative_play_pause);
        this.playPauseIcon = (ImageView) this.confirmDialog.findViewById(R.id.iv_play_pause);
        this.seekBar = (SeekBar) this.confirmDialog.findViewById(R.id.player_seek);
        Button doneButton = (Button) this.confirmDialog.findViewById(R.id.btnDone);
        Button cancelButton = (Button) this.confirmDialog.findViewById(R.id.btnCancel);
        // Size the dialog relative to a 1080px-wide reference layout
        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
        // Height also scales with screen width: on a 720px-wide screen the box is 720×980/1080 =
        // 653 by 720×1359/1080 = 906 pixels.
        int dialogWidth = (displayMetrics.widthPixels * 980) / 1080;
        int dialogHeight = (displayMetrics.widthPixels * 1359) / 1080;
        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
        layoutParams.width = dialogWidth;
        layoutParams.height = dialogHeight;


        LayoutScaler.setSize(this.context, this.playPauseIcon, 90, 90);
        LayoutScaler.setWidth(this.context, playPauseLayout, 90);

        this.mediaPlayer = new MediaPlayer();
        this.playPauseIcon.setOnClickListener(new PlayPauseClickListener(this));
        doneButton.setOnClickListener(new GalleryOpenClickListener(this, position));
        cancelButton.setOnClickListener(new DismissClickListener(this));
        this.seekBar.setProgress(0);
        this.seekBar.setMax(100);
        this.seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        try {
            if (this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.stop();
                this.mediaPlayer.reset();
            } else {
                this.mediaPlayer.reset();
            }

            // Plays the file named by AppState.audioPath, which loadLyrics sets before opening
            // this dialog. prepare is synchronous and blocks until the file is ready.
            this.mediaPlayer.setDataSource(this.context, Uri.fromFile(new File(AppState.audioPath)));
            this.mediaPlayer.prepare();
            this.mediaPlayer.start();
            this.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
            // Starts the seek bar updates at once; SongProgressRunnable then repeats every 20 ms.
            this.progressHandler.postDelayed(this.progressUpdater, 0);
        } catch (Exception e) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("popupSongConfirmation: ");
            stringBuilder.append(e.toString());
        }
        this.confirmDialog.setOnDismissListener(new PlayerReleaseOnDismissListener(this));
        this.confirmDialog.show();
    }

    /**
     * Replaces videos and builds a fresh SongAdapter over them, with DownloadItemClickListener
     * handling item taps. A malformed string leads to an empty list and the error text.
     */
    void showSongs(String json) {
        this.videos = parseSongs(json);
        // The error text shows when the cached list is unreadable or holds no song.
        this.errorText.setVisibility(this.videos.isEmpty() ? View.VISIBLE : View.GONE);
        this.songList.setVisibility(View.VISIBLE);
        this.songAdapter = new SongAdapter(this.context, this.videos, new DownloadItemClickListener(this));
        this.songList.setAdapter(this.songAdapter);
    }

    public void startProgressUpdates() {
        this.progressHandler.postDelayed(this.progressUpdater, 20);
    }

    public void showNoInternetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("No internet Connection");
        builder.setMessage("Please turn on internet connection to continue");
        // This dialog is how loadSongs reports that there is neither a cached list nor a network.
        // Its close button uses FinishOnClickListener.
        builder.setNegativeButton("close", new FinishOnClickListener(this));
        builder.create().show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.pageIndex = getArguments().getInt("someInt", 0);
        this.packageName = getArguments().getString("packageName");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_song, viewGroup, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any open preview dialog when the fragment leaves the foreground, which also fires
        // the dismiss listener set in showConfirmDialog.
        if (this.confirmDialog != null) {
            this.confirmDialog.dismiss();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // context comes from the host activity here and must be set before initViews and
        // loadSongs, which both use it.
        this.context = getActivity();
        initViews(view);
        try {
            // Errors while loading are swallowed, leaving the page without a list.
            loadSongs();
        } catch (Exception e) {
        }
    }
}
