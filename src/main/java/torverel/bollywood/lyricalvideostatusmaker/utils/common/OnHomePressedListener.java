/*
 * Callbacks an implementer receives for a home press and a long home press.
 */
package torverel.bollywood.lyricalvideostatusmaker.utils.common;

public interface OnHomePressedListener {
    public void onHomePressed();
    public void onHomeLongPressed();

}
