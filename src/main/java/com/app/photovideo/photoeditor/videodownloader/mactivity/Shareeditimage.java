/*
 * Shows one saved image and passes it on to other apps. onCreate reads the path from the
 * "FinalimagePath" extra and starts LoadImageTask, which decodes the file off the main thread,
 * using the screen's pixel size, and places the result in finalImageView. myClickHandler checks
 * the clicked view's id: share buttons build ACTION_SEND intents with a FileProvider content URI
 * for that same path, and the home button returns to PhotoVideoActivity and shows an ad. The
 * interstitial is created in onCreate only when AdConfig enables both ads and interstitials, and
 * it is released in onDestroy.
 */
package com.app.photovideo.photoeditor.videodownloader.mactivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.app.photovideo.photoeditor.videodownloader.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.startapp.sdk.adsbase.StartAppAd;

import java.io.File;

import unnamed.AdConfig;
import unnamed.BaseActivity;
import unnamed.ExifBitmapLoader;

public class Shareeditimage extends BaseActivity {
    /**
     * Path of the image to show and share. It is set from the intent extras in onCreate before
     * LoadImageTask is created, and stays null if no extras arrived.
     */
    public String imagePath;
    /**
     * Assigned only after a successful load, as a separate immutable copy of the shown bitmap.
     */
    public Bitmap editedBitmap;
    public Bundle intentExtras;
    public ImageView finalImageView;

    /**
     * Null when ads or interstitials are off in AdConfig; each use in this class checks for null
     * first.
     */
    public InterstitialAd interstitialAd;

    public ProgressDialog progressDialog;


    /**
     * Its constructor already reads imagePath, so it must be created after that field is set; new
     * File(null) throws NullPointerException.
     */
    public class LoadImageTask extends AsyncTask<Void, Void, Bitmap> {
        public ExifBitmapLoader bitmapLoader;
        public DisplayMetrics displayMetrics;

        public LoadImageTask() {
            this.bitmapLoader = new ExifBitmapLoader();
            new File(Shareeditimage.this.imagePath);
            Resources resources = Shareeditimage.this.getResources();
            // The metrics are read here on the main thread so doInBackground can use them without
            // touching Resources.
            this.displayMetrics = resources.getDisplayMetrics();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Bitmap doInBackground(Void... params) {
            try {
                Shareeditimage.this.getApplicationContext();
                // The loader receives the screen as {width, height}. For example, a 1080x2340
                // portrait screen passes {1080, 2340} with the path.
                int[] screenSize = new int[2];
                screenSize[0] = this.displayMetrics.widthPixels;
                screenSize[1] = this.displayMetrics.heightPixels;
                return this.bitmapLoader.load(screenSize, Shareeditimage.this.imagePath);
            } catch (Exception e) {
                // Any exception while loading becomes null, which onPostExecute turns into the
                // no_image toast instead of a crash.
                return null;
            }
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            if (bitmap != null) {
                Shareeditimage.this.finalImageView.setImageBitmap(bitmap);
                // ARGB_8888 with isMutable false yields a read-only copy independent of the bitmap
                // held by the view.
                Shareeditimage.this.editedBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
                return;
            }
            Toast.makeText(Shareeditimage.this, getString(R.string.no_image), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each id is tested in its own if block. The targeted shares add
     * FLAG_GRANT_READ_URI_PERMISSION so the receiving app may open the content URI.
     */
    public void myClickHandler(View view) {
        int id = view.getId();
        boolean appPackage = false;
        if (id == R.id.instagramShare) {
            try {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The try covers URI creation and startActivity. If the fixed package is not
                // installed, ActivityNotFoundException lands in the catch and shows the toast.
                Uri uri = FileProvider.getUriForFile(this, "com.app.photovideo.photoeditor.videodownloader.fileProvider", new File(imagePath));
                intent.setType("image/*");
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.STREAM", uri);
                intent.setPackage("com.instagram.android");
                startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(this, "Instagram App not found", Toast.LENGTH_SHORT).show();
            }
        }
        if (id == R.id.final_image) {
            // Tapping the image only shows a toast. Nothing is written to storage here.
            Toast.makeText(this, "Photo saved", Toast.LENGTH_SHORT).show();
        }
        if (id == R.id.gohome) {
            Intent intent2 = new Intent(this, PhotoVideoActivity.class);
            // CLEAR_TOP: an existing home instance is reused and the
            // activities above it are finished.
            intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent2);

            // The home activity is started first. The interstitial appears only if it exists, has
            // finished loading and is not invalidated; in every other case a StartAppAd ad is
            // shown instead.
            if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                interstitialAd.show();
            } else StartAppAd.showAd(getApplicationContext());
        }
        if (id == R.id.whatsup_share) {
            try {
                Intent intent3 = new Intent();
                intent3.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri uri = FileProvider.getUriForFile(this, "com.app.photovideo.photoeditor.videodownloader.fileProvider", new File(imagePath));
                intent3.setType("image/*");
                intent3.setAction("android.intent.action.SEND");
                intent3.putExtra("android.intent.extra.STREAM", uri);
                intent3.setPackage("com.whatsapp");
                startActivity(intent3);
            } catch (Exception e) {
                Toast.makeText(this, "Watsapp not found", Toast.LENGTH_SHORT).show();
            }
        }
        if (id == R.id.facebook_share) {
            try {
                // NameNotFoundException leaves appPackage false.
                getPackageManager().getPackageInfo("com.facebook.katana", PackageManager.GET_ACTIVITIES);
                appPackage = true;
            } catch (PackageManager.NameNotFoundException e) {
            }
            // Unlike the other targeted shares, this one probes the package first. A missing app
            // then gives a long toast and startActivity is never called.
            if (appPackage) {
                Intent intent4 = new Intent("android.intent.action.SEND");
                intent4.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent4.setType("image/*");
                intent4.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this, "com.app.photovideo.photoeditor.videodownloader.fileProvider", new File(imagePath)));
                intent4.setPackage("com.facebook.katana");
                startActivity(intent4);
            }
            if (!appPackage) {
                Toast.makeText(this, "Facebook App not found", Toast.LENGTH_LONG).show();
            }
        }
        if (id == R.id.more) {
            // No target package is set, so the system chooser lists every app that accepts an
            // image stream. The chooser title is null.
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            Uri uri = FileProvider.getUriForFile(this, "com.app.photovideo.photoeditor.videodownloader.fileProvider", new File(imagePath));
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(shareIntent, null));

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The dialog is hidden for any request code or result.
        this.progressDialog.hide();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_share_editedpic);

        if (AdConfig.adsEnabled && AdConfig.interstitialEnabled) {
            interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");

            InterstitialAdListener listener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial displayed callback
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            };

            // Loading is asynchronous and the listener callbacks do nothing. Readiness is checked
            // only through isAdLoaded when home is tapped.
            interstitialAd.loadAd(
                    interstitialAd.buildLoadAdConfig()
                            .withAdListener(listener)
                            .build());
        } else {
            interstitialAd = null;
        }


        this.intentExtras = getIntent().getExtras();

        final Bundle bundle2 = this.intentExtras;
        if (bundle2 != null) {
            // Without extras this assignment is skipped and imagePath stays null.
            this.imagePath = bundle2.getString("FinalimagePath");
        }
        this.finalImageView = (ImageView) findViewById(R.id.final_image);
        // Started only after imagePath and finalImageView are assigned, because the task's
        // constructor and onPostExecute use both.
        new LoadImageTask().execute(new Void[0]);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);

        ActionBar actionBarVar = getSupportActionBar();
        if (actionBarVar != null) {
            actionBarVar.setTitle("Share");
            actionBarVar.setHomeButtonEnabled(true);
        }

        // Built once here with an indeterminate "Loading..." message, so onActivityResult can hide
        // it later.
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("Loading...");
        this.progressDialog.setIndeterminate(true);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            // The ad is released before super.onDestroy.
            interstitialAd.destroy();
        }

        super.onDestroy();
    }
}
