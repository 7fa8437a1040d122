package torverel.bollywood.lyricalvideostatusmaker.utils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Formats play times, and holds the app's store and song-list settings.
 */
public class TimeFormatter {
    /** The store publisher the "get more" search looks for. */
    public static String publisherName = "jalvinvideo";
    public static String packageName = "com.jalvinvideo.lyricallystatusvideomaker";
    /**
     * One list is shared across the whole process; it starts empty.
     */
    public static ArrayList<String> songCategories = new ArrayList<>();
    /** The song list JSON; by default the stand-in song server on this machine. */
    public static String songListUrl = System.getProperty("songs.url", "http://127.0.0.1:8089/app/songs.json");

    /** Milliseconds as "mm:ss", e.g. 83000 gives "01:23". */
    public static String format(int ms) {
        // Integer division drops the leftover milliseconds, so 83999 also gives "01:23". Minutes
        // are not capped: 3600000 gives "60:00".
        int seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
