/*
 * Saves the application context in a static field when the process starts, so code without an
 * activity can fetch it. It then asks FontsOverride to set the DEFAULT, MONOSPACE and SERIF
 * typefaces from font2.otf.
 */
package torverel.bollywood.lyricalvideostatusmaker;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import torverel.bollywood.lyricalvideostatusmaker.utils.common.FontsOverride;

public final class MyApplication extends Application {
    private static Context appContext;

    /**
     * Returns null until onCreate has run.
     */
    public static Context getAppContext() {
        return appContext;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        FontsOverride.setDefaultFont(this, "DEFAULT", "font2.otf");
        FontsOverride.setDefaultFont(this, "MONOSPACE", "font2.otf");
        FontsOverride.setDefaultFont(this, "SERIF", "font2.otf");
    }
}
