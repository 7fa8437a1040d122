package torverel.bollywood.lyricalvideostatusmaker.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;

import com.jalvinvideo.lyricallystatusvideomaker.R;

import torverel.bollywood.lyricalvideostatusmaker.utils.common.Permission;

/**
 * Start-up work: the runtime permissions the app needs, and the AppState defaults.
 */
public class AppInitializer {
    /** The five permissions SplashActivity waits for, asked for in one request. */
    private static final String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA};

    /**
     * True when all five are granted; otherwise asks for all five and returns false, and the
     * results reach the activity's onRequestPermissionsResult.
     */
    public static boolean initialize(Activity activity) {
        // If any one of the five is missing, all five are asked for again; Android prompts only
        // for those not yet granted.
        if (Permission.hasPermission(activity, PERMISSIONS)) {
            return true;
        }
        // The results come back with request code 101, which the activity's handler must check
        // for.
        Permission.requestPermission(activity, PERMISSIONS, 101);
        return false;
    }

    /** Sets the editor's colour and typeface defaults so they hold a value before any screen reads them. */
    public static void init(Context context) {
        AppState.themeColor = context.getResources().getColor(R.color.c0);
        AppState.textColor = context.getResources().getColor(R.color.white);
        // createFromAsset throws if the font file is missing from assets, which stops start-up.
        AppState.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/default_font.ttf");
    }
}
