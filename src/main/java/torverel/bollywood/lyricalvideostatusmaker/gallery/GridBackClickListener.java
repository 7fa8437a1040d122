/*
 * Routes taps on GridActivity's back icon to onBackPressed, with no tap guard, unlike
 * BackClickListener.
 */
package torverel.bollywood.lyricalvideostatusmaker.gallery;

import android.view.View;

class GridBackClickListener implements View.OnClickListener {
    final GridActivity activity;

    GridBackClickListener(GridActivity gridActivity) {
        this.activity = gridActivity;
    }

    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
