package unnamed;

/** A row of the highlights strip: the name shown, its cover image and the id whose items open. */
public class HighlightItem {
    public String username;
    public String imageUrl;
    public String userId;
}
