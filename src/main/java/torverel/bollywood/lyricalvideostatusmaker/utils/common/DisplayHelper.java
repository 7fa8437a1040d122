package torverel.bollywood.lyricalvideostatusmaker.utils.common;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

/**
 * Window and screen helpers.
 */
public class DisplayHelper {

    /** Makes the activity's window full screen, hiding the status bar. */
    public static void hideStatusBar(Activity activity) {
        // The mask equals the flag, so only FLAG_FULLSCREEN is set and the window's other flags
        // are kept.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** The screen height in pixels. */
    public static int getDisplayHeight(Context context) {
        // This follows the current orientation, since display metrics change on rotation.
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
