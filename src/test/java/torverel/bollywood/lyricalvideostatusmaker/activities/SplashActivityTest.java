/*
 * Robolectric tests for the splash screen's permission flow. With every requested permission
 * granted up front, the splash shows its four images and, after ten seconds of clock, starts the
 * home screen; the test then builds that screen from the intent and checks its buttons and
 * toolbar. With none granted, the test feeds the permission-request results back by hand and
 * checks that a denial and an empty result each lead to a new request. In that case the splash
 * never moves on: no image shows and only permission requests are started.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.support.v7.widget.Toolbar;
import android.widget.Button;

import com.jalvinvideo.lyricallystatusvideomaker.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void grantedSplashEndsOnHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The package info is fetched so its `requestedPermissions` can be granted, which makes
        // the splash see them all as already held.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 4096);
        shadowOf(app).grantPermissions(info.requestedPermissions);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Ten seconds of clock covers the splash delay before it moves on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        for (int id : new int[] {R.id.ivImg1, R.id.ivImg2, R.id.ivImg3, R.id.ivImg4}) {
            assertEquals(View.VISIBLE, splash.findViewById(id).getVisibility());
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        assertNotNull((Button) home.findViewById(R.id.btnStart));
        assertNotNull((Button) home.findViewById(R.id.btnCreation));
        assertNotNull((Toolbar) home.findViewById(R.id.tbMain));
    }

    @Test
    public void deniedSplashAsksAgainAndStays() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        // The splash asks for five permissions at once.
        assertEquals(5, asked.requestedPermissions.length);

        // The system's answer: one of the five denied.
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {0, 0, -1, 0, 0});
        // Delivers the answer through the same path the system uses for a permission result, so
        // the activity's result callback runs.
        shadowOf(splash).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode, Activity.RESULT_OK, answer);
        ShadowActivity.PermissionsRequest again = shadowOf(splash).getLastRequestedPermission();
        // A new request object means the splash asked again after the denial.
        assertNotSame(asked, again);
        assertEquals(5, again.requestedPermissions.length);
        // An interrupted request answers with no results at all: the splash asks once more.
        shadowOf(splash).internalCallDispatchActivityResult("@android:requestPermissions:", again.requestCode, Activity.RESULT_CANCELED, null);
        assertNotSame(again, shadowOf(splash).getLastRequestedPermission());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Even after ten seconds the first image stays hidden, since the permissions were never
        // granted.
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.ivImg1).getVisibility());
        Intent started;
        // Drains every started intent; each must be a permission request, so the home screen was
        // never opened.
        while ((started = shadowOf(splash).getNextStartedActivity()) != null) {
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started.getAction());
        }
    }
}
