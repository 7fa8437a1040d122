package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.content.DialogInterface;

/**
 * Declines the exit dialog: it only closes, and the home screen stays.
 */
class HomeDialogDismissListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;

    HomeDialogDismissListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the dialog goes; which button was pressed is not read, and nothing is saved.
        dialog.dismiss();
    }
}
