// Stand-in for the view-animation library's builder (the type com.github.a.a.e.a(View...) returns):
// one group of views and the properties they animate together, with its duration, start delay,
// interpolator and start callback.
package com.github.a.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimationBuilder {
    private final e chain;
    private final View[] views;
    private final List<String> properties = new ArrayList<>();
    private final List<float[]> values = new ArrayList<>();
    private long duration = -1;
    private long startDelay;
    private TimeInterpolator interpolator;
    private c_2 onStart;

    ViewAnimationBuilder(e chain, View[] views) {
        this.chain = chain;
        this.views = views;
    }

    /** Values are taken in pixels; nothing to change. */
    public ViewAnimationBuilder a() {
        return this;
    }

    /** Adds a group that animates together with this step. */
    public ViewAnimationBuilder a(View... views) {
        return chain.add(views, false);
    }

    /** Adds a next step that runs after this one. */
    public ViewAnimationBuilder b(View... views) {
        return chain.add(views, true);
    }

    public ViewAnimationBuilder a(long millis) {
        duration = millis;
        return this;
    }

    public ViewAnimationBuilder b(long millis) {
        startDelay = millis;
        return this;
    }

    public ViewAnimationBuilder a(c_2 onStart) {
        this.onStart = onStart;
        return this;
    }

    /** translationX */
    public ViewAnimationBuilder b(float... v) {
        return property("translationX", v);
    }

    /** alpha */
    public ViewAnimationBuilder c(float... v) {
        return property("alpha", v);
    }

    /** scaleX and scaleY */
    public ViewAnimationBuilder f(float... v) {
        property("scaleX", v);
        return property("scaleY", v);
    }

    /** rotation */
    public ViewAnimationBuilder g(float... v) {
        return property("rotation", v);
    }

    /** rotationY */
    public ViewAnimationBuilder h(float... v) {
        return property("rotationY", v);
    }

    /** Decelerating interpolator; back to the chain. */
    public e d() {
        interpolator = new DecelerateInterpolator();
        return chain;
    }

    /** Linear interpolator; back to the chain. */
    public e e() {
        interpolator = new LinearInterpolator();
        return chain;
    }

    private ViewAnimationBuilder property(String name, float[] v) {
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
                    onStart.a();
                }
            });
        }
        return set;
    }
}
