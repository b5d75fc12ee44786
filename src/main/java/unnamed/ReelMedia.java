package unnamed;

/**
 * One story item. An image has its URL in imageUrl; a video has imageUrl "" and its preview in
 * thumbnailUrl.
 */
public class ReelMedia {
    public String imageUrl;
    public String videoUrl;
    public String thumbnailUrl;
    public String timeAgo;
    /** Epoch seconds the item was taken at. */
    public int timestamp;

    public ReelMedia(String imageUrl, String videoUrl, String thumbnailUrl, String timeAgo, int timestamp) {
        this.imageUrl = imageUrl;
        this.videoUrl = videoUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.timeAgo = timeAgo;
        this.timestamp = timestamp;
    }
}
