package unnamed;

import android.widget.TextView;

/**
 * A text being styled: the view that previews it and the TextData whose paint draws the sticker.
 * Its TextColorListener is the colour dialog's target, so OK colours both.
 */
public class TextEditor {
    public final TextView textView;
    public final TextData colorPreview;

    public TextEditor(TextView textView, TextData colorPreview) {
        this.textView = textView;
        this.colorPreview = colorPreview;
    }

    public static class TextColorListener implements ColorPickerListener {
        public final TextEditor owner;

        public TextColorListener(TextEditor owner) {
            this.owner = owner;
        }
    }
}
