/*
 * Tests the Instagram sign-in screen against a local fake server that is started before each test.
 * The screen's WebView is not driven for real. Instead, signIn posts the login form itself over
 * HttpURLConnection, copies every Set-Cookie header into the shared CookieManager, and calls the
 * screen's WebViewClient.onPageFinished with the page the server sends it to. The screen is then
 * expected to store the user id, session id and csrf token and open the story screen, or to stay
 * put when the password is refused. Other test classes reuse signIn and signInAsAnna to reach a
 * signed-in state.
 */
package com.app.photovideo.photoeditor.videodownloader.mactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.CookieManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import replacement.InstagramServer;
import unnamed.AppUtils;
import unnamed.InstagramApi;

@RunWith(RobolectricTestRunner.class)
public class EnterInstaActivityTest {

    @Before
    public void startServer() throws Exception {
        // Each test needs the fake server running, because signIn reads its url and posts to it.
        InstagramServer.start();
    }

    @Test
    public void signingInOnThePageKeepsTheSessionAndOpensTheStories() throws Exception {
        EnterInstaActivity activity = signIn("anna.k", "anna-pass");

        // The WebView must have been pointed at the server's login path, not at some other host.
        assertEquals(InstagramServer.start().url() + "/accounts/login/",
                shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals("101", AppUtils.getPreference(activity, "userid"));
        assertEquals(InstagramApi.sessionId, AppUtils.getPreference(activity, "sessionid"));
        // Only non-emptiness is checked, because the token value comes from the server's cookie
        // and is not fixed here.
        assertFalse(AppUtils.getPreference(activity, "csrf").isEmpty());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InstaStoryActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWrongPasswordSetsNoSessionAndStaysOnThePage() throws Exception {
        EnterInstaActivity activity = signIn("anna.k", "wrong");

        // A refused password must leave the stored user id at the logged-out marker.
        assertEquals(AppUtils.LOGGED_OUT, AppUtils.getPreference(activity, "userid"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    /**
     * Opens the sign-in screen and does what its WebView does with the page: posts the form to the
     * server, keeps the cookies it sets, and reports the page that follows as finished.
     */
    public static EnterInstaActivity signIn(String username, String password) throws Exception {
        // Clears cookies left by an earlier sign-in, so the screen sees only the cookies this form
        // post sets.
        CookieManager.getInstance().removeAllCookies(null);
        EnterInstaActivity activity = Robolectric.buildActivity(EnterInstaActivity.class).setup().get();
        String page = InstagramServer.start().url() + "/accounts/login/";
        HttpURLConnection form = (HttpURLConnection) new URL(page).openConnection();
        // Redirects are not followed, so the Set-Cookie and Location headers read below belong to
        // the login response itself and not to the page it redirects to.
        form.setInstanceFollowRedirects(false);
        form.setDoOutput(true);
        try (OutputStream out = form.getOutputStream()) {
            out.write(("username=" + username + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        // Calling getResponseCode sends the request and reads the headers, which the loop below
        // needs.
        form.getResponseCode();
        // Index 0 is skipped because HttpURLConnection uses it for the status line, whose key is
        // null. The loop ends at the first index with no key.
        for (int i = 1; form.getHeaderFieldKey(i) != null; i++) {
            if (form.getHeaderFieldKey(i).equalsIgnoreCase("Set-Cookie")) {
                CookieManager.getInstance().setCookie(page, form.getHeaderField(i));
            }
        }
        // A relative Location such as "/" is resolved against the login page to give an absolute
        // URL. With no Location, the login page itself is reported, which is how a refused login
        // stays on the page.
        String next = form.getHeaderField("Location") != null
                ? new URL(new URL(page), form.getHeaderField("Location")).toString() : page;
        // Stands in for the WebView finishing its load. The screen's client reads the cookies and
        // the finished URL to decide whether sign-in worked.
        shadowOf(activity.webView).getWebViewClient().onPageFinished(activity.webView, next);
        return activity;
    }

    /** Signs in as the data file's account, through the sign-in screen. */
    public static void signInAsAnna() throws Exception {
        signIn("anna.k", "anna-pass");
        // Fails right away if the sign-in did not store the expected user id, so dependent tests
        // do not run signed out.
        assertEquals("101", AppUtils.getPreference(RuntimeEnvironment.getApplication(), "userid"));
    }
}
