/*
 * Holds a player web view, a session id and two maps for a PlayerBridge callback; the constructor
 * only stores the four values it is given.
 */
package unnamed;

import com.dailymotion.android.player.sdk.PlayerWebView;

import java.util.Map;

public class WebPlayerCallback implements PlayerBridge.Callback {
    public final PlayerWebView webView;
    public final String sessionId;
    public final Map params;
    public final Map settings;

    public WebPlayerCallback(PlayerWebView webView, String sessionId, Map params, Map settings) {
        this.webView = webView;
        this.sessionId = sessionId;
        this.params = params;
        this.settings = settings;

    }

}
