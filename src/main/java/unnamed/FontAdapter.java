/*
 * Fills a grid with the sample text "Abc", drawn in each cell in the asset font at that position's
 * path. Typefaces are created lazily and cached in an array indexed like the paths, so each font
 * file is loaded at most once however often cells are rebound.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/** The text tool's font grid: a sample text in each asset font, loaded once per cell position. */
public class FontAdapter extends ArrayAdapter<String> {
    public final Activity activity;
    public Typeface[] typefaces;

    public FontAdapter(Activity activity, int resource, String[] fontPaths) {
        super(activity, resource, fontPaths);
        this.activity = activity;
        typefaces = new Typeface[fontPaths.length];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super.getView inflates or reuses the cell and sets the font path as its text, which the
        // next line replaces.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText("Abc");
        if (typefaces != null) {
            if (typefaces[position] == null) {
                // getItem(position) is an asset-relative path; a missing file makes
                // createFromAsset throw.
                typefaces[position] = Typeface.createFromAsset(activity.getAssets(), getItem(position));
            }
            view.setTypeface(typefaces[position]);
        }
        return view;
    }
}
