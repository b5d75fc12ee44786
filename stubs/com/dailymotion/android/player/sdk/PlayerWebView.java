/*
 * Stand-in for the Dailymotion Android player SDK's PlayerWebView (the SDK is not served by a
 * registry): a plain WebView with the members the app calls. It loads the embed page of a video
 * and runs no player bridge.
 */
package com.dailymotion.android.player.sdk;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.Map;

public class PlayerWebView extends WebView {
    /** Set once the player has been asked to initialise. */
    public boolean initRequested;
    /** The embed base URL, its query parameters and request headers, once initialised. */
    public String baseUrl;
    public Map<String, String> params;
    public Map<String, String> headers;
    private String pendingVideoId;

    public PlayerWebView(Context context) {
        super(context);
    }

    public PlayerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets up the player on the embed base URL; a video asked for before this is loaded now. */
    public void init(String baseUrl, Map<String, String> params, Map<String, String> headers) {
        this.baseUrl = baseUrl;
        this.params = params;
        this.headers = headers;
        getSettings().setJavaScriptEnabled(true);
        if (pendingVideoId != null) {
            String videoId = pendingVideoId;
            pendingVideoId = null;
            loadVideo(videoId);
        }
    }

    /** Pauses the player. */
    public void pause() {
        onPause();
    }

    /** Sends a player command; "load" plays the given video id, queued until the player is set up. */
    public void queueCommand(String command, String videoId, Map<String, ?> commandParams) {
        if (!"load".equals(command)) {
            return;
        }
        if (baseUrl == null) {
            pendingVideoId = videoId;
        } else {
            loadVideo(videoId);
        }
    }

    private void loadVideo(String videoId) {
        onResume();
        Uri.Builder url = Uri.parse(baseUrl).buildUpon().appendPath("video").appendPath(videoId);
        for (Map.Entry<String, String> param : params.entrySet()) {
            url.appendQueryParameter(param.getKey(), param.getValue());
        }
        loadUrl(url.build().toString(), headers);
    }
}
