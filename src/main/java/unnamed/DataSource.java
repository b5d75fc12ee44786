package unnamed;

/** The Data-table DAO as InstaPostActivity gets it (see DataAccess). */
public interface DataSource {
}
