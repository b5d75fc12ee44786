/*
 * Abstract database type that exposes a video DAO.
 */
package com.app.photovideo.photoeditor.videodownloader.mycusto;

import unnamed.AppDatabase;
import unnamed.VideoDao;

public abstract class All_Video_Data extends AppDatabase {
    public abstract VideoDao videoDao();
}
