/*
 * When the third splash image's fade ends, this makes the fourth image visible and starts fadeIn4;
 * SplashFinishListener then runs when that last fade of the chain ends.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.view.View;
import android.view.animation.Animation;

class SplashImage4Listener implements Animation.AnimationListener {
    final SplashActivity splashActivity;

    SplashImage4Listener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    public void onAnimationEnd(Animation animation) {
        this.splashActivity.image4.setVisibility(View.VISIBLE);
        this.splashActivity.image4.startAnimation(this.splashActivity.fadeIn4);
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
