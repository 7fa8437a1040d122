package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.view.View;

/**
 * The toolbar back icon behaves like the system back button.
 */
class PhotoRearrangeBackClickListener implements View.OnClickListener {
    final PhotoRearrangeActivity activity;

    PhotoRearrangeBackClickListener(PhotoRearrangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Nothing is published to AppState on back; only the next button does that.
        this.activity.onBackPressed();
    }
}
