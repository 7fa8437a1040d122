/*
 * Callback that receives the position of the item that was clicked.
 */
package torverel.bollywood.lyricalvideostatusmaker.utils.common;

public interface RVClickListener {
    void onItemClick(int position);

}
