package torverel.bollywood.lyricalvideostatusmaker.utils.common;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Horizontal placement values accepted by showOnAnchor; they are checked at compile time only.
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({RelativePopupWindow$HorizontalPosition.CENTER, RelativePopupWindow$HorizontalPosition.ALIGN_LEFT, RelativePopupWindow$HorizontalPosition.LEFT,
        RelativePopupWindow$HorizontalPosition.RIGHT, RelativePopupWindow$HorizontalPosition.ALIGN_RIGHT})
public @interface RelativePopupWindow$HorizontalPosition {
    int CENTER = 0;
    int ALIGN_LEFT = 3;
    int LEFT = 1;
    int RIGHT = 2;
    int ALIGN_RIGHT = 4;
}
