package unnamed;

import android.content.Context;

/** The colour dialog's wheel, as the OK listener reads it (ColorPickerDialogBuilder builds the dialog). */
public class ColorPicker {
    public final ColorPickerWheel colorPicker;

    public ColorPicker(Context context) {
        colorPicker = new ColorPickerWheel(context);
    }
}
