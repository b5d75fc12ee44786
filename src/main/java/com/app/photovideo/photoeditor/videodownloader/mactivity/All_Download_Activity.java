/*
 * Hosts the app's home screen. Site tiles open social and video sites in an embedded browser
 * fragment, a bottom-sheet menu leads to downloads, bookmarks, history, offline pages and browser
 * settings, and a tab overlay keeps snapshots of open pages. onCreate builds the views and routes
 * their clicks to the single onClick dispatcher, prepares the storage folders, loads an
 * interstitial ad, fetches trending Dailymotion videos when needed and starts a download scan.
 * Most views and the fragment manager sit in static fields so static helpers such as
 * openUrlInBrowser and openDownloadFragment, and other classes, can reach them; they are usable
 * only after onCreate has run. Tab positions reported back through ItemActionListener make the
 * matching page current again, and background tasks store each tab's title, URL and thumbnail.
 */
package com.app.photovideo.photoeditor.videodownloader.mactivity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.app.photovideo.photoeditor.videodownloader.MyPhotoVideoApplication;
import com.app.photovideo.photoeditor.videodownloader.R;
import com.app.photovideo.photoeditor.videodownloader.mycusto.My_Wa_Status;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.startapp.sdk.adsbase.StartAppAd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import unnamed.AddTabTask;
import unnamed.AlertDialog2;
import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.BaseFragment;
import unnamed.BodyConverter;
import unnamed.BookmarkFragment;
import unnamed.BrowserFragment;
import unnamed.BrowserTab;
import unnamed.CallAdapter;
import unnamed.CancelPermissionListener;
import unnamed.ClearTabsTask;
import unnamed.DailymotionSubscriber;
import unnamed.DownloadFragment;
import unnamed.DownloadRepository;
import unnamed.FetchDownloadsTask;
import unnamed.FindOnPageWatcher;
import unnamed.FragmentManagerCompat;
import unnamed.FragmentManagerHelper;
import unnamed.FragmentTransaction;
import unnamed.FragmentTransactionHelper;
import unnamed.HistoryFragment;
import unnamed.ItemActionListener;
import unnamed.JsonConverterFactory;
import unnamed.MainThreadScheduler;
import unnamed.Observable;
import unnamed.ObservableSubscription;
import unnamed.OfflinePageFragment;
import unnamed.OpenSettingsListener;
import unnamed.Preconditions;
import unnamed.RequestQueue;
import unnamed.RetrofitClient;
import unnamed.RxCallAdapterFactory;
import unnamed.SaveTabTask;
import unnamed.Schedulers;
import unnamed.ShortcutInfo;
import unnamed.TextSizeCancelListener;
import unnamed.TextSizeOkListener;
import unnamed.TextSizeSeekListener;
import unnamed.UpdateTabTask;
import unnamed.VideoApi;
import unnamed.VideoEntry;
import unnamed.VideoListAdapter;
import unnamed.VideoResponseCallback;

/**
 * One onClick switch on view id serves the home tiles, the navigation bar, the tab controls and
 * the items of the bottom-sheet menu, because each of those views registers this activity as its
 * listener; the ItemActionListener callbacks let the tab list hand a position back so the matching
 * page can be reopened.
 */
public class All_Download_Activity extends BaseActivity implements View.OnClickListener, ItemActionListener {
    /**
     * The static views are assigned in onCreate and stay pointed at the views of the most recently
     * created instance; static helpers and other classes read them, so they are usable only after
     * onCreate has run.
     */
    public static LinearLayout whatsappLayout;
    public static TextView countText;
    public static LinearLayout downloadLayout;

    public static ImageView navigationBackIcon;
    public static LinearLayout dailymotionLayout;

    public static ImageView navigationForwardIcon;
    /**
     * Assigned from getSupportFragmentManager in onCreate. Every fragment transaction in this
     * class casts it to FragmentManagerHelper, and a null value makes those paths end in a
     * NullPointerException from throw null; popBackStack calls on it undo the Browser, Download,
     * History, Bookmark or Offline_Page entries pushed here.
     */
    public static FragmentManagerCompat fragmentManager;
    public static ImageView navigationHomeIcon;
    public static LinearLayout facebookLayout;
    public static LinearLayout shareAppLayout;
    public static LinearLayout instagramLayout;
    public static LinearLayout twitterLayout;
    /**
     * Both bottom sheets are built anew each time their trigger is tapped; menuDialog is dismissed
     * by the menu-item cases in onClick, which can only fire after navigation_menu has created it
     * and attached the listeners.
     */
    public static BottomSheetDialog textSizeDialog;
    public static BottomSheetDialog menuDialog;
    public static ImageView navigationMenuIcon;
    public static ImageView navigationDownloadIcon;
    /**
     * Open tabs indexed by BrowserFragment.currentTabIndex. The static block gives it a list
     * before any instance exists, so size and get calls never see a null list; the tab tasks and
     * the ItemActionListener callbacks read it by position.
     */
    public static List<ShortcutInfo> openTabs;
    public static ImageView recoverMenuIcon;
    /**
     * Folder names are set in onCreate and joined into the four File fields below, all rooted at
     * the external storage directory: appName itself, then its Offline_Page, Video and Image
     * sub-folders, with Offline_Page receiving saved .mht archives.
     */
    public static String appName;
    public static String offlineFolderName;
    public static String imageFolderName;
    public static String videoFolderName;
    public static File appDir;
    public static File offlineDir;
    public static File videoDir;
    public static File imageDir;
    /**
     * Set to this in onCreate; the favourite and watch-later menu cases use it as the Context for
     * starting Downloaded_Video.
     */
    public static All_Download_Activity activityInstance;
    public static LinearLayout vimeoLayout;
    public static LinearLayout rateAppLayout;
    public static LinearLayout howToUseLayout;
    /**
     * Opened in onCreate; its boolean "key" records whether network images are blocked. It is read
     * when the menu opens and flipped by the no_image case, which reopens the same file name for
     * writing.
     */
    public static SharedPreferences settingsPreferences;
    /**
     * Drawable id chosen in onResume from All_Layout_Activity.themeImages and shown in themeImage.
     */
    public static int themeResId;

    static {
        openTabs = new ArrayList<>();
    }

    public RecyclerView videoRecyclerView;


    /**
     * Pauses the shared video player if one exists, then pushes a fresh BrowserFragment over
     * main_fragment. The URL is handed over through the static BrowserFragment.startUrl, which is
     * set before the fragment is created and added.
     */
    public static void openUrlInBrowser(String url) {
        if (VideoListAdapter.sharedPlayer != null) {
            VideoListAdapter.sharedPlayer.pause();
        }
        BrowserFragment.startUrl = url;
        FragmentManagerHelper fragmentManagerHelper = (FragmentManagerHelper) fragmentManager;
        BaseFragment mBrowserFragment = new BrowserFragment();
        if (fragmentManagerHelper == null) {
            throw null;
        }
        FragmentTransaction fragmentTransaction = new FragmentTransactionHelper(fragmentManagerHelper);
        // add, not replace, keeps the home content under the browser; the back-stack entry named
        // Browser is what popBackStack later undoes, and the tag Browser is what onBackPressed,
        // navigation_home and the tab callbacks look up with findFragmentByTag.
        fragmentTransaction.add(R.id.main_fragment, mBrowserFragment, "Browser");
        fragmentTransaction.addToBackStack("Browser");
        fragmentTransaction.commit();
    }

    /**
     * Sends a plain-text share whose subject is the app label resolved from labelRes and whose
     * body ends with the store details address built from the package name; createChooser makes
     * the system show its picker even when a default share target exists.
     */
    public static void shareApp(Context context) {
        int stringId = context.getApplicationInfo().labelRes;
        String appname = context.getPackageName();
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        String subject = context.getString(stringId);
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        String link = "https://play.google.com/store/apps/details?id=" + appname;

        intent.putExtra(android.content.Intent.EXTRA_TEXT, "Install this cool application:  " + link);

        context.startActivity(Intent.createChooser(intent, "Share link:"));
    }

    /**
     * Opens this app's store page through the market scheme first; the return skips the fallback
     * when that start succeeds.
     */
    public static void rateApp(Context context) {
        Intent localIntent = new Intent("android.intent.action.VIEW");
        localIntent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
        // NO_HISTORY keeps the store screen off the back stack once the user leaves it, and
        // MULTIPLE_TASK with NEW_DOCUMENT open it as its own task rather than inside this one.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            context.startActivity(localIntent);
            return;
        } catch (ActivityNotFoundException localActivityNotFoundException) {
            // Devices without a handler for the market scheme throw ActivityNotFoundException, and
            // the same page is then opened as a web address; an exception from this second start
            // is not caught here.
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    /**
     * Closes the soft keyboard for the window that holds view, identified by its window token; the
     * flag 0 asks for no special hide behaviour.
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }

    public static void setFullScreenState(boolean fullscreen) {
    }

    public RelativeLayout  mainLayout;
    public LinearLayout backButton;


    /**
     * Pixel sizes from the my_144 and my_108 dimensions, set in onCreate and passed to
     * AppUtils.captureView when the navigation_tabs case snapshots a tab; the add_tab case uses a
     * fixed 100 by 120 instead.
     */
    public static float tabWidth;
    public static float tabHeight;

    public FrameLayout mainFragmentLayout;
    public FrameLayout secondFragmentLayout;
    public FrameLayout bottomLayout;
    /**
     * Overlay listing the tabs; navigation_tabs shows it after saving the current tab, while back,
     * the Clear dialog, add_tab, both tab callbacks and onBackPressed hide it.
     */
    public static RelativeLayout tabViewLayout;

    /**
     * Views of the text-size sheet, looked up again each time setting_text_size builds that sheet.
     */
    public TextView textSizeValue;
    public TextView cancelButton;
    public TextView okButton;

    public SeekBar textSizeSeekBar;

    // Menu items in dialog
    public LinearLayout downloadMenuItem;
    public LinearLayout bookmarkMenuItem;
    public LinearLayout historyMenuItem;
    public LinearLayout offlinePageMenuItem;
    public LinearLayout fullScreenMenuItem;
    public LinearLayout textSizeMenuItem;
    public LinearLayout shareMenuItem;
    public LinearLayout rateMenuItem;
    public LinearLayout settingsMenuItem;
    public LinearLayout addToMenuItem;
    public LinearLayout findOnPageMenuItem;
    public LinearLayout themeMenuItem;
    public LinearLayout noImageMenuItem;
    public LinearLayout saveOfflineMenuItem;
    public LinearLayout favouriteMenuItem;
    public LinearLayout watchLaterMenuItem;

    public ImageView noImageIcon;
    public TextView blockImageText;


    public int tabIndex = 0;

    public FrameLayout navigationTabsLayout;

    /**
     * The "MyAppSharedPrefs" file: "textchange" holds the text-size percentage read when the
     * text-size sheet opens, defaulting to 17, and "UsersUrl" holds the theme index read in
     * onResume, defaulting to 1.
     */
    public static SharedPreferences appPreferences;

    /**
     * Found in onCreate; static so code outside this class can reach the tab list.
     */
    public static RecyclerView tabsRecyclerView;

    public ImageView addTabButton;

    public TextView closeAllButton;

    public VideoListAdapter videoListAdapter;

    /**
     * Taken from the application's component in onCreate.
     */
    public DownloadRepository downloadRepository;

    public LinkedList<VideoEntry> videoEntries;


    /**
     * Draws a row of short horizontal strokes below a paged RecyclerView, one per adapter item,
     * and overlays a coloured stroke for the first visible item. During a swipe the highlight is
     * split between that item's stroke and the next one, so it appears to slide. It requires a
     * LinearLayoutManager, since onDrawOver casts to it.
     */
    public class PageIndicatorDecoration extends RecyclerView.ItemDecoration {

        @ColorInt
        public int activeColor = Color.BLUE;

        /**
         * Translucent white: the alpha byte 0x66 gives about 40% opacity, against the opaque blue
         * of the active stroke.
         */
        @ColorInt
        public int inactiveColor = 0x66FFFFFF;

        /**
         * Pixels per dp from the system display metrics, so every size below scales with screen
         * density; at density 3 a 16 dp stroke is 48 px long.
         */
        public final float DP = Resources.getSystem().getDisplayMetrics().density;

        /**
         * Height of the strip reserved under each item for the strokes.
         */
        public final int bottomPadding = (int) (16 * DP);

        public final float strokeWidth = 2 * DP;
        public final float dotWidth = 16 * DP;
        public final float dotSpacing = 4 * DP;

        /**
         * Shapes the swipe fraction so the highlight eases in and out instead of tracking the
         * finger linearly.
         */
        public final Interpolator interpolator = new AccelerateDecelerateInterpolator();

        /**
         * Shared by both draw helpers; each sets its colour before drawing, so the inactive and
         * active passes do not carry colour into each other.
         */
        public final Paint paint = new Paint();

        /**
         * Stroke style with round caps, because the indicators are drawn as lines whose thickness
         * comes from strokeWidth and whose ends become rounded.
         */
        public PageIndicatorDecoration() {
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(strokeWidth);
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
        }

        /**
         * Every item gets the same bottom offset of bottomPadding and no other inset, which leaves
         * the empty strip that onDrawOver paints into.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();

            outRect.set(0, 0, 0, 0);
            outRect.bottom = bottomPadding;
        }

        /**
         * Runs after the children are drawn, so the strokes sit on top of the list; the inactive
         * row is painted first and the highlight over it.
         */
        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // Requires an adapter. With zero items the row has no width, and
            // findFirstVisibleItemPosition then returns NO_POSITION, so the method returns before
            // any highlight is drawn.
            int itemCount = parent.getAdapter().getItemCount();

            // center horizontally, calculate width and subtract half from center
            float totalLength = dotWidth * itemCount;
            // Gaps exist only between strokes, hence itemCount - 1, and the max keeps an empty
            // adapter from giving a negative width. With 3 items the row is 3 × 16 dp + 2 × 4 dp =
            // 56 dp, so on a 360 dp wide list it starts at (360 - 56) / 2 = 152 dp.
            float spacing = Math.max(0, itemCount - 1) * dotSpacing;
            float indicatorTotalWidth = totalLength + spacing;
            float indicatorStartX = (parent.getWidth() - indicatorTotalWidth) / 2F;

            // center vertically in the allotted space
            float indicatorPosY = parent.getHeight() - bottomPadding / 2F;

            // The row's vertical position is half of bottomPadding above the list's bottom edge,
            // the middle of the strip reserved by getItemOffsets.
            drawInactiveIndicators(c, indicatorStartX, indicatorPosY, itemCount);

            // find active page (which should be highlighted)
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            // The first visible item is treated as the active page; NO_POSITION means no item is
            // laid out, and the inactive row alone stays on screen.
            int activePosition = layoutManager.findFirstVisibleItemPosition();
            if (activePosition == RecyclerView.NO_POSITION) {
                return;
            }

            // find offset of active page (if the user is scrolling)
            View activeChild = layoutManager.findViewByPosition(activePosition);
            // While swiping toward the next page, the active child's left edge moves from 0 to
            // -width, so -left / width is the fraction, from 0 to 1, by which it has left the
            // screen.
            int left = activeChild.getLeft();
            int width = activeChild.getWidth();

            // on swipe the active item will be positioned from [-width, 0]
            // interpolate offset for smooth animation
            float progress = interpolator.getInterpolation(left * -1 / (float) width);

            // Worked case: left = -150 and width = 300 give 0.5, which
            // AccelerateDecelerateInterpolator maps to 0.5, while left = -30 gives 0.1, mapped to
            // about 0.02; the highlight therefore moves slowly at the start and end of a swipe.
            drawHighlights(c, indicatorStartX, indicatorPosY, activePosition, progress, itemCount);
        }

        /**
         * Paints one stroke of dotWidth for each item, stepping by stroke plus gap from the
         * centred start position.
         */
        private void drawInactiveIndicators(Canvas c, float indicatorStartX, float indicatorPosY,
                                            int itemCount) {
            paint.setColor(inactiveColor);

            // width of item indicator including padding
            final float itemWidth = dotWidth + dotSpacing;

            float start = indicatorStartX;
            for (int i = 0; i < itemCount; i++) {
                // draw the line for every item
                c.drawLine(start, indicatorPosY, start + dotWidth, indicatorPosY, paint);
                // Advancing by dotWidth + dotSpacing places stroke i at indicatorStartX + i × 20
                // dp.
                start += itemWidth;
            }
        }

        /**
         * Draws the highlight for highlightPosition, split by progress between that item's stroke
         * and the next one.
         */
        private void drawHighlights(Canvas c, float indicatorStartX, float indicatorPosY,
                                    int highlightPosition, float progress, int itemCount) {
            paint.setColor(activeColor);

            // width of item indicator including padding
            final float itemWidth = dotWidth + dotSpacing;

            // Exactly zero means no swipe is under way, so the whole stroke of the active item is
            // coloured.
            if (progress == 0F) {
                // no swipe, draw a normal indicator
                float highlightStart = indicatorStartX + itemWidth * highlightPosition;
                c.drawLine(highlightStart, indicatorPosY,
                        highlightStart + dotWidth, indicatorPosY, paint);
            } else {
                // With progress p the active stroke keeps only its part from p × dotWidth to its
                // right end, and the next stroke is coloured for p × dotWidth from its left end,
                // so the coloured total stays one stroke long; at p = 0.25 that is 12 dp on the
                // active stroke and 4 dp on the next.
                float highlightStart = indicatorStartX + itemWidth * highlightPosition;
                // calculate partial highlight
                float partialLength = dotWidth * progress;

                // draw the cut off highlight
                c.drawLine(highlightStart + partialLength, indicatorPosY,
                        highlightStart + dotWidth, indicatorPosY, paint);

                // draw the highlight overlapping to the next item as well
                if (highlightPosition < itemCount - 1) {
                    // The last item has no following stroke, so there the spill-over part is
                    // skipped and only the shrinking remainder is drawn.
                    highlightStart += itemWidth;
                    c.drawLine(highlightStart, indicatorPosY,
                            highlightStart + partialLength, indicatorPosY, paint);
                }
            }
        }
    }

    /**
     * Sets up the screen in a fixed order: layout, ad, static names and preference files, storage
     * folders, view lookups with click wiring, the search box, the repository, a Dailymotion fetch
     * when needed, a download scan, and the storage permission request last. The static fields
     * assigned here are what the static helpers and other classes use afterwards.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.all_download);

        // Load ad
        if (AppConfig.adsEnabled && AppConfig.facebookAdsEnabled) {
            // The interstitial is created and loaded only when both ad flags in AppConfig are set;
            // otherwise it stays null, and each onClick case that shows ads then falls back to
            // StartAppAd.showAd. The listener methods are empty, so load, error and dismiss events
            // cause nothing here.
            interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");
            InterstitialAdListener adListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };

            // loadAd starts an asynchronous load; onClick later calls show only after isAdLoaded
            // confirms the load and isAdInvalidated reports the ad still valid.
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(adListener).build());
        } else {
            interstitialAd = null;
        }

        activityInstance = this;
        appName = this.getString(R.string.app_name);
        // Sub-folder names joined with appName below; the save_offline_page case writes its
        // archives into the Offline_Page folder.
        offlineFolderName = "Offline_Page";
        videoFolderName = "Video";
        imageFolderName = "Image";

        videoRecyclerView = (RecyclerView) findViewById(R.id.all_video_download);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        // Same file name as the one reopened in the no_image case, so both read and write the
        // image-blocking flag in one preferences file.
        settingsPreferences = this.getSharedPreferences(" SHARED_PREFERENCES_NAME ", Context.MODE_PRIVATE);

        // Each folder is created only if missing; mkdirs also creates any missing parent, so the
        // appName folder appears even if only a sub-folder is made.
        appDir = new File(Environment.getExternalStorageDirectory() + "/" + appName + "/");
        if (!appDir.exists()) appDir.mkdirs();
        offlineDir = new File(Environment.getExternalStorageDirectory() + "/" + appName + "/" + offlineFolderName + "/");
        if (!offlineDir.exists()) offlineDir.mkdirs();
        videoDir = new File(Environment.getExternalStorageDirectory() + "/" + appName + "/" + videoFolderName + "/");
        if (!videoDir.exists()) videoDir.mkdirs();
        imageDir = new File(Environment.getExternalStorageDirectory() + "/" + appName + "/" + imageFolderName + "/");
        if (!imageDir.exists()) imageDir.mkdirs();

        // main_fragment receives the browser, second_fragment receives the Download, History,
        // Bookmark and Offline_Page fragments, and main_bottom is the bar hidden in full-screen
        // mode.
        mainFragmentLayout = (FrameLayout) findViewById(R.id.main_fragment);
        secondFragmentLayout = (FrameLayout) findViewById(R.id.second_fragment);
        bottomLayout = (FrameLayout) findViewById(R.id.main_bottom);
        tabViewLayout = (RelativeLayout) findViewById(R.id.tabview);

        tabViewLayout.setOnClickListener(this);
        backButton = (LinearLayout) findViewById(R.id.back);
        backButton.setOnClickListener(this);
        // cloasall is the close-all control of the tab overlay; its click opens the Clear
        // confirmation dialog.
        closeAllButton = (TextView) findViewById(R.id.cloasall);
        closeAllButton.setOnClickListener(this);
        tabsRecyclerView = (RecyclerView) findViewById(R.id.recyclerViewTabs);
       mainLayout = (RelativeLayout) findViewById(R.id.rv_main);

        // Init shared preferences
        appPreferences = getSharedPreferences("MyAppSharedPrefs", Context.MODE_PRIVATE);

        fragmentManager = getSupportFragmentManager();

        // Site tiles: each opens its site's home page in the browser fragment and then shows an
        // ad.
        dailymotionLayout = (LinearLayout) findViewById(R.id.dailymotion);
        dailymotionLayout.setOnClickListener(this);
        vimeoLayout = (LinearLayout) findViewById(R.id.vimeo);
        vimeoLayout.setOnClickListener(this);
        instagramLayout = (LinearLayout) findViewById(R.id.instagram);
        instagramLayout.setOnClickListener(this);
        facebookLayout = (LinearLayout) findViewById(R.id.facebook);
        facebookLayout.setOnClickListener(this);
        twitterLayout = (LinearLayout) findViewById(R.id.twitter);
        twitterLayout.setOnClickListener(this);

        // view_all_video starts My_Videos_Activity, whattsapp opens the status screen only when
        // storage is granted, and download111 opens the Download fragment under the same
        // condition.
        viewAllVideoCard = (CardView) findViewById(R.id.view_all_video);
        viewAllVideoCard.setOnClickListener(this);
        whatsappLayout = (LinearLayout) findViewById(R.id.whattsapp);
        whatsappLayout.setOnClickListener(this);
        downloadLayout = (LinearLayout) findViewById(R.id.download111);
        downloadLayout.setOnClickListener(this);
        rateAppLayout = (LinearLayout) findViewById(R.id.rate_app11);
        rateAppLayout.setOnClickListener(this);
        shareAppLayout = (LinearLayout) findViewById(R.id.share_app);
        shareAppLayout.setOnClickListener(this);
        howToUseLayout = (LinearLayout) findViewById(R.id.how_to_use);
        howToUseLayout.setOnClickListener(this);

        themeImage = (ImageView) findViewById(R.id.theme_img);

        // Set navigation layout
        navigationTabsLayout = (FrameLayout) findViewById(R.id.navigation_tabs);
        countText=(TextView)findViewById(R.id.count_text);
        navigationTabsLayout.setOnClickListener(this);

        navigationMenuIcon = (ImageView) findViewById(R.id.navigation_menu);
        navigationMenuIcon.setOnClickListener(this);
        navigationDownloadIcon = (ImageView) findViewById(R.id.navigation_download);
        navigationDownloadIcon.setOnClickListener(this);
        // recover_menu is the icon that leaves full-screen mode; only the full_screen menu case
        // makes it visible.
        recoverMenuIcon = (ImageView) findViewById(R.id.recover_menu);
        recoverMenuIcon.setOnClickListener(this);
        navigationBackIcon = (ImageView) findViewById(R.id.navigation_back);
        navigationBackIcon.setOnClickListener(this);
        navigationForwardIcon = (ImageView) findViewById(R.id.navigation_forward);
        navigationForwardIcon.setOnClickListener(this);
        navigationHomeIcon = (ImageView) findViewById(R.id.navigation_home);
        navigationHomeIcon.setOnClickListener(this);


        // Add New Tab Button
        addTabButton = (ImageView) findViewById(R.id.add_tab);
        addTabButton.setOnClickListener(this);


        // Init tabs
        tabWidth = (float) getResources().getDimensionPixelSize(R.dimen.my_144);
        tabHeight = (float) getResources().getDimensionPixelSize(R.dimen.my_108);

        searchEditText = (EditText) findViewById(R.id.main_editTextSearch);

        // Only the release of Enter acts: the key-down event returns false and passes on, while
        // the key-up hides the keyboard and then either warns about an empty box or starts a
        // search.
        searchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_ENTER)  && (event.getAction() == KeyEvent.ACTION_UP)) {
                    hideKeyboard(All_Download_Activity.this, v);
                    if (TextUtils.isEmpty(searchEditText.getText().toString())) {
                        String message = "Please enter your link";
                        Toast.makeText(All_Download_Activity.this, message, Toast.LENGTH_SHORT).show();
                    } else {
                        // The typed text is URL-encoded and sent to a Google video search that
                        // excludes YouTube; input cat video becomes q=cat%20video. Clearing the
                        // box afterwards leaves it empty for the next search.
                        String url = "https://www.google.com/search?q=" + Uri.encode(searchEditText.getText().toString()) + " -youtube -site:youtube.com&source=lnms&tbm=vid&sa=";
                        openUrlInBrowser(url);
                        searchEditText.setText("");
                    }
                    return true;
                }
                return false;
            }
        });

        // The repository comes from the application object, so the cast requires the app to run as
        // MyPhotoVideoApplication.
        downloadRepository = ((MyPhotoVideoApplication) getApplicationContext()).appComponent.downloadRepository();

        // Load trending videos from Dailymotion when none are cached
        if (RequestQueue.getInstance().registered == null || RequestQueue.getInstance().registered.size() == 0) {
            // The fetch is skipped once RequestQueue has registered entries. The client gets a
            // JSON body converter and an Rx call adapter bound to the background scheduler, and
            // checkNotNull rejects a null factory before it is added to the builder's lists.
            RetrofitClient.Builder builder = new RetrofitClient.Builder();
            builder.baseUrl("https://api.dailymotion.com/");
            JsonConverterFactory converterFactory = JsonConverterFactory.create();
            List<BodyConverter.Factory> converterFactories = builder.converterFactories;
            Preconditions.checkNotNull(converterFactory, "factory == null");
            converterFactories.add(converterFactory);
            RxCallAdapterFactory callAdapterFactory = RxCallAdapterFactory.createWithScheduler(Schedulers.background);
            List<CallAdapter.Factory> callAdapterFactories = builder.callAdapterFactories;
            Preconditions.checkNotNull(callAdapterFactory, "factory == null");
            callAdapterFactories.add(callAdapterFactory);
            dailymotionApi = builder.build().create(VideoApi.class);
            // Query parameters for getVideos: the listed fields, trending order, the first page
            // and at most 100 entries.
            HashMap<String, String> map = new HashMap<>();
            map.put("fields", "channel,country,created_time,duration,id,language,likes_total,thumbnail_480_url,title,views_total");
            map.put("sort", "trending");
            map.put("page", "1");
            map.put("limit", "100");
            Observable videoListObservable = dailymotionApi.getVideos(map);
            // The request runs on the background scheduler given to the call adapter, and
            // observeOn delivers its results on the main thread to DailymotionSubscriber.
            new ObservableSubscription<>(videoListObservable, new VideoResponseCallback(this))
                    .observeOn(MainThreadScheduler.get()).subscribe(new DailymotionSubscriber(this));
        }

        // Starts an asynchronous scan of downloads; fetchDownloads below starts the same task from
        // elsewhere.
        FetchDownloadsTask downloadsTask = new FetchDownloadsTask(this);
        downloadsTask.execute(new Void[0]);


        // Asked last, after the screen is built; the user's answer arrives in
        // onRequestPermissionsResult under request code 1.
        if (!hasStoragePermissions()) requestStoragePermissions();
    }
    public ImageView themeImage;

    public CardView viewAllVideoCard;


    /**
     * True only when both read and write external storage are granted; one missing grant is enough
     * to return false.
     */
    public boolean hasStoragePermissions() {
        int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for write and read together under request code 1, the code that
     * onRequestPermissionsResult handles.
     */
    public void requestStoragePermissions() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                1);
    }

    /**
     * Back first closes the tab overlay if it is shown. Otherwise it pops one back-stack entry
     * when a fragment tagged Bookmark, Offline_Page, History, Download or Browser is visible,
     * checked in that order, and only when none is visible lets super finish the activity.
     */
    @Override
    public void onBackPressed() {
        if (tabViewLayout.getVisibility() == View.VISIBLE) {
            tabViewLayout.setVisibility(View.GONE);
        }else{



        BaseFragment bookmarkFragment = fragmentManager.findFragmentByTag("Bookmark");
        BaseFragment offlinePageFragment = fragmentManager.findFragmentByTag("Offline_Page");
        BaseFragment historyFragment = fragmentManager.findFragmentByTag("History");
        BaseFragment downloadFragment = fragmentManager.findFragmentByTag("Download");
        BaseFragment browserFragment = fragmentManager.findFragmentByTag("Browser");
        // The instanceof checks also cover a tag with no fragment, because a null result from
        // findFragmentByTag fails instanceof.
        if(bookmarkFragment instanceof BookmarkFragment && bookmarkFragment.isVisible()){
            fragmentManager.popBackStack();
        }else if (offlinePageFragment instanceof OfflinePageFragment && offlinePageFragment.isVisible()) {
            fragmentManager.popBackStack();
        } else if (historyFragment instanceof HistoryFragment && historyFragment.isVisible()) {
            fragmentManager.popBackStack();
        } else if (downloadFragment instanceof DownloadFragment && downloadFragment.isVisible()) {
            fragmentManager.popBackStack();
        } else if (browserFragment instanceof BrowserFragment && browserFragment.isVisible()) {
            fragmentManager.popBackStack();
        }else {
            super.onBackPressed();
        }}
    }

    /**
     * Pushes a new DownloadFragment into second_fragment with slide animations and a back-stack
     * entry named Download; DownloadFragment.selectedTab is set to 0 before the fragment is
     * created.
     */
    public static void openDownloadFragment() {
        DownloadFragment.selectedTab = 0;
        DownloadFragment fragment = new DownloadFragment();
        FragmentManagerHelper fragmentManagerHelper = (FragmentManagerHelper) fragmentManager;
        if (fragmentManagerHelper == null) {
            throw null;
        }
        FragmentTransaction fragmentTransaction = new FragmentTransactionHelper(fragmentManagerHelper);
        // The same animation pair is used when History, Bookmark and Offline_Page are opened.
        fragmentTransaction.setCustomAnimations(R.anim.lt_rt, 0, 0, R.anim.rt_lt);
        fragmentTransaction.add(R.id.second_fragment, fragment, "Download");
        fragmentTransaction.addToBackStack("Download");
        fragmentTransaction.commit();
    }

    /**
     * Static wrapper around hasStoragePermissions used by the click cases.
     */
    public static boolean isStoragePermitted(All_Download_Activity activity) {
       return activity.hasStoragePermissions();

    }

    /**
     * Starts a new FetchDownloadsTask for the given activity; each call runs a separate task.
     */
    public static void fetchDownloads(All_Download_Activity activity) {
        new FetchDownloadsTask(activity).execute(new Void[0]);
    }

    public VideoApi dailymotionApi;
    public ProgressBar progressBar;
    public EditText searchEditText;

    /**
     * Dispatches on the clicked view's id. Home tiles, navigation icons and tab controls are wired
     * in onCreate; menu-item ids only arrive after navigation_menu has built menuDialog and set
     * this activity on its items, and the text-size sheet uses listeners of its own.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Site tiles open the browser first and then show an ad: the interstitial when it
            // exists, has loaded and is still valid, otherwise a StartApp ad. The same pattern
            // follows for Instagram, Vimeo, Twitter, Dailymotion, view_all_video, whattsapp,
            // favourite and watch_later.
            case R.id.facebook:
                openUrlInBrowser("https://m.facebook.com/");
                if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                    interstitialAd.show();
                } else
                    {
                    StartAppAd.showAd(getApplicationContext());
                }
                break;
            case R.id.instagram:
                openUrlInBrowser("https://www.instagram.com/");
                if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                    interstitialAd.show();
                } else {
                    StartAppAd.showAd(getApplicationContext());
                }
                break;
            case R.id.vimeo:
                openUrlInBrowser("https://vimeo.com/");
                if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                    interstitialAd.show();
                } else
                    {
                    StartAppAd.showAd(getApplicationContext());
                }
                break;
            case R.id.twitter:
                openUrlInBrowser("https://www.twitter.com");
                if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                    interstitialAd.show();
                } else {
                    StartAppAd.showAd(getApplicationContext());
                }
                break;
            case R.id.view_all_video:
                startActivity(new Intent(this, My_Videos_Activity.class));

                if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                    interstitialAd.show();
                } else {
                    StartAppAd.showAd(getApplicationContext());
                }
                break;
            // The status screen needs storage; without both grants the permission request appears
            // instead, and neither the screen nor an ad opens.
            case R.id.whattsapp:
                if (isStoragePermitted(All_Download_Activity.this)) {
                    startActivity(new Intent(this, My_Wa_Status.class));

                    if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                        interstitialAd.show();
                    } else {
                        StartAppAd.showAd(getApplicationContext());
                    }

                } else {
                    requestStoragePermissions();
                }
                break;
            case R.id.dailymotion:
                openUrlInBrowser("https://www.dailymotion.com/");
                if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                    interstitialAd.show();
                } else
                    {
                    StartAppAd.showAd(getApplicationContext());
                }
                break;
            // share_app and rate_app11 are home-screen controls, while share and rate_app below
            // are the same actions inside the menu, which is why those dismiss menuDialog first.
            case R.id.share_app:
                shareApp(this);
                break;
            case R.id.rate_app11:
                rateApp(this);
                break;
            case R.id.rate_app:
                menuDialog.dismiss();
                rateApp(this);
                break;
            case R.id.share:
                menuDialog.dismiss();
                shareApp(this);
                break;
            case R.id.settings:
                menuDialog.dismiss();
                startActivity(new Intent(this, All_Setting.class));
                break;
            case R.id.how_to_use:
                startActivity(new Intent(this, Guide_Activity.class));
                break;
            // The menu sheet is inflated fresh on every tap, so its item fields point at the
            // newest sheet's views, and each item is then wired back to this onClick.
            case R.id.navigation_menu:
                View viewMenu = getLayoutInflater().inflate(R.layout.dialog_main_menu, null);
                menuDialog = new BottomSheetDialog(this,R.style.Bottom_Sheet_style);
                menuDialog.setContentView(viewMenu);
                menuDialog.setCanceledOnTouchOutside(true);

                // Menu items in dialog
                downloadMenuItem = (LinearLayout) menuDialog.findViewById(R.id.download_dialog);
                bookmarkMenuItem = (LinearLayout) menuDialog.findViewById(R.id.bookmark);
                historyMenuItem = (LinearLayout) menuDialog.findViewById(R.id.history);
                offlinePageMenuItem = (LinearLayout) menuDialog.findViewById(R.id.offline_page);
                fullScreenMenuItem = (LinearLayout) menuDialog.findViewById(R.id.full_screen);
                textSizeMenuItem = (LinearLayout) menuDialog.findViewById(R.id.setting_text_size);
                shareMenuItem = (LinearLayout) menuDialog.findViewById(R.id.share);
                rateMenuItem = (LinearLayout) menuDialog.findViewById(R.id.rate_app);
                settingsMenuItem = (LinearLayout) menuDialog.findViewById(R.id.settings);
                addToMenuItem = (LinearLayout) menuDialog.findViewById(R.id.add_to);
                findOnPageMenuItem = (LinearLayout) menuDialog.findViewById(R.id.find_on_page);
                themeMenuItem = (LinearLayout) menuDialog.findViewById(R.id.theme);
                noImageMenuItem = (LinearLayout) menuDialog.findViewById(R.id.no_image);
                noImageIcon = (ImageView) menuDialog.findViewById(R.id.no_image_icon);
                blockImageText = (TextView) menuDialog.findViewById(R.id.block_image_text);
                saveOfflineMenuItem = (LinearLayout) menuDialog.findViewById(R.id.save_offline_page);
                favouriteMenuItem = (LinearLayout) menuDialog.findViewById(R.id.favourite);
                watchLaterMenuItem = (LinearLayout) menuDialog.findViewById(R.id.watch_later);



                downloadMenuItem.setOnClickListener(this);
                bookmarkMenuItem.setOnClickListener(this);
                historyMenuItem.setOnClickListener(this);
                offlinePageMenuItem.setOnClickListener(this);
                fullScreenMenuItem.setOnClickListener(this);
                textSizeMenuItem.setOnClickListener(this);
                shareMenuItem.setOnClickListener(this);
                rateMenuItem.setOnClickListener(this);
                settingsMenuItem.setOnClickListener(this);
                addToMenuItem.setOnClickListener(this);
                findOnPageMenuItem.setOnClickListener(this);
                themeMenuItem.setOnClickListener(this);
                noImageMenuItem.setOnClickListener(this);
                saveOfflineMenuItem.setOnClickListener(this);
                favouriteMenuItem.setOnClickListener(this);
                watchLaterMenuItem.setOnClickListener(this);

                // The image-block entry is styled from the stored flag before the sheet shows: the
                // no_image_icon1 drawable with dark red text when blocking is on, the
                // all_no_image_icon drawable with light gray text otherwise.
                if (settingsPreferences.getBoolean("key", false)) {
                    noImageIcon.setBackgroundResource(R.drawable.no_image_icon1);
                    blockImageText.setTextColor(getResources().getColor(R.color.dark_red));
                } else {
                    noImageIcon.setBackgroundResource(R.drawable.all_no_image_icon);
                    blockImageText.setTextColor(getResources().getColor(R.color.lightgray));
                }

                menuDialog.show();
                break;
            // navigation_download, download111 and the menu's download_dialog all end in
            // openDownloadFragment when storage is granted, and in the permission request
            // otherwise.
            case R.id.navigation_download:
                if (isStoragePermitted(this)) {
                    openDownloadFragment();
                } else {
                    requestStoragePermissions();
                }
                break;
            case R.id.download111:
                if (isStoragePermitted(All_Download_Activity.this)) {
                    openDownloadFragment();
                } else {
                    requestStoragePermissions();
                }
                break;
            case R.id.download_dialog:
                menuDialog.dismiss();
                if (isStoragePermitted(this)) {
                    openDownloadFragment();
                } else {
                    requestStoragePermissions();
                }
                break;
            // Before the overlay appears, the current tab's entry in openTabs is refreshed and
            // handed to SaveTabTask. With the browser visible the entry takes the web view's title
            // and URL plus a PNG of webContainer; otherwise it becomes a new-tab entry with an
            // empty URL and a snapshot of mainLayout.
            case R.id.navigation_tabs:
                BaseFragment browserFragment = fragmentManager.findFragmentByTag("Browser");
                if (browserFragment instanceof BrowserFragment && browserFragment.isVisible()) {
                    Bitmap bitmap = AppUtils.captureView(BrowserFragment.webContainer, tabWidth, tabHeight, Bitmap.Config.RGB_565);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    byte[] byteArray = null;
                    // If capture returns null or compression fails, the thumbnail stays null while
                    // the title and URL are still saved.
                    if (bitmap != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
                        byteArray = stream.toByteArray();
                    }
                    // With one tab or none the index is forced to 0, so a leftover index cannot
                    // point past the single entry.
                    if(All_Download_Activity.openTabs.size()<=1){
                        BrowserFragment.currentTabIndex=0;
                    }
                    ShortcutInfo shortcutInfo = All_Download_Activity.openTabs.get(BrowserFragment.currentTabIndex);
                    shortcutInfo.title = BrowserFragment.currentTab.content.webView.getTitle();
                    shortcutInfo.url = BrowserFragment.currentTab.content.webView.getUrl();
                    shortcutInfo.thumbnail = byteArray;
                    new SaveTabTask(this, shortcutInfo).execute(new Void[0]);
                } else {
                    // This branch keeps the current index as it is and requires captureView to
                    // return a bitmap, since compress is called on the result directly.
                    ShortcutInfo shortcutInfo = All_Download_Activity.openTabs.get(BrowserFragment.currentTabIndex);
                    shortcutInfo.title = getString(R.string.new_tab);
                    Bitmap bitmap = AppUtils.captureView(mainLayout, tabWidth, tabHeight, Bitmap.Config.RGB_565);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    shortcutInfo.thumbnail = stream.toByteArray();
                    // An empty URL marks the tab as the home page; both tab callbacks treat it as
                    // a reason to pop back to home rather than open a browser.
                    shortcutInfo.url="";
                    new SaveTabTask(this, shortcutInfo).execute(new Void[0]);
                }
                tabViewLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.back:
                tabViewLayout.setVisibility(View.GONE);
                break;
            // Asks for confirmation in a dialog built with mCancelable false; its No button only
            // cancels the dialog.
            case R.id.cloasall: {
                AlertDialog2.AppAlertDialogBuilder clearDialogBuilder = new AlertDialog2.AppAlertDialogBuilder(this);
                clearDialogBuilder.params.mTitle = "Clear";
                clearDialogBuilder.params.mMessage = "Clear all_video_all tabs ?";
                clearDialogBuilder.params.mCancelable = false;
                DialogInterface.OnClickListener clearListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // On Yes a visible browser is popped first so no page stays open while the
                        // tabs are cleared, then ClearTabsTask runs and the overlay closes.
                        BaseFragment openBrowser = All_Download_Activity.fragmentManager.findFragmentByTag("Browser");
                        if (openBrowser instanceof BrowserFragment && openBrowser.isVisible()) {
                            All_Download_Activity.fragmentManager.popBackStack();
                        }
                        new ClearTabsTask(All_Download_Activity.this).execute(new Void[0]);
                        All_Download_Activity.tabViewLayout.setVisibility(View.GONE);
                    }
                };
                clearDialogBuilder.params.mPositiveButtonText = "Yes";
                clearDialogBuilder.params.mPositiveButtonListener = clearListener;
                DialogInterface.OnClickListener dismissListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                };
                clearDialogBuilder.params.mNegativeButtonText = "No";
                clearDialogBuilder.params.mNegativeButtonListener = dismissListener;
                clearDialogBuilder.create().show();
                break;
            }
            // Back in the navigation bar walks the current web view's history and, with no history
            // left, pops the back stack, which closes the browser; nothing happens when no tab
            // exists.
            case R.id.navigation_back:
                BrowserTab tab=BrowserFragment.currentTab;
                if (tab != null) {
                    if (tab.content.webView.canGoBack()) {
                        BrowserFragment.currentTab.content.webView.goBack();
                    } else {
                        fragmentManager.popBackStack();
                    }
                }
                break;
            // Forward moves only when the web view has a forward entry, and does nothing without a
            // current tab.
            case R.id.navigation_forward:
                if (BrowserFragment.currentTab != null) {
                    if (BrowserFragment.currentTab.content.webView.canGoForward()) {
                        BrowserFragment.currentTab.content.webView.goForward();
                    }
                }
                break;
            // Home pops the browser only when it is visible, returning to the tiles underneath.
            case R.id.navigation_home:
                BaseFragment browserFragment1 = fragmentManager.findFragmentByTag("Browser");
                if (browserFragment1 instanceof BrowserFragment && browserFragment1.isVisible()) {
                    fragmentManager.popBackStack();
                }
                break;
            // Reverses the full_screen case: the bottom bar returns, this icon hides and the
            // window's full-screen flag is cleared.
            case R.id.recover_menu:
                bottomLayout.setVisibility(View.VISIBLE);
                recoverMenuIcon.setVisibility(View.GONE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            // A new tab entry starts with an empty URL and the new_tab title; once any visible
            // browser is popped, its thumbnail is a 100 by 120 capture of mainLayout, and
            // AddTabTask stores it.
            case R.id.add_tab:
                // Take a screenshot of the start page for the new tab
                tabViewLayout.setVisibility(View.GONE);
                BaseFragment baseFragment1 = fragmentManager.findFragmentByTag("Browser");
                if (baseFragment1 instanceof BrowserFragment && baseFragment1.isVisible()) {
                    fragmentManager.popBackStack();
                }
                ShortcutInfo shortcutInfo = new ShortcutInfo();
                shortcutInfo.url = "";
                shortcutInfo.title = getString(R.string.new_tab);
                Bitmap bitmap = AppUtils.captureView(mainLayout, 100.0F, 120.0F, Bitmap.Config.RGB_565);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                shortcutInfo.thumbnail = stream.toByteArray();
                new AddTabTask(this, shortcutInfo).execute(new Void[0]);

                break;

            // Toggles image blocking: the stored flag sets the direction, the icon, text colour
            // and toast are updated, the opposite value is committed, and the current web view's
            // settings follow when a tab exists. Only the blocking branch reloads the page.
            case R.id.no_image:
                if (settingsPreferences.getBoolean("key", false)) {
                    noImageIcon.setBackgroundResource(R.drawable.all_no_image_icon);
                    blockImageText.setTextColor(getResources().getColor(R.color.lightgray));
                    Toast.makeText(this, "Now Showing images", Toast.LENGTH_SHORT).show();
                    // commit writes synchronously, so the new flag is already stored when the menu
                    // closes and the next menu opening reads it.
                    SharedPreferences sharedPreferences = getSharedPreferences(" SHARED_PREFERENCES_NAME ", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putBoolean("key", false);
                    edit.commit();
                    BrowserTab browserTab = BrowserFragment.currentTab;
                    if (browserTab != null) {
                        browserTab.content.webView.getSettings().setBlockNetworkImage(false);
                        BrowserFragment.currentTab.content.webView.getSettings().setLoadsImagesAutomatically(true);
                    }
                } else {
                    noImageIcon.setBackgroundResource(R.drawable.no_image_icon1);
                    blockImageText.setTextColor(getResources().getColor(R.color.dark_red));
                    Toast.makeText(this, "Now Blocking images", Toast.LENGTH_SHORT).show();
                    SharedPreferences sharedPreferences = getSharedPreferences(" SHARED_PREFERENCES_NAME ", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putBoolean("key", true);
                    edit.commit();
                    BrowserTab browserTab = BrowserFragment.currentTab;
                    if (browserTab != null) {

                        browserTab.content.webView.getSettings().setBlockNetworkImage(true);
                        BrowserFragment.currentTab.content.webView.getSettings().setLoadsImagesAutomatically(false);
                        BrowserFragment.currentTab.content.webView.reload();
                    }
                }
                menuDialog.dismiss();
                break;
            // Offline pages open in second_fragment under the tag Offline_Page, which
            // onBackPressed looks for.
            case R.id.offline_page:
                menuDialog.dismiss();
                OfflinePageFragment newInstance = new OfflinePageFragment();
                FragmentManagerHelper fragmentManagerHelper = (FragmentManagerHelper) fragmentManager;
                if (fragmentManagerHelper == null) {
                    throw null;
                }
                FragmentTransaction fragmentTransaction = new FragmentTransactionHelper(fragmentManagerHelper);
                fragmentTransaction.setCustomAnimations(R.anim.lt_rt, 0, 0, R.anim.rt_lt);
                fragmentTransaction.add(R.id.second_fragment, newInstance, "Offline_Page");
                fragmentTransaction.addToBackStack("Offline_Page");
                fragmentTransaction.commit();
                break;
            // Saves the visible page as a web archive in the offline folder; without a visible
            // browser only a toast is shown.
            case R.id.save_offline_page:
                menuDialog.dismiss();
                BaseFragment currentBrowserFragment = fragmentManager.findFragmentByTag("Browser");
                if (currentBrowserFragment instanceof BrowserFragment && currentBrowserFragment.isVisible()) {
                    menuDialog.dismiss();
                    String title = BrowserFragment.currentTab.content.webView.getTitle();
                    String fileName;
                    if (title == null) {
                        fileName = "Page_" + System.currentTimeMillis();
                    } else {
                        // Slashes and backslashes in the title become underscores so the name
                        // stays a single path segment, and the millisecond suffix keeps repeated
                        // saves of one page apart; title News/Today becomes News_Today_ followed
                        // by the current time in milliseconds, then .mht.
                        fileName = title.replace('/', '_').replace('\\', '_') + "_" + System.currentTimeMillis();
                    }
                    // The folder is created again here in case it no longer exists since onCreate.
                    if (!offlineDir.exists()) {
                        offlineDir.mkdirs();
                    }
                    BrowserFragment.currentTab.content.webView.saveWebArchive(offlineDir + File.separator + fileName + ".mht");
                    Toast.makeText(this, "Web page saved, please check in the Offline page !!", Toast.LENGTH_SHORT).show();
                    // return leaves onClick here, so the failure toast after this block is
                    // skipped.
                    return;
                }
                menuDialog.dismiss();
                Toast.makeText(this, "The current all_web page can not be saved", Toast.LENGTH_SHORT).show();
                break;
            case R.id.history:
                menuDialog.dismiss();
                HistoryFragment newInstance2 = new HistoryFragment();
                FragmentManagerHelper fragmentManagerHelper1 = (FragmentManagerHelper) fragmentManager;
                if (fragmentManagerHelper1 == null) {
                    throw null;
                }
                FragmentTransaction fragmentTransaction1 = new FragmentTransactionHelper(fragmentManagerHelper1);
                fragmentTransaction1.setCustomAnimations(R.anim.lt_rt, 0, 0, R.anim.rt_lt);
                fragmentTransaction1.add(R.id.second_fragment, newInstance2, "History");
                fragmentTransaction1.addToBackStack("History");
                fragmentTransaction1.commit();
                break;
            case R.id.bookmark:
                menuDialog.dismiss();
                BookmarkFragment newInstance3 = new BookmarkFragment();
                FragmentManagerHelper fragmentManagerHelper2 = (FragmentManagerHelper) fragmentManager;
                if (fragmentManagerHelper2 == null) {
                    throw null;
                }
                FragmentTransaction fragmentTransaction2 = new FragmentTransactionHelper(fragmentManagerHelper2);
                fragmentTransaction2.setCustomAnimations(R.anim.lt_rt, 0, 0, R.anim.rt_lt);
                fragmentTransaction2.add(R.id.second_fragment, newInstance3, "Bookmark");
                fragmentTransaction2.addToBackStack("Bookmark");
                fragmentTransaction2.commit();
                break;
            // Toggles a bookmark for the visible page. URLs and titles are kept as two parallel
            // JSON string arrays in the PREFERENCES file under BrowserFragment's keys and mirrored
            // in bookmarkDb; whether the current URL is already listed decides between removing
            // and adding.
            case R.id.add_to:
                menuDialog.dismiss();
                BaseFragment bookmarkedBrowserFragment = fragmentManager.findFragmentByTag("Browser");
                if (bookmarkedBrowserFragment instanceof BrowserFragment && bookmarkedBrowserFragment.isVisible()) {
                    SharedPreferences prefs = getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
                    String urlList = prefs.getString(BrowserFragment.bookmarkUrlsKey, null);
                    String titleList = prefs.getString(BrowserFragment.bookmarkTitlesKey, null);
                    // Both arrays must be present to be read; if either is missing, both are
                    // rewritten as one-entry lists holding only this page.
                    if (urlList != null && titleList != null) {
                        Gson gson = new Gson();
                        ArrayList<String> urlArrayList = gson.fromJson(urlList, new TypeToken<ArrayList<String>>() {
                        }.getType());
                        ArrayList<String> titleArrayList = gson.fromJson(titleList, new TypeToken<ArrayList<String>>() {
                        }.getType());
                        // Membership is an exact string match on the web view's current URL.
                        if (urlArrayList.contains(BrowserFragment.currentTab.content.webView.getUrl())) {
                            // The title is removed at the URL's index, so the two lists stay in
                            // step.
                            titleArrayList.remove(urlArrayList.indexOf(BrowserFragment.currentTab.content.webView.getUrl()));
                            // remove(Object) drops the first equal URL, the same position indexOf
                            // returned above; the title has to be removed first, because
                            // afterwards indexOf would no longer find that URL.
                            urlArrayList.remove(BrowserFragment.currentTab.content.webView.getUrl());
                            SharedPreferences.Editor prefsEditor = prefs.edit();

                            String json = new Gson().toJson(urlArrayList);
                            prefsEditor.putString(BrowserFragment.bookmarkUrlsKey, json);
                            json = new Gson().toJson(titleArrayList);
                            prefsEditor.putString(BrowserFragment.bookmarkTitlesKey, json);
                            prefsEditor.apply();

                            BrowserFragment.bookmarkDb.removeBookmark(BrowserFragment.currentTab.content.webView.getUrl());
                            BrowserFragment.bookmarkButton.setBackgroundResource(R.drawable.remove_bookmark);
                            Toast.makeText(this, "Bookmark Removed", Toast.LENGTH_SHORT).show();
                        } else {
                            // A new bookmark appends the URL and the trimmed title at the same
                            // position in both lists, then fills currentBookmark and adds it to
                            // bookmarkDb.
                            urlArrayList.add(BrowserFragment.currentTab.content.webView.getUrl());
                            titleArrayList.add(BrowserFragment.currentTab.content.webView.getTitle().trim());
                            SharedPreferences.Editor prefsEditor = prefs.edit();

                            String json = new Gson().toJson(urlArrayList);
                            prefsEditor.putString(BrowserFragment.bookmarkUrlsKey, json);
                            json = new Gson().toJson(titleArrayList);
                            prefsEditor.putString(BrowserFragment.bookmarkTitlesKey, json);
                            prefsEditor.apply();
                            BrowserFragment.bookmarkButton.setBackgroundResource(R.drawable.add_bookmark);

                            BrowserFragment.currentBookmark.url = BrowserFragment.currentTab.content.webView.getUrl();
                            BrowserFragment.currentBookmark.title = BrowserFragment.currentTab.content.webView.getTitle().trim();
                            BrowserFragment.bookmarkDb.addBookmark(BrowserFragment.currentBookmark);
                            Toast.makeText(this, "Bookmark saved", Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        ArrayList<String> urls = new ArrayList<>();
                        ArrayList<String> titles = new ArrayList<>();
                        urls.add(BrowserFragment.currentTab.content.webView.getUrl());
                        titles.add(BrowserFragment.currentTab.content.webView.getTitle().trim());
                        SharedPreferences.Editor prefsEditor = prefs.edit();

                        String json = new Gson().toJson(urls);
                        prefsEditor.putString(BrowserFragment.bookmarkUrlsKey, json);
                        json = new Gson().toJson(titles);
                        prefsEditor.putString(BrowserFragment.bookmarkTitlesKey, json);
                        prefsEditor.apply();

                        BrowserFragment.currentBookmark.url = BrowserFragment.currentTab.content.webView.getUrl();
                        BrowserFragment.currentBookmark.title = BrowserFragment.currentTab.content.webView.getTitle().trim();
                        BrowserFragment.bookmarkDb.addBookmark(BrowserFragment.currentBookmark);
                        BrowserFragment.bookmarkButton.setBackgroundResource(R.drawable.add_bookmark);
                        Toast.makeText(this, "Bookmark saved", Toast.LENGTH_SHORT).show();
                    }

                    // return skips the not-found toast below.
                    return;
                }
                Toast.makeText(this, "Current all_web pages cannot be found", Toast.LENGTH_SHORT).show();
                break;
            // Shows the browser fragment's find bar and attaches a FindOnPageWatcher to its text
            // box; without a visible browser only a toast appears.
            case R.id.find_on_page:
                BaseFragment baseFragment = fragmentManager.findFragmentByTag("Browser");
                if (baseFragment instanceof BrowserFragment && baseFragment.isVisible()) {
                    menuDialog.dismiss();
                    BrowserFragment.findOnPageLayout.setVisibility(View.VISIBLE);
                    BrowserFragment.findOnPageEditText.addTextChangedListener(new FindOnPageWatcher());
                } else {
                    menuDialog.dismiss();
                    Toast.makeText(this, "Current all_web pages cannot be found", Toast.LENGTH_SHORT).show();
                }
                break;
            // Hides the bottom bar, shows recover_menu as the way back, and sets the window's
            // full-screen flag; recover_menu undoes all three.
            case R.id.full_screen:
                menuDialog.dismiss();
                bottomLayout.setVisibility(View.GONE);
                recoverMenuIcon.setVisibility(View.VISIBLE);
                // Switch the window to full screen
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            // Opens Downloaded_Video with the type extra Favourite; the watch_later case passes
            // Watch Later to the same screen.
            case R.id.favourite: {
                Intent intent = new Intent(activityInstance, Downloaded_Video.class);
                intent.putExtra("type", "Favourite");
                activityInstance.startActivity(intent);

                if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                    interstitialAd.show();
                } else {
                    StartAppAd.showAd(getApplicationContext());
                }
                menuDialog.dismiss();
                break;
            }
            case R.id.watch_later: {
                Intent intent = new Intent(activityInstance, Downloaded_Video.class);
                intent.putExtra("type", "Watch Later");
                activityInstance.startActivity(intent);

                if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                    interstitialAd.show();
                } else {
                    StartAppAd.showAd(getApplicationContext());
                }
                menuDialog.dismiss();
                break;
            }
            case R.id.theme:
                menuDialog.dismiss();
                startActivity(new Intent(this, All_Layout_Activity.class));
                break;
            // Builds the text-size sheet fresh each time and fills it from textchange in
            // appPreferences.
            case R.id.setting_text_size:
                menuDialog.dismiss();
                View viewTextSize = getLayoutInflater().inflate(R.layout.text_change_dialog, null);
                textSizeDialog = new BottomSheetDialog(this,R.style.Bottom_Sheet_style);
                textSizeDialog.setContentView(viewTextSize);
                textSizeDialog.setCanceledOnTouchOutside(true);

                textSizeValue = (TextView) textSizeDialog.findViewById(R.id.textsize);
                cancelButton = (TextView) textSizeDialog.findViewById(R.id.cancle);
                okButton = (TextView) textSizeDialog.findViewById(R.id.ok);
                textSizeSeekBar = (SeekBar) textSizeDialog.findViewById(R.id.textsize_seekbar);

                // The stored percentage defaults to 17, and a stored 0 is also replaced by 17, so
                // the sheet never opens at 0%; a stored 24 shows 24% with the seek bar at 24.
                int textSize = appPreferences.getInt("textchange", 17);
                if (textSize != 0) {
                    textSizeValue.setText(String.valueOf(textSize) + "%");
                    textSizeSeekBar.setProgress(textSize);
                } else {
                    textSizeValue.setText(String.valueOf(17) + "%");
                    textSizeSeekBar.setProgress(17);
                }

                // The seek, OK and cancel handlers are separate classes, each given this activity.
                textSizeSeekBar.setOnSeekBarChangeListener(new TextSizeSeekListener(this));
                okButton.setOnClickListener(new TextSizeOkListener(this));
                cancelButton.setOnClickListener(new TextSizeCancelListener(this));

                textSizeDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Null when ads are disabled; each use in this class checks for null first.
     */
    public InterstitialAd interstitialAd;

    /**
     * Releases the interstitial before the activity is torn down.
     */
    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Handles request code 1 from requestStoragePermissions. Only the first result, which is
     * WRITE_EXTERNAL_STORAGE given the order of the request, decides success.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Permission granted successfully", Toast.LENGTH_SHORT).show();
                } else {
                    // After a denial, a false rationale for both permissions is the state in which
                    // the system no longer prompts, so the dialog sends the user to the app
                    // settings instead.
                    boolean showRational_one = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    boolean showRational_two = shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (!showRational_one && !showRational_two) {
                        // Show dialog
                       final AlertDialog2.AppAlertDialogBuilder appAlertDialogBuilder = new AlertDialog2.AppAlertDialogBuilder(this);
                        appAlertDialogBuilder.params.mTitle = "Required Permissions";
                        appAlertDialogBuilder.params.mMessage = "This app require permission to use awesome feature. Grant them in app settings.";
                        // OpenSettingsListener and CancelPermissionListener are given this
                        // activity to act on the button pressed.
                        DialogInterface.OnClickListener alertListener = new OpenSettingsListener(this);
                        appAlertDialogBuilder.params.mPositiveButtonText = "Take Me To SETTINGS";
                        appAlertDialogBuilder.params.mPositiveButtonListener = alertListener;
                        DialogInterface.OnClickListener alertCancelListener = new CancelPermissionListener(this);
                        appAlertDialogBuilder.params.mNegativeButtonText = "Cancel";
                        appAlertDialogBuilder.params.mNegativeButtonListener = alertCancelListener;
                        appAlertDialogBuilder.show();
                    }
                }
                break;
        }
    }

    /**
     * Reads the theme again on each resume, so a choice made in All_Layout_Activity shows on
     * return. UsersUrl defaults to 1 and indexes themeImages directly, so the stored value must
     * lie inside that array.
     */
    @Override
    public void onResume() {
        super.onResume();
        int themeIndex = appPreferences.getInt("UsersUrl", 1);
        themeResId = All_Layout_Activity.themeImages[themeIndex];
        themeImage.setImageResource(themeResId);
    }

    /**
     * Makes the tab at position current after the list reports it. The overlay closes, and a
     * position other than the current one becomes the new current index. A tab with a real URL is
     * reopened in a fresh browser after any visible one is popped, while an empty or about:blank
     * URL pops back to home.
     */
    @Override
    public void onItemRemoved(ShortcutInfo shortcutInfo, int position) {
        tabViewLayout.setVisibility(View.GONE);
        // When the position is already current only the reopening happens; the two branches differ
        // only in whether currentTabIndex is updated.
        if(BrowserFragment.currentTabIndex == position) {
            // A URL that contains about:blank is treated like an empty one.
            if(!shortcutInfo.url.equals("") && !shortcutInfo.url.contains("about:blank")) {
                BaseFragment baseFragment = fragmentManager.findFragmentByTag("Browser");
                if (baseFragment instanceof BrowserFragment && baseFragment.isVisible()) {
                    fragmentManager.popBackStack();
                }
                openUrlInBrowser(shortcutInfo.url);
            }else{
                fragmentManager.popBackStack();
            }
        }else
            {
             BrowserFragment.currentTabIndex = position;
                if(!shortcutInfo.url.equals("") && !shortcutInfo.url.contains("about:blank")){
                     BaseFragment baseFragment = fragmentManager.findFragmentByTag("Browser");
                     if (baseFragment instanceof BrowserFragment && baseFragment.isVisible()) {
                         fragmentManager.popBackStack();
                     }
                     openUrlInBrowser(shortcutInfo.url);
                 }else{
                     fragmentManager.popBackStack();
                         }

        }

    }


    /**
     * Picks the tab next to index as current: index - 1 when index is above 0 and more than one
     * tab exists, otherwise the tab at position 1 when index is 0 and another tab follows. That
     * tab's URL is reopened, or home is shown for an empty URL, and UpdateTabTask then stores
     * shortcutInfo.
     */
    @Override
    public void onItemInserted(ShortcutInfo shortcutInfo, int index) {
        tabViewLayout.setVisibility(View.GONE);
        // Example: three tabs and index 2 make tab 1 current and open its URL.
        if(openTabs.size()>1 && index>0){
            BrowserFragment.currentTabIndex = index-1;
            if(openTabs.get(index-1).url.equals("")){
                fragmentManager.popBackStack();
            }else{
                BaseFragment baseFragment = fragmentManager.findFragmentByTag("Browser");
                if (baseFragment instanceof BrowserFragment && baseFragment.isVisible()) {
                    fragmentManager.popBackStack();
                }
                openUrlInBrowser(openTabs.get(index-1).url);
            }

        } else if (index==0 && openTabs.size()==2){
            // With index 0 and two tabs, currentTabIndex becomes 0 while the URL is taken from
            // openTabs position 1.
            BrowserFragment.currentTabIndex=0;
            if(openTabs.get(1).url.equals("")){
                fragmentManager.popBackStack();
            }else{
                BaseFragment baseFragment = fragmentManager.findFragmentByTag("Browser");
                if (baseFragment instanceof BrowserFragment && baseFragment.isVisible()) {
                    fragmentManager.popBackStack();
                }
                openUrlInBrowser(openTabs.get(1).url);
            }

        } else if(index==0 && openTabs.size()>1){
            // Same steps as the branch above, reached for three or more tabs; index + 1 equals 1
            // here because index is 0.
            BrowserFragment.currentTabIndex=0;
            if(openTabs.get(1).url.equals("")){
                fragmentManager.popBackStack();
            }else{
                BaseFragment baseFragment = fragmentManager.findFragmentByTag("Browser");
                if (baseFragment instanceof BrowserFragment && baseFragment.isVisible()) {
                    fragmentManager.popBackStack();
                }
                openUrlInBrowser(openTabs.get(index+1).url);
            }

        }else if(index==0){
            // With index 0 and at most one tab, the back stack is only popped back to home.
            fragmentManager.popBackStack();
        }
        // Runs after every branch, and also when none of the conditions matched.
        new UpdateTabTask(this, shortcutInfo).execute(new Void[0]);
    }
}
