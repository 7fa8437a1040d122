/*
 * Runs two seconds after a third-theme click. It hands the loading dialog to a dismiss runnable
 * run through runOnUiThread, which runs at once if already on the UI thread.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.app.ProgressDialog;

class FactoryTabThreeDelayRunnable implements Runnable {
    final FactoryTabThreeClickListener owner;
    private final ProgressDialog dialog;

    FactoryTabThreeDelayRunnable(FactoryTabThreeClickListener factorytabthreeclicklistener, ProgressDialog progressdialog) {
        super();
        this.owner = factorytabthreeclicklistener;
        this.dialog = progressdialog;
    }

    @Override
    public void run() {
        this.owner.activity.runOnUiThread(new FactoryTabThreeDismissRunnable(this, dialog));
    }
}
