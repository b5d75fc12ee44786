/*
 * Reads the extras, sets up a three-column grid and, when the network is up, loads the items on a
 * background task. The loaded list replaces items and goes to a new grid adapter together with
 * userName. The progress bar shows only while that task runs, and an empty result still gets an
 * adapter, followed by a toast.
 */
package com.app.photovideo.photoeditor.videodownloader.mactivity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.photovideo.photoeditor.videodownloader.R;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.InstagramApi;
import unnamed.MediaHolder;
import unnamed.ReelMedia;

/**
 * The items of one highlight (or of one account's story when isHighlight is false) in a grid; a
 * tap opens them in Photo_Slider. Extras: isHighlight, username, userid (the highlight's id).
 */
public class FocusInstaStory extends BaseActivity {
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public String userName;
    public String userId;
    public ArrayList<ReelMedia> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.focus_insta_story);
        // A missing isHighlight extra counts as false, so the title reads "Story".
        boolean isHighlight = getIntent().getBooleanExtra("isHighlight", false);
        userName = getIntent().getStringExtra("username");
        userId = getIntent().getStringExtra("userid");
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(isHighlight ? "Highlight" : "Story");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressBar = findViewById(R.id.progressbar);
        recyclerView = findViewById(R.id.gridview);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // With no network nothing loads: the grid gets no adapter and only the toast shows.
        if (AppUtils.isNetworkAvailable(this)) {
            new LoadItemsTask().execute();
        } else {
            AppUtils.showToast(this, "Internet is not working, try again later", Toast.LENGTH_LONG);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * onPreExecute and onPostExecute run on the main thread and doInBackground runs off it, so the
     * network call never blocks the screen while the views are touched only from the main thread.
     */
    public class LoadItemsTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public Void doInBackground(Void... params) {
            // getReelMediaByIds refills a shared list; the grid keeps its own copy.
            items = new ArrayList<>(InstagramApi.getReelMediaByIds(userId));
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            progressBar.setVisibility(View.GONE);
            // items has been replaced by then, so the adapter gets the loaded list, not the empty
            // one the field started with.
            recyclerView.setAdapter(new MediaHolder(FocusInstaStory.this, items, userName));
            if (items.size() == 0) {
                AppUtils.showToast(FocusInstaStory.this, "No Story Found", Toast.LENGTH_LONG);
            }
        }
    }
}
