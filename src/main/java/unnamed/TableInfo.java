package unnamed;

import java.util.Map;
import java.util.Set;

/** Room's TableInfo under the name the app's Room classes use. */
public class TableInfo extends androidx.room.util.TableInfo {

    public TableInfo(String name, Map<String, Column> columns, Set<ForeignKey> foreignKeys, Set<Index> indices) {
        super(name, columns, foreignKeys, indices);
    }

    /** The table as the database holds it. */
    public static TableInfo read(SupportSQLiteDatabase db, String tableName) {
        androidx.room.util.TableInfo info = androidx.room.util.TableInfo.read(db, tableName);
        return new TableInfo(info.name, info.columns, info.foreignKeys, info.indices);
    }
}
