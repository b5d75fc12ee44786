package unnamed;

/** The colour dialog's OK target as the text tool names it. */
public interface ColorPickerListener extends ColorPickerTarget {
}
