/*
 * Runs the app's home screen, where five buttons either open a gallery picker in one of three
 * setups or start one of two download screens. Each button is gated by an interstitial ad and,
 * from Android M on, by a storage permission check. When a loaded interstitial exists, the action
 * waits until that ad closes and a fresh one starts loading; otherwise the action runs at once and
 * a StartApp ad is shown. showGallery adds or reattaches one tagged GalleryFragment and resets its
 * selection state, and onBackPressed hands back presses to that fragment while it is visible.
 * checkStoragePermissions and onRequestPermissionsResult call each other, so missing storage
 * permissions are asked for again until they are granted or the user is sent to settings.
 */
package com.app.photovideo.photoeditor.videodownloader.mactivity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.app.photovideo.photoeditor.videodownloader.R;
import com.app.photovideo.photoeditor.videodownloader.mycusto.Single_Download_Activity;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdConfig;
import unnamed.GalleryFragment;
import unnamed.AlertDialog2;
import unnamed.BaseActivity;
import unnamed.CancelClickListener;
import unnamed.ExitDialogClickListener;
import unnamed.FeedbackDialog;
import unnamed.FinishClickListener;
import unnamed.FragmentManager;
import unnamed.FragmentManagerHelper;
import unnamed.FragmentTransaction;
import unnamed.FragmentTransactionHelper;
import unnamed.InterstitialAdTarget;
import unnamed.NoClickListener;
import unnamed.OpenSettingsClickListener;
import unnamed.SettingsClickListener;

public class PhotoVideoActivity extends BaseActivity {
    /**
     * Request code passed to every requestPermissions call made by checkStoragePermissions.
     */
    public int permissionRequestCode = 11;
    public Uri fileUri;
    /**
     * Null when ads are disabled; otherwise replaced by a new instance on each loadInterstitialAd
     * call, so a listener set in a click handler applies only to the ad object current at that
     * click.
     */
    public InterstitialAd interstitialAd;
    /**
     * Last fragment found or created by showGallery; onBackPressed looks the fragment up by tag
     * instead of reading this field.
     */
    public GalleryFragment galleryFragment;

    /**
     * Shows the gallery in its container and resets it for a new pick: selectMode true clears
     * earlier selections, and isAllVideo and isAllPhoto are copied into the fragment's allVideo
     * and allPhoto flags. Looking the fragment up by tag keeps one instance, so the first call
     * adds it and later calls reattach the one the manager already holds.
     */
    public void showGallery(boolean selectMode,boolean isAllVideo,boolean isAllPhoto) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        galleryFragment = (GalleryFragment) fragmentManager.findFragmentByTag("myFragmentTag");
        if (galleryFragment == null) {
            galleryFragment = new GalleryFragment();
            FragmentTransactionHelper transaction = new FragmentTransactionHelper((FragmentManagerHelper) fragmentManager);
            // The fragment is added under the same tag that the lookup above and onBackPressed
            // search for, so the three strings must stay equal.
            transaction.add(R.id.glr_fr_cnt, galleryFragment, "myFragmentTag", 1);
            transaction.commit();
            // Only a newly created fragment gets an ad target; a reattached fragment keeps the
            // target from its first creation.
            galleryFragment.adTarget = new InterstitialAdTarget(null,
                    this,galleryFragment,true,null);

            // Moves the container to the top of its parent's drawing order so the gallery covers
            // the home buttons.
            findViewById(R.id.glr_fr_cnt).bringToFront();

        } else {
            FragmentTransaction transaction = new FragmentTransactionHelper((FragmentManagerHelper) getSupportFragmentManager());
            transaction.attach(galleryFragment);
            transaction.commit();
        }
        this.galleryFragment = galleryFragment;
        galleryFragment.selectMode = selectMode;

        // Undo the selection counts of pending items and refresh the visible badges
        if (selectMode && galleryFragment.pendingIds != null) {
            // Walking from the end and removing index i on each pass keeps the remaining indices
            // valid and leaves pendingIds empty when the loop finishes.
            for (int i = galleryFragment.pendingIds.size(); --i >= 0; ) {
                // findPosition gives the section index in x and the item index within that section
                // in y; a null result means the id is in no section, and that id is simply
                // dropped.
                Point p = galleryFragment.findPosition(galleryFragment.pendingIds.remove(i));
                if (p == null)
                    continue;


                galleryFragment.sections.get(p.x).items.get(p.y).selectedCount--;
                int count = galleryFragment.sections.get(p.x).items.get(p.y).selectedCount;
                // Only items of the section the adapter is currently showing have views to update;
                // items elsewhere just keep their decremented count.
                if (galleryFragment.sections.get(p.x).items == galleryFragment.listAdapter.currentItems) {
                    if (galleryFragment.gridView.getFirstVisiblePosition() <= p.y && p.y <= galleryFragment.gridView.getLastVisiblePosition()) {
                        // Grid children exist only for visible rows, so the child index is offset
                        // by the first visible position: with first visible 12 and p.y 15, child 3
                        // holds the badge.
                        if (galleryFragment.gridView.getChildAt(p.y - galleryFragment.gridView.getFirstVisiblePosition()) != null) {
                            TextView txtSelCount = (TextView) galleryFragment.gridView.getChildAt(p.y - galleryFragment.gridView.getFirstVisiblePosition()).findViewById(R.id.textViewSelectedItemCount);
                            txtSelCount.setText(String.valueOf(count));
                            // The badge hides only when the count reaches zero or below; a
                            // positive count stays visible with its new number.
                            if (count <= 0 && txtSelCount.getVisibility() == View.VISIBLE) {
                                txtSelCount.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            }
        }
        // A new selection starts empty: the id list, the thumbnail strip and the "(0)" counter are
        // reset together so they agree.
        if (selectMode) {
            if (galleryFragment.selectedIds != null)
                galleryFragment.selectedIds.clear();
            if(galleryFragment.selectedContainer!=null)
                galleryFragment.selectedContainer.removeAllViews();
            if(galleryFragment.selectedCountText!=null)
                galleryFragment.selectedCountText.setText("(0)");
        }

        galleryFragment.allVideo = isAllVideo;
        // Mode 9 is always set first, and whenever isAllVideo is false it is replaced by
        // defaultMode below, so mode 9 remains only for the all-video call.
        galleryFragment.setMode(9);
        // Refresh runs only when the pending list or the selected strip holds more than
        // visibleThreshold entries, and the strip is checked only when the pending test fails;
        // with selectMode true both were emptied above.
        if (galleryFragment.pendingIds != null && galleryFragment.pendingIds.size() > galleryFragment.visibleThreshold ) {
            galleryFragment.refresh();
        }else {
            if (galleryFragment.selectedContainer != null && galleryFragment.selectedContainer.getChildCount() > galleryFragment.visibleThreshold) {
                galleryFragment.refresh();
            }
        }

        // allPhoto is stored after the refresh checks, so any refresh started above runs before
        // the new value is set.
        galleryFragment.allPhoto = isAllPhoto;




        if(!isAllVideo)
        {
            galleryFragment.setMode(GalleryFragment.defaultMode);
        }

    }

    /**
     * Static bridge that lets the anonymous AdListener callbacks reload through the outer activity
     * by calling loadInterstitialAd on it.
     */
    public static void reloadInterstitialAd(PhotoVideoActivity photoVideoActivity) {
        photoVideoActivity.loadInterstitialAd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_photo_video);

        // StartApp is set up here, before any click handler calls StartAppAd.showAd.
        StartAppSDK.init(PhotoVideoActivity.this,"YOUR_STARTAPP_APP_ID", false);
        StartAppSDK.setUserConsent(PhotoVideoActivity.this,
                "pas",
                System.currentTimeMillis(),
                false);
        // When ads are off, interstitialAd stays null; the click handlers test isAdEnabled first,
        // and the && short-circuit keeps them from calling isLoaded on null.
        if (AdConfig.isAdEnabled){
            loadInterstitialAd();
            if (AdConfig.isAudienceNetworkEnabled)
                AudienceNetworkAds.initialize(this);
        }
        else
            interstitialAd = null;

        // All five buttons share one flow: show a loaded interstitial and defer the action to
        // onAdClosed, or else run the action at once and then show a StartApp ad.
        final LinearLayout multyfree = findViewById(R.id.multy_free);
        final LinearLayout multyfix = findViewById(R.id.multy_fix);
        final LinearLayout onefix = findViewById(R.id.one_image);
        final LinearLayout onedownloadbtn = findViewById(R.id.insta_single_download);
        final LinearLayout alldownload = findViewById(R.id.all_download);

        multyfix.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // An ad that is still loading or failed to load reports isLoaded false and takes
                // the immediate path.
                if (AdConfig.isAdEnabled && interstitialAd.isLoaded()) {
                    // The listener is set again on each click, replacing any earlier one on the
                    // same ad object.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            // A new ad starts loading before the gallery opens, so a later click
                            // can show it.
                            reloadInterstitialAd(PhotoVideoActivity.this);
                            // Below Android M no runtime check is made; from M on the gallery
                            // opens only if checkStoragePermissions returns true, and otherwise a
                            // request starts and the user must tap again after granting.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                showGallery(false, false, false);
                            } else if (checkStoragePermissions()) {
                                showGallery(false, false, false);
                            }
                        }
                    });
                    interstitialAd.show();
                } else {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        showGallery(false, false, false);
                    } else if (checkStoragePermissions()) {
                        showGallery(false, false, false);
                    }
                    // Shown after whichever branch ran, the action or the permission request.
                    StartAppAd.showAd(getApplicationContext());
                }

            }
        });

        // Same flow as the previous button, but with isAllVideo true, so the gallery keeps mode 9.
        multyfree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AdConfig.isAdEnabled && interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            reloadInterstitialAd(PhotoVideoActivity.this);
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                showGallery(false, true, false);
                            } else if (checkStoragePermissions()) {
                                showGallery(false, true, false);
                            }
                        }
                    });
                    interstitialAd.show();
                } else {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        showGallery(false, true, false);
                    } else if (checkStoragePermissions()) {
                        showGallery(false, true, false);
                    }
                    StartAppAd.showAd(getApplicationContext());
                }
            }
        });

        // Opens the gallery with selectMode true, which clears pending and selected items before
        // showing it.
        onefix.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                if (AdConfig.isAdEnabled && interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            reloadInterstitialAd(PhotoVideoActivity.this);
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                showGallery(true, false, false);
                            } else if (checkStoragePermissions()) {
                                showGallery(true, false, false);
                            }
                        }
                    });
                    interstitialAd.show();
                }
                else {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        showGallery(true, false, false);
                    } else if (checkStoragePermissions()) {
                        showGallery(true, false, false);
                    }
                    StartAppAd.showAd(getApplicationContext());
                }
            }
        });


        // Same ad and permission gating, but the action starts Single_Download_Activity instead of
        // the gallery.
        onedownloadbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AdConfig.isAdEnabled && interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            reloadInterstitialAd(PhotoVideoActivity.this);
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                Intent intent = new Intent(PhotoVideoActivity.this, Single_Download_Activity.class);
                                startActivity(intent);
                            } else if (checkStoragePermissions()) {
                                Intent intent = new Intent(PhotoVideoActivity.this, Single_Download_Activity.class);
                                startActivity(intent);
                            }
                        }
                    });
                    interstitialAd.show();
                }
                else {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        Intent intent = new Intent(PhotoVideoActivity.this, Single_Download_Activity.class);
                        startActivity(intent);
                    } else if (checkStoragePermissions()) {
                        Intent intent = new Intent(PhotoVideoActivity.this, Single_Download_Activity.class);
                        startActivity(intent);
                    }
                    StartAppAd.showAd(getApplicationContext());
                }
            }
        });
        // Same gating again, starting All_Download_Activity.
        alldownload.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                if (AdConfig.isAdEnabled && interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            reloadInterstitialAd(PhotoVideoActivity.this);
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                Intent intent = new Intent(PhotoVideoActivity.this, All_Download_Activity.class);
                                startActivity(intent);
                            } else if (checkStoragePermissions()) {
                                Intent intent = new Intent(PhotoVideoActivity.this, All_Download_Activity.class);
                                startActivity(intent);
                            }
                        }
                    });
                    interstitialAd.show();
                }
                else {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        Intent intent = new Intent(PhotoVideoActivity.this, All_Download_Activity.class);
                        startActivity(intent);
                    } else if (checkStoragePermissions()) {
                        Intent intent = new Intent(PhotoVideoActivity.this, All_Download_Activity.class);
                        startActivity(intent);
                    }
                    StartAppAd.showAd(getApplicationContext());
                }
            }
        });
    }

    /**
     * Returns true only when READ and WRITE external storage are both granted; otherwise it
     * requests just the missing ones under permissionRequestCode and returns false, and the answer
     * arrives later in onRequestPermissionsResult. On Android R and up it also shows a dialog
     * pointing to the all-files access settings when that access is absent, but that dialog does
     * not affect the return value.
     */
    public final boolean checkStoragePermissions() {
        // Check Permissions Now
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this)
                            .setTitle("Tip")
                            .setMessage("We need permission to access all files on external storage")
                            .setPositiveButton("OK", new OpenSettingsClickListener(this));
                    builder.setNegativeButton("Cancle", new CancelClickListener(PhotoVideoActivity.this));
                    builder.show();
                }
            }
        }

        List<String> permissionsWanted = new ArrayList<>();
        int READ = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int WRITE = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (READ != PackageManager.PERMISSION_GRANTED) {
            permissionsWanted.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (WRITE != PackageManager.PERMISSION_GRANTED) {
            permissionsWanted.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }


        // With both granted the list is empty; for example, READ granted and WRITE denied gives a
        // one-item request for WRITE only.
        if (permissionsWanted.isEmpty()) {
            return true;
        } else {
            ActivityCompat.requestPermissions(this, permissionsWanted.toArray(new String[permissionsWanted.size()]), permissionRequestCode);
            return false;
        }


    }

    /**
     * Builds a fresh InterstitialAd each time, with the unit id from R.string.pevdlarge, and
     * starts loading it; isLoaded stays false until the load completes, so clicks in between take
     * the immediate path.
     */
    public final void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.pevdlarge));
        AdRequest interstitialAdRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(interstitialAdRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onResume() {
        // The feedback dialog shows on every resume until "have_rate_photovideo" is stored as
        // true.
        SharedPreferences rate_prefs = this.getSharedPreferences("instaSave", Context.MODE_PRIVATE);
        boolean isRated = rate_prefs.getBoolean("have_rate_photovideo", false);
        if (!isRated) {
            new FeedbackDialog(this).show();
        }

        super.onResume();
    }


    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Reads back the Uri stored under "file_uri" by onSaveInstanceState; when the bundle holds
        // no such key, fileUri becomes null.
        super.onRestoreInstanceState(savedInstanceState);
        // restore file url
        fileUri = savedInstanceState.getParcelable("file_uri");
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onRestoreInstanceState.
        outState.putParcelable("file_uri", fileUri);
    }


    @Override
    public void onBackPressed() {
        // Looked up by tag rather than through galleryFragment, so the check reflects what the
        // fragment manager currently holds.
        GalleryFragment fragment = (GalleryFragment) getSupportFragmentManager().findFragmentByTag("myFragmentTag");
        // A visible gallery takes the back press through handleBack; only when none is visible
        // does back ask to leave the app.
        if (fragment != null && fragment.isVisible()) {
            fragment.handleBack();
        } else {

            AlertDialog2.AppAlertDialogBuilder builder = new AlertDialog2.AppAlertDialogBuilder(this);
            builder.params.mMessage = "Are you sure want to leave the app ?";
            builder.params.mPositiveButtonText = "Yes";
            builder.params.mPositiveButtonListener = new FinishClickListener(this);
            builder.params.mNegativeButtonText = "No";
            builder.params.mNegativeButtonListener = new NoClickListener(this);
            AlertDialog2 dialog = builder.create();
            dialog.show();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both stay false below Android M, where no rationale call is made.
        boolean bool1 = false, bool2 = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // shouldShowRequestPermissionRationale returns false before the first request and
            // after "don't ask again", and true after a plain denial.
            bool1 = shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
            bool2 = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        }
        Log.e("zzzzzzzzzzzzzz", "bool ::   " + bool2);
        // When the first permission was refused and neither wants a rationale, the user is sent to the app settings.
        // Otherwise checkStoragePermissions asks again for whatever is still missing. requestCode
        // is not checked, so every permission result lands here.
        if (bool2 == false && bool1 == false && (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            // user has selected never ask again option therefore we should navigate him to app setting to allow this permission
            AlertDialog2.AppAlertDialogBuilder builder = new AlertDialog2.AppAlertDialogBuilder(this);
            builder.params.mTitle = "Required Permissions";
            // Not cancelable, so the user must choose either the settings button or the negative
            // button.
            builder.params.mCancelable = false;
            builder.params.mMessage = "This app require permission to use awesome feature. Grant them in app settings.";
            builder.params.mPositiveButtonText = "Take Me To SETTINGS";
            builder.params.mPositiveButtonListener = new SettingsClickListener(this);
            builder.params.mNegativeButtonText = "Cancle";
            builder.params.mNegativeButtonListener = new ExitDialogClickListener(this);
            AlertDialog2 dialog = builder.create();
            dialog.show();

            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                    .setTextColor(getResources().getColor(R.color.colorPrimary));
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(getResources().getColor(R.color.colorPrimary));


        } else {
            // checkStoragePermissions asks again for anything still missing; if all is granted it
            // returns true, but that result is discarded and no gallery or download screen opens
            // from here.
            checkStoragePermissions();
        }

    }
}
