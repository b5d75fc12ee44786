/*
 * On a dialog click, reads the picker's selected color and applies it to the editor's text view
 * and to its color-preview paint. The target must be a TextEditor.TextColorListener, or the cast
 * throws ClassCastException.
 */
package unnamed;

import android.content.DialogInterface;

public class ColorPickerClickListener implements DialogInterface.OnClickListener {
    public final ColorPicker picker;
    public final ColorPickerTarget target;

    public ColorPickerClickListener(ColorPicker colorPicker, ColorPickerTarget target) {
        this.picker = colorPicker;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int selectedColor = picker.colorPicker.getSelectedColor();
        picker.colorPicker.getAllColors();

        // Applies the picked color to the editor's text and its preview.
        TextEditor.TextColorListener listener = (TextEditor.TextColorListener) target;
        listener.owner.textView.setTextColor(selectedColor);
        listener.owner.colorPreview.paint.setColor(selectedColor);
    }
}
