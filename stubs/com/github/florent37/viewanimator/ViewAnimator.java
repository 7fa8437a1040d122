// Stand-in for the view-animation library's animator (com.github.florent37.viewanimator.ViewAnimator),
// written over Android's property animators: a chain of steps that run one after another; each step
// holds one or more groups of views that animate together (see AnimationBuilder).
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimator {
    private final List<List<AnimationBuilder>> steps = new ArrayList<>();
    private final List<AnimationListener.Stop> stopCallbacks = new ArrayList<>();
    private AnimationBuilder current;
    private Animator running;
    private int generation;

    /** Starts a chain whose first step animates these views. */
    public static AnimationBuilder animate(View... views) {
        return new ViewAnimator().add(views, true);
    }

    AnimationBuilder add(View[] views, boolean newStep) {
        if (newStep || steps.isEmpty()) {
            steps.add(new ArrayList<AnimationBuilder>());
            stopCallbacks.add(null);
        }
        current = new AnimationBuilder(this, views);
        steps.get(steps.size() - 1).add(current);
        return current;
    }

    /** Duration of the current group. */
    public ViewAnimator duration(long millis) {
        current.duration(millis);
        return this;
    }

    /** Start delay of the current group. */
    public ViewAnimator startDelay(long millis) {
        current.startDelay(millis);
        return this;
    }

    /** Called when the current step ends. */
    public ViewAnimator onStop(AnimationListener.Stop onStop) {
        stopCallbacks.set(steps.size() - 1, onStop);
        return this;
    }

    /** Adds a next step that animates these views after the current one. */
    public AnimationBuilder thenAnimate(View... views) {
        return add(views, true);
    }

    /** Starts the chain from its first step (a running chain restarts). */
    public void start() {
        stopRunning();
        runStep(0, ++generation);
    }

    /** Cancels the chain; no further steps and no stop callbacks. */
    public void cancel() {
        generation++;
        stopRunning();
    }

    /** Pauses the running step. */
    public void pause() {
        if (running != null) {
            running.pause();
        }
    }

    /** Resumes a paused step. */
    public void resume() {
        if (running != null) {
            running.resume();
        }
    }

    private void stopRunning() {
        Animator animator = running;
        running = null;
        if (animator != null) {
            animator.cancel();
        }
    }

    private void runStep(final int index, final int gen) {
        if (index >= steps.size()) {
            running = null;
            return;
        }
        List<Animator> groups = new ArrayList<>();
        for (AnimationBuilder group : steps.get(index)) {
            groups.add(group.build());
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(groups);
        set.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled || gen != generation) {
                    return;
                }
                AnimationListener.Stop onStop = stopCallbacks.get(index);
                if (onStop != null) {
                    onStop.onStop();
                }
                if (gen == generation) {
                    runStep(index + 1, gen);
                }
            }
        });
        running = set;
        set.start();
    }
}
