/*
 * Hosts the user's downloaded media in three fragments, switched by a bottom navigation bar that
 * swaps the contents of fragment_container. The saved-image fragment is shown first, and the
 * toolbar's up arrow closes the screen.
 */
package com.app.photovideo.photoeditor.videodownloader.mycusto;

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
import unnamed.MySavedImageFragment;
import unnamed.MyVideoFragment;

public class My_Collection_Activity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    public Toolbar toolbar;

    /**
     * Replaces whatever fragment is in the container; the boolean tells the navigation bar whether
     * to mark the tapped item as selected, and a null fragment changes nothing.
     */
    public final boolean showFragment(BaseFragment fragment) {
        if (fragment != null) {
            FragmentTransactionHelper transaction = new FragmentTransactionHelper((FragmentManagerHelper) getSupportFragmentManager());
            transaction.replace(R.id.fragment_container, fragment, null);
            transaction.commit();
            return true;
        }
        return false;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insta_all_download);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("My Download");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Runs on every creation, so a recreated activity also starts on the saved-image fragment.
        showFragment(new MySavedImageFragment());
        BottomNavigationView bottomNavigationView = findViewById(R.id.navigation);
        bottomNavigationView.setOnNavigationItemSelectedListener(this);


    }


    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.dp:
                return showFragment(new MyImageFragment());
            case R.id.image:
                return showFragment(new MySavedImageFragment());

            case R.id.video:
                return showFragment(new MyVideoFragment());

        }
        // Unknown item ids return false, leaving the current selection and fragment unchanged.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
