/*
 * Finishes the fifth-theme switch on the UI thread: it stops the preview, closes the loading
 * dialog, and then starts the preview again.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.app.ProgressDialog;

class FactoryTabFiveDismissRunnable implements Runnable {
    final FactoryTabFiveDelayRunnable owner;
    private final ProgressDialog dialog;

    FactoryTabFiveDismissRunnable(FactoryTabFiveDelayRunnable delayRunnable, ProgressDialog progressdialog) {
        super();
        this.owner = delayRunnable;
        this.dialog = progressdialog;
    }

    @Override
    public void run() {
        this.owner.owner.activity.stopPreview();
        this.dialog.dismiss();
        this.owner.owner.activity.startPreview();
    }
}
