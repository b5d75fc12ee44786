package unnamed;

/**
 * A story highlight of highlights_tray. Its id opens the highlight's items (reels_media takes it
 * as a user id), its cover is the row's image.
 */
public class Highlight extends HighlightItem {
    public Highlight(String id, String title, String thumbnailUrl, String username) {
        this.userId = id;
        this.title = title;
        this.imageUrl = thumbnailUrl;
        this.username = username;
    }
}
