/*
 * Toggles a user row between favourited and not favourited. A click looks up bookmarks by the
 * row's username through the bookmark DAO. If there are none, it adds the user id to the
 * FavouritePrefs list and inserts a bookmark row inside a database transaction. Otherwise it
 * removes the id and deletes rows by user id. The listener is built for each row with the adapter,
 * position and holder, and it reads the row from adapter.items when clicked.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.app.photovideo.photoeditor.videodownloader.R;
import com.app.photovideo.photoeditor.videodownloader.mycusto.Insta_Data;

import java.util.ArrayList;
import java.util.List;

public class BookmarkClickListener implements View.OnClickListener {
  public final BookmarkAdapter.BookmarkViewHolder holder;
  public final int position;
  public final BookmarkAdapter adapter;

  public BookmarkClickListener(final BookmarkAdapter adapter, final int position, final BookmarkAdapter.BookmarkViewHolder holder) {
    this.adapter=adapter;
    this.position = position;
    this.holder = holder;
  }

  @Override
  public void onClick(final View v) {
    final BookmarkEntity bookmark = new BookmarkEntity();
    final List<?> bookmarked = Insta_Data.getInstance(adapter.activity).bookmarkDao().getUsersByUsername(adapter.items.get(position).username);
    // An empty lookup result means the user is not bookmarked yet, so this branch adds the user;
    // any non-empty result takes the removal branch.
    if (bookmarked.size() < 1) {

      holder.likeButton.setImageResource(R.drawable.like);
      List<String> favourites = FavouritePrefs.getFavourites(adapter.activity);
      String data = adapter.items.get(position).userId;
      // A null list is replaced by an empty one so that the first favourite can still be stored.
      if (favourites == null) {
        favourites = new ArrayList<>();
      }
      favourites.add(data);
      FavouritePrefs.saveFavourites(adapter.activity, favourites);


      adapter.changed =  true;
      adapter.notifyItemRangeChanged(position, adapter.items.size());
      adapter.notifyDataSetChanged();
      Toast.makeText(adapter.activity, adapter.items.get(position).username + " added to favourite", Toast.LENGTH_SHORT).show();
      // The entity copies username, user id and picture from the clicked row.
      bookmark.username = adapter.items.get(position).username;
      bookmark.userId = adapter.items.get(position).userId;
      bookmark.picture = adapter.items.get(position).profilePicUrl;

      // insert the bookmark inside a transaction
      UserDao userDao = (UserDao) Insta_Data.getInstance(adapter.activity).bookmarkDao();
      userDao.database.beginTransaction();
      try {
        // The insert statement comes from a shared holder. If binding or executing fails, the
        // statement is released and the error is rethrown, so the transaction is never marked
        // successful and endTransaction rolls it back.
        EntityInsertStatement insertStatement = userDao.insertStatement;
        StatementWrapper stmt = insertStatement.acquire();
        try {
          insertStatement.bind(stmt, bookmark);
          stmt.statement.executeInsert();
        } catch (Throwable th) {
          insertStatement.release(stmt);
          throw th;
        }
        // Clearing the lock flag when the shared cached statement was used lets the next acquire
        // reuse it.
        if (stmt == insertStatement.cachedStatement) {
          insertStatement.lock.set(false);
        }
        userDao.database.setTransactionSuccessful();
      } finally {
        userDao.database.endTransaction();
      }
    } else {
      holder.likeButton.setImageResource(R.drawable.nolike);

      List<String> favourites = FavouritePrefs.getFavourites(adapter.activity);
      String data = adapter.items.get(position).userId;
      // List.remove(Object) drops only the first matching entry, so a user id saved twice leaves
      // one copy behind.
      favourites.remove(data);
      FavouritePrefs.saveFavourites(adapter.activity, favourites);
      Toast.makeText(adapter.activity, adapter.items.get(position).username + " Removed to favourite", Toast.LENGTH_SHORT).show();

      BookmarkDao bookmarkDao = Insta_Data.getInstance(adapter.activity).bookmarkDao();
      String id = adapter.items.get(position).userId;
      UserDao userDao = (UserDao) bookmarkDao;
      StatementWrapper acquire = userDao.deleteByIdStatement.acquire();
      userDao.database.beginTransaction();
      // The delete statement has a single parameter at index 1, which gets SQL NULL when the row
      // has no user id.
      if (id == null) {
        try {
          acquire.program.bindNull(1);
        } catch (Throwable e) {
          userDao.database.endTransaction();
          userDao.deleteByIdStatement.release(acquire);
        }
      } else {
        acquire.program.bindString(1, id);
      }
      acquire.executeUpdateDelete();
      userDao.database.setTransactionSuccessful();
      userDao.database.endTransaction();
      SharedStatement sharedStatement = userDao.deleteByIdStatement;
      if (acquire == sharedStatement.cachedStatement) {
        sharedStatement.lock.set(false);
      }

      // Only in favourites-only mode does the row leave the list. Otherwise it stays in place,
      // showing the unliked icon.
      if (adapter.favouritesOnly) {
        adapter.items.remove(position);
        adapter.notifyItemRemoved(position);
        adapter.notifyItemRangeChanged(position, adapter.items.size());
        adapter.notifyDataSetChanged();
      }
    }
  }
}
