/*
 * Hides PolicyActivity's progress bar each time the WebView reports a finished page. An exception
 * while doing so is printed and otherwise ignored, so the page display goes on.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PolicyWebViewClient extends WebViewClient {
    final PolicyActivity policyActivity;

    PolicyWebViewClient(PolicyActivity policyActivity) {
        this.policyActivity = policyActivity;
    }

    public void onPageFinished(WebView webView, String url) {
        try {
            this.policyActivity.progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
