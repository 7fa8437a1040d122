// Stand-in for the view-animation library's callbacks (com.github.florent37.viewanimator.AnimationListener):
// Start is called when an animation group starts; Stop when the step it was set on ends (not when
// the chain is cancelled).
package com.github.florent37.viewanimator;

public interface AnimationListener {
    interface Start {
        void onStart();
    }

    interface Stop {
        void onStop();
    }
}
