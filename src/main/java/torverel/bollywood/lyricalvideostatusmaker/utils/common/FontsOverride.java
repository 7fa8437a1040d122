package torverel.bollywood.lyricalvideostatusmaker.utils.common;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

/**
 * Replaces one of Typeface's static typefaces (DEFAULT, MONOSPACE, SERIF, ...) with a font from
 * the assets, so views using that typeface show the bundled font.
 */
public class FontsOverride {

    public static void setDefaultFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
        // Loading the font comes first, so a missing asset fails before any Typeface field is
        // touched.
        Typeface regular = Typeface.createFromAsset(context.getAssets(), fontAssetName);
        replaceFont(staticTypefaceFieldName, regular);
    }

    /** A field that is missing or cannot be written is only logged. */
    protected static void replaceFont(String staticTypefaceFieldName, Typeface newTypeface) {
        try {
            // Only fields declared by Typeface itself are found, e.g. "DEFAULT" or "MONOSPACE".
            Field field = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            field.setAccessible(true);
            // The null target means a static field is set; the new value holds for the rest of the
            // process.
            field.set(null, newTypeface);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
