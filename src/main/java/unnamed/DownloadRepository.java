package unnamed;

import android.content.Context;

import androidx.room.Room;

import com.app.photovideo.photoeditor.videodownloader.mycusto.Video_Data_All;

import java.util.List;

/**
 * The browser's open tabs, kept in the TabModel table of the Video_Data_All database (id, title,
 * url, icon = the tab's thumbnail) so that they survive a restart. Call off the main thread.
 */
public class DownloadRepository {
    public static final String DATABASE_NAME = "browser_tabs.db";

    public final Context context;
    public Video_Data_All database;

    public DownloadRepository(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized VideoDataDao tabs() {
        if (database == null) {
            database = Room.databaseBuilder(context, Video_Data_All.class, DATABASE_NAME).build();
        }
        return database.getVideoData();
    }

    /** All tabs in the order they were opened. */
    public List<ShortcutInfo> getTabs() {
        return tabs().getItems();
    }

    /** Inserts a new tab (id 0, which then gets its row id) or updates the stored one. */
    public void saveTab(ShortcutInfo tab) {
        tabs().save(tab);
    }

    public void deleteTab(ShortcutInfo tab) {
        tabs().delete(tab);
    }

    public void clearTabs() {
        tabs().deleteAll();
    }
}
