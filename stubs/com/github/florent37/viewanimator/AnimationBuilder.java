// Stand-in for the view-animation library's builder (com.github.florent37.viewanimator.AnimationBuilder,
// the type ViewAnimator.animate(View...) returns):
// one group of views and the properties they animate together, with its duration, start delay,
// interpolator and start callback.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

public class AnimationBuilder {
    private final ViewAnimator chain;
    private final View[] views;
    private final List<String> properties = new ArrayList<>();
    private final List<float[]> values = new ArrayList<>();
    private long duration = -1;
    private long startDelay;
    private TimeInterpolator interpolator;
    private AnimationListener.Start onStart;

    AnimationBuilder(ViewAnimator chain, View[] views) {
        this.chain = chain;
        this.views = views;
    }

    /** Marks the next values as dp; this stand-in takes them as pixels, as given. */
    public AnimationBuilder dp() {
        return this;
    }

    /** Adds a group that animates together with this step. */
    public AnimationBuilder andAnimate(View... views) {
        return chain.add(views, false);
    }

    /** Adds a next step that runs after this one. */
    public AnimationBuilder thenAnimate(View... views) {
        return chain.add(views, true);
    }

    public AnimationBuilder duration(long millis) {
        duration = millis;
        return this;
    }

    public AnimationBuilder startDelay(long millis) {
        startDelay = millis;
        return this;
    }

    public AnimationBuilder onStart(AnimationListener.Start onStart) {
        this.onStart = onStart;
        return this;
    }

    public AnimationBuilder translationX(float... v) {
        return property("translationX", v);
    }

    public AnimationBuilder alpha(float... v) {
        return property("alpha", v);
    }

    /** scaleX and scaleY */
    public AnimationBuilder scale(float... v) {
        property("scaleX", v);
        return property("scaleY", v);
    }

    public AnimationBuilder rotation(float... v) {
        return property("rotation", v);
    }

    public AnimationBuilder rotationY(float... v) {
        return property("rotationY", v);
    }

    /** Accelerating interpolator; back to the chain. */
    public ViewAnimator accelerate() {
        interpolator = new AccelerateInterpolator();
        return chain;
    }

    /** Decelerating interpolator; back to the chain. */
    public ViewAnimator decelerate() {
        interpolator = new DecelerateInterpolator();
        return chain;
    }

    private AnimationBuilder property(String name, float[] v) {
        properties.add(name);
        values.add(v);
        return this;
    }

    Animator build() {
        List<Animator> animators = new ArrayList<>();
        for (View view : views) {
            for (int i = 0; i < properties.size(); i++) {
                animators.add(ObjectAnimator.ofFloat(view, properties.get(i), values.get(i)));
            }
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        if (duration >= 0) {
            set.setDuration(duration);
        }
        set.setStartDelay(startDelay);
        if (interpolator != null) {
            set.setInterpolator(interpolator);
        }
        if (onStart != null) {
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    onStart.onStart();
                }
            });
        }
        return set;
    }
}
