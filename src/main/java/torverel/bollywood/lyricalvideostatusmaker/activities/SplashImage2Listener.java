/*
 * When the first splash image's fade ends, this makes the second image visible and starts fadeIn2,
 * the next link in the chain that SplashActivity wires up in startAnimations.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.view.View;
import android.view.animation.Animation;

class SplashImage2Listener implements Animation.AnimationListener {
    final SplashActivity splashActivity;

    SplashImage2Listener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    public void onAnimationEnd(Animation animation) {
        this.splashActivity.image2.setVisibility(View.VISIBLE);
        this.splashActivity.image2.startAnimation(this.splashActivity.fadeIn2);
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
