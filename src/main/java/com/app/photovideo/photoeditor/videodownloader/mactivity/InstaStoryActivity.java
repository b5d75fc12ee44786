/*
 * Main story screen: it shows the reels tray twice, as a vertical list bound to bookmarkAdapter
 * and a horizontal row bound to userStoryAdapter, under a navigation drawer whose header shows the
 * saved account. With a network, onCreate starts three AsyncTasks: ProfileLoadTask checks the
 * logged-in account, and StoryListLoadTask and StoryLoadTask each fetch the tray through
 * InstagramApi.getReelsTray and copy it into the shared reelUsers list on the main thread. Each
 * task posts one showContent call 500 ms later, and showContent reveals the lists only from its
 * second call on. Toolbar buttons and drawer items open other screens, a share chooser, the store
 * page, a feedback email, a logout confirmation and a sort dialog preselected from the "sorting"
 * preference.
 */
package com.app.photovideo.photoeditor.videodownloader.mactivity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import unnamed.AlertController;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.photovideo.photoeditor.videodownloader.R;
import com.app.photovideo.photoeditor.videodownloader.mycusto.AdvanceDrawerLayout;
import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;

import unnamed.AlertDialog2;
import unnamed.BaseActivity;
import unnamed.BookmarkAdapter;
import unnamed.DismissDialogListener;
import unnamed.DrawerToggle;
import unnamed.ImageLoader;
import unnamed.InstagramApi;
import unnamed.LogoutYesListener;
import unnamed.ProfileImageClickListener;
import unnamed.ReelUser;
import unnamed.SortCancelListener;
import unnamed.SortingDialogClickListener;
import unnamed.StringHelper;
import unnamed.UserStoryAdapter;
import unnamed.AppUtils;

public class InstaStoryActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {
    public AdvanceDrawerLayout drawerLayout;
    /**
     * Static so other screens can reach it; Insta_Id_Activity calls notifyDataSetChanged on it
     * when going up. StoryListLoadTask replaces it each time it finishes, so the last created
     * instance is the one referenced.
     */
    public static BookmarkAdapter bookmarkAdapter;
    /**
     * Static and rebuilt by StoryLoadTask, always over reelUsers, whatever filterActive is.
     */
    public static UserStoryAdapter userStoryAdapter;
    public ImageView userImage;
    public LinearLayoutManager layoutManager;
    public NavigationView navigationView;

    public TextView userText;
    public RelativeLayout userLayout;
    public ProgressBar progressBar;
    /**
     * Gate for showContent. onCreate resets it to false before starting the tasks, and the first
     * showContent call only sets it to true.
     */
    public boolean dataLoaded = false;
    public Toolbar toolbar;
    /**
     * Bound to the vertical list instead of reelUsers by StoryListLoadTask while filterActive is
     * true.
     */
    public ArrayList<ReelUser> filteredReelUsers = new ArrayList<>();
    /**
     * The tray both lists display. The load tasks replace its contents in place with clear then
     * addAll, so every adapter holding this reference sees the new items.
     */
    public ArrayList<ReelUser> reelUsers = new ArrayList<>();
    // The sort dialog's name for reelUsers (the same list; it is only cleared and refilled).
    public ArrayList<ReelUser> storyList = reelUsers;
    /**
     * Picks which list StoryListLoadTask binds and whether StoryLoadTask sets the horizontal
     * layout manager; onCreate sets it to false before loading.
     */
    public boolean filterActive = false;
    /**
     * The radio button the user last picked in the sort dialog, recorded by SortCheckListener;
     * null until the user changes the choice in some dialog.
     */
    public RadioButton selectedSortButton;

    public RecyclerView reelsRecyclerView;
    public RecyclerView userStoriesRecyclerView;
    /**
     * Filled from the "sorting" preference each time the sort dialog opens; empty until then.
     */
    public String sortOrder = "";
    public ImageView searchButton;
    public ImageView downloadButton;
    public ImageView sortButton;

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first, and only leaves the screen once the drawer is shut.
        if (this.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            this.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insta_story);
        toolbar = findViewById(R.id.pevdtoolbar);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.pevdadvance_drawer);

        reelsRecyclerView = findViewById(R.id.pevd_recycler);
        userStoriesRecyclerView = findViewById(R.id.pevdrecycler);
        userImage = findViewById(R.id.pevduser_image);
        userText = findViewById(R.id.pevduser_text);
        progressBar = findViewById(R.id.pevd_progress);
        userLayout = findViewById(R.id.pevd_relative);
        reelsRecyclerView.setHasFixedSize(true);
        // Only the vertical list gets its layout manager here; the horizontal manager for the
        // story row is set by StoryLoadTask.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        reelsRecyclerView.setLayoutManager(layoutManager);

        DrawerToggle drawerToggle = new DrawerToggle(this, drawerLayout, toolbar, R.string.open_navigation, R.string.close_navigation);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.toggleDrawable.setColor(getResources().getColor(R.color.black));
        drawerToggle.syncState();
        // A local variable, not the navigationView field; the field stays null until
        // ProfileLoadTask.onPostExecute looks the view up again.
        NavigationView navigationView = findViewById(R.id.pevd_navigationview);
        navigationView.setNavigationItemSelectedListener(this);
        drawerLayout.setViewScale(GravityCompat.START, 0.9f);
        drawerLayout.setViewElevation(GravityCompat.START, 35.0f);
        drawerLayout.setRadius(GravityCompat.START, 20.0f);


        // Built before any load so StoryLoadTask can notify it even if StoryListLoadTask has not
        // yet replaced it. Offline, no task runs, so no adapter is attached to either list and
        // showContent is never called.
        bookmarkAdapter = new BookmarkAdapter(this, reelUsers, userImage, userLayout, userText, true);
        // Each of the three tasks ends with one delayed showContent call. With AsyncTask's default
        // serial executor their background work runs one after another in the order started.
        if (AppUtils.isNetworkAvailable(this)) {
            this.filterActive = false;
            this.dataLoaded = false;
            new InstaStoryActivity.ProfileLoadTask().execute();
            // false means fetch the tray. With true, doInBackground skips the fetch, tray stays
            // null and onPostExecute keeps the current reelUsers.
            new InstaStoryActivity.StoryListLoadTask(this).execute(false);
            new InstaStoryActivity.StoryLoadTask(this).execute(false);
        } else {
            AppUtils.showToast(this, "Internet is not working, try again later", Toast.LENGTH_LONG);
        }

        // The app folder is made before the story subfolder because mkdir creates only the last
        // path element. A failed mkdir returns false and both results are ignored.
        File f = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name));
        if (!f.exists()) {
            f.mkdir();
        }
        File f2 = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/" + getResources().getString(R.string.story_folder));
        if (!f2.exists()) {
            f2.mkdir();
        }
        searchButton = findViewById(R.id.pevdsearch);
        sortButton = findViewById(R.id.pevdsort);
        downloadButton = findViewById(R.id.pevddownload);
        // The search and download buttons only start other screens, with no extras in the intent.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(InstaStoryActivity.this,  Search_Insta_Activity.class);
                InstaStoryActivity.this.startActivity(intent);
            }
        });
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(InstaStoryActivity.this, Insta_all_Download_Activity.class);
                InstaStoryActivity.this.startActivity(intent);
            }
        });

        sortButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InstaStoryActivity.showSortDialog(InstaStoryActivity.this);
            }

        });

    }

    /**
     * Shows the sort dialog with the saved sort order preselected
     */
    public static void showSortDialog(InstaStoryActivity activity) {
        View dialogView = activity.getLayoutInflater().inflate(R.layout.dailog_sort, null);
        AlertDialog2.AppAlertDialogBuilder builder2 = new AlertDialog2.AppAlertDialogBuilder(activity);
        builder2.setView(dialogView);

        RadioGroup radioGroup = dialogView.findViewById(R.id.radioSort);

        // Compared case-insensitively: an empty value preselects Newest just like "recent", and
        // any value outside the four known ones checks no button here.
        activity.sortOrder = AppUtils.getPreference(activity, "sorting");

        if (activity.sortOrder.equalsIgnoreCase("")) {
            radioGroup.check(R.id.radioNewest);
        } else if (activity.sortOrder.equalsIgnoreCase("recent")) {
            radioGroup.check(R.id.radioNewest);

        } else if (activity.sortOrder.equalsIgnoreCase("oldest")) {
            radioGroup.check(R.id.radioOldest);

        } else if (activity.sortOrder.equalsIgnoreCase("a to z")) {
            radioGroup.check(R.id.radioaz);

        } else if (activity.sortOrder.equalsIgnoreCase("z to a")) {
            radioGroup.check(R.id.radioza);

        }
        // The listener is attached after the preselection, so that initial check does not reach
        // selectedSortButton; only choices the user makes are recorded.
        radioGroup.setOnCheckedChangeListener(activity.new SortCheckListener());
        AlertController.AlertParams params = builder2.params;
        params.mTitle = "Sort By";
        SortingDialogClickListener okListener = new SortingDialogClickListener(activity);
        params.mPositiveButtonText = "Ok";
        params.mPositiveButtonListener = okListener;
        SortCancelListener cancelListener = new SortCancelListener(activity);
        params.mNegativeButtonText = "Cancel";
        params.mNegativeButtonListener = cancelListener;
        // Any exception from create, show or the colour calls is caught and ignored.
        try {
            AlertDialog2 alertDialog2 = builder2.create();
            alertDialog2.show();
            //set color of 'ok' and 'cancel' button after showing the dialog
            alertDialog2.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
            alertDialog2.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        } catch (Exception e) {
        }
    }

    /**
     * An inner class, so it writes selectedSortButton on the activity that opened the dialog.
     */
    public class SortCheckListener implements RadioGroup.OnCheckedChangeListener {
        public SortCheckListener() {
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // If the group is cleared, checkedId is -1 (View.NO_ID) and findViewById returns null,
            // so the field becomes null.
            InstaStoryActivity.this.selectedSortButton = group.findViewById(checkedId);
        }
    }


    /**
     * Orders by size, larger first.
     */
    public class SizeDescComparator implements Comparator {
        @Override
        public int compare(Object obj, Object obj2) {
            // Example: sizes 3 and 5 give 5 - 3 = 2, a positive result, so the size-3 item sorts
            // after the size-5 one.
            ReelUser itemInfo = (ReelUser) obj;
            return ((ReelUser) obj2).size - itemInfo.size;
        }
    }

    public class SizeAscComparator implements Comparator {
        @Override
        public int compare(Object obj, Object obj2) {
            ReelUser itemInfo = (ReelUser) obj;
            ReelUser itemInfo2 = (ReelUser) obj2;
            // Example: sizes 3 and 5 give 3 - 5 = -2, so the size-3 item sorts first.
            return itemInfo.size - itemInfo2.size;
        }
    }


    /**
     * Orders by size, larger first, the same ordering as SizeDescComparator.
     */
    public class IndexDescComparator implements Comparator {
        @Override
        public int compare(Object obj, Object obj2) {
            ReelUser itemInfo = (ReelUser) obj;
            return ((ReelUser) obj2).size - itemInfo.size;
        }
    }


    public class NameComparator implements Comparator {
        @Override
        public int compare(Object obj, Object obj2) {
            ReelUser itemInfo = (ReelUser) obj;
            ReelUser itemInfo2 = (ReelUser) obj2;
            // Orders by the uri field's own compareTo.
            return itemInfo.uri.compareTo(itemInfo2.uri);
        }
    }

    public class ReverseNameComparator implements Comparator {
        @Override
        public int compare(Object obj, Object obj2) {
            ReelUser itemInfo = (ReelUser) obj;
            ReelUser itemInfo2 = (ReelUser) obj2;
            // Swapping the arguments gives the reverse of NameComparator's order.
            return itemInfo2.uri.compareTo(itemInfo.uri);
        }
    }

    // The sort dialog's names for InstagramApi's tray orders.
    public class DefaultComparator extends InstagramApi.DefaultOrderComparator { }
    public class RecentComparator extends InstagramApi.RecentFirstComparator { }
    public class OldestComparator extends InstagramApi.OldestFirstComparator { }
    public class NameAscendingComparator extends InstagramApi.UsernameAscComparator { }
    public class NameDescendingComparator extends InstagramApi.UsernameDescComparator { }

    /**
     * Async Task that loads the reels tray into the horizontal user stories list
     */
    public class StoryLoadTask extends AsyncTask<Boolean, Void, String> {
        public InstaStoryActivity activity;
        /**
         * Stays null when the task runs with true, which tells onPostExecute to leave reelUsers
         * untouched.
         */
        public ArrayList<ReelUser> tray;

        public StoryLoadTask(InstaStoryActivity activity) {
            this.activity = activity;
        }

        @Override
        public String doInBackground(Boolean... loadMore) {
            try {
                if (!loadMore[0]) {
                    // The tray is fetched into its own list; onPostExecute hands it to reelUsers
                    // on the main thread, which the bound lists read. If getReelsTray throws, the
                    // exception is only printed and the list ends up empty.
                    tray = new ArrayList<>();
                    tray.addAll(InstagramApi.getReelsTray(InstaStoryActivity.this));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The result is unused; onPostExecute reads tray instead.
            return null;
        }

        @Override
        public void onPostExecute(String string) {
            super.onPostExecute(string);
            // Refilling reelUsers in place keeps the same list object that both adapters and
            // storyList hold.
            if (tray != null) {
                reelUsers.clear();
                reelUsers.addAll(tray);
                // bookmarkAdapter may already be the one StoryListLoadTask created; notifying it
                // redraws the vertical list with the new tray.
                bookmarkAdapter.notifyDataSetChanged();
            }

            // Both branches bind reelUsers. Only the unfiltered branch sets the horizontal layout
            // manager, so with filterActive the row keeps whatever manager it already has.
            if (filterActive) {
                userStoryAdapter = new UserStoryAdapter(InstaStoryActivity.this, reelUsers, userImage, userLayout, userText, true);
            } else {
                LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(InstaStoryActivity.this, LinearLayoutManager.HORIZONTAL, false);
                userStoriesRecyclerView.setLayoutManager(horizontalLayoutManager);
                userStoryAdapter = new UserStoryAdapter(InstaStoryActivity.this, reelUsers, userImage, userLayout, userText, true);
            }
            userStoriesRecyclerView.setAdapter(userStoryAdapter);
            // new Handler() binds to the current thread's looper, the main thread here since
            // onPostExecute runs there, so showContent runs on the main thread 500 ms later.
            new Handler().postDelayed(
                    new ShowContentRunnable(), 500);

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Shows content and removes progress bar after progress view delay has been passed
         */
        public class ShowContentRunnable implements Runnable {
            @Override
            public void run() {
                InstaStoryActivity.showContent(InstaStoryActivity.this);
            }
        }
    }

    /**
     * Fetches the same tray as StoryLoadTask but binds it to the vertical list, and shows the
     * progress bar while its fetch runs.
     */
    public class StoryListLoadTask extends AsyncTask<Boolean, Void, String> {

        public InstaStoryActivity activity;
        public ArrayList<ReelUser> tray;

        public StoryListLoadTask(InstaStoryActivity activity) {
            this.activity = activity;
        }

        @Override
        public String doInBackground(Boolean... loadMore) {
            try {
                if (!loadMore[0]) {
                    // As in StoryLoadTask, tray exists before the fetch, so an exception leaves it
                    // empty and onPostExecute then clears reelUsers.
                    tray = new ArrayList<>();
                    tray.addAll(InstagramApi.getReelsTray(InstaStoryActivity.this));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

            @Override
            public void onPostExecute (String string){
                super.onPostExecute(string);
                if (tray != null) {
                    reelUsers.clear();
                    reelUsers.addAll(tray);
                }

                // Hidden as soon as this task finishes, before its delayed showContent call.
                progressBar.setVisibility(View.GONE);

                if (filterActive) {
                    // A new static bookmarkAdapter replaces the one from onCreate; with
                    // filterActive it shows filteredReelUsers instead of the tray.
                    bookmarkAdapter = new BookmarkAdapter(InstaStoryActivity.this, filteredReelUsers, userImage, userLayout, userText, true);
                } else {
                    bookmarkAdapter = new BookmarkAdapter(InstaStoryActivity.this, reelUsers, userImage, userLayout, userText, true);
                }
                reelsRecyclerView.setAdapter(bookmarkAdapter);

                new Handler().postDelayed(
                        new ShowListRunnable(), 500);
            }

            @Override
            public void onPreExecute () {
                super.onPreExecute();
                // onPreExecute runs on the main thread before the background fetch starts.
                progressBar.setVisibility(View.VISIBLE);
            }

            /**
             * Shows content and removes progress bar after progress view delay has been passed
             */
            public class ShowListRunnable implements Runnable {
                @Override
                public void run() {
                    InstaStoryActivity.showContent(InstaStoryActivity.this);
                }
            }
        }

        /**
         * Async Task that checks the logged in account and fills the navigation header
         */
        public class ProfileLoadTask extends AsyncTask<Boolean, String, String> {
            /**
             * Set by saveLoggedInAccount; stays false if that call throws, and then the header is
             * not filled.
             */
            public boolean loggedIn;

            /**
             * Used to update views based on if logged in or not
             */
            @Override
            public void onPostExecute(String string) {
                // Stores the view in the field here and sets the same item listener a second time.
                navigationView = findViewById(R.id.pevd_navigationview);
                //Setting Navigation View Item Selected Listener to handle the item click of the navigation menu
                navigationView.setNavigationItemSelectedListener(InstaStoryActivity.this);
                View headerView = navigationView.getHeaderView(0);

                // Only a logged-in account fills the header; the texts come from the saved
                // "username" and "fullname" preferences.
                if (loggedIn) {
                    TextView textUsername = headerView.findViewById(R.id.usernames);
                    textUsername.setText(AppUtils.getPreference(InstaStoryActivity.this, "username"));
                    TextView textName = headerView.findViewById(R.id.txt_fullname);
                    textName.setText(AppUtils.getPreference(InstaStoryActivity.this, "fullname"));
                    ImageView imgView = headerView.findViewById(R.id.imageView);
                    // The picture is loaded only when the saved "profilepic" value is non-blank
                    // after trim, and loader exceptions are ignored.
                    if (!AppUtils.getPreference(InstaStoryActivity.this, "profilepic").trim().equals("")) {
                        try {
                            //setting image in imageview
                            ImageLoader.with(InstaStoryActivity.this).load(AppUtils.getPreference(InstaStoryActivity.this, "profilepic")).into(imgView);
                        } catch (Exception e) {


                        }
                    }
                    // The listener receives this task, not the activity.
                    imgView.setOnClickListener(new ProfileImageClickListener(this));
                }
                // new handler with runnable to hide loading view and show content view
                new Handler().postDelayed(
                        new ShowProfileRunnable(), 500);
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            public String doInBackground(Boolean... loadMore) {
                try {
                    // Runs off the main thread; any exception is swallowed and loggedIn keeps
                    // false.
                    loggedIn = InstagramApi.saveLoggedInAccount(InstaStoryActivity.this);

                } catch (Exception e) {

                }
                return null;
            }

            /**
             * Shows content and removes loading view after progress view delay has been passed
             */
            public class ShowProfileRunnable implements Runnable {
                @Override
                public void run() {
                    InstaStoryActivity.showContent(InstaStoryActivity.this);
                }
            }
        }

        /**
         * Shows content and removes loading view after progress view delay has been passed
         */
        public static void showContent(InstaStoryActivity instaStoryActivity) {
            // Example: the three tasks post three calls. The first finds dataLoaded false and only
            // sets it; the second and third make both lists visible and hide the progress bar.
            if (instaStoryActivity.dataLoaded) {
                instaStoryActivity.reelsRecyclerView.setVisibility(View.VISIBLE);
                instaStoryActivity.userStoriesRecyclerView.setVisibility(View.VISIBLE);
                instaStoryActivity.progressBar.setVisibility(View.GONE);
            }
            instaStoryActivity.dataLoaded = true;
        }




        /**
         * Click listener for navigation bar itmes
         */
        @Override
        public boolean onNavigationItemSelected (MenuItem item){
            // Every branch closes the drawer first and returns true, including unknown ids in
            // default.
            switch (item.getItemId()) {
                case R.id.story:
                    drawerLayout.closeDrawer(GravityCompat.START);
                    startActivity(new Intent(InstaStoryActivity.this, InstaPostActivity.class));
                    return true;
                case R.id.gallery:
                    drawerLayout.closeDrawer(GravityCompat.START);
                    startActivity(new Intent(InstaStoryActivity.this, Insta_all_Download_Activity.class));
                    return true;
                case R.id.fav:
                    drawerLayout.closeDrawer(GravityCompat.START);
                    startActivity(new Intent(InstaStoryActivity.this, Liked_Story_Activity.class));

                    return true;
                case R.id.share:
                    drawerLayout.closeDrawer(GravityCompat.START);
                    try {
                        // The share text is a fixed recommendation plus a store link for this
                        // package; any exception is caught and discarded.
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                        String shareMessage = "\nLet me recommend you this application\n\n";
                        shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + "com.app.photovideo.photoeditor.videodownloader" + "\n\n";
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                        startActivity(Intent.createChooser(shareIntent, "choose one"));
                    } catch (Exception e) {
                        e.toString();
                    }
                    return true;
                case R.id.rate:
                    drawerLayout.closeDrawer(GravityCompat.START);
                    // Tries the store app's market: scheme first. FLAG_ACTIVITY_NEW_TASK is set
                    // only on this first intent.
                    Intent intent = new Intent("android.intent.action.VIEW",
                            Uri.parse(StringHelper.newBuilder("market://details?id=").append(getPackageName()).toString()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e2) {
                        startActivity(new Intent("android.intent.action.VIEW",
                                Uri.parse(StringHelper.newBuilder("http://play.google.com/store/apps/details?id=").append(getPackageName()).toString())));
                    }
                    return true;
                case R.id.feedback:
                    drawerLayout.closeDrawer(GravityCompat.START);
                    // Screen height and width in pixels from the default display, reported in the
                    // feedback body.
                    DisplayMetrics dm = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(dm);
                    int height = dm.heightPixels;
                    int width = dm.widthPixels;
                    PackageInfo pInfo = null;
                    try {
                        pInfo = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
                    } catch (PackageManager.NameNotFoundException e3) {
                        e3.printStackTrace();
                    }
                    String versionName = pInfo.versionName;
                    Intent emailIntent = new Intent("android.intent.action.SEND");
                    emailIntent.setType("message/rfc822");
                    emailIntent.putExtra("android.intent.extra.EMAIL", new String[]{getResources().getString(R.string.developer_email)});
                    // The app name and version name are joined with no separator in the subject.
                    emailIntent.putExtra("android.intent.extra.SUBJECT", getResources().getString(R.string.app_name) + versionName);
                    String manufacturer = Build.MANUFACTURER;
                    String model = Build.MODEL;
                    // Device example: manufacturer "Acme" with model "Acme X1" gives "ACME X1",
                    // while model "x1" gives "ACME x1", because only the manufacturer is
                    // uppercased when it is prefixed. startsWith is case-sensitive.
                    emailIntent.putExtra("android.intent.extra.TEXT", new StringBuilder().append("\n Device :").append(model.startsWith(manufacturer) ? model.toUpperCase() : manufacturer.toUpperCase() + " " + model).append("\n System Version:").append(Build.VERSION.SDK_INT).append("\n Display Height  :").append(height).append("px\n Display Width  :").append(width).append("px\n\nHave a problem? Please share it with us and we will do our best to solve it!\n").toString());
                    startActivity(Intent.createChooser(emailIntent, "Send Email"));
                    return true;
                case R.id.logout:
                    drawerLayout.closeDrawer(GravityCompat.START);
                    AlertDialog2.AppAlertDialogBuilder builder = new AlertDialog2.AppAlertDialogBuilder(InstaStoryActivity.this);
                    AlertController.AlertParams params = builder.params;
                    params.mMessage = "Are you sure want to logout?";
                    params.mTitle = "Logout";
                    LogoutYesListener yesListener = new LogoutYesListener(this);
                    params.mPositiveButtonText = "YES";
                    params.mPositiveButtonListener = yesListener;
                    DismissDialogListener noListener = new DismissDialogListener(this);
                    params.mNegativeButtonText = "NO";
                    params.mNegativeButtonListener = noListener;
                    AlertDialog2 dialog = builder.create();
                    dialog.show();
                    //set color of 'ok' and 'cancel' button after showing the dialog
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);

                    return true;
                // Opens the same screen as the toolbar search button.
                case R.id.pevdsearch:
                    drawerLayout.closeDrawer(GravityCompat.START);
                    startActivity(new Intent(InstaStoryActivity.this, Search_Insta_Activity.class));
                    return true;

                default:
                    drawerLayout.closeDrawer(GravityCompat.START);
                    return true;

            }
        }

    }
