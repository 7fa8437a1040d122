/*
 * Supplies rows for a list or spinner of font names. Each row shows its name set in that font,
 * loaded from assets/fonts/<name>, so every entry in fontNames must match a file under that
 * folder. Rows reuse convertView when one is given and create a new typeface on every getView
 * call.
 */
package torverel.bollywood.lyricalvideostatusmaker.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvinvideo.lyricallystatusvideomaker.R;

public class FontAdapter extends BaseAdapter {
    Typeface typeface;
    LayoutInflater inflater = null;
    private Context context;
    private String[] fontNames;

    public FontAdapter(Context context, String[] fontNames) {
        this.context = context;
        this.fontNames = fontNames;
        // The string is the system service name for LayoutInflater.
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    @Override
    public int getCount() {
        return this.fontNames.length;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the font name; callers needing the name must index
        // fontNames.
        return Integer.valueOf(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        View view;
        if (convertView == null) {
            // Inflating with a null parent drops the layout_* attributes of the layout's root.
            view = this.inflater.inflate(R.layout.text_adapter, null);
        } else {
            view = convertView;
        }
        TextView textView = view.findViewById(R.id.t);
        // The field only keeps the typeface of the row bound last.
        this.typeface = Typeface.createFromAsset(this.context.getAssets(), "fonts/" + this.fontNames[i]);
        textView.setTypeface(this.typeface);
        textView.setText(this.fontNames[i]);
        return view;
    }
}
