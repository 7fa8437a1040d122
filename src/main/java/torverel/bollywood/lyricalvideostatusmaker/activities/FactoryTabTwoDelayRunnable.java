/*
 * Runs two seconds after a second-theme click. It hands the loading dialog to a dismiss runnable
 * run through runOnUiThread, which runs at once if already on the UI thread.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.app.ProgressDialog;

class FactoryTabTwoDelayRunnable implements Runnable {
    final FactoryTabTwoClickListener owner;
    private final ProgressDialog dialog;

    FactoryTabTwoDelayRunnable(FactoryTabTwoClickListener factorytabtwoclicklistener, ProgressDialog progressdialog) {
        super();
        this.owner = factorytabtwoclicklistener;
        this.dialog = progressdialog;
    }

    @Override
    public void run() {
        this.owner.activity.runOnUiThread(new FactoryTabTwoDismissRunnable(this, this.dialog));
    }
}
