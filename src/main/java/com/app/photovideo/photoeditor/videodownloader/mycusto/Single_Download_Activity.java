/*
 * Main download menu with buttons for posts, hashtags, saved downloads and stories, plus share and
 * settings in the options menu. Each button starts its screen and then shows the preloaded
 * interstitial if it is ready, otherwise a StartApp ad. The story button first prunes stored data
 * and checks storage permission, then after a short delay either opens the login entry screen or
 * copies the saved session into InstagramApi before opening stories. onDestroy releases the
 * interstitial.
 */
package com.app.photovideo.photoeditor.videodownloader.mycusto;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.app.photovideo.photoeditor.videodownloader.R;
import com.app.photovideo.photoeditor.videodownloader.mactivity.EnterInstaActivity;
import com.app.photovideo.photoeditor.videodownloader.mactivity.InstaPostActivity;
import com.app.photovideo.photoeditor.videodownloader.mactivity.InstaStoryActivity;
import com.app.photovideo.photoeditor.videodownloader.mactivity.Insta_Tags;
import com.app.photovideo.photoeditor.videodownloader.mactivity.Single_Setting;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.startapp.sdk.adsbase.StartAppAd;

import unnamed.AdConfig;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.DataDao;
import unnamed.InstaDao;
import unnamed.InstagramApi;

public class Single_Download_Activity extends BaseActivity {

    /**
     * Request code passed with the storage permission request made by the story button.
     */
    public static int permissionRequestCode = 1;
    public LinearLayout postButton,downloadButton,storyButton,hashtagsButton;
    public String savedValue;
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_download);


        // The interstitial exists only when both ad flags are on; otherwise it stays null and
        // every click falls back to StartApp.
        if (AdConfig.facebookEnabled && AdConfig.adsEnabled) {
            interstitialAd = new InterstitialAd(this, "YOUR_FACEBOOK_PLACEMENT_ID");
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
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

            // Loading runs asynchronously and the listener does nothing, so a click shows the
            // interstitial only if it happens to be loaded by then.
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
        } else {
            interstitialAd = null;
        }
        postButton = (LinearLayout)findViewById(R.id.post);
        postButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Single_Download_Activity.this, InstaPostActivity.class);
                startActivity(i);
                // An interstitial that is not loaded or has been invalidated is skipped in favour
                // of the StartApp ad.
                if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                    interstitialAd.show();
                } else {
                    StartAppAd.showAd(getApplicationContext());
                }
            }
        });

        hashtagsButton = (LinearLayout)findViewById(R.id.hashtags1);
        hashtagsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent q = new Intent(Single_Download_Activity.this, Insta_Tags.class);
                startActivity(q);
                if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                    interstitialAd.show();
                } else {
                    StartAppAd.showAd(getApplicationContext());
                }
            }
        });

        downloadButton = (LinearLayout)findViewById(R.id.download);
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent c = new Intent(Single_Download_Activity.this, My_Collection_Activity.class);
                startActivity(c);
                if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                    interstitialAd.show();
                } else {
                    StartAppAd.showAd(getApplicationContext());
                }
            }
        });

        storyButton = (LinearLayout)findViewById(R.id.story);
        storyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                InstaDao instaDao = Insta_Data.getInstance(Single_Download_Activity.this).getInstaData();
                ((DataDao) instaDao).deleteOlderThan(System.currentTimeMillis() - 999999999L);
                savedValue = AppUtils.getPreference(Single_Download_Activity.this, "value");
                // Permissions are requested only when both read and write are missing. If either one
                // is granted, the flow continues.
                if (ContextCompat.checkSelfPermission(Single_Download_Activity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(Single_Download_Activity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Single_Download_Activity.this, new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, permissionRequestCode);
                } else {
                    // The branch below runs 1500 ms later on the thread that created the Handler,
                    // here the main thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A stored user id of exactly "9.0" sends the user to
                            // EnterInstaActivity; any other value is treated as a saved session.
                            if (AppUtils.getPreference(Single_Download_Activity.this, "userid").equals("9.0")) {
                                Intent i = new Intent(getApplicationContext(), EnterInstaActivity.class);
                                startActivity(i);
                                if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                                    interstitialAd.show();
                                } else {
                                    StartAppAd.showAd(getApplicationContext());
                                }
                            } else {
                                // The saved cookies, CSRF token, user id and session id are copied
                                // into InstagramApi's static fields before InstaStoryActivity
                                // starts, so the story screen finds them already set.
                                InstagramApi.cookies = AppUtils.getPreference(Single_Download_Activity.this, "cooki");
                                InstagramApi.setCsrfToken(AppUtils.getPreference(Single_Download_Activity.this, "csrf"), null);
                                InstagramApi.userId = AppUtils.getPreference(Single_Download_Activity.this, "userid");
                                InstagramApi.sessionId = AppUtils.getPreference(Single_Download_Activity.this, "sessionid");
                                Intent i = new Intent(Single_Download_Activity.this, InstaStoryActivity.class);
                                startActivity(i);

                            }
                        }
                    }, 1500);
                }
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.all_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // Releases the interstitial only when one was created in onCreate.
        if (interstitialAd != null) interstitialAd.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.share:
                // Shares a plain-text recommendation with the app's store link through a chooser;
                // any exception while building or launching it is caught and ignored.
                try {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    String shareMessage = "\nLet me recommend you this application\n\n";
                    shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + "com.app.photovideo.photoeditor.videodownloader" + "\n\n";
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(sharingIntent, "choose one"));
                } catch (Exception e) {

                    e.toString();
                }
                break;

            case R.id.setting:
                Intent i = new Intent(this, Single_Setting.class);
                startActivity(i);

                break;
        }


        // The superclass result is returned even for the share and settings items handled above.
        return super.onOptionsItemSelected(item);
    }

}
