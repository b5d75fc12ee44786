package unnamed;

/** The DAO of the tabs and finished-downloads database (Video_Data_All). */
public interface VideoDataDao {
    /** The open browser tabs (table TabModel), in the order they were opened. */
    java.util.List<ShortcutInfo> getItems();

    /** Inserts a new tab (id 0, which then gets its row id) or updates the stored one. */
    void save(ShortcutInfo tab);

    void delete(ShortcutInfo tab);

    void deleteAll();
}
