/*
 * When the second splash image's fade ends, this makes the third image visible and starts fadeIn3,
 * whose own listener then starts the fourth image in the splash chain.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.view.View;
import android.view.animation.Animation;

class SplashImage3Listener implements Animation.AnimationListener {
    final SplashActivity splashActivity;

    SplashImage3Listener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    public void onAnimationEnd(Animation animation) {
        this.splashActivity.image3.setVisibility(View.VISIBLE);
        this.splashActivity.image3.startAnimation(this.splashActivity.fadeIn3);
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
