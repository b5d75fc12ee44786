/*
 * Shows one Instagram user's profile picture and stories in tabs, and lets the user queue every
 * loaded story for download. onCreate copies the saved session values into InstagramApi's static
 * fields and the target user's details from the intent extras into static fields. When a network
 * is available it starts ProfileLoadTask, which fetches the profile in the background. If the
 * account is public or followed, that task starts StoryLoadTask, which loads the stories and fills
 * the ViewPager and TabLayout. The download button checks storage permission and asks for
 * confirmation, then walks StoriesFragment.items and queues each item through DownloadManager.
 */
package com.app.photovideo.photoeditor.videodownloader.mactivity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.app.photovideo.photoeditor.videodownloader.R;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.ImageLoader;
import unnamed.InstagramApi;
import unnamed.StoriesFragment;
import unnamed.StoryItem;
import unnamed.StoryPagerAdapter;
import unnamed.UserProfile;

public class Download_instastory_Activity extends BaseActivity {
    public UserProfile userInfo;
    public CircleImageView profileImage;
    public TextView userNameText;
    /**
     * These are static fields, filled from the intent extras in onCreate and shared beyond this
     * instance.
     */
    public static String storyUsername;
    public static String storyName;
    public static String storyUserId;
    public Toolbar toolbar;
    public static String storyImage;
    public UserProfile secondaryInfo;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public List<StoryItem> stories;
    public ImageView downloadButton,backButton;
    public ProgressBar progressBar;
    /**
     * Last timestamp used in a file name; it starts at 0 for each activity instance.
     */
    private long lastNameMillis;

    public boolean checkStoragePermission() {

            // Below API 23 permissions are granted at install, so the method returns true straight
            // away.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int write = checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
                int read = checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE");
                // If either permission is missing, both are requested.
                if (write != PackageManager.PERMISSION_GRANTED || read != PackageManager.PERMISSION_GRANTED) {
                   // The method returns false without waiting for an answer. The grant result
                   // comes back later under request code 1, so this call reports false even if the
                   // user then grants.
                   ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1);
                    return false;
                }
            }
            return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.download_insta_story);

        // The saved cookie, CSRF token, user id and session id are copied into InstagramApi's
        // static fields before fetchUserInfo and the tasks below are started.
        InstagramApi.cookies = AppUtils.getPreference(this, "cooki");
        InstagramApi.setCsrfToken(AppUtils.getPreference(this, "csrf"), null);
        InstagramApi.userId = AppUtils.getPreference(this, "userid");
        InstagramApi.sessionId = AppUtils.getPreference(this, "sessionid");

        Bundle extras = this.getIntent().getExtras();
        // When the intent has no extras, the static fields keep the values from an earlier launch.
        if(extras != null) {
            Download_instastory_Activity.storyUsername = extras.getString("username");
            Download_instastory_Activity.storyName = extras.getString("name");
            Download_instastory_Activity.storyUserId = extras.getString("userid");
            Download_instastory_Activity.storyImage = extras.getString("image");
        }
      this.toolbar = this.findViewById(R.id.toolbar);
        this.progressBar = this.findViewById(R.id.progressbar);
        this.downloadButton = this.findViewById(R.id.download);
        this.profileImage = this.findViewById(R.id.profile1);
        this. backButton = findViewById(R.id.back);
        this.userNameText = this.findViewById(R.id.uname1);
        this.userNameText.setText(Download_instastory_Activity.storyUsername);
         backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before leaving, the adapter on InstaStoryActivity is told to refresh, just as
                // the home menu item does in onOptionsItemSelected.
                InstaStoryActivity.bookmarkAdapter.notifyDataSetChanged();
                finish();
            }
        });
        // The profile picture URL used below is read from InstagramApi.hdProfilePicUrl after this
        // call.
        InstagramApi.fetchUserInfo(Download_instastory_Activity.storyUserId);
        // Any Throwable from loading the picture or setting the listener is printed, and onCreate
        // carries on.
        try {
            ImageLoader.withContext(this.getApplicationContext()).load(InstagramApi.hdProfilePicUrl).into(this.profileImage);
            this.profileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens Story_Pop_Activity with the large profile picture URL and the display
                    // name.
                    Intent in = new Intent(Download_instastory_Activity.this, Story_Pop_Activity.class);
                    in.putExtra("image", InstagramApi.hdProfilePicUrl);
                    in.putExtra("name", Download_instastory_Activity.storyName);
                    Download_instastory_Activity.this.startActivity(in);
                }
            });
        } catch(Throwable e) {
            e.printStackTrace();
        }

        // Without a network only a toast is shown and no task starts, so the pager stays empty.
        if(AppUtils.isNetworkAvailable(this)) {
            new ProfileLoadTask().execute();
        } else {
            AppUtils.showToast(this, "Please check your internet connection", Toast.LENGTH_LONG);
        }

        this.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens only if permission is already granted. Otherwise
                // checkStoragePermission has just started the request and this tap does nothing
                // more.
                if(Download_instastory_Activity.this.checkStoragePermission()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Download_instastory_Activity.this);
                    builder.setTitle("Download All Story..");
                    builder.setMessage("Do you want to download ALL STORIES of this follower?");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            Download_instastory_Activity.this.checkStoragePermission();
                            int i = 0;
                            // Each item whose imageUrl contains .jpg is saved from imageUrl as
                            // .jpg, and every other item is saved from videoUrl as .mp4. For
                            // example, two photos and a video queued within one millisecond t
                            // become user_t.jpg, user_(t+1).jpg and user_(t+2).mp4.
                            while (i < StoriesFragment.items.size()) {
                                if (StoriesFragment.items.get(i).imageUrl.contains(".jpg")) {
                                    Download_instastory_Activity.this.download(StoriesFragment.items.get(i).imageUrl, ".jpg");
                                } else if (!StoriesFragment.items.get(i).imageUrl.contains(".jpg")) {
                                    Download_instastory_Activity.this.download(StoriesFragment.items.get(i).videoUrl, ".mp4");
                                }
                                i++;
                            }
                            // The shared list is cleared after queuing, so a second Yes finds
                            // nothing until the list is filled again.
                            StoriesFragment.items.clear();
                        }
                    });

                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                    // Button colours are set after show() because getButton returns the buttons
                    // only once the dialog has been created.
                    alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
                    alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
                }
            }
        });

    }

    /**
     * Queues one file with DownloadManager into <app_name>/<story_folder> in external storage,
     * named "<username>_<millis><extension>", for example "user_<millis>.jpg". A call in the same
     * millisecond as the one before, as in the download-all loop, takes the next millisecond, so
     * names stay apart.
     */
    private void download(String link, String extension) {

        File f = new File(Environment.getExternalStorageDirectory() + "/" +
                getResources().getString(R.string.app_name) + "/" +getResources().getString(R.string.story_folder));

        lastNameMillis = Math.max(System.currentTimeMillis(), lastNameMillis + 1);
        String myFileName = Download_instastory_Activity.storyUsername + "_" +
            lastNameMillis;

        // The same folder is the download's destination below. It is
        // created here first so it exists when the download is written.
        if(!f.exists()) {
            f.mkdirs();
        }

        DownloadManager mgr = (DownloadManager)this.getSystemService(DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(link));

        // Downloads may use Wi-Fi or mobile data but not roaming. The notification title is the
        // file name, and the notification stays visible after completion.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false).setTitle((myFileName + extension))
                .setDescription("Downloading").setDestinationUri(Uri.fromFile(new File(f, myFileName + extension)));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        Toast.makeText(this, "Download Started", Toast.LENGTH_SHORT).show();
        // enqueue returns at once and DownloadManager does the transfer in its own service, so the
        // toast marks queuing, not completion.
        mgr.enqueue(request);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            // No break follows the case, so after finish() control still reaches
            // super.onOptionsItemSelected.
            case android.R.id.home: {
                InstaStoryActivity.bookmarkAdapter.notifyDataSetChanged();
                this.finish();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The profile request runs off the main thread, and its result goes into the userInfo field
     * rather than through the return value.
     */
    public class ProfileLoadTask extends AsyncTask {
        @Override
        public Object doInBackground(Object[] params) {
            try {
                // If the name extra was missing, storyName.toString() throws. The catch then
                // leaves userInfo null, and onPostExecute does nothing.
                Download_instastory_Activity.this.userInfo = InstagramApi.getUserProfile(
                        Download_instastory_Activity.storyName.toString(), Download_instastory_Activity.storyUserId);
            }
            catch(Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        @SuppressLint("WrongConstant")
        public void onPostExecute(Object result) {
            // A null profile means the request failed, so no stories load and no navigation
            // listener is set on the toolbar.
            if(Download_instastory_Activity.this.userInfo != null) {
                // Stories are loaded for public accounts, or private ones that are followed
                if(!Download_instastory_Activity.this.userInfo.isPrivate) {
                    new StoryLoadTask().execute();
                }
                else if(Download_instastory_Activity.this.userInfo.isPrivate &&
                        Download_instastory_Activity.this.userInfo.isFollowing) {
                    new StoryLoadTask().execute();
                } else {
                    AppUtils.showToast(Download_instastory_Activity.this, "This account is private", Toast.LENGTH_LONG);
                }

                try {
                    new StringBuilder().append("@").append(
                            Download_instastory_Activity.this.userInfo.username).toString();
                }
                catch(Exception e) {
                    e.printStackTrace();
                }

                // The toolbar's navigation button is wired only after a profile has loaded.
                Download_instastory_Activity.this.toolbar.setNavigationOnClickListener(new BackNavigationListener());
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        public class BackNavigationListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                // Runs the normal back handling and then finishes explicitly.
                Download_instastory_Activity.this.onBackPressed();
                Download_instastory_Activity.this.finish();
            }
        }

    }

    public class StoryLoadTask extends AsyncTask {
        @Override
        public Object doInBackground(Object[] params) {
            try {
                Download_instastory_Activity.this.stories = InstagramApi.getUserStories(true, Download_instastory_Activity.storyUserId);
                // The stories are also attached to userInfo, which ProfileLoadTask filled before
                // starting this task.
                Download_instastory_Activity.this.userInfo.setStories(Download_instastory_Activity.this.stories);
            }
            catch(Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            // The views are looked up only now, on the main thread after loading. The adapter gets
            // the profile and the story list, and the list stays null if the request threw.
            Download_instastory_Activity.this.viewPager = Download_instastory_Activity.this.findViewById(R.id.viewpager);
            Download_instastory_Activity.this.viewPager.setAdapter(new StoryPagerAdapter(Download_instastory_Activity .this.getSupportFragmentManager(), Download_instastory_Activity.this.userInfo,
                    Download_instastory_Activity.this.stories));
            Download_instastory_Activity.this.tabLayout = Download_instastory_Activity.this.findViewById(R.id.tabs);
            // setupWithViewPager makes one tab per page, using the adapter's page titles.
            Download_instastory_Activity.this.tabLayout.setupWithViewPager(Download_instastory_Activity.this.viewPager);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

}
