package unnamed;

import android.webkit.WebView;

/** The page of one browser tab: the WebView that shows it. */
public class PhotoItem extends TabPage {
    public final WebView webView;

    public PhotoItem(WebView webView) {
        super(webView);
        this.webView = webView;
    }
}
