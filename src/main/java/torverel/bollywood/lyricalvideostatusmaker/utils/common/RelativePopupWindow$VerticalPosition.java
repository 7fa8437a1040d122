package torverel.bollywood.lyricalvideostatusmaker.utils.common;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Vertical placement values accepted by showOnAnchor; they are checked at compile time only.
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({RelativePopupWindow$VerticalPosition.CENTER, RelativePopupWindow$VerticalPosition.ALIGN_TOP, RelativePopupWindow$VerticalPosition.ABOVE,
        RelativePopupWindow$VerticalPosition.BELOW, RelativePopupWindow$VerticalPosition.ALIGN_BOTTOM})
public @interface RelativePopupWindow$VerticalPosition {
    int CENTER = 0;
    int ALIGN_TOP = 3;
    int ABOVE = 1;
    int BELOW = 2;
    int ALIGN_BOTTOM = 4;
}
