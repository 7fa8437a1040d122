package torverel.bollywood.lyricalvideostatusmaker.utils;

import android.content.Context;
import android.os.Environment;

import com.jalvinvideo.lyricallystatusvideomaker.R;

import java.io.File;

/**
 * The app's folders on external storage. Each getter creates its folder and returns its path
 * without a trailing separator.
 */
public class StoragePaths {
    private static final String APP_FOLDER = "LyricalVideoStatusMaker";

    private static String folder(String name) {
        // The result is "LyricalVideoStatusMaker/<name>" under the external storage root, e.g.
        // ".../LyricalVideoStatusMaker/Songs".
        File dir = new File(Environment.getExternalStorageDirectory(), APP_FOLDER + File.separator + name);
        // The result of mkdirs is ignored, since it is false when the folder already exists. The
        // path is returned even if the folder could not be made.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String appName(Context context) {
        return context.getString(R.string.app_name);
    }

    /** The downloaded mp3 files. */
    public static String getSongDirectory(Context context) {
        return folder("Songs");
    }

    /** The downloaded lyrics, one file per song. */
    public static String getLyricsFolder(Context context) {
        return folder("Lyrics");
    }

    /** The cached song list. */
    public static String getJsonFolder(Context context) {
        return folder("Json");
    }

    /** The slide images and the frames of the plain (style 0) save. */
    public static String getImageFolder(Context context) {
        return folder("Images");
    }

    /** The frames of the styled saves; cleared when an export starts. */
    public static String getImageDir(Context context) {
        return folder("Frames");
    }

    public static String tempDirectory(Context context) {
        return folder("Temp");
    }

    public static String workDirectory(Context context) {
        return folder("Work");
    }

    /** The saved videos; only .mp4 files are written here. */
    public static String getVideoFolder(Context context) {
        return folder("Videos");
    }

    /**
     * The start of a saved video's file name inside getVideoFolder; callers add a timestamp and
     * ".mp4" and join it to that folder.
     */
    public static String getVideoFilePrefix(Context context) {
        // This is only a name start with no folder, e.g. "Video_" + timestamp + ".mp4", joined to
        // getVideoFolder by the caller.
        return "Video_";
    }
}
