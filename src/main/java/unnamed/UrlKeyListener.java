package unnamed;

import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;

public class UrlKeyListener implements View.OnKeyListener {
  public final BrowserFragment owner;

  public UrlKeyListener(BrowserFragment owner) {
    this.owner = owner;
  }

  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {
    // Only the key release acts; key-down and other keys return false so they are handled
    // elsewhere.
    if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
      BrowserFragment.hideKeyboard(owner.getActivity(), v);
      String query = owner.urlInput.getText().toString().trim();
      if (query.length() > 0 && !(query.toLowerCase().contains("youtu.be") || query.toLowerCase().contains("youtube.com"))) {
        if (!query.startsWith("http://") && !query.startsWith("https://")) {
          if (Patterns.WEB_URL.matcher(query).matches()) {
            owner.host.item.webView.loadUrl(StringUtils.concat("http://", query).toString());
            // The field is updated to show the prefixed URL that was loaded.
            owner.urlInput.setText("http://" + query);
          } else {
            String str = "https://www.google.com/search?q=%s";
            // The exclusion terms and video-search parameters are appended after the formatted
            // URL, so they follow the query in q.
            owner.host.item.webView.loadUrl(String.format(str, new Object[]{query}) + " -youtube -site:youtube.com&source=lnms&tbm=vid&sa=");
            owner.urlInput.setText(String.format(str, new Object[]{query}) + " -youtube -site:youtube.com&source=lnms&tbm=vid&sa=");
          }
        } else {
          owner.host.item.webView.loadUrl(query);
        }
      }
      return true;
    }
    return false;
  }
}
