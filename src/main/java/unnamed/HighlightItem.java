package unnamed;

/** A row of the highlights strip: the title shown, its owner's name, its cover image and the id whose items open. */
public class HighlightItem {
    public String title;
    public String username;
    public String imageUrl;
    public String userId;
}
