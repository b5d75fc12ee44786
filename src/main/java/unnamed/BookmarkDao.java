package unnamed;

import java.util.List;

/** The DAO of the Room table User (favourite users), implemented by UserDao. */
public interface BookmarkDao {
    List<BookmarkEntity> getUsersByUsername(String username);
}
