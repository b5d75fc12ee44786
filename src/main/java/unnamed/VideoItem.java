package unnamed;

import com.google.gson.annotations.SerializedName;

/** A Dailymotion channel (video category): one tab of the videos screen. */
public class VideoItem {
    public String id;
    public String name;
    @SerializedName("created_time") public long createdTime;
}
