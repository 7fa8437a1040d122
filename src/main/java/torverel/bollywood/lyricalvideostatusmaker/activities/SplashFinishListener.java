/*
 * Ends the splash screen when the fourth image's fade finishes. With permissions granted, it opens
 * HomeActivity and finishes the splash; otherwise it calls AppInitializer.initialize again.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.content.Intent;
import android.view.animation.Animation;

import torverel.bollywood.lyricalvideostatusmaker.utils.AppInitializer;

class SplashFinishListener implements Animation.AnimationListener {
    final SplashActivity splashActivity;

    SplashFinishListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    public void onAnimationEnd(Animation animation) {
        if (this.splashActivity.permissionsGranted) {
            Intent intent = new Intent(this.splashActivity, HomeActivity.class);
            // CLEAR_TOP removes the activities above an existing HomeActivity instance in the task
            // instead of stacking another one on top of them.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.splashActivity.startActivity(intent);
            // This is called right after startActivity so that this slide pair replaces the
            // default transition.
            this.splashActivity.overridePendingTransition(com.jalvinvideo.lyricallystatusvideomaker.R.anim.slide_in_right, com.jalvinvideo.lyricallystatusvideomaker.R.anim.slide_out_left);
            this.splashActivity.finish();
            return;
        }
        AppInitializer.initialize(this.splashActivity);
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
