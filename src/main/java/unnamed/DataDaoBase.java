package unnamed;

/** The Data-table DAO as the Room database returns it (see DataAccess). */
public interface DataDaoBase {
}
