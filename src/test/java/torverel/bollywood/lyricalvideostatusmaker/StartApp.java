/*
 * Runs the real launch path in one test. A local song server listens on port 8089, the port in the
 * default song list address, while SplashActivity is built. Its permission request is answered as
 * granted, and the main looper is advanced until the splash starts its next activity, which is
 * then built from the splash's intent. Screens are numbered in order through the screen field, and
 * the server is stopped even when a step fails.
 */
package torverel.bollywood.lyricalvideostatusmaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import songserver.SongServer;
import torverel.bollywood.lyricalvideostatusmaker.activities.SplashActivity;

/**
 * Starts the app under Robolectric, the host here: the song stand-in runs, SplashActivity asks for
 * its permissions and they are granted as a user would, and each screen shown is saved as a PNG in
 * target/screens. Run it with the README's start command; the test suite leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {
    /**
     * Counts saved screens so file names keep the order they were shown in.
     */
    private int screen;

    @Test
    public void start() throws Exception {
        SongServer server = SongServer.start(8089);
        try {
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            save(splash);
            ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
            // No request is recorded when the splash asks for nothing.
            if (request != null) {
                shadowOf(splash.getApplication()).grantPermissions(request.requestedPermissions);
                int[] results = new int[request.requestedPermissions.length];
                Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                // Calls the activity's own callback with every result granted, as the system would
                // after the user accepts.
                splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            save(splash);
            // Ten seconds of looper time let delayed tasks posted by the splash run. If none of
            // them starts an activity, next is null and the lines below fail.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            Intent next = shadowOf(splash).getNextStartedActivity();
            Activity home = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            save(home);
            System.out.println("App started: " + home.getClass().getSimpleName() + " is showing");
        } finally {
            server.stop();
        }
    }

    private void save(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view has already been measured and laid out by setup, so its size is not zero
        // here.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // The first screen becomes "01-SplashActivity.png".
        File file = new File(dir, String.format("%02d-%s.png", ++screen, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: " + file.getAbsolutePath());
    }
}
