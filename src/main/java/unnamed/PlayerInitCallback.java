package unnamed;

import com.dailymotion.android.player.sdk.PlayerWebView;

import java.util.HashMap;

/** Sets up a row's web player on the embed base URL (held as sessionId) once its init task has run. */
public class PlayerInitCallback extends WebPlayerCallback {

    public PlayerInitCallback(PlayerWebView webView, String baseUrl, HashMap params, HashMap headers) {
        super(webView, baseUrl, params, headers);
    }

    @SuppressWarnings("unchecked")
    public void onReady() {
        webView.init(sessionId, params, settings);
    }
}
