/*
 * Tests HomeActivity's buttons, toolbar menu and back handling. Started activities and their
 * intents are read from the activity's shadow, and dialogs and toasts from their shadows.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;

import com.jalvinvideo.lyricallystatusvideomaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import torverel.bollywood.lyricalvideostatusmaker.onlinesongs.OnlineSongActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private HomeActivity open() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Lets work posted during startup run before the test touches the views.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Picks the item from the toolbar's menu, as a tap on it does. */
    private static void pick(HomeActivity home, int itemId) {
        // performIdentifierAction is false when no item has that id or nothing handled it, so a
        // missing menu entry fails here.
        assertTrue(((Toolbar) home.findViewById(R.id.tbMain)).getMenu().performIdentifierAction(itemId, 0));
    }

    @Test
    public void startAndCreationOpenTheirScreens() {
        HomeActivity home = open();
        home.findViewById(R.id.btnStart).performClick();
        assertEquals(OnlineSongActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.btnCreation).performClick();
        assertEquals(MyMadeVideosActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuSharesRatesListsAppsAndOpensPolicy() {
        HomeActivity home = open();
        pick(home, R.id.action_share);
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text ends with the store id of this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + home.getPackageName()));

        pick(home, R.id.action_rate_us);
        assertEquals(Uri.parse("market://details?id=" + home.getPackageName()), shadowOf(home).getNextStartedActivity().getData());
        pick(home, R.id.action_get_more);
        // The search query is built from the store publisher name.
        assertEquals(Uri.parse("market://search?q=pub:jalvinvideo"), shadowOf(home).getNextStartedActivity().getData());
        pick(home, R.id.action_privacy_policy);
        Intent policy = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        // Only the scheme is checked, so the policy address can change without breaking this test.
        assertEquals("https", policy.getData().getScheme());
    }

    @Test
    public void storeLinksToastWhenNoStoreAppAnswers() {
        HomeActivity home = open();
        // With activity checking on, an intent that no activity resolves makes startActivity
        // throw. This is how a device without a store app is simulated.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        pick(home, R.id.action_rate_us);
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
        // Clears the first toast so the next assertion cannot pass on it.
        ShadowToast.reset();
        pick(home, R.id.action_get_more);
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
        // Neither store link started anything.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void backAsksBeforeExiting() {
        HomeActivity home = open();
        home.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The dialog's dismissal is posted, so the looper must run before it can be checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the positive button finishes the activity.
        assertTrue(home.isFinishing());
    }
}
