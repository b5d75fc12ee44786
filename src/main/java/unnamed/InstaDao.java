package unnamed;

/** The Data-table DAO as Single_Download_Activity gets it (see DataAccess). */
public interface InstaDao {
}
