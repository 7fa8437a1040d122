/*
 * Sends a tap on a video card to the adapter's RVClickListener. The position is read from the
 * holder at click time, so it reflects where the card is bound then.
 */
package torverel.bollywood.lyricalvideostatusmaker.adapters;

import android.view.View;

class VideoClickListener implements View.OnClickListener {
    final VideoAdapter adapter;
    private final VideoViewHolder holder;

    VideoClickListener(VideoAdapter adapter, VideoViewHolder videoViewHolder) {
        this.adapter = adapter;
        this.holder = videoViewHolder;
    }

    @Override
    public void onClick(View view) {
        this.adapter.listener.onItemClick(this.holder.getPosition());
    }
}
