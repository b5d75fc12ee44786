package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Plain holder for a single mutable name, with no other state: a found video's address, read from
 * the "url" of its player-config entry.
 */
public class NamedValue {

    @SerializedName("url")
    public String name;
}
