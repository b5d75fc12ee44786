package com.app.photovideo.photoeditor.videodownloader;

import android.app.Application;
import android.content.Context;

import unnamed.AppComponent;

/**
 * The app's Application: keeps the application context for code that has none at hand.
 */
public class MyPhotoVideoApplication extends Application {

    public static Context appContext;
    /** The app's services. */
    public AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        appComponent = new AppComponent(this);
    }
}
