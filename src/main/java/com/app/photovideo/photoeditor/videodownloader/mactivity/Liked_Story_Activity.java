/*
 * Lists favourite users' stories in a vertical RecyclerView backed by BookmarkAdapter. On create
 * it builds an adapter over the still-empty likedStories list. When online, it then runs
 * LoadStoriesTask with false, which fills likedStories from InstagramApi.getFilteredReelsTray off
 * the main thread. When the task ends, it hides the progress bar, builds a new adapter over the
 * list that userMode selects and attaches it.
 */
package com.app.photovideo.photoeditor.videodownloader.mactivity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.photovideo.photoeditor.videodownloader.R;

import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.BookmarkAdapter;
import unnamed.FavouritePrefs;
import unnamed.InstagramApi;
import unnamed.MediaItem;

public class Liked_Story_Activity extends BaseActivity
{
    public Toolbar toolbar;
    public RecyclerView recyclerView;
    /**
     * Static, so the current adapter can be reached without an activity reference; every task
     * completion replaces it.
     */
    public static BookmarkAdapter adapter;
    /**
     * Chooses which list onPostExecute displays. It is set separately from the Boolean passed to
     * the task, so the two must agree or a list that was never loaded is shown.
     */
    public boolean userMode = false;
    public LinearLayoutManager layoutManager;
    public ImageView userImage;
    public TextView userText;
    public ProgressBar progressBar;
    /**
     * userStories is filled by searchUsers when the task runs with true; likedStories is filled
     * from the reels tray when it runs with false.
     */
    public ArrayList<MediaItem> userStories = new ArrayList<>( );
    public ArrayList<MediaItem> likedStories = new ArrayList<>( );
    public String userName;
    public RelativeLayout emptyView;

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_liked_story );
        toolbar = findViewById( R.id.pevdtoolbar );
        toolbar.setTitle( "Favourite User" );
        setSupportActionBar( toolbar );
        getSupportActionBar( ).setDisplayHomeAsUpEnabled( true );
        recyclerView = findViewById( R.id.pevd_recycler );
        userImage = findViewById( R.id.pevduser_image );
        userText = findViewById( R.id.pevduser_text );
        progressBar = findViewById( R.id.pevd_progress );
        emptyView = findViewById( R.id.pevd_relative );
        recyclerView.setHasFixedSize( true );
        layoutManager = new LinearLayoutManager( this , LinearLayoutManager.VERTICAL , false );
        recyclerView.setLayoutManager( layoutManager );
        // This first adapter is never passed to setAdapter; only onPostExecute attaches one, so
        // the list stays blank while loading or when offline.
        adapter = new BookmarkAdapter( Liked_Story_Activity.this , likedStories , userImage , emptyView , userText , true , true );
        if( FavouritePrefs.isInternetAvailable( this ) )
        {
            userMode = false;
            // Passing false selects the liked-stories branch in doInBackground.
            new LoadStoriesTask( Liked_Story_Activity.this ).execute( false );
        }
        else
        FavouritePrefs.showToast( this , "Internet is not working, try again later" , Toast.LENGTH_LONG );
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item )
    {
        if( item.getItemId( ) == android.R.id.home )
        {
            InstaStoryActivity.bookmarkAdapter.notifyDataSetChanged();
            finish( );
        }
        return super.onOptionsItemSelected( item );
    }

    @Override
    public void onBackPressed( )
    {
        // Back and up both notify InstaStoryActivity.bookmarkAdapter, so it reflects favourites
        // changed here.
        InstaStoryActivity.bookmarkAdapter.notifyDataSetChanged();
        super.onBackPressed();
    }

    @Override
    public void onResume( )
    {
        super.onResume( );
    }

    public class LoadStoriesTask extends AsyncTask< Boolean , Void , String >
    {
        public Liked_Story_Activity outerActivity;

        public LoadStoriesTask( Liked_Story_Activity activity )
        {
            outerActivity = activity;
        }

        @Override
        public String doInBackground( Boolean... booleans )
        {
            try {
                // The lists are cleared and refilled on the background thread, while the adapters
                // that display them are created only in onPostExecute, after this work has ended.
                if( booleans[0] )
                {
                    userStories.clear( );
                    userStories.addAll( InstagramApi.searchUsers( outerActivity.userName ) );
                }
                else
                {
                    likedStories.clear( );
                    likedStories.addAll( InstagramApi.getFilteredReelsTray( Liked_Story_Activity.this ) );
                }
            } catch( Exception e )
            {
                e.printStackTrace( );
                // A thrown exception leaves the affected list cleared and passes this message to
                // onPostExecute as its argument.
                return "Could not load stories";
            }
            return null;
        }

        @Override
        public void onPostExecute( String error )
        {
            super.onPostExecute( error );
            // onPostExecute runs on the UI thread, so it can touch views directly.
            progressBar.setVisibility( View.GONE );
            if( userMode )
            {
                adapter = new BookmarkAdapter( Liked_Story_Activity.this , userStories , userImage , emptyView , userText , true , true );
                // The message is shown only for an empty list. A failed load shows "Could not load
                // stories", and a successful load that finds nothing shows "No Story Found".
                if( userStories.size( ) == 0 )
                    FavouritePrefs.showToast( Liked_Story_Activity.this , error != null ? error : "No Story Found" , Toast.LENGTH_LONG );
            }
            else
            {
                adapter = new BookmarkAdapter( Liked_Story_Activity.this , likedStories , userImage , emptyView , userText , true , true );
                if( likedStories.size( ) == 0 )
                    FavouritePrefs.showToast( Liked_Story_Activity.this , error != null ? error : "No Story Found" , Toast.LENGTH_LONG );
            }
            recyclerView.setAdapter( adapter );

        }

        @Override
        public void onPreExecute( )
        {
            super.onPreExecute( );
            // Runs on the UI thread before doInBackground starts, so the spinner is visible for
            // the whole load.
            progressBar.setVisibility( View.VISIBLE );
        }
    }
}
