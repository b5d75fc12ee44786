package unnamed;

/** The colour dialog's OK button: gives the wheel's colour to the target (ColorPickerClickListener). */
public class ColorPickerPositiveListener extends ColorPickerClickListener {

    public ColorPickerPositiveListener(ColorPickerDialogBuilder builder, ColorPickerListener target) {
        super(builder, target);
    }
}
