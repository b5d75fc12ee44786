/*
 * Settings screen that shows the app's storage folder paths and sends taps on its rows through one
 * onClick switch. onCreate binds the rows, creates a SettingsStore and a BookmarkDatabaseHelper as
 * public fields, and registers this activity as the click listener for the five action rows.
 * Clearing bookmarks or history opens a confirmation dialog, and its buttons are handled by
 * listener classes that are given this activity. Feedback builds an email intent that carries
 * device details, while rate and share delegate to static helpers on All_Download_Activity.
 */
package com.app.photovideo.photoeditor.videodownloader.mactivity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.photovideo.photoeditor.videodownloader.R;

import unnamed.AlertDialog2;
import unnamed.BaseActivity;
import unnamed.BookmarkDatabaseHelper;
import unnamed.CancelBookmarksListener;
import unnamed.CancelHistoryListener;
import unnamed.ClearBookmarksListener;
import unnamed.ClearHistoryListener;
import unnamed.SettingsStore;

public class All_Setting extends BaseActivity implements View.OnClickListener {
    public LinearLayout closeButton;
    public BookmarkDatabaseHelper fileHelper;
    public TextView imagePathText;
    public SettingsStore settingsStore;
    public RelativeLayout shareButton, rateButton, feedbackButton, bookmarkClearButton, historyClearButton;
    public TextView videoPathText, offlinePathText;
    /**
     * Unlike the bookmark dialog's builder, this one is kept in a field, so it stays reachable
     * from the activity after onClick returns.
     */
    public AlertDialog2.AppAlertDialogBuilder historyDialogBuilder;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.all_setting);
        this.shareButton = (RelativeLayout) findViewById(R.id.share_app);
        this.rateButton = (RelativeLayout) findViewById(R.id.rate_app);
        this.feedbackButton = (RelativeLayout) findViewById(R.id.feedback_app);
        this.bookmarkClearButton = (RelativeLayout) findViewById(R.id.bookmark_clear);
        this.historyClearButton = (RelativeLayout) findViewById(R.id.history_clear);
        this.settingsStore = new SettingsStore(this);
        this.fileHelper = new BookmarkDatabaseHelper(this);
        this.videoPathText = (TextView) findViewById(R.id.video_path);
        this.imagePathText = (TextView) findViewById(R.id.image_path);
        this.offlinePathText = (TextView) findViewById(R.id.offline_path);
        // Each path is built from static folder names on All_Download_Activity as they stand when
        // this screen opens. For example, an appName of A and a videoFolderName of V give
        // storage/emulated/0/A/V/.
        this.videoPathText.setText("storage/emulated/0/" + All_Download_Activity.appName
                + "/" + All_Download_Activity.videoFolderName + "/");
        this.imagePathText.setText("storage/emulated/0/" + All_Download_Activity.appName
                + "/" + All_Download_Activity.imageFolderName + "/");
        this.offlinePathText.setText("storage/emulated/0/" + All_Download_Activity.appName
                + "/" + All_Download_Activity.offlineFolderName + "/");
        this.closeButton = (LinearLayout) findViewById(R.id.close);
        // These five rows share onClick, which tells them apart by view id.
        this.bookmarkClearButton.setOnClickListener(this);
        this.historyClearButton.setOnClickListener(this);
        this.shareButton.setOnClickListener(this);
        this.rateButton.setOnClickListener(this);
        this.feedbackButton.setOnClickListener(this);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                All_Setting.this.finish();
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bookmark_clear:
                // A fresh builder is made on every tap. mCancelable is not set here, so this
                // dialog keeps whatever the builder starts with.
                AlertDialog2.AppAlertDialogBuilder appAlertDialogBuilder = new AlertDialog2.AppAlertDialogBuilder(this);
                appAlertDialogBuilder.params.mTitle = "Delete";
                appAlertDialogBuilder.params.mMessage = "Delete all_video_all browsing bookmark?";
                appAlertDialogBuilder.params.mPositiveButtonText = "Ok";
                appAlertDialogBuilder.params.mPositiveButtonListener = new ClearBookmarksListener(this);
                appAlertDialogBuilder.params.mNegativeButtonText = "Cancle";
                appAlertDialogBuilder.params.mNegativeButtonListener = new CancelBookmarksListener(this);
                appAlertDialogBuilder.show();
                return;
            case R.id.close:
                finish();
                return;
            case R.id.feedback_app:
                // Screen size in pixels is read from the default display for the report body built
                // below.
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int heightPixels = displayMetrics.heightPixels;
                int widthPixels = displayMetrics.widthPixels;
                PackageInfo packageInfo = null;
                try {
                    // Looks up this app's own package so its version name can go into the subject.
                    packageInfo = getApplicationContext().getPackageManager().getPackageInfo(
                            getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                String versionName = packageInfo.versionName;
                Intent intent = new Intent("android.intent.action.SEND");
                // message/rfc822 marks the content as an email message, and the recipient comes
                // from the developer_email string resource.
                intent.setType("message/rfc822");
                intent.putExtra("android.intent.extra.EMAIL", new String[]{
                        getResources().getString(R.string.developer_email)});
                // The app name and the version are joined with no space between them, so a name of
                // App and a version of 1.2 give App1.2.
                intent.putExtra("android.intent.extra.SUBJECT", getResources().getString(
                        R.string.app_name) + versionName);
                StringBuilder sb = new StringBuilder();
                sb.append("\n Device :");
                String manufacturer = Build.MANUFACTURER;
                String model = Build.MODEL;
                // If the model already begins with the maker's name, only the model is
                // upper-cased; otherwise the upper-cased maker is put in front of it. For example,
                // maker Acme with model X1 gives ACME X1, and model Acme X1 also gives ACME X1.
                // The startsWith test is case-sensitive.
                if (!model.startsWith(manufacturer)) {
                    model = manufacturer.toUpperCase() + " " + model;
                } else {
                    model = model.toUpperCase();
                }
                sb.append(model);
                sb.append("\n System Version:");
                // The system version line holds the API level number, not the release name.
                sb.append(Build.VERSION.SDK_INT);
                sb.append("\n Display Height  :");
                sb.append(heightPixels);
                sb.append("px\n Display Width  :");
                sb.append(widthPixels);
                sb.append("px\n\nHave a problem? Please share it with us and we will do our best to solve it!\n");
                intent.putExtra("android.intent.extra.TEXT", sb.toString());
                // The chooser, titled Send Email, lets the user pick the mail app each time.
                startActivity(Intent.createChooser(intent, "Send Email"));
                return;
            case R.id.history_clear:
                this.historyDialogBuilder = new AlertDialog2.AppAlertDialogBuilder(this);
                this.historyDialogBuilder.params.mTitle = "Delete";
                this.historyDialogBuilder.params.mMessage = "Delete all_video_all browsing history?";
                // Marked non-cancelable, unlike the bookmark dialog, so one of its two buttons has
                // to close it.
                this.historyDialogBuilder.params.mCancelable = false;
                this.historyDialogBuilder.params.mPositiveButtonText = "Ok";
                this.historyDialogBuilder.params.mPositiveButtonListener = new ClearHistoryListener(this);
                this.historyDialogBuilder.params.mNegativeButtonText = "Cancle";
                this.historyDialogBuilder.params.mNegativeButtonListener = new CancelHistoryListener(this);
                this.historyDialogBuilder.create().show();
                return;
            case R.id.rate_app:
                // Both helpers are static on All_Download_Activity and take this activity as their
                // context.
                All_Download_Activity.rateApp(this);
                return;
            case R.id.share_app:
                All_Download_Activity.shareApp(this);
                return;
            default:
                return;
        }
    }
}
