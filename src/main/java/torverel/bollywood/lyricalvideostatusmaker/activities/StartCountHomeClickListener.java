/*
 * Handles putting the rating off: it bumps the count in the "effectrate" preferences, closes the
 * dialog and returns to the home screen.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

class StartCountHomeClickListener implements View.OnClickListener {
    final FullscreenActivity activity;
    private final Dialog dialog;

    StartCountHomeClickListener(FullscreenActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Counts the times the rating was put off; onBackPressed reads "startcount".
        SharedPreferences rate = this.activity.getSharedPreferences("effectrate", Context.MODE_PRIVATE);
        // A missing key reads as 0, so the first tap stores 1.
        rate.edit().putInt("startcount", rate.getInt("startcount", 0) + 1).apply();
        this.dialog.dismiss();
        Intent intent = new Intent(this.activity, HomeActivity.class);
        // With CLEAR_TOP, a home screen already in the task is brought forward and the activities
        // above it are finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(intent);
    }
}
