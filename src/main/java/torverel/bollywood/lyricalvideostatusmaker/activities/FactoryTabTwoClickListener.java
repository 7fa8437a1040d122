/*
 * Selects the second theme. After a 500 ms debounce it marks theme1Button as the only selected
 * theme button, stops the preview, sets styleIndex to 1, and shows a loading dialog. Two seconds
 * later, the delay and dismiss runnables close the dialog and restart the preview.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

class FactoryTabTwoClickListener implements View.OnClickListener {
    final VideoFectoryActivity activity;

    FactoryTabTwoClickListener(VideoFectoryActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A click within 500 ms of the last accepted click on any listener returns at once and
        // leaves the timestamp unchanged.
        if(SystemClock.elapsedRealtime() - this.activity.elapsedMillis < 500)return;
        this.activity.elapsedMillis = SystemClock.elapsedRealtime();
        this.activity.themeNoneButton.setSelected(false);
        this.activity.theme1Button.setSelected(true);
        this.activity.theme2Button.setSelected(false);
        this.activity.theme3Button.setSelected(false);
        this.activity.theme0Button.setSelected(false);
        this.activity.stopPreview();
        this.activity.styleIndex = 1;
        final ProgressDialog progressdialog = new ProgressDialog(this.activity.appContext);
        progressdialog.setMessage("Loading...");
        progressdialog.setCancelable(false);
        progressdialog.show();

        // new Handler() binds to the calling thread's looper, which is the UI thread for a click.
        new Handler().postDelayed(new FactoryTabTwoDelayRunnable(this, progressdialog), 2000L);
    }
}
