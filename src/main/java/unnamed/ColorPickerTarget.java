package unnamed;

/** What the colour dialog's OK hands the picked colour to (see ColorPickerClickListener). */
public interface ColorPickerTarget {
}
