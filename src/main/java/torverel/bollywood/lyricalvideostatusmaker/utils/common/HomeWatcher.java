/*
 * Registers a receiver for the close-system-dialogs broadcast and turns its "reason" extra into
 * listener calls. "homekey" calls onHomePressed and "recentapps" calls onHomeLongPressed. The
 * listener is fixed when the watcher is built, and nothing is heard until startWatch is called.
 */
package torverel.bollywood.lyricalvideostatusmaker.utils.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Watches for the Home and recent-apps keys through the close-system-dialogs broadcast. When the
 * context is an OnHomePressedListener it is told of each press.
 */
public class HomeWatcher {
    private final Context context;
    private final IntentFilter filter;
    private final HomeReceiver receiver;
    private OnHomePressedListener listener;

    public HomeWatcher(Context context) {
        this.context = context;
        this.filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        this.receiver = new HomeReceiver();
        // A context that does not implement the interface leaves listener null, so every broadcast
        // is then ignored.
        if (context instanceof OnHomePressedListener) {
            this.listener = (OnHomePressedListener) context;
        }
    }

    public void startWatch() {
        context.registerReceiver(receiver, filter);
    }

    class HomeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String reason = intent.getStringExtra("reason");
            // A broadcast with no reason extra, or with any reason other than the two below, makes
            // no call.
            if (reason == null || listener == null) {
                return;
            }
            if (reason.equals("homekey")) {
                listener.onHomePressed();
            } else if (reason.equals("recentapps")) {
                listener.onHomeLongPressed();
            }
        }
    }
}
