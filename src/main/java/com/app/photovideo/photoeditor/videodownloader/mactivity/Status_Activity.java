/*
 * Full-screen pager that shows one image per page from one of two shared lists. The intent's "key"
 * picks the source: 1 means DownloadManager2.items with a save button, and any other value means
 * StatusLists.Holder.items with a share button. "pos" picks the first page. StatusPagerAdapter
 * inflates a page per item, and the page listener keeps currentPosition, the counter and the title
 * in step, so save and share act on the visible item. Saving asks for confirmation and storage
 * permission, copies the file into downloadDir and asks the media scanner to index the copy.
 */
package com.app.photovideo.photoeditor.videodownloader.mactivity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import unnamed.AlertController;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;
import androidx.core.app.ActivityCompat;

import com.app.photovideo.photoeditor.videodownloader.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.util.ArrayList;

import unnamed.AlertDialog2;
import unnamed.BaseActivity;
import unnamed.DownloadManager2;
import unnamed.FileEntry;
import unnamed.ImageLoader;
import unnamed.MediaEntry;
import unnamed.PageAdapter;
import unnamed.StatusLists;
import unnamed.StringUtils;

public class Status_Activity extends BaseActivity {
    public TextView titleText;
    public ViewPager viewPager;
    public ImageView downloadButton;
    public ImageView shareButton;
    public TextView currentText;
    public TextView totalText;
    // for dialog
    public AlertDialog2.AppAlertDialogBuilder alertBuilder;

    /**
     * Static, so it is shared by every instance and rewritten in each onCreate from the chosen
     * list's size.
     */
    public static int totalCount;

    public ImageView backButton;

    /**
     * Index into the list chosen by sourceType. It starts at "pos" and is updated by
     * onPageSelected.
     */
    public int currentPosition;
    /**
     * 1 selects DownloadManager2.items; any other value selects StatusLists.Holder.items.
     */
    public int sourceType = 0;
    /**
     * The save handler reassigns this from the current item before copying, so this starting path
     * is not what gets copied there.
     */
    public File selectedFile = new File(Environment.getExternalStorageDirectory() + "/Whatsapp/Media/.Statuses/");
    /**
     * Destination folder for saved copies, built once per instance from the external storage root,
     * All_Download_Activity.appName and imageFolderName.
     */
    public File downloadDir = new File(StringUtils.joinPath(new StringBuilder().append(Environment.getExternalStorageDirectory()).append("/").append(All_Download_Activity.appName).append("/"), All_Download_Activity.imageFolderName, "/"));

    /**
     * Creates the parent folders and the target before copying. FileOutputStream without append
     * truncates an existing target, so a re-save replaces it. A failed copy throws IOException,
     * and both channels are closed either way.
     */
    public void copyFile(File file, File file2, Context context) throws IOException {
        if (!file2.getParentFile().exists()) {
            file2.getParentFile().mkdirs();
        }
        if (!file2.exists()) {
            file2.createNewFile();
        }
        FileInputStream fileInputStream = new FileInputStream(file);
        ReadableByteChannel channel = fileInputStream.getChannel();
        try {
            FileChannel channel2 = new FileOutputStream(file2).getChannel();
            try {
                // Copies up to file.length() bytes starting at position 0. The scan broadcast is
                // sent only after the transfer returns, so it names a written file.
                channel2.transferFrom(channel, 0, file.length());
                context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file2)));
            } finally {
                channel2.close();
            }
        } finally {
            channel.close();
        }
    }

    /**
     * Below API 23, permissions are granted at install. Otherwise both are requested with request
     * code 1 and false is returned, so the caller must act again after the grant.
     */
    public boolean checkStoragePermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1);
        return false;
    }


    @Override
    public void onCreate(Bundle bundle) {
        // Full screen is applied before the content view is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(bundle);
        setContentView(R.layout.activity_status);

        viewPager = (ViewPager) findViewById(R.id.viewPager);

        this.totalText = (TextView) findViewById(R.id.tv_total);
        this.currentText = (TextView) findViewById(R.id.tv_now);
        titleText = (TextView) findViewById(R.id.tv_title);
        backButton = (ImageView) findViewById(R.id.back11);
        this.downloadButton = (ImageView) findViewById(R.id.download11);
        this.shareButton = (ImageView) findViewById(R.id.share);

        Intent intent = getIntent();
        // Without extras, "pos" defaults to 1 and "key" defaults to 0, which selects the
        // StatusLists source.
        int position = intent.getIntExtra("pos", 1);
        sourceType = intent.getIntExtra("key", 0);
        currentPosition = position;
        if (sourceType == 1) {

            this.downloadButton.setVisibility(View.VISIBLE);
            this.shareButton.setVisibility(View.GONE);
            // get needs currentPosition within the list's range, otherwise it throws
            // IndexOutOfBoundsException before the pager is set up.
            titleText.setText(DownloadManager2.items.get(currentPosition).name);
            // The three-argument constructor sets dataSource to 1; the two-argument one leaves it
            // at 0.
            viewPager.setAdapter(new StatusPagerAdapter(this, DownloadManager2.items, 1));
        } else {
            this.downloadButton.setVisibility(View.GONE);
            this.shareButton.setVisibility(View.VISIBLE);
            titleText.setText(StatusLists.Holder.items.get(currentPosition).name);
            viewPager.setAdapter(new StatusPagerAdapter(this, StatusLists.Holder.items));
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The page listener is attached only further down, so this initial jump does not update
        // the counter and title. They are set by hand just below.
        viewPager.setCurrentItem(position);


        if (sourceType == 1) {
            totalCount = DownloadManager2.items.size();
        } else {
            totalCount = StatusLists.Holder.items.size();
        }

        // The counter is 1-based: position 0 shows "1" out of totalCount.
        this.currentText.setText(String.valueOf(position + 1));
        this.totalText.setText(String.valueOf(totalCount));

        this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageScrolled(int i, float f, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                Status_Activity.this.currentText.setText(String.valueOf(i + 1));
                currentPosition = i;
                if (sourceType == 1) {
                    titleText.setText(DownloadManager2.items.get(currentPosition).name);
                } else {
                    titleText.setText(StatusLists.Holder.items.get(currentPosition).name);
                }

            }
        });


        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh builder is made on each tap, and its params are filled in directly
                // before create.
                alertBuilder = new AlertDialog2.AppAlertDialogBuilder(Status_Activity.this);
                AlertController.AlertParams params = alertBuilder.params;
                params.mTitle = "Image Save !!!";
                params.mMessage = "Do you want image photoeditor_save to gallery ?";
                params.mCancelable = false;
                params.mPositiveButtonText = "Save";
                params.mPositiveButtonListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // When permission is missing nothing is copied. After granting, the user
                        // has to tap Save again for the file to be written.
                        if (checkStoragePermissions()) {

                            selectedFile = new File(DownloadManager2.items.get(currentPosition).path);
                            String imageName = DownloadManager2.items.get(currentPosition).name;
                            // The copy keeps the item's name under downloadDir. For example,
                            // "a.jpg" goes to downloadDir + "/a.jpg", and an existing file with
                            // that name is truncated and replaced.
                            File newFile = new File(downloadDir + "/" + imageName);

                            try {
                                copyFile(selectedFile, newFile, Status_Activity.this);
                                // The success toast appears only when copyFile returned without
                                // throwing IOException.
                                Toast.makeText(Status_Activity.this, "Download Sucessfully", Toast.LENGTH_LONG).show();
                            } catch (IOException e) {
                                e.printStackTrace();
                                Toast.makeText(Status_Activity.this, "Download failed", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            checkStoragePermissions();
                        }
                    }
                };

                params.mNegativeButtonText = "Cancle";
                params.mNegativeButtonListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                };

                alertBuilder.create().show();

            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share button is visible only for the StatusLists source, so this reads that
                // list.
                File originalFile = new File(StatusLists.Holder.items.get(currentPosition).path);
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("*/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(Status_Activity.this, "com.app.photovideo.photoeditor.videodownloader.fileProvider", originalFile));
                } else {
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(originalFile));

                }
                try {
                    startActivity(Intent.createChooser(intent, "Share File "));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Status_Activity.this, "No app to read PDF File", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    /**
     * One of the two lists is filled depending on the constructor; dataSource decides which list
     * getCount and instantiateItem read, and the other list stays null.
     */
    public class StatusPagerAdapter extends PageAdapter {

        public LayoutInflater inflater;
        public Context context;
        public ArrayList<MediaEntry> statusItems;
        public ArrayList<FileEntry> downloadItems;
        public int dataSource;

        public StatusPagerAdapter(Status_Activity mContext, ArrayList<MediaEntry> statusItems) {
            this.context = mContext;
            this.statusItems = statusItems;
            this.inflater = LayoutInflater.from(mContext);
        }

        public StatusPagerAdapter(Status_Activity mContext, ArrayList<FileEntry> downloadItems, int downloadFlag) {
            this.context = mContext;
            this.downloadItems = downloadItems;
            this.dataSource = downloadFlag;
            this.inflater = LayoutInflater.from(mContext);
        }


        @Override
        public int getCount() {
            if (dataSource == 1) {
                return this.downloadItems.size();
            } else {
                return this.statusItems.size();
            }
        }


        @Override
        public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            viewGroup.removeView((View) obj);
        }


        @Override
        public Object instantiateItem(ViewGroup viewGroup, int i) {
            // The full-screen flag is set again each time a page is built.
            Status_Activity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            View itemView = this.inflater.inflate(R.layout.slidingimages_layout1, viewGroup, false);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.image);
            if (dataSource == 1) {
                ImageLoader.with(this.context).load(downloadItems.get(i).path).into(imageView);
            } else {
                ImageLoader.with(this.context).load(this.statusItems.get(i).path).into(imageView);

            }
            // The inflated view itself is returned as the page key. isViewFromObject compares
            // against it, and destroyItem removes the same view.
            viewGroup.addView(itemView, 0);
            return itemView;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view.equals(obj);
        }
    }


}
