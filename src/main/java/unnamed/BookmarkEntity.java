package unnamed;

/** A row of the Room table User: a favourite Instagram user. */
public class BookmarkEntity {
    public int mid;
    public String name;
    public String username;
    public String userId;
    public String id;
    public String picture;
}
