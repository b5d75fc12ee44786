package com.app.photovideo.photoeditor.videodownloader.mycusto;

import unnamed.AppDatabase;
import unnamed.VideoDataDao;

/**
 * Abstract: the concrete database supplies the VideoDao through getVideoData.
 */
public abstract class Video_Data_All extends AppDatabase {
    public abstract VideoDataDao getVideoData();

    /** The tab rows' DAO. */
    public VideoDataDao downloadItemList() {
        return getVideoData();
    }

    /** The DAO that stores a tab row. */
    public VideoDataDao shortcutDao() {
        return getVideoData();
    }
}
