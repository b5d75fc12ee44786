package com.app.photovideo.photoeditor.videodownloader.mactivity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import unnamed.BaseActivity;
import unnamed.InstagramApi;

/**
 * Instagram sign-in: shows the sign-in page in a WebView. Once the page has set the session
 * cookies, they go to InstagramApi.parseCookies (which saves the session) and the story screen
 * opens in place of this one.
 */
public class EnterInstaActivity extends BaseActivity {
    public static String loginUrl;
    public WebView webView;
    public boolean signedIn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        CookieManager.getInstance().setAcceptCookie(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new LoginClient());
        // Read on each start, so the "instagram.server" setting holds whenever it was set.
        loginUrl = InstagramApi.webHost() + "/accounts/login/";
        webView.loadUrl(loginUrl);
    }

    public class LoginClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            String cookies = CookieManager.getInstance().getCookie(url);
            if (cookies != null && cookies.contains("sessionid=") && cookies.contains("ds_user_id=")) {
                onSignedIn(cookies);
            }
        }
    }

    /** Keeps the session from the cookie header ("name=value; name=value") and opens the stories. */
    public void onSignedIn(String cookies) {
        if (signedIn) {
            return;
        }
        signedIn = true;
        InstagramApi.parseCookies(cookies, this);
        startActivity(new Intent(this, InstaStoryActivity.class));
        finish();
    }

    @Override
    public void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
