// Stand-in for the view-animation library's animator (com.github.a.a.e), written over Android's
// property animators: a chain of steps that run one after another; each step holds one or more
// groups of views that animate together (see ViewAnimationBuilder).
package com.github.a.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class e {
    private final List<List<ViewAnimationBuilder>> steps = new ArrayList<>();
    private final List<d_2> stopCallbacks = new ArrayList<>();
    private ViewAnimationBuilder current;
    private Animator running;
    private int generation;

    /** Starts a chain whose first step animates these views. */
    public static ViewAnimationBuilder a(View... views) {
        return new e().add(views, true);
    }

    ViewAnimationBuilder add(View[] views, boolean newStep) {
        if (newStep || steps.isEmpty()) {
            steps.add(new ArrayList<ViewAnimationBuilder>());
            stopCallbacks.add(null);
        }
        current = new ViewAnimationBuilder(this, views);
        steps.get(steps.size() - 1).add(current);
        return current;
    }

    /** Duration of the current group. */
    public e a(long millis) {
        current.a(millis);
        return this;
    }

    /** Start delay of the current group. */
    public e b(long millis) {
        current.b(millis);
        return this;
    }

    /** Called when the current step ends. */
    public e a(d_2 onStop) {
        stopCallbacks.set(steps.size() - 1, onStop);
        return this;
    }

    /** Adds a next step that animates these views after the current one. */
    public ViewAnimationBuilder b(View... views) {
        return add(views, true);
    }

    /** Starts the chain from its first step (a running chain restarts). */
    public void d() {
        stopRunning();
        runStep(0, ++generation);
    }

    /** Cancels the chain; no further steps and no stop callbacks. */
    public void e() {
        generation++;
        stopRunning();
    }

    /** Pauses the running step. */
    public void a() {
        if (running != null) {
            running.pause();
        }
    }

    /** Resumes a paused step. */
    public void b() {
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
        for (ViewAnimationBuilder group : steps.get(index)) {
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
                d_2 onStop = stopCallbacks.get(index);
                if (onStop != null) {
                    onStop.a();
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
