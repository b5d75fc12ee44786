package com.app.photovideo.photoeditor.videodownloader.mactivity;

import android.os.Bundle;

import com.app.photovideo.photoeditor.videodownloader.R;

import unnamed.BaseActivity;

/** "How to use": the steps of the downloader and browser screens. */
public class Guide_Activity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        setTitle(R.string.browser_guide_title);
    }
}
