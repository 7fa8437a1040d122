/*
 * Shows the privacy policy page bundled in the app assets in a WebView, under a scaled top bar
 * with a back button. onCreate hides the status bar, inflates the layout, binds and configures the
 * views, then loads the page. The progress bar shown when loading starts is hidden by
 * PolicyWebViewClient once the page finishes.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import torverel.bollywood.lyricalvideostatusmaker.utils.LayoutScaler;
import torverel.bollywood.lyricalvideostatusmaker.utils.common.DisplayHelper;

public class PolicyActivity extends Activity {

    private RelativeLayout topPanel;
    private FrameLayout backFrame;
    private ImageView backButton;
    ProgressBar progressBar;
    private WebView webView;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayHelper.hideStatusBar(this);
        setContentView( com.jalvinvideo.lyricallystatusvideomaker.R.layout.activity_privacy_policy);
        // Set after the content view so the whole window, including the WebView, can draw on the
        // GPU.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        context = this;
        setupViews();
        loadPolicyPage();
    }

    /**
     * Sizes the top bar and back controls through LayoutScaler with fixed numbers, then configures
     * the WebView. JavaScript and DOM storage are on, zoom is allowed without on-screen controls,
     * the layout is a single column, and there is no cache, so the asset is read fresh on each
     * load.
     */
    private void setupViews() {
        topPanel = (RelativeLayout) findViewById(com.jalvinvideo.lyricallystatusvideomaker.R.id.topPanel);
        backFrame = (FrameLayout) findViewById(com.jalvinvideo.lyricallystatusvideomaker.R.id.frame_back);
        backButton = (ImageView) findViewById(com.jalvinvideo.lyricallystatusvideomaker.R.id.iv_back);
        LayoutScaler.setHeight(context, topPanel, 163);
        LayoutScaler.setSize(context, backFrame, 163, 163);
        LayoutScaler.setSize(context, backButton, 90, 90);
        progressBar = (ProgressBar) findViewById(com.jalvinvideo.lyricallystatusvideomaker.R.id.progress_bar);
        webView = (WebView) findViewById(com.jalvinvideo.lyricallystatusvideomaker.R.id.wv_privacy_policy);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);
        // API level 19 and up get a hardware layer; older versions render the WebView in software.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * The client that hides the progress bar is attached right after loadUrl, in this same call;
     * page loading is asynchronous, so onPageFinished still reaches that client.
     */
    private void loadPolicyPage() {
        webView.loadUrl("file:///android_asset/pp.html");
        webView.requestFocus();
        progressBar.setVisibility(View.VISIBLE);
        webView.setWebViewClient(new PolicyWebViewClient(this));
    }

    /**
     * The single View parameter is the signature Android requires for layout onClick handlers; the
     * click acts like the system back key.
     */
    public void onBack(View view) {
        onBackPressed();
    }
}
