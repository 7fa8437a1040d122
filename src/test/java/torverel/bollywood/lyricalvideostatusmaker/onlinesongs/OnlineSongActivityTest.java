/*
 * Runs OnlineSongActivity the way Home's start button opens it, with the static song-list URL
 * pointed at a local SongServer on a free port. Every MediaPlayer source is reported as 10000 ms
 * long. The list and downloads complete off the main thread, so waitFor sleeps 20 ms and idles the
 * main looper up to 500 times. loadedList also moves the clock past the 500 ms tap guard. The
 * tests cover caching the list JSON and reusing it offline, searching by file name, downloading a
 * song and its lyrics into AppState before the confirm dialog, reusing files already on disk,
 * failed downloads and list loads, the Video parcel round trip, and the no-network dialog.
 */
package torverel.bollywood.lyricalvideostatusmaker.onlinesongs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvinvideo.lyricallystatusvideomaker.R;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import songserver.SongServer;
import torverel.bollywood.lyricalvideostatusmaker.activities.HomeActivity;
import torverel.bollywood.lyricalvideostatusmaker.gallery.GalleryActivity;
import torverel.bollywood.lyricalvideostatusmaker.utils.AppState;
import torverel.bollywood.lyricalvideostatusmaker.utils.TimeFormatter;

/** The online song screen, opened from Home, against the song stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class OnlineSongActivityTest {
    private SongServer server;
    /**
     * The app's folder in external storage. The tests read and seed its Json, Songs and Lyrics
     * subfolders.
     */
    private final File app = new File(Environment.getExternalStorageDirectory(), "LyricalVideoStatusMaker");

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; getPort returns the one actually bound.
        server = SongServer.start(0);
        // A static URL shared by the whole screen. failedSongListShowsTheNoSongsText overrides it
        // again before opening.
        TimeFormatter.songListUrl = "http://127.0.0.1:" + server.getPort() + "/app/songs.json";
        // MediaInfo(10000, 0) means a 10000 ms duration and no preparation delay, so each player
        // is prepared at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
    }

    @After
    public void tearDown() {
        server.stop();
        // lyricLines is static and would otherwise leak lyrics into the next test.
        AppState.lyricLines.clear();
    }

    /** Home's start button opens the song screen, as the app does. */
    private OnlineSongActivity open() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.btnStart).performClick();
        // The intent Home starts is captured and then used to build the song screen, so the screen
        // gets whatever extras Home puts in it.
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(OnlineSongActivity.class, intent).setup().get();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // About ten seconds of wall time in total. Each idle runs results the background work has
        // posted back to the main thread.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static SongFragment fragment(OnlineSongActivity activity) {
        // The song list lives in the first fragment.
        return (SongFragment) activity.fragments.get(0);
    }

    private static RecyclerView loadedList(OnlineSongActivity activity) throws InterruptedException {
        SongFragment fragment = fragment(activity);
        waitFor(() -> fragment.songAdapter != null && fragment.songAdapter.getItemCount() > 0);
        // Taps within 500 ms of the last (at time 0) are ignored; Robolectric's clock starts near 0.
        idle(600);
        return fragment.songList;
    }

    private static String[] shownNames(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        // Reads only attached rows. With three songs and the default screen, every row is
        // attached.
        String[] names = new String[list.getChildCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((TextView) list.getChildAt(i).findViewById(R.id.tv_lyrics)).getText().toString();
        }
        return names;
    }

    @Test
    public void listLoadsFromServerIsCachedAndShown() throws Exception {
        OnlineSongActivity activity = open();
        RecyclerView list = loadedList(activity);
        assertArrayEquals(new String[]{"Song One", "Song Three", "Song Two"}, shownNames(list));
        // The cache holds the raw JSON fetched from the server: the "newTheme" array with full
        // song URLs.
        String cached = new String(Files.readAllBytes(new File(app, "Json/jsonData.json").toPath()), StandardCharsets.UTF_8);
        assertTrue(cached.contains("\"newTheme\"") && cached.contains("/app/songs/song_two.mp3"));
        // Opened again without a network, the screen shows the cached list.
        takeNetworkAway();
        // This second open, in the same test, shows the list from the cache the first open wrote.
        assertArrayEquals(new String[]{"Song One", "Song Three", "Song Two"}, shownNames(loadedList(open())));
    }

    @Test
    public void searchFiltersByFileNameCloseClearsAndBackLeaves() throws Exception {
        OnlineSongActivity activity = open();
        RecyclerView list = loadedList(activity);
        activity.findViewById(R.id.frame_search).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relative_top_search).getVisibility());
        // The upper-case "TWO" still matches song_two, so the filter ignores case.
        activity.searchInput.setText("TWO");
        // The filter result arrives asynchronously, hence the wait on the adapter count.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertArrayEquals(new String[]{"Song Two"}, shownNames(list));

        // Closing the search clears the text, restores all three songs and hides the bar.
        activity.findViewById(R.id.frame_search_close).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, activity.findViewById(R.id.relative_top_search).getVisibility());
        assertEquals("", activity.searchInput.getText().toString());

        activity.findViewById(R.id.frame_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappedNewSongDownloadsAndConfirmDialogDrivesItThenOpensGallery() throws Exception {
        OnlineSongActivity activity = open();
        RecyclerView list = loadedList(activity);
        SongFragment fragment = fragment(activity);
        // The first row, Song One, has no mp3 on disk yet, so tapping it starts a download.
        list.getChildAt(0).performClick();
        File mp3 = new File(app, "Songs/song_one.mp3");
        // the confirm dialog opens once the song and its lyrics are both in
        waitFor(() -> fragment.confirmDialog != null && fragment.confirmDialog.isShowing());
        assertEquals(6, AppState.lyricLines.size());
        assertEquals(mp3.getAbsolutePath(), AppState.audioPath);
        // The saved file is the same length as the one the server serves from its www folder, so
        // the whole body was written.
        assertEquals(new File("stubs/songserver/www/app/songs/song_one.mp3").length(), mp3.length());
        assertEquals("Walk with me", AppState.lyricLines.get(1));
        // The confirm dialog starts playing the song as a preview.
        assertTrue(fragment.mediaPlayer.isPlaying());

        Dialog dialog = fragment.confirmDialog;
        View playPause = dialog.findViewById(R.id.iv_play_pause);
        // Steps past the 500 ms tap guard, counted from the row tap.
        idle(600);
        playPause.performClick();
        assertFalse(fragment.mediaPlayer.isPlaying());
        // The button's selected state marks that playback is paused.
        assertTrue(playPause.isSelected());
        SeekBar seekBar = dialog.findViewById(R.id.player_seek);
        SeekBar.OnSeekBarChangeListener seek = shadowOf(seekBar).getOnSeekBarChangeListener();
        seek.onStartTrackingTouch(seekBar);
        seekBar.setProgress(50);
        // Progress 50 of 100 maps to 5000 ms of the 10000 ms duration.
        seek.onStopTrackingTouch(seekBar);
        idle(100);
        assertEquals(5000, fragment.mediaPlayer.getCurrentPosition());
        idle(600);
        playPause.performClick();
        assertTrue(fragment.mediaPlayer.isPlaying());
        idle(1000);
        // Resuming at 5000 ms and playing 1000 ms reaches 6000 ms, which is 60% of the duration.
        // The bar is updated while the song plays.
        assertEquals(60, seekBar.getProgress());

        dialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(dialog.isShowing());
        idle(600);
        // Tapping the row again builds a new dialog. The lyric lines are replaced, not appended,
        // so the count stays at 6.
        list.getChildAt(0).performClick();
        assertTrue(fragment.confirmDialog.isShowing() && fragment.confirmDialog != dialog);
        assertEquals(6, AppState.lyricLines.size());
        idle(600);
        // Done opens the gallery and records the tapped row, 0, in AppState.selectedPosition.
        fragment.confirmDialog.findViewById(R.id.btnDone).performClick();
        assertFalse(fragment.confirmDialog.isShowing());
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(0, AppState.selectedPosition);
    }

    @Test
    public void tappedDownloadedSongReusesMp3AndReadsLyricsLineByLine() throws Exception {
        // The mp3 and lyrics files are written beforehand. The mp3 still being 3 bytes afterwards
        // shows it was not downloaded again.
        File mp3 = new File(app, "Songs/song_two.mp3");
        mp3.getParentFile().mkdirs();
        Files.write(mp3.toPath(), new byte[]{1, 2, 3});
        File lyrics = new File(app, "Lyrics/song_two.txt");
        lyrics.getParentFile().mkdirs();
        Files.write(lyrics.toPath(), "one,a\ntwo\nthree,b,c\n".getBytes(StandardCharsets.UTF_8));
        OnlineSongActivity activity = open();
        RecyclerView list = loadedList(activity);
        // Rows show Song One, Song Three, Song Two, so index 2 is song_two.
        list.getChildAt(2).performClick();
        SongFragment fragment = fragment(activity);
        // Asserted without waiting: with both files on disk, the dialog opens immediately.
        assertTrue(fragment.confirmDialog.isShowing());
        // Each line is kept whole, commas included.
        assertEquals(Arrays.asList("one,a", "two", "three,b,c"), AppState.lyricLines);
        assertEquals(mp3.getAbsolutePath(), AppState.audioPath);
        assertEquals(3, mp3.length());
    }

    /** A song cut short, lyrics not found, a lyrics connection closed with no answer. */
    @Test
    public void failedDownloadsCloseTheProgressSayInternetErrorAndKeepNoPartialSong() throws Exception {
        // A second server with three failures. For cut, the mp3 declares 8192 bytes but sends only
        // 100. For missing, the mp3 is full but the lyrics path answers 404. Any other path, such
        // as dropped's lyrics, is closed with no response at all.
        HttpServer broken = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        broken.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (path.endsWith(".mp3")) {
                // With a fixed length of 8192, closing after 100 bytes leaves the client short of
                // the declared body.
                exchange.sendResponseHeaders(200, 8192);
                exchange.getResponseBody().write(new byte[path.endsWith("/cut.mp3") ? 100 : 8192]);
            } else if (path.endsWith("/missing.txt")) {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        broken.start();
        try {
            // The three songs reach the screen only through the seeded cache file. Their URLs
            // point at the broken server.
            String songs = "http://127.0.0.1:" + broken.getAddress().getPort() + "/app/songs/";
            String[] items = new String[3];
            String[] names = {"cut", "missing", "dropped"};
            for (int i = 0; i < 3; i++) {
                items[i] = "{\"SoundFile\":\"" + songs + names[i] + ".mp3\",\"SoundName\":\"" + names[i] + "\"}";
            }
            File cache = new File(app, "Json/jsonData.json");
            cache.getParentFile().mkdirs();
            Files.write(cache.toPath(), ("{\"newTheme\":[" + String.join(",", items) + "]}").getBytes(StandardCharsets.UTF_8));
            OnlineSongActivity activity = open();
            RecyclerView list = loadedList(activity);
            for (int i = 0; i < 3; i++) {
                // Cleared each round, so the wait only matches a toast raised by this tap.
                ShadowToast.reset();
                list.getChildAt(i).performClick();
                // The progress dialog the tap opened, which must be closed once the failure is
                // reported.
                Dialog progress = ShadowDialog.getLatestDialog();
                waitFor(() -> "Internet Error".equals(ShadowToast.getTextOfLatestToast()));
                assertFalse(progress.isShowing());
                // No confirm dialog is ever built for a failed download.
                assertNull(fragment(activity).confirmDialog);
                idle(600);
            }
            // The truncated mp3 must not be left behind in Songs.
            assertFalse(new File(app, "Songs/cut.mp3").exists());
        } finally {
            // A delay of 0 stops the server without waiting for open exchanges.
            broken.stop(0);
        }
    }

    @Test
    public void failedSongListShowsTheNoSongsText() throws Exception {
        // This path is not served, so the list load fails. The adapter ends up empty and the error
        // text is visible.
        TimeFormatter.songListUrl = "http://127.0.0.1:" + server.getPort() + "/app/no_such_list.json";
        SongFragment fragment = fragment(open());
        waitFor(() -> fragment.songAdapter != null);
        assertEquals(0, fragment.songAdapter.getItemCount());
        assertEquals(View.VISIBLE, fragment.errorText.getVisibility());
    }

    @Test
    public void songComesBackWholeFromAParcel() {
        String url = "http://127.0.0.1/app/songs/song_one.mp3";
        Parcel parcel = Parcel.obtain();
        new Video("song_one", url, "", true, url, "Song One").writeToParcel(parcel, 0);
        // The trailing string checks that writeToParcel and CREATOR consume exactly the same
        // fields. Any mismatch would shift this read.
        parcel.writeString("next");
        parcel.setDataPosition(0);
        Video song = (Video) Video.CREATOR.createFromParcel(parcel);
        assertEquals("song_one", song.getFileName());
        assertTrue(song.isDownloaded());
        assertEquals(url, song.getSoundFile());
        assertEquals("Song One", song.getSoundName());
        assertEquals("next", parcel.readString());
    }

    @Test
    public void noNetworkDialogClosesTheScreen() throws Exception {
        // A null active network makes the screen show its no-network dialog. That dialog's
        // negative button closes it and finishes the activity.
        takeNetworkAway();
        OnlineSongActivity activity = open();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    private static void takeNetworkAway() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    private static void idle(long ms) {
        // Advances the main-looper clock by ms and runs every task that falls due within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
