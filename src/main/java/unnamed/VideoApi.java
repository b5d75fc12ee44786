/*
 * Retrofit endpoint declarations, each returning an Observable. They cover paged video lists, one
 * channel's paged videos, the channel list, and one video's requested fields read as a flat string
 * map.
 */
package unnamed;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/** The Dailymotion REST calls the app makes. */
public interface VideoApi {
    @GET("videos")
    Observable<VideoEntry<DmVideo>> getVideos(@QueryMap Map<String, String> query);

    @GET("channel/{id}/videos")
    Observable<VideoEntry<DmVideo>> getChannelVideos(@Path("id") String channelId, @QueryMap Map<String, String> query);

    /**
     * fields names the attributes to ask for, and the answer is parsed into a string map rather
     * than a typed object.
     */
    @GET("video/{id}")
    Observable<Map<String, String>> getVideo(@Path("id") String videoId, @Query("fields") String fields);

    @GET("channels")
    Observable<VideoEntry<VideoItem>> fetchList(@QueryMap Map<String, String> query);
}
