package unnamed;

/**
 * The photo editor under the name its effect strip uses (FilterSelectionListener): it holds the index of
 * the chosen effect. PhotoEditorActivity is this screen in full.
 */
public class EditorActivity extends BaseActivity {
    public final FilterState filterState = new FilterState();

    public static class FilterState {
        /** The chosen item of the effect strip; 0 is no effect. */
        public int selectedIndex;
    }
}
