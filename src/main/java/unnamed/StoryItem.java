package unnamed;

/**
 * One item of a user's feed. getUserStories gives the image URL with an empty videoUrl for an
 * image, and the preview image with the video URL for a video; it is kept in ReelMedia's form so
 * the story grid and viewer show it.
 */
public class StoryItem extends ReelMedia {

    public StoryItem(String previewUrl, String timeAgo, String videoUrl) {
        super(videoUrl.isEmpty() ? previewUrl : "", videoUrl, previewUrl, timeAgo, 0);
    }
}
