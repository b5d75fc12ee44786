/*
 * Records the position tapped in the effect strip into the editor's filterState, where 0 means no
 * effect.
 */
package unnamed;

public class FilterSelectionListener implements FilterAdapter.SelectedListener {
    public final EditorActivity host;

    public FilterSelectionListener(EditorActivity host) {
        this.host = host;
    }

    @Override
    public void onSelected(int position) {
        this.host.filterState.selectedIndex = position;
    }
}
