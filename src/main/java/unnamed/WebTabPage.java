package unnamed;

import android.webkit.WebView;

/** The page of one browser tab: the WebView that shows it. */
public class WebTabPage extends TabPage {
    public final WebView webView;

    public WebTabPage(WebView webView) {
        super(webView);
        this.webView = webView;
    }
}
