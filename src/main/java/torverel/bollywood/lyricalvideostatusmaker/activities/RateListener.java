/*
 * Handles the rate button of the fullscreen player's rating dialog: it records that rating is
 * done, closes the dialog and opens the app's own listing in the store.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class RateListener implements View.OnClickListener {
    final FullscreenActivity activity;
    private final Dialog dialog;

    RateListener(FullscreenActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Once rated, onBackPressed goes home without showing the rating dialog again.
        this.activity.getSharedPreferences("effectrate", Context.MODE_PRIVATE).edit().putBoolean("isRateDone", true).apply();
        this.dialog.dismiss();
        // Request code 123 makes onActivityResult send the user home when the store returns.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.activity.getPackageName()));
        try {
            this.activity.startActivityForResult(intent, 123);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this.activity, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }
}
