/*
 * Runs when the user confirms clearing bookmarks in a dialog. If both the saved bookmark links and
 * the visited page links exist as JSON in the "PREFERENCES" preferences, it deletes every row of
 * visited_pages1 and empties the fragment's static bookmark list. It then reloads through
 * LoadBookmarksTask and writes both preference entries back as empty JSON arrays. The toast and
 * the dismissal happen whether or not anything was cleared.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

//bookmark clear button click
public class BookmarkFragmentClearListener implements DialogInterface.OnClickListener {

  public final BookmarkFragment fragment;

  public BookmarkFragmentClearListener(final BookmarkFragment fragment) {
    this.fragment = fragment;
  }

  //user confirm to clear all books marks
  @Override
  public void onClick(DialogInterface dialog, int id) {
    final SharedPreferences persistedPreferences = fragment.getActivity().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
    final String savedBookmarks = persistedPreferences.getString(BaseBrowserFragment.SAVED_BOOKMARKS, null);
    final String savedVisitedPages = persistedPreferences.getString(BaseBrowserFragment.SAVED_VISITED_PAGES, null);
    // Both keys must be present. If either is missing, nothing is cleared, yet the toast below
    // still reports success.
    if (savedBookmarks != null && savedVisitedPages != null) {
      final Gson gson = new Gson();
      final ArrayList<String> savedBookmarksLinks = gson.fromJson(savedBookmarks, new TypeToken<ArrayList<String>>() {}.getType());
      final ArrayList<String> savedVisitedPagesLinks = gson.fromJson(savedVisitedPages, new TypeToken<ArrayList<String>>() {}.getType());
      // The lists are parsed only to be emptied, so each value written back is "[]".
      savedBookmarksLinks.clear();
      savedVisitedPagesLinks.clear();

      String query = "DELETE FROM visited_pages1";
      fragment.dbHelper.database.execSQL(query);

      BookmarkFragment.bookmarkList.clear();
      // The reload follows the table delete and the clearing of the in-memory list, so it picks up
      // the emptied data.
      fragment.new LoadBookmarksTask(null).execute();

      final SharedPreferences.Editor prefsPrivateEditor = persistedPreferences.edit();
      prefsPrivateEditor.putString(BaseBrowserFragment.SAVED_BOOKMARKS, new Gson().toJson(savedBookmarksLinks));
      prefsPrivateEditor.putString(BaseBrowserFragment.SAVED_VISITED_PAGES, new Gson().toJson(savedVisitedPagesLinks));
      prefsPrivateEditor.apply();

    }

    Toast toast = Toast.makeText(fragment.getContext(), "Clear All Bookmark !! ", Toast.LENGTH_LONG);
    toast.show();
    dialog.dismiss();
  }
}
