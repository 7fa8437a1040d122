/*
 * Runs two seconds after a fifth-theme click. It hands the loading dialog to a dismiss runnable
 * run through runOnUiThread, which runs at once if already on the UI thread.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.app.ProgressDialog;

class FactoryTabFiveDelayRunnable implements Runnable {
    final FactoryTabFiveClickListener owner;
    private final ProgressDialog dialog;

    FactoryTabFiveDelayRunnable(FactoryTabFiveClickListener factorytabfiveclicklistener, ProgressDialog progressdialog) {
        super();
        this.owner = factorytabfiveclicklistener;
        this.dialog = progressdialog;
    }

    @Override
    public void run() {
        this.owner.activity.runOnUiThread(new FactoryTabFiveDismissRunnable(this, dialog));
    }
}
