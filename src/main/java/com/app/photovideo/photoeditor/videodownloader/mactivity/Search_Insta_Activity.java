package com.app.photovideo.photoeditor.videodownloader.mactivity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.photovideo.photoeditor.videodownloader.R;

import java.util.ArrayList;

import unnamed.ActionExpandCallback;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.BookmarkAdapter;
import unnamed.ExpandListenerWrapper;
import unnamed.InstagramApi;
import unnamed.MediaItem;

/**
 * Search screen that lists users through BookmarkAdapter, with a profile overlay that the back
 * button closes first.
 */
public class Search_Insta_Activity extends BaseActivity {

    public RecyclerView recyclerView;
    public BookmarkAdapter adapter;
    public LinearLayoutManager layoutManager;
    public ArrayList<MediaItem> users = new ArrayList<>();
    public ProgressBar progressBar;
    /**
     * UserSearchTask reads this field, not its execute parameters. A submitted search sets it
     * from the search box.
     */
    public String searchQuery = "9.0";
    public TextView usernameText;
    public ImageView profileImage;
    public RelativeLayout layout;
    public MenuItem searchMenuItem;
    public SearchView searchView;
    public Toolbar toolbar;

    @Override
    public void onBackPressed() {
        // The first back press hides the profile overlay while its image is showing, and a later
        // press leaves the screen.
        if(profileImage.isShown()) {
            layout.setVisibility(View.GONE);
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_insta);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        usernameText = findViewById(R.id.txt_username);
        profileImage = findViewById(R.id.img_user_profile);
        layout = findViewById(R.id.activity_main);
        progressBar = findViewById(R.id.progressbar);
        recyclerView = findViewById(R.id.recycler_view_user_list);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter receives the same users list that UserSearchTask clears and refills on the
        // main thread. It shows the new results only after notifyDataSetChanged.
        adapter = new BookmarkAdapter(this, users, profileImage, layout, usernameText,false, true);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        searchMenuItem = menu.findItem(R.id.action_search);
        // Expanded at once so the search field is open without a tap.
        searchMenuItem.expandActionView();
        searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setQueryHint("Search From Instagram");
        EditText txtSearch = searchView.findViewById(R.id.search_src_text);
        txtSearch.setTextColor(getResources().getColor(R.color.black));
        txtSearch.setHintTextColor(getResources().getColor(R.color.black));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchQuery = query;
                new UserSearchTask(Search_Insta_Activity.this).execute();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                return false;
            }
        });

        searchMenuItem.setOnActionExpandListener(new ExpandListenerWrapper(new ExpandListener(this)));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public class UserSearchTask extends AsyncTask<String, Integer, String> {
        public Search_Insta_Activity activity;
        public ArrayList<MediaItem> found = new ArrayList<>();

        public UserSearchTask(Search_Insta_Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // The results are handed to the shown list in onPostExecute, so a failed request
                // leaves it empty. Spaces are stripped from the query: "john smith" becomes
                // "johnsmith".
                String query = searchQuery.replace(" ", "");
                found.addAll(InstagramApi.searchUsers(query));

            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            return null;

        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            users.clear();
            users.addAll(found);
            adapter.notifyDataSetChanged();
            // No match and a failed request both end with this toast.
            if (users.size() == 0) {
                AppUtils.showToast(Search_Insta_Activity.this, "No User Found" , Toast.LENGTH_LONG);

            }
        }
    }

    public class ExpandListener implements ActionExpandCallback {
        public final Search_Insta_Activity activity;

        public ExpandListener(Search_Insta_Activity activity) {
            this.activity = activity;
        }




    }
}
