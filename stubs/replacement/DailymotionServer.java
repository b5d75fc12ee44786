/*
 * Stand-in for Dailymotion's REST API (not Dailymotion's code): a small HTTP server on 127.0.0.1
 * that answers the list calls the app makes, GET /videos, /channels and /channel/{id}/videos, from
 * the channels and videos of a data file (stubs/replacement/dailymotion.json). It honours the
 * query parameters fields, sort, page and limit, refuses others, and serves each video's
 * thumbnail_480_url as a plain image in the video's colour. GET /video/{id} answers one video's
 * fields; its stream_h264_*_url fields point at /streams/{id}/{field}.mp4, which this server answers
 * with a bare MP4 header (it holds no footage). The system property "dailymotion.api"
 * points the app at it (see RetrofitClient).
 */
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import static replacement.LoopbackHttp.send;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/** Serves the Dailymotion API calls from the data file; start() points the app at it. */
public class DailymotionServer {
    public static final String SETTING = "dailymotion.api";
    private static DailymotionServer running;

    private final HttpServer server;
    private final List<JsonObject> channels = new ArrayList<>();
    private final List<JsonObject> videos = new ArrayList<>();
    private final Map<String, JsonObject> channelsById = new HashMap<>();
    private final Map<String, JsonObject> videosById = new HashMap<>();

    public DailymotionServer(File dataFile) throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement channel : data.getAsJsonArray("channels")) {
            channels.add(channel.getAsJsonObject());
            channelsById.put(channel.getAsJsonObject().get("id").getAsString(), channel.getAsJsonObject());
        }
        for (JsonElement video : data.getAsJsonArray("videos")) {
            videos.add(video.getAsJsonObject());
            videosById.put(video.getAsJsonObject().get("id").getAsString(), video.getAsJsonObject());
        }
        server = LoopbackHttp.serve("dailymotion-server", this::handle);
    }

    /** Starts the server on the repository's data file once, and points the app's setting at it. */
    public static synchronized DailymotionServer start() throws IOException {
        if (running == null) {
            running = new DailymotionServer(new File("stubs/replacement/dailymotion.json"));
        }
        System.setProperty(SETTING, running.url());
        return running;
    }

    /** The API base URL, with its trailing slash as Retrofit wants it. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            Matcher m;
            if (path.equals("/videos")) {
                list(ex, videos, query, "id,title,channel", "recent");
            } else if (path.equals("/channels")) {
                list(ex, channels, query, "id,name", "popular");
            } else if ((m = Pattern.compile("/channel/([^/]+)/videos").matcher(path)).matches()) {
                if (!channelsById.containsKey(m.group(1))) {
                    error(ex, 404, "not_found", "This channel does not exist: " + m.group(1));
                    return;
                }
                List<JsonObject> inChannel = new ArrayList<>();
                for (JsonObject video : videos) {
                    if (video.get("channel").getAsString().equals(m.group(1))) {
                        inChannel.add(video);
                    }
                }
                list(ex, inChannel, query, "id,title,channel", "recent");
            } else if ((m = Pattern.compile("/video/([^/]+)").matcher(path)).matches() && videosById.containsKey(m.group(1))) {
                JsonObject row = new JsonObject();
                for (String field : query.getOrDefault("fields", "id,title,channel").split(",")) {
                    JsonElement value = field(videosById.get(m.group(1)), field, base(ex));
                    if (value == null) {
                        error(ex, 400, "invalid_parameter", "Unknown field: `" + field + "'");
                        return;
                    }
                    row.add(field, value);
                }
                send(ex, 200, "application/json", row.toString().getBytes(StandardCharsets.UTF_8));
            } else if ((m = Pattern.compile("/streams/([^/]+)/stream_h264\\w*_url\\.mp4").matcher(path)).matches() && videosById.containsKey(m.group(1))) {
                // An ftyp box alone: the MP4 brand "isom", version 0x200, compatible with isom and mp41.
                send(ex, 200, "video/mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
                        'i', 's', 'o', 'm', 'm', 'p', '4', '1'});
            } else if ((m = Pattern.compile("/thumbnails/([^/]+)\\.png").matcher(path)).matches() && videosById.containsKey(m.group(1))) {
                thumbnail(ex, videosById.get(m.group(1)));
            } else {
                error(ex, 404, "not_found", "Unknown path: " + path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            error(ex, 500, "internal_error", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    /** One page of the objects, in the asked order, each with only the asked fields. */
    private void list(HttpExchange ex, List<JsonObject> objects, Map<String, String> query, String defaultFields, String defaultSort) throws IOException {
        // Any query parameter other than these four gets a 400 here, while the real Dailymotion
        // API also takes filters on these lists, such as search.
        for (String name : query.keySet()) {
            if (!Arrays.asList("fields", "sort", "page", "limit").contains(name)) {
                error(ex, 400, "invalid_parameter", "Unrecognized parameter: `" + name + "'");
                return;
            }
        }
        int page;
        int limit;
        try {
            page = Integer.parseInt(query.getOrDefault("page", "1"));
            limit = Integer.parseInt(query.getOrDefault("limit", "10"));
        } catch (NumberFormatException e) {
            error(ex, 400, "invalid_parameter", "page and limit must be numbers");
            return;
        }
        if (page < 1 || limit < 1 || limit > 100) {
            error(ex, 400, "invalid_parameter", "page must be 1 or more, limit from 1 to 100");
            return;
        }
        Comparator<JsonObject> order = order(query.getOrDefault("sort", defaultSort));
        if (order == null) {
            error(ex, 400, "invalid_parameter", "Invalid value for `sort': " + query.get("sort"));
            return;
        }
        List<JsonObject> sorted = new ArrayList<>(objects);
        sorted.sort(order);
        String base = base(ex);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(sorted.size(), page * limit); i++) {
            JsonObject row = new JsonObject();
            for (String field : query.getOrDefault("fields", defaultFields).split(",")) {
                JsonElement value = field(sorted.get(i), field, base);
                if (value == null) {
                    error(ex, 400, "invalid_parameter", "Unknown field: `" + field + "'");
                    return;
                }
                row.add(field, value);
            }
            list.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("page", page);
        answer.addProperty("limit", limit);
        answer.addProperty("explicit", false);
        answer.addProperty("total", sorted.size());
        answer.addProperty("has_more", page * limit < sorted.size());
        answer.add("list", list);
        send(ex, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Sorts Dailymotion names: videos by recent, old, visited and trending, channels by popular and alpha. */
    private Comparator<JsonObject> order(String sort) {
        switch (sort) {
            case "recent":
                return Comparator.comparingLong((JsonObject o) -> o.get("created_time").getAsLong()).reversed();
            case "old":
                return Comparator.comparingLong((JsonObject o) -> o.get("created_time").getAsLong());
            case "visited":
                return Comparator.comparingLong((JsonObject o) -> number(o, "views_total")).reversed();
            case "trending":
                return Comparator.comparingLong((JsonObject o) -> number(o, "views_last_day")).reversed();
            case "popular":
                return Comparator.comparingLong(this::channelViews).reversed();
            case "alpha":
                return Comparator.comparing((JsonObject o) -> o.get("name").getAsString().toLowerCase());
            default:
                return null;
        }
    }

    /** A channel's popularity: the views of all its videos. */
    private long channelViews(JsonObject channel) {
        long views = 0;
        for (JsonObject video : videos) {
            if (video.get("channel").getAsString().equals(channel.get("id").getAsString())) {
                views += number(video, "views_total");
            }
        }
        return views;
    }

    private static long number(JsonObject object, String name) {
        return object.has(name) ? object.get(name).getAsLong() : 0;
    }

    /** A field of an object: its own, the thumbnail or stream address, or "channel.x" of a video's channel. */
    private JsonElement field(JsonObject object, String field, String base) {
        if (field.matches("stream_h264\\w*_url") && object.has("thumbnail_color")) {
            return new JsonPrimitive(base + "streams/" + object.get("id").getAsString() + "/" + field + ".mp4");
        }
        // A thumbnail address is made only for entries that have a thumbnail_color. Any other
        // entry falls through to its own thumbnail_480_url value, or to null and the unknown-field
        // error. The real API, by contrast, gives each video an address on its own image servers.
        if (field.equals("thumbnail_480_url") && object.has("thumbnail_color")) {
            return new JsonPrimitive(base + "thumbnails/" + object.get("id").getAsString() + ".png");
        }
        int dot = field.indexOf('.');
        if (dot > 0 && field.startsWith("channel.") && object.has("channel")) {
            JsonObject channel = channelsById.get(object.get("channel").getAsString());
            return channel == null ? null : channel.get(field.substring(dot + 1));
        }
        return object.get(field);
    }

    /** A 480 x 270 PNG in the video's colour. */
    private void thumbnail(HttpExchange ex, JsonObject video) throws IOException {
        BufferedImage image = new BufferedImage(480, 270, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode(video.get("thumbnail_color").getAsString()).getRGB();
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(ex, 200, "image/png", png.toByteArray());
    }

    private static void error(HttpExchange ex, int status, String type, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("code", status);
        error.addProperty("message", message);
        error.addProperty("type", type);
        JsonObject answer = new JsonObject();
        answer.add("error", error);
        send(ex, status, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort()) + "/";
    }

    private static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                map.put(URLDecoder.decode(name, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }
}
