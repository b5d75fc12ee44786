package unnamed;

/**
 * One account of the story tray or of a user search: a MediaItem (size and uri stay for the
 * screen's own comparators) with the account's fields as InstagramApi fills them.
 */
public class ReelUser extends MediaItem {
    public String profilePicUrl;
    public String fullName;
    public String username;
    public String userId;
    /** Epoch seconds of the account's newest story. */
    public int latestReelMedia;
}
