/*
 * Shows status media in swipeable tabs: a ViewPager fed by TabPagerAdapter, with a TabLayout bound
 * to it and a close button that finishes the activity.
 */
package com.app.photovideo.photoeditor.videodownloader.mycusto;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.app.photovideo.photoeditor.videodownloader.R;
import com.google.android.material.tabs.TabLayout;

import unnamed.BaseActivity;
import unnamed.TabPagerAdapter;

public class My_Wa_Status extends BaseActivity {

    public LinearLayout closeButton;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wa_status);


        closeButton = (LinearLayout) findViewById(R.id.close);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), this));
        // Keeps up to two pages on each side of the current one alive, so switching to nearby tabs
        // does not rebuild their fragments.
        viewPager.setOffscreenPageLimit(2);
        // Binding after setAdapter lets the TabLayout build its tabs from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSmoothScrollingEnabled(true);

    }
}
