package torverel.bollywood.lyricalvideostatusmaker.utils.common;

/**
 * Item-click callback for a list position, kept as a separate type from RVClickListener.
 */
public interface RVClickListener1 {
    void onItemClick(int position);

}
