/*
 * Runs two seconds after a "none" theme click. It hands the loading dialog to a dismiss runnable
 * run through runOnUiThread, which runs at once if already on the UI thread.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.app.ProgressDialog;

class FactoryTabOneDelayRunnable implements Runnable {
    final FactoryTabOneClickListener owner;
    private final ProgressDialog dialog;

    FactoryTabOneDelayRunnable(FactoryTabOneClickListener factorytaboneclicklistener, ProgressDialog progressdialog) {
        super();
        this.owner = factorytaboneclicklistener;
        this.dialog = progressdialog;
    }

    @Override
    public void run() {
        this.owner.activity.runOnUiThread(new FactoryTabOneDismissRunnable(this, dialog));
    }
}
