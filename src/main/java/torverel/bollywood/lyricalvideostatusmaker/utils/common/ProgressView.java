/*
 * Contract for setting a progress view's maximum level and its main layout's layered drawable.
 */
package torverel.bollywood.lyricalvideostatusmaker.utils.common;

import android.graphics.drawable.LayerDrawable;

public interface ProgressView {

     public void setMaxLevel(int maxLevel);

    /** main layout items **/
    public void setMainLayoutXmlDrawable(LayerDrawable layerDrawable);

}
