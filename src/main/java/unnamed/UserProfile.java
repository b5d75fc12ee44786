package unnamed;

import java.util.List;

/** An account's profile as users/{id}/info gives it, with its feed items once loaded. */
public class UserProfile {
    public String uid;
    public String username;
    public String fullName;
    public String hdPicUrl;
    public boolean isPrivate;
    public boolean isFollowing;
    public List<StoryItem> stories;

    public UserProfile(String uid, String username, String fullName, String hdPicUrl) {
        this.uid = uid;
        this.username = username;
        this.fullName = fullName;
        this.hdPicUrl = hdPicUrl;
    }

    public void setStories(List<StoryItem> stories) {
        this.stories = stories;
    }
}
