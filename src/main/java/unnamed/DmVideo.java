/*
 * Holds one video's id, title and 480-pixel thumbnail URL, mapped from JSON keys through Gson
 * annotations, plus two local flags; toString prints all five.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DmVideo implements Serializable {
  @SerializedName("id") @Expose public String videoId;
  @SerializedName("title") @Expose public String title;
  /**
   * Starts as an empty string, so it is not null when the key is absent.
   */
  @SerializedName("thumbnail_480_url") @Expose public String thumbnailUrl = "";
  /**
   * These flags carry no Gson annotations.
   */
  public boolean favorite, watchLater;

  @Override public String toString() {
    return "DmVideo{" +
        "id='" + videoId + '\'' +
        ", thumbnail480='" + thumbnailUrl + '\'' +
        ", title='" + title + '\'' +
        ", favorite=" + favorite +
        ", watchLater=" + watchLater +
        '}';
  }
}
