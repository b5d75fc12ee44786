package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One page of a Dailymotion API list answer: {"page","limit","has_more","total","list":[...]}. */
public class VideoEntry<T> {
    public int page;
    public int limit;
    @SerializedName("has_more") public boolean hasMore;
    public int total;
    public List<T> list;
}
