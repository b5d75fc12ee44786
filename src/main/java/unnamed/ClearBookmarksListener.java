/*
 * Handles the confirm button of a clear-bookmarks dialog. It reads the stored bookmark and
 * visited-URL lists from the "PREFERENCES" shared preferences, deletes every row of the
 * visited_pages1 table, and writes both lists back as empty JSON arrays. The dialog is dismissed
 * and the toast shown whether or not anything was cleared.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.app.photovideo.photoeditor.videodownloader.mactivity.All_Setting;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ClearBookmarksListener implements DialogInterface.OnClickListener {
    public final All_Setting settings; // Reference to All_Setting

    // Constructor to pass a reference to All_Setting
    public ClearBookmarksListener(All_Setting settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences sharedPreferences = settings.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
        String bookmarksJson = sharedPreferences.getString(BaseBrowserFragment.BOOKMARKS, null);
        String visitedUrlsJson = sharedPreferences.getString(BaseBrowserFragment.VISITED_URLS, null);

        // Both keys must be present; if either one is missing, neither list is rewritten and the
        // table is left untouched.
        if (bookmarksJson != null && visitedUrlsJson != null) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic ArrayList<String> type, so Gson
            // can turn each stored JSON array back into a list of strings.
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            ArrayList<String> bookmarks = gson.fromJson(bookmarksJson, type);
            ArrayList<String> visitedUrls = gson.fromJson(visitedUrlsJson, type);

            // Clear the bookmarks and visited URLs
            bookmarks.clear();
            visitedUrls.clear();

            // Clear visited pages from the database
            settings.fileHelper.database.execSQL("DELETE FROM visited_pages1");

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(BaseBrowserFragment.BOOKMARKS, new Gson().toJson(bookmarks));
            editor.putString(BaseBrowserFragment.VISITED_URLS, new Gson().toJson(visitedUrls));
            // apply writes asynchronously, so the listener goes on to dismiss the dialog without
            // waiting for the preferences to reach disk.
            editor.apply();
        }

        // Dismiss the dialog
        dialog.dismiss();

        // Show a toast message using getApplicationContext()
        Toast.makeText(settings.getApplicationContext(), "Clear All Browser Bookmark !! ", Toast.LENGTH_LONG).show();
    }
}
