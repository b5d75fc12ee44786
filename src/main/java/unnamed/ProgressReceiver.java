package unnamed;

public class ProgressReceiver implements FilterAdapter.SelectedListener {
    public final EditorActivity host;

    public ProgressReceiver(EditorActivity host) {
        this.host = host;
    }

    @Override
    public void onSelected(int position) {
        this.host.filterState.selectedIndex = position;
    }
}
