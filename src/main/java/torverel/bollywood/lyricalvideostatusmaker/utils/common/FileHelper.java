package torverel.bollywood.lyricalvideostatusmaker.utils.common;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * File names, sizes and the list of saved videos.
 */
public class FileHelper {

    /** The last part of the path, e.g. "/a/b/My Video.mp4" gives "My Video.mp4". */
    public static String getFileName(String path) {
        return new File(path).getName();
    }

    /** A byte count for display, e.g. 1536 gives "1.50 KB" and 3145728 gives "3.00 MB". */
    public static String formatFileSize(long size) {
        // The steps are binary: 1023 gives "1023 B" and 1024 gives "1.00 KB".
        if (size < 1024) {
            return size + " B";
        }
        if (size < 1024 * 1024) {
            // Locale.US keeps the decimal point a dot whatever the device language.
            return String.format(Locale.US, "%.2f KB", size / 1024.0);
        }
        if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2f MB", size / (1024.0 * 1024));
        }
        return String.format(Locale.US, "%.2f GB", size / (1024.0 * 1024 * 1024));
    }

    /** The paths of the .mp4 files in the folder, sorted by name; empty if the folder cannot be read. */
    public static ArrayList<String> loadFiles(String dir) {
        ArrayList<String> paths = new ArrayList<>();
        // listFiles gives null when the path is not a readable directory.
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return paths;
        }
        // This sorts by path text, so "Video_10.mp4" comes before "Video_9.mp4".
        Arrays.sort(files);
        for (File file : files) {
            // The extension test ignores case, so "A.MP4" is listed. Folders are skipped even if
            // their name ends in .mp4.
            if (file.isFile() && file.getName().toLowerCase(Locale.US).endsWith(".mp4")) {
                paths.add(file.getAbsolutePath());
            }
        }
        return paths;
    }
}
