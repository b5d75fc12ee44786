/*
 * Hosts three downloaded-media fragments behind a bottom navigation bar and starts on
 * StoriesFragment. Each tab selection builds a new fragment instance and swaps it into
 * fragment_container through showFragment. Returning to the previous screen via up also notifies
 * the story list's bookmark adapter.
 */
package com.app.photovideo.photoeditor.videodownloader.mactivity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.app.photovideo.photoeditor.videodownloader.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import unnamed.BaseActivity;
import unnamed.BaseFragment;
import unnamed.FragmentManagerHelper;
import unnamed.FragmentTransactionHelper;
import unnamed.MyImageFragment;
import unnamed.StoriesFragment;
import unnamed.VideosFragment;

public class Insta_all_Download_Activity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener
{
    public Toolbar toolbar;

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.insta_all_download );
        toolbar = findViewById( R.id.toolbar );
        toolbar.setTitle( "My Download" );
        setSupportActionBar( toolbar );
        getSupportActionBar( ).setDisplayHomeAsUpEnabled( true );
        // Shown before the navigation listener is attached, so this first fragment does not pass
        // through onNavigationItemSelected.
        showFragment( new StoriesFragment( ) );

        BottomNavigationView navigation = findViewById( R.id.navigation );
        navigation.setOnNavigationItemSelectedListener( this );
    }

    /**
     * For a null fragment it returns false, which tells the navigation view not to mark the item
     * as selected. Any other fragment replaces the container's current one, and the transaction is
     * committed.
     */
    public final boolean showFragment( BaseFragment fragment )
    {
        if( fragment != null )
        {
            FragmentManagerHelper fmh = getSupportFragmentManager( );
            FragmentTransactionHelper fragmentTray = new FragmentTransactionHelper( fmh);
            fragmentTray.replace( R.id.fragment_container , fragment , null );
            fragmentTray.commit( );
            return true;
        }
        return false;
    }

    @Override
    public boolean onNavigationItemSelected( MenuItem item )
    {
        BaseFragment fragment = null;

        // An item id outside the three cases leaves fragment null, so the tap is rejected.
        switch( item.getItemId( ) )
        {
            case R.id.video:
                fragment = new VideosFragment( );
                break;

            case R.id.image:
                fragment = new StoriesFragment( );
                break;

            case R.id.dp:
                fragment = new MyImageFragment( );
                break;
        }
        return showFragment( fragment );
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item )
    {
        if( item.getItemId( ) == android.R.id.home )
        {
            // InstaStoryActivity.bookmarkAdapter must be non-null here or this throws before finishing.
            InstaStoryActivity.bookmarkAdapter.notifyDataSetChanged();
            finish( );
        }
        return super.onOptionsItemSelected( item );
    }
}
