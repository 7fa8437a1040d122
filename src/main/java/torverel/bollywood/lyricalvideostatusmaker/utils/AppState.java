package torverel.bollywood.lyricalvideostatusmaker.utils;

import android.graphics.Typeface;

import java.util.ArrayList;

/**
 * Values shared between the screens of one editing session. The lists start empty and are
 * cleared, never replaced, so they are never null.
 */
public class AppState {
    /** The photos picked in the gallery, in the order the editor shows them. */
    public static ArrayList<String> selectedImages = new ArrayList<>();
    /** The order set on the arrange screen. */
    public static ArrayList<String> arrangedImages = new ArrayList<>();
    public static ArrayList<String> pendingItems = new ArrayList<>();
    /** The slide images GenarateImages writes, one per selected photo. */
    public static ArrayList<String> slideImagePaths = new ArrayList<>();
    /** The lyrics of the chosen song, one entry per line, each line comma-separated parts. */
    public static ArrayList<String> lyricLines = new ArrayList<>();
    /** The local path of the chosen song's mp3. */
    public static String audioPath;
    /**
     * selectedPath starts as a string rather than null, so it can be read before it is set;
     * audioPath starts null.
     */
    public static String selectedPath = "";
    public static int selectedPosition;
    public static int selectedIndex;
    /**
     * The colours hold 0 and typeface holds null until AppInitializer.init runs.
     */
    public static int themeColor;
    public static int textColor;
    public static int defaultColor;
    public static Typeface typeface;
    public static Typeface defaultTypeface;
    /** Where the fullscreen player resumes. */
    public static int playbackPosition;
    /** Where the video view player resumes. */
    public static int seekPosition;
}
