package com.app.photovideo.photoeditor.videodownloader.mycusto;

import unnamed.AppDatabase;
import unnamed.VideoDao;

/**
 * Abstract: the concrete database supplies the VideoDao through getVideoData.
 */
public abstract class Video_Data_All extends AppDatabase {
    public abstract VideoDao getVideoData();
}
