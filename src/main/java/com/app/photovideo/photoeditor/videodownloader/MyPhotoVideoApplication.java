package com.app.photovideo.photoeditor.videodownloader;

import android.app.Application;
import android.content.Context;

import unnamed.AppComponent;

/**
 * The app's Application: keeps the application context for code that has none at hand.
 */
public class MyPhotoVideoApplication extends Application {

    public static Context appContext;
    /** The app's services; component is the same object under the name the video list uses. */
    public AppComponent appComponent;
    public AppComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        component = appComponent = new AppComponent(this);
    }
}
