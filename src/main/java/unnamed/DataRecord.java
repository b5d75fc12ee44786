package unnamed;

/** A row of the Room table Data. */
public class DataRecord {
    public int mid;
    public String postId;
    public int status;
    public long time;
    public String userId;
}
