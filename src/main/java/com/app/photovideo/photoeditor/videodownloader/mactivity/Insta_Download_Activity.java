/*
 * Screen for downloaded media in two tabs. It opens on ImageFragment, and the bottom navigation
 * swaps in a new ImageFragment or VideoFragment through showFragment, which replaces whatever is
 * in fragment_container. The toolbar's up arrow closes the screen.
 */
package com.app.photovideo.photoeditor.videodownloader.mactivity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.app.photovideo.photoeditor.videodownloader.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import unnamed.BaseActivity;
import unnamed.BaseFragment;
import unnamed.FragmentTransactionHelper;
import unnamed.ImageFragment;
import unnamed.VideoFragment;

public class Insta_Download_Activity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insta_download);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("My Download");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        showFragment(new ImageFragment());
        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(this);
    }

    /**
     * Returns false for a null fragment, which is what an unknown navigation id produces, so that
     * tab is not marked selected. Otherwise it replaces the container's fragment and returns true.
     */
    public final boolean showFragment(BaseFragment fragment) {
        if (fragment != null) {
            FragmentTransactionHelper transaction = new FragmentTransactionHelper(getSupportFragmentManager());
            transaction.replace(R.id.fragment_container, fragment, null);
            transaction.commit();
            return true;
        }
        return false;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        BaseFragment fragment = null;

        // A new fragment is created on every selection, even when the current tab is picked again.
        switch (item.getItemId()) {
            case R.id.image:
                fragment = new ImageFragment();
                break;
            case R.id.video:
                fragment = new VideoFragment();
                break;
        }
        return showFragment(fragment);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // There is no break: after finish() the call still falls through to the superclass
            // handler.
            case android.R.id.home:
                finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
