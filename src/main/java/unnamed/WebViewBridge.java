package unnamed;

/** The page's script bridge whose evaluations report through a ValueCallback. */
public class WebViewBridge {
}
