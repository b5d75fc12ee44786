/*
 * Shows one image, loaded from the "path" extra of the launching intent, and lets the user save it
 * to storage, share it through a chooser, or send it to Instagram. onCreate reads the extras,
 * picks a cache folder, starts an asynchronous image load and wires the four buttons. Share and
 * repost do nothing until the loader has filled the bitmap field, and download saves nothing
 * before then. Saving runs through hasStoragePermission and createSaveFile, and may wait for an
 * interstitial ad to close first. Share and repost each write a fresh JPEG through getCacheFile
 * and pass it on as a FileProvider content URI.
 */
package com.app.photovideo.photoeditor.videodownloader.mactivity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.app.photovideo.photoeditor.videodownloader.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.sdk.adsbase.StartAppAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import unnamed.AdConfig;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.ImageLoader;
import unnamed.ImageTarget;
import unnamed.ImageTransition;

public class Insta_Image_Open extends BaseActivity {
    public LinearLayout closeButton;
    public  ImageView shareButton;
    public ImageView downloadButton;
    public ImageView repostButton;
    public ImageView imageView;
    /**
     * Stays null until the loader callback runs, so every save and share path checks it before
     * compressing.
     */
    public Bitmap bitmap;
    public ProgressBar progressBar;
    /**
     * Taken from the "path" extra and handed to the image loader as its source.
     */
    public String imagePath;
    /**
     * Taken from the "name" extra and used only as the prefix of saved file names.
     */
    public String imageName;
    public InterstitialAd interstitialAd;
    /**
     * Set in onCreate, so getCacheFile must not be called before onCreate has run.
     */
    public File dataDir;

    /**
     * Called from the ad listener once an ad closes. It builds a new, loading interstitial so that
     * a later tap can show an ad again.
     */
    public static void reloadAd(Insta_Image_Open activity) {
        activity.loadInterstitialAd();
    }

    /**
     * Builds imageName + "_" + current millis + ".jpg". For a name of "story" at millis 1234 this
     * gives "story_1234.jpg", and a null name gives the prefix "null". The timestamp keeps
     * repeated saves of the same image from overwriting each other.
     */
    public static File createSaveFile(Insta_Image_Open activity) throws IOException {
        String fileName = activity.imageName + "_" + System.currentTimeMillis() + ".jpg";
        File file;
        // "mounted" is the value of Environment.MEDIA_MOUNTED, so the external path is used only
        // when shared storage is writable.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            File folder = new File(Environment.getExternalStorageDirectory() + "/" + activity.getResources().getString(R.string.app_name) + "/" + activity.getResources().getString(R.string.story_folder));
            file = new File(folder.getAbsolutePath() + "/" + fileName);
            if (!folder.exists()) {
                // mkdir creates only the last folder level. If the file cannot then be created,
                // createNewFile throws an IOException that the download handler catches and
                // prints.
                folder.mkdir();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
        } else {
            // This fallback sits under the app's private files dir. Only the parent folders are
            // made here, and the file itself is created later when FileOutputStream opens it.
            file = new File(activity.getFilesDir(), activity.getString(R.string.app_name) + "/" + fileName);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
            }
        }
        return file;
    }

    /**
     * On API 23+ both read and write must be granted. If either is
     * missing, the request uses code 1 and this returns false at once, so the current tap saves
     * nothing and the user must tap again after granting. Below 23 the permissions are granted at
     * install.
     */
    public boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1);
            return false;
        }
        return true;
    }

    /**
     * Each call makes a new ad object with the unit id from resources. Loading is asynchronous, so
     * a quick tap may find isLoaded false and save without showing an ad.
     */
    public final void loadInterstitialAd() {
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.pevdlarge));
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_insta_image_open);
        // When ads are off, interstitialAd stays null. The download handler tests adsEnabled
        // first, so isLoaded is never called on null.
        if (AdConfig.adsEnabled) {
            loadInterstitialAd();
        }
        Intent intent = getIntent();
        this.imagePath = intent.getStringExtra("path");
        this.imageName = intent.getStringExtra("name");
        // The external cache is used when storage is mounted and the internal cache otherwise.
        // Both cases use a ".data" subfolder.
        if (Environment.getExternalStorageState().equals("mounted")) {
            this.dataDir = new File(getExternalCacheDir() + "/.data");
        } else {
            this.dataDir = new File(getCacheDir() + "/.data");
        }
        this.closeButton = findViewById(R.id.pevdclose);
        this.shareButton = findViewById(R.id.pevd_share);
        this.downloadButton = findViewById(R.id.pevd_download);
        this.repostButton = findViewById(R.id.pevd_repost);
        this.imageView = findViewById(R.id.pevd_imageview);
        this.progressBar = findViewById(R.id.pevd_progress);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Insta_Image_Open.this.finish();
            }
        });
        // The callback handles only success. No failure branch is shown, so a failed load leaves
        // the screen as it was.
        ImageLoader.with(this).load(this.imagePath).asBitmap().into(new ImageTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
            @Override
            public void onResourceReady(Bitmap bitmap, ImageTransition transition) {
                Insta_Image_Open.this.bitmap = bitmap;
                Insta_Image_Open.this.imageView.setImageBitmap(bitmap);
                // The bar is hidden only on success, so after a failed load it stays visible and
                // bitmap stays null.
                Insta_Image_Open.this.progressBar.setVisibility(View.GONE);
            }
        });
        this.downloadButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // An ad is shown only if one has finished loading. Otherwise the save runs at once
                // in the else branch.
                if (AdConfig.adsEnabled && interstitialAd.isLoaded()) {
                    // The listener is attached on every tap just before show, so the save runs
                    // only after the user dismisses the ad.
                    interstitialAd.setAdListener(new AdListener() {
                        public void onAdClosed() {
                            super.onAdClosed();
                            // The next ad is requested before saving, so it can load while the
                            // file is written.
                            Insta_Image_Open.reloadAd(Insta_Image_Open.this);
                            // The permission is checked only after the ad closes. If it has to be
                            // requested, the ad was shown but nothing is saved on this tap.
                            if (Insta_Image_Open.this.hasStoragePermission() && Insta_Image_Open.this.bitmap != null) {
                                try {
                                    File saveFile = Insta_Image_Open.createSaveFile(Insta_Image_Open.this);
                                    OutputStream fileOutputStream = new FileOutputStream(saveFile);
                                    try {
                                        // The image is written as JPEG at quality 90. The stream
                                        // is flushed and closed before the toast and the media
                                        // scan, so the scanner sees the finished file.
                                        Insta_Image_Open.this.bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                                        fileOutputStream.flush();
                                        fileOutputStream.close();
                                        AppUtils.showToast(Insta_Image_Open.this, "Save To Gallery..!", Toast.LENGTH_LONG);
                                        // From KitKat on, only this one file is scanned so it
                                        // shows up in the gallery. Older versions instead get a
                                        // MEDIA_MOUNTED broadcast for the file URI to trigger a
                                        // rescan.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                            MediaScannerConnection.scanFile(Insta_Image_Open.this, new String[]{saveFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                                public void onScanCompleted(String str, Uri uri) {
                                                }
                                            });
                                        } else {
                                            Insta_Image_Open.this.sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.fromFile(saveFile)));
                                        }
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                            }

                        }
                    });
                    interstitialAd.show();
                } else {
                    // This path runs when ads are off or no ad has loaded yet. The save steps are
                    // the same as in onAdClosed.
                    if (Insta_Image_Open.this.hasStoragePermission() && Insta_Image_Open.this.bitmap != null) {
                        try {
                            File saveFile = Insta_Image_Open.createSaveFile(Insta_Image_Open.this);
                            OutputStream fileOutputStream = new FileOutputStream(saveFile);
                            try {
                                Insta_Image_Open.this.bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                                fileOutputStream.flush();
                                fileOutputStream.close();
                                AppUtils.showToast(Insta_Image_Open.this, "Save To Gallery..!", Toast.LENGTH_LONG);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                    MediaScannerConnection.scanFile(Insta_Image_Open.this, new String[]{saveFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                        public void onScanCompleted(String str, Uri uri) {
                                        }
                                    });
                                } else {
                                    Insta_Image_Open.this.sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.fromFile(saveFile)));
                                }
                                // A successful save returns here, so the StartApp ad below is
                                // skipped.
                                return;
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                return;
                            }
                        } catch (Exception e2) {
                            // Failures from createSaveFile or from opening the stream fall through
                            // to the StartApp ad.
                            e2.printStackTrace();
                        }
                    }
                    // Reached when saving was not possible or failed
                    StartAppAd.showAd(getApplicationContext());
                }

            }
        });
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                FileOutputStream fileOutputStream;
                Intent intent;
                if (Insta_Image_Open.this.bitmap != null) {
                    // The file name comes from the current millis, so each tap normally gets a new
                    // file that does not exist yet and is written fresh.
                    File cacheFile = Insta_Image_Open.this.getCacheFile(String.valueOf(System.currentTimeMillis()));
                    // The URI is built before the file exists. The authority string and the
                    // dataDir location must match a provider declared for the app, or
                    // getUriForFile throws.
                    Uri contentUri = FileProvider.getUriForFile(Insta_Image_Open.this, "com.app.photovideo.photoeditor.videodownloader.fileProvider", cacheFile);
                    // If two taps land in the same millisecond, the file already exists and is
                    // reused without being rewritten.
                    if (!cacheFile.exists()) {
                        try {
                            fileOutputStream = new FileOutputStream(cacheFile);
                            Insta_Image_Open.this.bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                            fileOutputStream.flush();
                            fileOutputStream.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            intent = new Intent("android.intent.action.SEND");
                            intent.setType("image/jpg");
                            intent.putExtra("android.intent.extra.STREAM", contentUri);
                            if (cacheFile.exists()) {
                                Insta_Image_Open.this.startActivity(Intent.createChooser(intent, "Share"));
                            } else {
                                AppUtils.showToast(Insta_Image_Open.this, "Error while sharing", Toast.LENGTH_LONG);
                            }
                            return;
                        } catch (IOException e2) {
                            e2.printStackTrace();
                            intent = new Intent("android.intent.action.SEND");
                            intent.setType("image/jpg");
                            intent.putExtra("android.intent.extra.STREAM", contentUri);
                            if (!cacheFile.exists()) {
                                AppUtils.showToast(Insta_Image_Open.this, "Error while sharing", Toast.LENGTH_LONG);
                            } else {
                                Insta_Image_Open.this.startActivity(Intent.createChooser(intent, "Share"));
                            }
                            return;
                        }
                    }
                    // On the normal path the chooser is opened only if the written file exists.
                    // The intent carries the content URI with the type "image/jpg".
                    Intent intent2 = new Intent("android.intent.action.SEND");
                    intent2.setType("image/jpg");
                    intent2.putExtra("android.intent.extra.STREAM", contentUri);
                    if (!cacheFile.exists()) {
                        AppUtils.showToast(Insta_Image_Open.this, "Error while sharing", Toast.LENGTH_LONG);
                    } else {
                        Insta_Image_Open.this.startActivity(Intent.createChooser(intent2, "Share"));
                    }
                }
            }
        });
        this.repostButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                FileOutputStream fileOutputStream;
                if (Insta_Image_Open.this.bitmap != null) {
                    // The cache file is named and written the same way as in the share handler.
                    File cacheFile = Insta_Image_Open.this.getCacheFile(String.valueOf(System.currentTimeMillis()));
                    Uri contentUri = FileProvider.getUriForFile(Insta_Image_Open.this, "com.app.photovideo.photoeditor.videodownloader.fileProvider", cacheFile);
                    if (!cacheFile.exists()) {
                        try {
                            fileOutputStream = new FileOutputStream(cacheFile);
                            Insta_Image_Open.this.bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                            fileOutputStream.flush();
                            fileOutputStream.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            if (Uri.fromFile(cacheFile) != null) {
                                AppUtils.showToast(Insta_Image_Open.this, "Cant share to Instagram! Error!", Toast.LENGTH_LONG);
                                return;
                            }
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.SEND");
                            intent.putExtra("android.intent.extra.STREAM", contentUri);
                            intent.setType("image/*");
                            // setPackage limits the send to the Instagram app, and the chooser
                            // offers only its matching targets.
                            intent.setPackage("com.instagram.android");
                            Insta_Image_Open.this.startActivity(Intent.createChooser(intent, "Share this story to Instagram.."));
                            return;
                        } catch (IOException e2) {
                            e2.printStackTrace();
                            if (Uri.fromFile(cacheFile) != null) {
                                AppUtils.showToast(Insta_Image_Open.this, "Cant share to Instagram! Error!", Toast.LENGTH_LONG);
                                return;
                            }
                            Intent intent2 = new Intent();
                            intent2.setAction("android.intent.action.SEND");
                            intent2.putExtra("android.intent.extra.STREAM", contentUri);
                            intent2.setType("image/*");
                            intent2.setPackage("com.instagram.android");
                            Insta_Image_Open.this.startActivity(Intent.createChooser(intent2, "Share this story to Instagram.."));
                            return;
                        }
                    }
                    // On the normal path a non-null file URI leads to the Instagram chooser, and a
                    // null one leads to the error toast.
                    if (Uri.fromFile(cacheFile) != null) {
                        Intent intent3 = new Intent();
                        intent3.setAction("android.intent.action.SEND");
                        intent3.putExtra("android.intent.extra.STREAM", contentUri);
                        intent3.setType("image/*");
                        intent3.setPackage("com.instagram.android");
                        Insta_Image_Open.this.startActivity(Intent.createChooser(intent3, "Share this story to Instagram.."));
                    } else {
                        AppUtils.showToast(Insta_Image_Open.this, "Cant share to Instagram! Error!", Toast.LENGTH_LONG);
                    }
                }
            }
        });
    }

    /**
     * Only delegates to super. Files left in dataDir by share and repost are not removed here.
     */
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Makes dataDir if it is missing (one level, since the cache dir above it exists) and returns
     * dataDir/name.jpg without creating the file. Returns null if any exception is thrown.
     */
    public File getCacheFile(String name) {
        try {
            if (!this.dataDir.exists()) {
                this.dataDir.mkdir();
            }
            return new File(this.dataDir.getAbsolutePath() + "/" + name + ".jpg");
        } catch (Exception e) {
            return null;
        }
    }
}
