package unnamed;

import android.content.Context;

/** Static entry points of libraries, under the names the app calls. */
public final class LibraryStatics {

    private LibraryStatics() {
    }

    /** Room.databaseBuilder. */
    public static <T extends AppDatabase> AppDatabase.Builder<T> databaseBuilder(Context context, Class<T> databaseClass, String name) {
        return new AppDatabase.Builder<>(context, databaseClass, name);
    }
}
