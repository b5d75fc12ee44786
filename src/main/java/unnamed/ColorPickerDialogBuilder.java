package unnamed;

import android.content.Context;
import android.graphics.Color;

/**
 * Builds the colour dialog: an AlertDialog2 (texts and buttons in builder.params) showing a wheel
 * of colours that starts at initialColor[0].
 */
public class ColorPickerDialogBuilder extends ColorPicker {
    public final AlertDialog2.Builder builder;
    public final int[] initialColor = {Color.WHITE};
    public final ColorPickerWheel colorPickerView;

    public ColorPickerDialogBuilder(Context context) {
        super(context);
        builder = new AlertDialog2.Builder(context);
        colorPickerView = colorPicker;
    }

    public AlertDialog2 build() {
        colorPickerView.selectedColor = initialColor[0];
        builder.setView(colorPickerView);
        return builder.create();
    }
}
