/*
 * Runs two seconds after a fourth-theme click. It hands the loading dialog to a dismiss runnable
 * run through runOnUiThread, which runs at once if already on the UI thread.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.app.ProgressDialog;

class FactoryTabFourDelayRunnable implements Runnable {
    final FactoryTabFourClickListener owner;
    private final ProgressDialog dialog;

    FactoryTabFourDelayRunnable(FactoryTabFourClickListener factorytabfourclicklistener, ProgressDialog progressdialog) {
        super();
        this.owner = factorytabfourclicklistener;
        this.dialog = progressdialog;
    }

    @Override
    public void run() {
        this.owner.activity.runOnUiThread(new FactoryTabFourDismissRunnable(this, dialog));
    }
}
