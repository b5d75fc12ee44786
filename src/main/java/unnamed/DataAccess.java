package unnamed;

/** The DAO of the Room table Data (implemented by DataDao); the other names stand for it too. */
public interface DataAccess extends DataDaoBase, DataSource, InstaDao {
}
