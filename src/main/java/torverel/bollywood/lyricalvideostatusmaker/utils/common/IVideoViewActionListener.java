/*
 * Single callback through which a listener receives time-bar seek progress.
 */
package torverel.bollywood.lyricalvideostatusmaker.utils.common;

public interface IVideoViewActionListener {

    public void onTimeBarSeekChanged(int progress);

}
