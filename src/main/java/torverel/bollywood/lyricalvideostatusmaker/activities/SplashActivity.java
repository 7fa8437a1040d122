/*
 * A splash screen that fades in four images one after another once AppInitializer reports the
 * permissions it needs, then hands over to HomeActivity. Each fade's listener starts the next
 * image's fade. The fourth fade's listener opens the home screen if permissionsGranted is set. If
 * permissions are not ready at creation, nothing animates until onRequestPermissionsResult sees
 * five grants.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.jalvinvideo.lyricallystatusvideomaker.R;

import torverel.bollywood.lyricalvideostatusmaker.utils.AppInitializer;

public class SplashActivity extends AppCompatActivity {
    private Animation fadeIn1;
    private ImageView image1;
    Animation fadeIn2;
    Animation fadeIn3;
    Animation fadeIn4;
    ImageView image2;
    ImageView image3;
    ImageView image4;

    /**
     * SplashFinishListener reads this when the last fade ends; it is set true only on the two
     * paths that also start the animations.
     */
    boolean permissionsGranted = false;

    private void bindViews() {
        image1 = (ImageView) findViewById(R.id.ivImg1);
        image2 = (ImageView) findViewById(R.id.ivImg2);
        image3 = (ImageView) findViewById(R.id.ivImg3);
        image4 = (ImageView) findViewById(R.id.ivImg4);
    }

    /**
     * When initialize returns false, the splash stays still here, and the animations can only
     * start later from onRequestPermissionsResult.
     */
    private void checkPermissions() {
        boolean isGranted = AppInitializer.initialize(this);
        if (isGranted) {
            permissionsGranted = true;
            startAnimations();
        }
    }

    /**
     * Only fadeIn1 is started directly; the other three start from the listeners. Setting all four
     * listeners just after startAnimation works because the animation runs on later UI-thread draw
     * passes, after this method returns.
     */
    private void startAnimations() {
        fadeIn1 = AnimationUtils.loadAnimation(this, R.anim.alpha_1);
        fadeIn2 = AnimationUtils.loadAnimation(this, R.anim.alpha_2);
        fadeIn3 = AnimationUtils.loadAnimation(this, R.anim.alpha_3);
        fadeIn4 = AnimationUtils.loadAnimation(this, R.anim.alpha_4);
        image1.setVisibility(View.VISIBLE);
        image1.startAnimation(fadeIn1);
        fadeIn1.setAnimationListener(new SplashImage2Listener(this));
        fadeIn2.setAnimationListener(new SplashImage3Listener(this));
        fadeIn3.setAnimationListener(new SplashImage4Listener(this));
        fadeIn4.setAnimationListener(new SplashFinishListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView( com.jalvinvideo.lyricallystatusvideomaker.R.layout.activity_splash);
        bindViews();
        checkPermissions();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Expects five results, all PERMISSION_GRANTED; any denial, or fewer results from an
        // interrupted request, asks again through AppInitializer.
        if (grantResults.length >= 5 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED && grantResults[3] == PackageManager.PERMISSION_GRANTED && grantResults[4] == PackageManager.PERMISSION_GRANTED) {
            permissionsGranted = true;
            startAnimations();
        } else {
            // The return value is not checked here; the next permission result or the final fade
            // decides again.
            AppInitializer.initialize(this);
        }
    }
}
