package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/** Highlights every match of the typed text in the current tab's page as the text changes. */
public class FindOnPageWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        BrowserTab tab = BrowserFragment.currentTab;
        if (tab != null) {
            tab.content.webView.findAllAsync(s.toString());
        }
    }
}
