package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.content.DialogInterface;

/**
 * Confirms the exit dialog by finishing the home screen.
 */
class ExitYesListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;

    /**
     * Which button was pressed is not read; any button given this listener finishes the home
     * screen.
     */
    ExitYesListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
