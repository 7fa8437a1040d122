/*
 * Drag listener for the player that, on each ACTION_DRAG_LOCATION event, asks the activity to work
 * out the drop position against its video view.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.view.DragEvent;
import android.view.View;

class DragEventListener implements View.OnDragListener {
    final VideoPlayerActivity activity;

    DragEventListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {
        // The listener returns true so that it keeps receiving drag events.
        if (dragEvent.getAction() == DragEvent.ACTION_DRAG_LOCATION) {
            // Start, drop, end and other actions do nothing here apart from the return value.
            this.activity.getDropPosition(this.activity.videoView, dragEvent);
        }
        return true;
    }
}
