/*
 * Linear layout manager that passes its constructor arguments straight through and only changes
 * one thing: it reports predictive item animations as unsupported, so RecyclerView skips them.
 */
package torverel.bollywood.lyricalvideostatusmaker.utils.common;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class LinearLayoutManagerWrapper extends LinearLayoutManager {
    public LinearLayoutManagerWrapper(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
