/*
 * Robolectric test for the privacy-policy screen. It checks that the web view loads the bundled
 * asset page, that the top bar is sized from the screen width, that the asset exists and holds
 * HTML, and that back finishes the screen.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.jalvinvideo.lyricallystatusvideomaker.R;

import java.io.InputStream;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PolicyActivityTest {
    @Test
    public void showsTheBundledPolicyPage() throws Exception {
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        String url = shadowOf((WebView) policy.findViewById(R.id.wv_privacy_policy)).getLastLoadedUrl();
        assertEquals("file:///android_asset/pp.html", url);
        // the top bar keeps the full width and takes its scaled height
        ViewGroup.LayoutParams top = policy.findViewById(R.id.topPanel).getLayoutParams();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, top.width);
        // Height is screen width times 163 / 1080 with integer division; a 1080 px wide screen
        // gives 163, and a 320 px one gives 52160 / 1080 = 48.
        assertEquals(policy.getResources().getDisplayMetrics().widthPixels * 163 / 1080, top.height);
        try (InputStream page = policy.getAssets().open("pp.html")) {
            // The `\A` delimiter makes the scanner return the whole stream as one token, so the
            // full page is searched.
            assertTrue(new Scanner(page).useDelimiter("\\A").next().contains("<html"));
        }
        policy.findViewById(R.id.frame_back).performClick();
        assertTrue(policy.isFinishing());
    }
}
