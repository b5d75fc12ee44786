package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * A found video's address, read from the "url" of its player-config entry.
 */
public class VideoLink {

    @SerializedName("url")
    public String url;
}
