package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.photovideo.photoeditor.videodownloader.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The in-app browser: shows the current tab (BrowserFragment.currentTabIndex in the downloader
 * screen's tab list) in its own WebView, with an address bar, a bookmark mark and a find-on-page
 * bar. It opens startUrl, which All_Download_Activity.openUrlInBrowser sets before adding it.
 * The views and the tab are static so that the downloader screen's bottom bar and menu reach the
 * browser on show.
 */
public class BrowserFragment extends BaseBrowserFragment {
    public static String startUrl;
    /** The tab on show, or null when no browser is open. */
    public static BrowserTab currentTab;
    public static int currentTabIndex;
    /** Holds the tab's WebView; the tab overview takes its thumbnail from it. */
    public static FrameLayout webContainer;
    public static String bookmarkUrlsKey = VISITED_URLS;
    public static String bookmarkTitlesKey = BOOKMARKS;
    public static BookmarkDatabaseHelper bookmarkDb;
    /** Filled with the page's url and title before it is added to bookmarkDb. */
    public static BookmarkItem currentBookmark = new BookmarkItem();
    /** Shows add_bookmark while the page is bookmarked, remove_bookmark otherwise. */
    public static ImageView bookmarkButton;
    public static LinearLayout findOnPageLayout;
    public static EditText findOnPageEditText;

    public EditText urlInput;
    /** This fragment's tab: the address bar loads into it. */
    public BrowserTab host;

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Sets the default font size of the tab on show (sizes below 1 count as 1). */
    public static void applyTextSize(int size) {
        if (currentTab != null) {
            currentTab.content.webView.getSettings().setDefaultFontSize(Math.max(1, size));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.browser_fragment, container, false);
        Context context = getActivity();
        if (bookmarkDb == null) {
            bookmarkDb = new BookmarkDatabaseHelper(context.getApplicationContext());
        }

        urlInput = view.findViewById(R.id.browser_url);
        bookmarkButton = view.findViewById(R.id.browser_bookmark);
        findOnPageLayout = view.findViewById(R.id.browser_find_layout);
        findOnPageEditText = view.findViewById(R.id.browser_find_text);
        webContainer = view.findViewById(R.id.browser_web_container);

        WebView webView = new WebView(context);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // Same file and key as the menu's image blocking toggle.
        boolean blockImages = context.getSharedPreferences(" SHARED_PREFERENCES_NAME ", 0).getBoolean("key", false);
        settings.setBlockNetworkImage(blockImages);
        settings.setLoadsImagesAutomatically(!blockImages);
        int textSize = context.getSharedPreferences("MyAppSharedPrefs", Context.MODE_PRIVATE).getInt("textchange", 0);
        if (textSize != 0) {
            settings.setDefaultFontSize(textSize);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (urlInput != null) {
                    urlInput.setText(url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                showBookmarkState(url);
            }
        });
        webContainer.addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        host = new BrowserTab(new WebTabPage(webView));
        currentTab = host;
        itemHolder = host;

        urlInput.setOnKeyListener(new UrlKeyListener(this));
        // Looks for the page's videos and lists them in a sheet; a chosen one is downloaded.
        view.findViewById(R.id.browser_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new VideoFetchTask(getActivity(), host.content.webView.getUrl(), false,
                        new NavVideoFetchListener(BrowserFragment.this, true)).execute();
            }
        });
        view.findViewById(R.id.browser_find_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findOnPageEditText.setText("");
                findOnPageLayout.setVisibility(View.GONE);
                host.content.webView.clearMatches();
            }
        });

        if (startUrl != null && startUrl.length() > 0) {
            urlInput.setText(startUrl);
            webView.loadUrl(startUrl);
        }
        showBookmarkState(startUrl);
        return view;
    }

    /** Marks the bookmark button by whether url is in the bookmarked links list. */
    public void showBookmarkState(String url) {
        if (getActivity() == null || bookmarkButton == null) {
            return;
        }
        SharedPreferences prefs = getActivity().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
        String urlList = prefs.getString(bookmarkUrlsKey, null);
        boolean bookmarked = false;
        if (urlList != null && url != null) {
            ArrayList<String> urls = new Gson().fromJson(urlList, new TypeToken<ArrayList<String>>() {
            }.getType());
            bookmarked = urls.contains(url);
        }
        bookmarkButton.setBackgroundResource(bookmarked ? R.drawable.add_bookmark : R.drawable.remove_bookmark);
    }

    @Override
    public void onDestroyView() {
        // A newer browser may already show another tab; only this fragment's own tab is cleared.
        if (currentTab == host) {
            currentTab = null;
        }
        WebView webView = host.content.webView;
        ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();
        super.onDestroyView();
    }

    /** After the start tab is stored, the tab list is loaded again to show it. */
    public static void onShortcutSaved(BrowserFragment fragment) {
        if (fragment != null) {
            new LoadDownloadsTask(fragment).execute();
        }
    }
}
