package unnamed;

/** Told each colour the user taps in the wheel. */
public interface ColorChangeListener {
    void onColorChanged(int selectedColor);
}
