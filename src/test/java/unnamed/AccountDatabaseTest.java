/*
 * Writes one row through AccountDatabase, updates only its username by row id, then reads the
 * accounts table back with raw SQL. This checks that the update kept the other column and added no
 * row.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountDatabaseTest {

    @Test
    public void savedAccountIsReadBackAndUpdated() {
        AccountDatabase db = new AccountDatabase(RuntimeEnvironment.getApplication());
        ContentValues values = new ContentValues();
        values.put("username", "alice");
        values.put("uid", "42");
        // The id returned is the new row's id, which is positive on success; a failed insert would
        // give -1.
        long id = db.insertAccount(values);
        assertTrue(id > 0);

        ContentValues update = new ContentValues();
        update.put("username", "alice2");
        // The long id is narrowed to int for updateAccount; the row's uid is left out of the
        // values.
        db.updateAccount(update, (int) id);

        try (Cursor c = db.getReadableDatabase().rawQuery("SELECT username, uid FROM accounts", null)) {
            // A count of 1 shows the update changed the existing row and did not insert a second
            // one.
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("alice2", c.getString(0));
            assertEquals("42", c.getString(1));
        }
    }
}
