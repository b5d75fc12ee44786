package unnamed;

import java.util.HashMap;

/**
 * Looks up the chosen key in itemsByKey and opens the VideoLink's url from the owner
 * fragment's activity.
 */
public class ItemSelectionListener implements SheetPresenter.SheetCallback {
    public final HashMap itemsByKey;
    public final LinkListPresenter owner;

    public ItemSelectionListener(LinkListPresenter owner, HashMap itemsByKey) {
        this.owner = owner;
        this.itemsByKey = itemsByKey;
    }

    public void onKeySelected(String key) {
        BaseBrowserFragment.openUrl(((VideoLink) this.itemsByKey.get(key)).url, this.owner.fragment.getActivity());
    }

    public void onClosed() {
    }
}
