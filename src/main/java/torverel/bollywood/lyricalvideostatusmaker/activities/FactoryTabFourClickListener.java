/*
 * Selects the fourth theme. After a 500 ms debounce it marks theme3Button as the only selected
 * theme button, stops the preview, sets styleIndex to 3, and shows a loading dialog. Two seconds
 * later, the delay and dismiss runnables close the dialog and restart the preview.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

class FactoryTabFourClickListener implements View.OnClickListener {
    final VideoFectoryActivity activity;

    FactoryTabFourClickListener(VideoFectoryActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (SystemClock.elapsedRealtime() - this.activity.elapsedMillis >= 500) {
            this.activity.elapsedMillis = SystemClock.elapsedRealtime();
            this.activity.themeNoneButton.setSelected(false);
            this.activity.theme1Button.setSelected(false);
            this.activity.theme2Button.setSelected(false);
            this.activity.theme3Button.setSelected(true);
            this.activity.theme0Button.setSelected(false);
            this.activity.stopPreview();
            this.activity.styleIndex = 3;
            final ProgressDialog progressdialog = new ProgressDialog(this.activity.appContext);
            progressdialog.setMessage("Loading...");
            // Because the dialog cannot be cancelled, the user cannot dismiss it; it stays open
            // until the delayed runnable closes it.
            progressdialog.setCancelable(false);
            progressdialog.show();

            // new Handler() binds to the calling thread's looper, which is the UI thread for a
            // click.
            new Handler().postDelayed(new FactoryTabFourDelayRunnable(this, progressdialog), 2000L);
        }
    }
}
