/*
 * Talks to Instagram's private mobile API over HttpURLConnection, sending the headers of an iOS
 * app client, and turns the JSON responses into app models: story items, reel-tray users, reel
 * media, highlights, search results and profile data. Session state lives in public static fields
 * (userId, sessionId, csrfToken, cookies). parseCookies fills them from a login cookie string, and
 * some request methods load them from preferences when they are still null. Each request sends the
 * same fixed headers plus a Cookie header built from those fields, then reads the body through
 * readResponse, which handles gzip. Several methods clear and refill shared static lists and
 * return them, so every caller of one method holds the same list instance. Network and parse
 * failures are caught, so callers get partial, empty, previous, null or false results instead of
 * exceptions.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.StrictMode;

import com.app.photovideo.photoeditor.videodownloader.mactivity.EnterInstaActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class InstagramApi {

    /**
     * Filtered cookie string built by parseCookies. It holds only the mid, s_network, csrftoken,
     * sessionid and ds_user_id entries, each followed by "; ".
     */
    public static String cookies;
    /**
     * Session value sent in every Cookie header. parseCookies sets it, and saveLoggedInAccount,
     * both tray methods and getUserReelMedia load it from the "sessionid" preference while it is
     * null.
     */
    public static String sessionId;
    public static String csrfToken;
    /**
     * Account id sent as ds_user_id. It is set by parseCookies or loaded from the "userid"
     * preference while null, just like sessionId.
     */
    public static String userId;
    /**
     * fetchUserInfo fills this field and the four after it from one user-info response, keeping
     * each count as the text form of the JSON value.
     */
    public static String followerCount;
    public static String followingCount;
    public static String mediaCount;
    public static String username;
    public static String fullName;
    /**
     * Paging cursor for getUserStories. It is reset to empty when a story is opened fresh and
     * replaced by next_max_id only while more_available is true.
     */
    public static String maxId;
    /**
     * Written by both fetchUserInfo and getUserProfile, so it holds the picture of whichever user
     * was fetched last.
     */
    public static String hdProfilePicUrl;
    /**
     * Reused row buffer for saveLoggedInAccount; each call puts the same six keys again, replacing
     * their values, so it only carries the latest account.
     */
    public static ContentValues accountValues = new ContentValues();
    /**
     * Last value read from the "sorting" preference by getReelsTray.
     */
    public static String sortOrder = "";
    public static Cursor cursor;
    /**
     * Shared result list of getUserReelMedia. It is cleared only after a response body is read, so
     * a failed request returns the previous contents.
     */
    public static ArrayList<ReelMedia> userReelMedia = new ArrayList<>();

    /**
     * Shared result list of getReelMediaByIds. It is cleared only after the reels object for the
     * requested uid is found.
     */
    public static ArrayList<ReelMedia> reelMedia = new ArrayList<>();
    /**
     * Shared result list of getHighlights. It is cleared only after the tray array is parsed.
     */
    public static ArrayList<Highlight> highlights = new ArrayList<>();

    public static DatabaseHelper accountDatabase;

    /** Instagram's API and web hosts; the system property "instagram.server" points both at one other server. */
    public static String apiHost() {
        return System.getProperty("instagram.server", "https://i.instagram.com");
    }

    public static String webHost() {
        return System.getProperty("instagram.server", "https://www.instagram.com");
    }

    /**
     * Orders users by ascending latestReelMedia, so the user whose newest reel is oldest comes
     * first; values 300, 100, 200 sort to 100, 200, 300.
     */
    public static class OldestFirstComparator implements Comparator {
        public int compare(Object obj, Object obj2) {
            return ((ReelUser) obj).latestReelMedia - ((ReelUser) obj2).latestReelMedia;
        }
    }

    /**
     * Descending latestReelMedia, newest first: 100, 300, 200 sort to 300, 200, 100.
     */
    public static class RecentFirstComparator implements Comparator {
        public int compare(Object obj, Object obj2) {
            return ((ReelUser) obj2).latestReelMedia - ((ReelUser) obj).latestReelMedia;
        }
    }

    /**
     * Uses String.compareTo, which is case-sensitive. "Zed" therefore sorts before "adam", because
     * uppercase letters have lower code points.
     */
    public static class UsernameAscComparator implements Comparator {
        public int compare(Object obj, Object obj2) {
            return ((ReelUser) obj).username.compareTo(((ReelUser) obj2).username);
        }
    }

    /**
     * Reverse of UsernameAscComparator, with the operands swapped, so "adam" sorts before "Zed".
     */
    public static class UsernameDescComparator implements Comparator {
        public int compare(Object obj, Object obj2) {
            return ((ReelUser) obj2).username.compareTo(((ReelUser) obj).username);
        }
    }

    /**
     * Gives the same ordering as RecentFirstComparator. getReelsTray uses it when the sorting
     * preference is empty.
     */
    public static class DefaultOrderComparator implements Comparator {
        public int compare(Object obj, Object obj2) {
            return ((ReelUser) obj2).latestReelMedia - ((ReelUser) obj).latestReelMedia;
        }
    }

    /**
     * Requests one page of a user's feed, asking for 25 posts, and maps each post to a StoryItem.
     * Videos carry the last image candidate as preview plus the first video URL. Images carry the
     * first candidate and an empty video URL. Paging state lives in the shared maxId, so calls
     * with isFromOpenStory false continue from wherever the previous call left off.
     */
    public static List<StoryItem> getUserStories(boolean isFromOpenStory, String uid) {

        // An empty max_id asks the server for the first page.
        if (isFromOpenStory) {
            maxId = "";
        }
        URL url = null;
        try {
            url = new URL(apiHost() + "/api/v1/feed/user/" + uid + "/?count=25&max_id=" + maxId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpURLConnection con = null;
        try {
            con = (HttpURLConnection) url.openConnection();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            con.setRequestMethod("GET");
        } catch (ProtocolException e) {
            e.printStackTrace();
        }

        // Every request method repeats this header set, so changing a header here leaves the other
        // methods' copies as they are. The gzip accept-encoding pairs with readResponse, which
        // decompresses only a gzip-encoded body.
        con.setRequestProperty("accept-encoding", "gzip");
        con.setRequestProperty("x-ig-capabilities", "3w==");
        con.setRequestProperty("Accept-Language", "en-GB,en-US;q=0.8,en;q=0.6");
        con.setRequestProperty("User-Agent", "Instagram 9.5.2 (iPhone7,2; iPhone OS 9_3_3; en_US; en-US; scale=2.00; 750x1334) AppleWebKit/420+");
        con.setRequestProperty("Accept", "*/*");
        con.setRequestProperty("Referer", "https://www.instagram.com/");
        con.setRequestProperty("authority", "i.instagram.com/");
        // This request also sends csrftoken and reads userId and sessionId straight from the
        // static fields, without the preference fallback that some other methods use.
        con.setRequestProperty("Cookie", "ds_user_id=" + userId + "; sessionid=" + sessionId + ";" + "csrftoken=" + csrfToken + ";");


        // A failed read leaves response null, and the parse block below then fails inside its
        // catch, giving an empty list.
        String response = null;
        try {
            response = readResponse(con);
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONArray items;
        List<StoryItem> storyItems = new ArrayList<>();
        // Any failure in this block, such as a missing field, ends parsing silently and keeps the
        // items gathered so far.
        try {
            items = new JSONObject(response).getJSONArray("items");
            // getString coerces a JSON boolean to its text, so a boolean true still matches "true"
            // here.
            String moreAvailable = new JSONObject(response).getString("more_available");
            if (moreAvailable.equals("true")) {
                maxId = new JSONObject(response).getString("next_max_id");
            }

            for (int i = 0; i < items.length(); i++) {
                JSONObject jsonObject = items.getJSONObject(i);
                // taken_at is parsed from its string form as a long before formatting; a
                // non-numeric value throws and stops the loop with earlier items kept.
                String timestamp = AppUtils.formatTimestamp(Long.parseLong(jsonObject.getString("taken_at")));

                // optJSONArray returns null when video_versions is absent, and that null is how
                // images are told apart from videos.
                JSONArray videoVersions = jsonObject.optJSONArray("video_versions");
                if (videoVersions != null) {
                    JSONObject imageVersions2 = jsonObject.getJSONObject("image_versions2");

                    JSONArray candidates = imageVersions2.getJSONArray("candidates");

                    // A video's preview is the last candidate, while an image uses the first; with
                    // three candidates that is index 2 versus index 0.
                    String previewUrl = candidates.getJSONObject(candidates.length() - 1).getString("url");
                    String videoUrl = videoVersions.getJSONObject(0).getString("url");
                    storyItems.add(new StoryItem(previewUrl, timestamp, videoUrl));
                } else {
                    JSONObject imageVersions2 = jsonObject.getJSONObject("image_versions2");
                    JSONArray candidates = imageVersions2.getJSONArray("candidates");
                    String imageUrl = candidates.getJSONObject(0).getString("url");
                    storyItems.add(new StoryItem(imageUrl, timestamp, ""));
                }
            }
        } catch (Exception e) {
        }
        return storyItems;
    }

    /**
     * Loads the stored user's info, mirrors the username, full name and picture URL into
     * preferences, then updates or inserts an accounts row for that uid in the local database.
     * Returns true once the row is written and false when the request or the parsing throws. The
     * helper is closed on both success paths.
     */
    public static boolean saveLoggedInAccount(Context activity) {
        // Creates the shared DatabaseHelper lazily with the application context, so the helper
        // does not hold on to the Activity passed in.
        if (DatabaseHelper.instance == null) {
            DatabaseHelper.instance = new DatabaseHelper(activity.getApplicationContext());
        }
        accountDatabase = DatabaseHelper.instance;
        try {
            // A failing copy is only logged, and the method goes on.
            accountDatabase.copyFromAssets();
        } catch (Exception e) {
            e.printStackTrace();
        }
        URL url = null;
        try {
            // The URL uses the userid preference, not the static userId field, so the stored login
            // decides whose info is fetched and saved.
            String userid = AppUtils.getPreference(activity, "userid");
            url = new URL(apiHost() + "/api/v1/users/" + userid + "/info/");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        HttpURLConnection con = null;
        try {
            con = (HttpURLConnection) url.openConnection();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            con.setRequestMethod("GET");
        } catch (ProtocolException e) {
            e.printStackTrace();
        }

        con.setRequestProperty("accept-encoding", "gzip");
        con.setRequestProperty("x-ig-capabilities", "3w==");
        con.setRequestProperty("Accept-Language", "en-GB,en-US;q=0.8,en;q=0.6");
        con.setRequestProperty("User-Agent", "Instagram 9.5.2 (iPhone7,2; iPhone OS 9_3_3; en_US; en-US; scale=2.00; 750x1334) AppleWebKit/420+");
        con.setRequestProperty("Accept", "*/*");
        con.setRequestProperty("Referer", "https://www.instagram.com/");
        con.setRequestProperty("authority", "i.instagram.com/");
        if (userId == null) {
            userId = AppUtils.getPreference(activity, "userid");
        }
        if (sessionId == null) {
            sessionId = AppUtils.getPreference(activity, "sessionid");
        }
        // Only ds_user_id and sessionid are sent here; there is no csrftoken.
        con.setRequestProperty("Cookie", "ds_user_id=" + userId + "; sessionid=" + sessionId + ";");

        try {
            // getResponseCode sends the request. The code itself is ignored, and an HTTP error
            // status makes readResponse throw, which ends in false.
            con.getResponseCode();
            JSONObject userInfo = new JSONObject(readResponse(con)).getJSONObject("user");
            // Fields that are missing from the response stay empty strings and are still written
            // into the row.
            String uid = "", username = "", fullname = "", profile_pic = "";

            if (userInfo.has("pk")) {
                uid = userInfo.getString("pk");
            }

            if (userInfo.has("username")) {
                username = userInfo.getString("username");
                AppUtils.setPreference(activity, username, "username");
            }

            if (userInfo.has("full_name")) {
                fullname = userInfo.getString("full_name");
                AppUtils.setPreference(activity, fullname, "fullname");
            }

            if (userInfo.has("profile_pic_url")) {
                profile_pic = userInfo.getString("profile_pic_url");
                AppUtils.setPreference(activity, profile_pic, "profilepic");
            }

            accountValues.put("name", fullname);
            accountValues.put("username", username);
            accountValues.put("uid", uid);
            accountValues.put("menu_profile", profile_pic);
            // status also receives the uid, and the lookup below finds rows by status.
            accountValues.put("status", uid);
            accountValues.put("sessionid", InstagramApi.sessionId);

            // sqlEscapeString turns uid into a quoted SQL string literal, so its characters cannot
            // alter the query.
            cursor = accountDatabase.query("select * from accounts where status = " + DatabaseUtils.sqlEscapeString(uid));
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // Walks the matching rows and updates the first one whose uid column equals the
                // fetched uid. A row with status "42" but uid "41" is skipped and falls through to
                // an insert.
                for (int i = 0; i < cursor.getCount(); i++) {
                    int row_id = cursor.getInt(cursor.getColumnIndex("id"));
                    String uid_get = cursor.getString(cursor.getColumnIndex("uid"));
                    if (uid_get.equals(uid)) {
                        accountDatabase.updateAccount(accountValues, row_id);
                        if (cursor != null) {
                            if (!cursor.isClosed()) {
                                cursor.close();
                            }
                        }
                        if (accountDatabase != null) {
                            accountDatabase.close();
                        }
                        return true;
                    } else {
                        cursor.moveToNext();
                    }
                }
            }
            // No matching row was found, so a new row is inserted. One uid therefore keeps a
            // single row while status and uid stay equal.
            accountDatabase.insertAccount(accountValues);
            if (cursor != null) {
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
            if (accountDatabase != null) {
                accountDatabase.close();
            }
            return true;
        } catch (ProtocolException e) {
            e.printStackTrace();
            return false;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Fetches the reels tray, maps each entry to a ReelUser with its latest_reel_media value, and
     * sorts the users by the "sorting" preference. Values outside the known ones leave the
     * server's order. A fetch or parse failure returns the users parsed so far.
     */
    public static List<ReelUser> getReelsTray(Context mContext) {


        URL url = null;
        try {
            url = new URL(apiHost() + "/api/v1/feed/reels_tray/");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        HttpURLConnection con = null;
        try {
            con = (HttpURLConnection) url.openConnection();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            con.setRequestMethod("GET");
        } catch (ProtocolException e) {
            e.printStackTrace();
        }
        con.setRequestProperty("accept-encoding", "gzip");
        con.setRequestProperty("x-ig-capabilities", "3w==");
        con.setRequestProperty("Accept-Language", "en-GB,en-US;q=0.8,en;q=0.6");
        con.setRequestProperty("User-Agent", "Instagram 9.5.2 (iPhone7,2; iPhone OS 9_3_3; en_US; en-US; scale=2.00; 750x1334) AppleWebKit/420+");
        con.setRequestProperty("Accept", "*/*");
        con.setRequestProperty("Referer", "https://www.instagram.com/");
        con.setRequestProperty("authority", "i.instagram.com/");

        // Loads the stored values when the static fields are still null, for example when
        // parseCookies has not run in this process.
        if (userId == null) {
            userId = AppUtils.getPreference(mContext, "userid");
        }
        if (sessionId == null) {
            sessionId = AppUtils.getPreference(mContext, "sessionid");
        }
        con.setRequestProperty("Cookie", "ds_user_id=" + userId + "; sessionid=" + sessionId + ";");


        // Only sends the request. Errors surface later, when readResponse opens the input stream.
        try {
            con.getResponseCode();
        } catch (IOException e) {
            e.printStackTrace();
        }

        String response = null;
        try {
            response = readResponse(con);
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<ReelUser> reelUsers = new ArrayList<>();

        JSONArray jsonArray;
        try {
            jsonArray = new JSONObject(response).getJSONArray("tray");
            for (int i = 0; i < jsonArray.length(); i++) {
                // latest_reel_media is parsed through its text into an int, which the comparators
                // then subtract.
                int latestReel = Integer.parseInt(jsonArray.getJSONObject(i).get("latest_reel_media").toString());
                JSONObject userObj = jsonArray.getJSONObject(i).getJSONObject("user");
                ReelUser reelUser = new ReelUser();
                reelUser.profilePicUrl = userObj.get("profile_pic_url").toString();
                reelUser.fullName = userObj.get("full_name").toString();
                reelUser.username = userObj.get("username").toString();
                reelUser.userId = userObj.get("pk").toString();
                reelUser.latestReelMedia = latestReel;
                reelUsers.add(reelUser);
            }
        } catch (Exception ignored) {
        }
        sortOrder = AppUtils.getPreference(mContext, "sorting");
        // Values are matched case-insensitively. "" and "recent" both sort newest first, "oldest"
        // sorts ascending, and "a to z" and "z to a" sort by username. Under "oldest", 300, 100,
        // 200 become 100, 200, 300.
        if (sortOrder.equalsIgnoreCase("")) {
            Collections.sort(reelUsers, new DefaultOrderComparator());
        } else if (sortOrder.equalsIgnoreCase("recent")) {
            Collections.sort(reelUsers, new RecentFirstComparator());
        } else if (sortOrder.equalsIgnoreCase("oldest")) {
            Collections.sort(reelUsers, new OldestFirstComparator());
        } else if (sortOrder.equalsIgnoreCase("a to z")) {
            Collections.sort(reelUsers, new UsernameAscComparator());
        } else if (sortOrder.equalsIgnoreCase("z to a")) {
            Collections.sort(reelUsers, new UsernameDescComparator());
        }
        return reelUsers;
    }

    /**
     * Loads one user's info into the static profile fields and returns the userId argument
     * unchanged, whether the fetch succeeded or not. A failure part way leaves the earlier fields
     * updated and the later ones holding values from a previous call.
     */
    public static String fetchUserInfo(String userId) {
        try {

            URL url = new URL(apiHost() + "/api/v1/users/" + userId + "/info/");
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod("GET");
            con.setRequestProperty("accept-encoding", "gzip");
            con.setRequestProperty("x-ig-capabilities", "3w==");
            con.setRequestProperty("Accept-Language", "en-GB,en-US;q=0.8,en;q=0.6");
            con.setRequestProperty("User-Agent", "Instagram 9.5.2 (iPhone7,2; iPhone OS 9_3_3; en_US; en-US; scale=2.00; 750x1334) AppleWebKit/420+");
            con.setRequestProperty("Accept", "*/*");
            con.setRequestProperty("Referer", "https://www.instagram.com/");
            con.setRequestProperty("authority", "i.instagram.com/");
            con.setRequestProperty("Cookie", "ds_user_id=" + InstagramApi.userId + "; sessionid=" + sessionId + ";" + "csrftoken=" + csrfToken + ";");

            // permitAll lifts StrictMode's checks on the calling thread before the network read in
            // readResponse, so a network call on the main thread is not rejected. The policy stays
            // in effect for that thread after this method returns.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            try {
                String response = readResponse(con);
                JSONObject operation = new JSONObject(response);
                operation = operation.getJSONObject("user");
                JSONObject HDPicUrl = operation.getJSONObject("hd_profile_pic_url_info");
                hdProfilePicUrl = HDPicUrl.getString("url");
                followerCount = operation.getString("follower_count");
                followingCount = operation.getString("following_count");
                mediaCount = operation.getString("media_count");
                username = operation.getString("username");
                fullName = operation.getString("full_name");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return userId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userId;
    }

    /**
     * Makes the same tray request as getReelsTray but keeps only users whose pk is among
     * AppUtils.getSavedUserIds, and it does not sort, so the server's order is kept. A null
     * saved-id list drops every user.
     */
    public static List<ReelUser> getFilteredReelsTray(Context mContext) {

        URL url = null;
        try {
            url = new URL(apiHost() + "/api/v1/feed/reels_tray/");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        HttpURLConnection con = null;
        try {
            con = (HttpURLConnection) url.openConnection();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            con.setRequestMethod("GET");
        } catch (ProtocolException e) {
            e.printStackTrace();
        }
        con.setRequestProperty("accept-encoding", "gzip");
        con.setRequestProperty("x-ig-capabilities", "3w==");
        con.setRequestProperty("Accept-Language", "en-GB,en-US;q=0.8,en;q=0.6");
        con.setRequestProperty("User-Agent", "Instagram 9.5.2 (iPhone7,2; iPhone OS 9_3_3; en_US; en-US; scale=2.00; 750x1334) AppleWebKit/420+");
        con.setRequestProperty("Accept", "*/*");
        con.setRequestProperty("Referer", "https://www.instagram.com/");
        con.setRequestProperty("authority", "i.instagram.com/");

        if (userId == null) {
            userId = AppUtils.getPreference(mContext, "userid");
        }
        if (sessionId == null) {
            sessionId = AppUtils.getPreference(mContext, "sessionid");
        }
        con.setRequestProperty("Cookie", "ds_user_id=" + userId + "; sessionid=" + sessionId + ";");

        try {
            con.getResponseCode();
        } catch (IOException e) {
            e.printStackTrace();
        }

        String response = null;
        try {
            response = readResponse(con);
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<ReelUser> reelUsers = new ArrayList<>();

        JSONArray jsonArray;
        try {
            jsonArray = new JSONObject(response).getJSONArray("tray");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject userObj = jsonArray.getJSONObject(i).getJSONObject("user");
                ReelUser reelUser = new ReelUser();
                reelUser.profilePicUrl = userObj.get("profile_pic_url").toString();
                reelUser.fullName = userObj.get("full_name").toString();
                reelUser.username = userObj.get("username").toString();
                reelUser.userId = userObj.get("pk").toString();
                String userID = userObj.getString("pk");
                List<String> list1 = AppUtils.getSavedUserIds(mContext);
                if (list1 != null) {
                    list1.contains(userID);
                }
                String userID1 = userObj.getString("pk");
                List<String> listFollower = AppUtils.getSavedUserIds(mContext);
                // Membership is an exact string match of pk. With saved ids ["12","34"], pk "34"
                // is kept and pk "56" is dropped.
                boolean isCurrentFollower = false;
                if (listFollower != null) {
                    isCurrentFollower = listFollower.contains(userID1);
                }
                if (isCurrentFollower) {
                    reelUsers.add(reelUser);
                }
            }
        } catch (Exception ignored) {
        }
        return reelUsers;
    }

    /**
     * Fetches the current story items of one user through reels_media and refills reelMedia with
     * one ReelMedia per item. Video items get a video URL plus the last image candidate as
     * thumbnail. Image items get the first candidate. Items with neither keep all three URLs empty
     * but are still added.
     */
    public static ArrayList<ReelMedia> getReelMediaByIds(String uid) {

        try {
            URL url = new URL(apiHost() + "/api/v1/feed/reels_media?user_ids=" + uid);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod("GET");
            con.setRequestProperty("accept-encoding", "gzip");
            con.setRequestProperty("x-ig-capabilities", "3w==");
            con.setRequestProperty("Accept-Language", "en-GB,en-US;q=0.8,en;q=0.6");
            con.setRequestProperty("User-Agent", "Instagram 9.5.2 (iPhone7,2; iPhone OS 9_3_3; en_US; en-US; scale=2.00; 750x1334) AppleWebKit/420+");
            con.setRequestProperty("Accept", "*/*");
            con.setRequestProperty("Referer", "https://www.instagram.com/");
            con.setRequestProperty("authority", "i.instagram.com/");
            con.setRequestProperty("Cookie", "ds_user_id=" + userId + "; sessionid=" + sessionId + ";");

            String response = readResponse(con);

            // The reels object is keyed by the uid string sent in user_ids. If that key is absent,
            // getJSONObject throws before reelMedia is cleared, and the old contents are returned.
            JSONObject jsonObject = new JSONObject(response).getJSONObject("reels").getJSONObject(uid);
            JSONArray jsonArray = jsonObject.getJSONArray("items");
            reelMedia.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                String timestamp = AppUtils.formatTimestamp(Long.parseLong(jsonArray.getJSONObject(i).getString("taken_at")));
                // taken_at is parsed a second time as an int; a value above 2147483647 throws
                // NumberFormatException and stops the loop with the items added so far.
                int unixTimestamp = Integer.parseInt(jsonArray.getJSONObject(i).getString("taken_at"));
                String videoUrl = "";
                String thumbUrl = "";
                String imageUrl = "";

                if (jsonArray.getJSONObject(i).has("video_versions")) {
                    JSONArray videoVersions = jsonArray.getJSONObject(i).getJSONArray("video_versions");
                    videoUrl = videoVersions.getJSONObject(0).getString("url");

                    JSONObject imageVersions2 = jsonArray.getJSONObject(i).getJSONObject("image_versions2");
                    JSONArray candidates = imageVersions2.getJSONArray("candidates");
                    thumbUrl = candidates.getJSONObject(candidates.length() - 1).getString("url");
                } else if (jsonArray.getJSONObject(i).has("image_versions2")) {
                    JSONObject imageVersions2 = jsonArray.getJSONObject(i).getJSONObject("image_versions2");
                    JSONArray candidates = imageVersions2.getJSONArray("candidates");
                    imageUrl = candidates.getJSONObject(0).getString("url");
                }
                reelMedia.add(new ReelMedia(imageUrl, videoUrl, thumbUrl, timestamp, unixTimestamp));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reelMedia;
    }

    /**
     * Builds a UserProfile from the user-info endpoint, passing username in both name positions
     * along with the HD picture URL, and also overwrites the static hdProfilePicUrl. Returns null
     * when the request or the HD picture lookup fails. If a later field is missing, it returns a
     * profile whose flags are left as the constructor set them.
     */
    public static UserProfile getUserProfile(String username, String uid) {
        UserProfile userProfile = null;
        try {
            URL url = new URL(apiHost() + "/api/v1/users/" + uid + "/info/");
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod("GET");
            con.setRequestProperty("accept-encoding", "gzip");
            con.setRequestProperty("x-ig-capabilities", "3w==");
            con.setRequestProperty("Accept-Language", "en-GB,en-US;q=0.8,en;q=0.6");
            con.setRequestProperty("User-Agent", "Instagram 9.5.2 (iPhone7,2; iPhone OS 9_3_3; en_US; en-US; scale=2.00; 750x1334) AppleWebKit/420+");
            con.setRequestProperty("Accept", "*/*");
            con.setRequestProperty("Referer", "https://www.instagram.com/");
            con.setRequestProperty("authority", "i.instagram.com/");
            con.setRequestProperty("Cookie", "ds_user_id=" + userId + "; sessionid=" + sessionId + ";" + "csrftoken=" + csrfToken + ";");

            String response = readResponse(con);
            try {
                JSONObject operation = new JSONObject(response);
                operation = operation.getJSONObject("user");

                JSONObject HDPicUrl = operation.getJSONObject("hd_profile_pic_url_info");
                hdProfilePicUrl = HDPicUrl.getString("url");

                userProfile = new UserProfile(uid, username, username, hdProfilePicUrl);

                operation.getString("follower_count");
                operation.getString("following_count");
                userProfile.isPrivate = operation.getBoolean("is_private");
                // following is read from friendship_status when that object exists; without it the
                // profile counts as not followed.
                userProfile.isFollowing = operation.optJSONObject("friendship_status") != null
                        && operation.getJSONObject("friendship_status").getBoolean("following");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userProfile;
    }

    /**
     * Searches users by the query, which is appended to the URL without encoding here. Returns
     * only public accounts and the private accounts that the session follows, in server order.
     */
    public static List<ReelUser> searchUsers(String query) {

        URL url = null;
        try {
            url = new URL(apiHost() + "/api/v1/users/search?q=" + query);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        HttpURLConnection con = null;
        try {
            con = (HttpURLConnection) url.openConnection();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            con.setRequestMethod("GET");
        } catch (ProtocolException e) {
            e.printStackTrace();
        }
        con.setRequestProperty("accept-encoding", "gzip");
        con.setRequestProperty("x-ig-capabilities", "3w==");
        con.setRequestProperty("Accept-Language", "en-GB,en-US;q=0.8,en;q=0.6");
        con.setRequestProperty("User-Agent", "Instagram 9.5.2 (iPhone7,2; iPhone OS 9_3_3; en_US; en-US; scale=2.00; 750x1334) AppleWebKit/420+");
        con.setRequestProperty("Accept", "*/*");
        con.setRequestProperty("Referer", "https://www.instagram.com/");
        con.setRequestProperty("authority", "i.instagram.com/");
        con.setRequestProperty("Cookie", "ds_user_id=" + userId + "; sessionid=" + sessionId + ";");

        try {
            con.getResponseCode();
        } catch (IOException e) {
            e.printStackTrace();
        }

        String response = null;
        try {
            response = readResponse(con);
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<ReelUser> searchedUsers = new ArrayList<>();
        JSONArray users;

        try {
            users = new JSONObject(response).getJSONArray("users");
            for (int i = 0; i < users.length(); i++) {
                boolean isPrivate = users.getJSONObject(i).getBoolean("is_private");
                // friendship_status is required on every entry; an entry without it throws and
                // ends the search with the users added so far.
                boolean following = users.getJSONObject(i).getJSONObject("friendship_status").getBoolean("following");
                // Reduces to not private, or followed. private=true with following=false is
                // dropped, and private=false is kept whatever following is.
                if (!isPrivate || (isPrivate && following)) {
                    ReelUser user = new ReelUser();
                    user.profilePicUrl = users.getJSONObject(i).get("profile_pic_url").toString();
                    user.fullName = users.getJSONObject(i).get("full_name").toString();
                    user.username = users.getJSONObject(i).get("username").toString();
                    user.userId = users.getJSONObject(i).get("pk").toString();
                    searchedUsers.add(user);
                }
            }
        } catch (Exception ignored) {
        }
        return searchedUsers;
    }

    /**
     * Fetches a user's highlights tray and refills highlights with the id, title, cover thumbnail
     * URL and owner username of each entry. A failed request leaves the previous contents in place
     * and returns them.
     */
    public static ArrayList<Highlight> getHighlights(String uid) {

        try {
            URL url = new URL(apiHost() + "/api/v1/highlights/" + uid + "/highlights_tray/");
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setRequestProperty("Accept", "*/*");
            con.setRequestMethod("GET");
            con.setRequestProperty("accept-encoding", "gzip");
            con.setRequestProperty("x-ig-capabilities", "3w==");
            con.setRequestProperty("Accept-Language", "en-GB,en-US;q=0.8,en;q=0.6");
            con.setRequestProperty("User-Agent", "Instagram 9.5.2 (iPhone7,2; iPhone OS 9_3_3; en_US; en-US; scale=2.00; 750x1334) AppleWebKit/420+");
            con.setRequestProperty("Referer", "https://www.instagram.com/");
            con.setRequestProperty("authority", "i.instagram.com/");
            con.setRequestProperty("Cookie", "ds_user_id=" + userId + "; sessionid=" + sessionId + ";");
            String response = readResponse(con);
            JSONArray operation = new JSONObject(response).getJSONArray("tray");
            highlights.clear();
            for (int i = 0; i < operation.length(); i++) {
                // The cover comes from cover_media.cropped_image_version; an entry lacking either
                // object throws, ending the loop with the earlier highlights kept.
                JSONObject cropped = operation.getJSONObject(i)
                        .getJSONObject("cover_media")
                        .getJSONObject("cropped_image_version");
                String thumbnail_url = cropped.getString("url");
                String title = operation.getJSONObject(i).getString("title");
                String highlightId = operation.getJSONObject(i).getString("id");
                String username = operation.getJSONObject(i).getJSONObject("user").getString("username");
                highlights.add(new Highlight(highlightId, title, thumbnail_url, username));
                highlightId = operation.getJSONObject(i).getString("id");
                username = operation.getJSONObject(i).getJSONObject("user").getString("username");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return highlights;
    }

    /**
     * Fetches a user's active story items from reel_media and refills userReelMedia, using the
     * preference fallback for userId and sessionId. Unlike getReelMediaByIds, an item without
     * video_versions must have image_versions2, or the loop stops at that item.
     */
    public static ArrayList<ReelMedia> getUserReelMedia(String uid, Context context) {
        try {
            URL url = new URL(apiHost() + "/api/v1/feed/user/" + uid + "/reel_media/");
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod("GET");
            con.setRequestProperty("accept-encoding", "gzip");
            con.setRequestProperty("x-ig-capabilities", "3w==");
            con.setRequestProperty("Accept-Language", "en-GB,en-US;q=0.8,en;q=0.6");
            con.setRequestProperty("User-Agent", "Instagram 9.5.2 (iPhone7,2; iPhone OS 9_3_3; en_US; en-US; scale=2.00; 750x1334) AppleWebKit/420+");
            con.setRequestProperty("Accept", "*/*");
            con.setRequestProperty("Referer", "https://www.instagram.com/");
            con.setRequestProperty("authority", "i.instagram.com/");
            if (userId == null) {
                userId = AppUtils.getPreference(context, "userid");
            }
            if (sessionId == null) {
                sessionId = AppUtils.getPreference(context, "sessionid");
            }
            con.setRequestProperty("Cookie", "ds_user_id=" + userId + "; sessionid=" + sessionId + ";");

            con.getResponseCode();
            String response = readResponse(con);
            userReelMedia.clear();
            JSONArray jsonArray = new JSONObject(response).getJSONArray("items");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject mediaItem = jsonArray.getJSONObject(i);
                String timestamp = AppUtils.formatTimestamp(Long.parseLong(mediaItem.getString("taken_at")));
                int unixTimestamp = Integer.parseInt(mediaItem.getString("taken_at"));
                String videoUrl = "";
                String thumbUrl = "";
                String imageUrl = "";

                JSONArray videoVersions = mediaItem.optJSONArray("video_versions");
                if (videoVersions != null) {
                    videoUrl = videoVersions.getJSONObject(0).getString("url");

                    JSONObject imageVersions2 = mediaItem.getJSONObject("image_versions2");

                    JSONArray candidates = imageVersions2.getJSONArray("candidates");
                    thumbUrl = candidates.getJSONObject(candidates.length() - 1).getString("url");
                } else {
                    JSONObject imageVersions2 = mediaItem.getJSONObject("image_versions2");
                    JSONArray candidates = imageVersions2.getJSONArray("candidates");
                    imageUrl = candidates.getJSONObject(0).getString("url");
                }
                userReelMedia.add(new ReelMedia(imageUrl, videoUrl, thumbUrl, timestamp, unixTimestamp));
            }
        } catch (Exception ignored) {
        }
        return userReelMedia;
    }

    /**
     * Joins all lines with their line breaks removed, which is harmless for the JSON bodies parsed
     * here. The body is decompressed only when Content-Encoding is exactly "gzip", the only
     * encoding that the requests' accept-encoding asks for. getInputStream throws IOException on
     * HTTP error statuses, so callers see an exception rather than an error body.
     */
    public static String readResponse(HttpURLConnection con) throws IOException {
        // InputStreamReader uses the platform default charset, which is UTF-8 on Android.
        BufferedReader br = new BufferedReader(new InputStreamReader(con.getInputStream()));
        if ("gzip".equals(con.getContentEncoding())) {
            br = new BufferedReader(new InputStreamReader(new GZIPInputStream(con.getInputStream())));
        }
        StringBuffer response = new StringBuffer();
        String line = "";
        while ((line = br.readLine()) != null) {
            response.append(line);
        }
        br.close();
        return response.toString();
    }

    /**
     * Splits a raw cookie string on ";" and keeps only the mid, s_network, csrftoken, sessionid
     * and ds_user_id entries, capturing sessionId and userId along the way. The kept entries
     * become cookies, csrfToken is taken from that rebuilt string, and all four values are saved
     * to preferences.
     */
    public static void parseCookies(String cookie, EnterInstaActivity activity) {

        StringBuilder stringBuilder = new StringBuilder();
        for (String perCookie : cookie.split(";")) {
            for (String singleCookie : perCookie.split(";")) {
                singleCookie = singleCookie.trim();
                // Matching is by name prefix on the trimmed entry, so " sessionid=abc" becomes
                // "sessionid=abc" and is kept.
                if (singleCookie.startsWith("mid") ||
                        singleCookie.startsWith("s_network") ||
                        singleCookie.startsWith("csrftoken") ||
                        singleCookie.startsWith("sessionid") ||
                        singleCookie.startsWith("ds_user_id")) {
                    stringBuilder.append(singleCookie + "; ");

                    if (singleCookie.startsWith("sessionid")) {
                        // "sessionid=abc" splits into two parts and sets sessionId to "abc".
                        // "sessionid=" splits into one part, because split drops trailing empty
                        // strings, and sets "9.0". A value of "9.0" or of two double quotes keeps
                        // the previous sessionId.
                        String[] tempSessionID = singleCookie.split("=");
                        if (tempSessionID.length != 2) sessionId = "9.0";
                        else if (!tempSessionID[1].equals("9.0") && !tempSessionID[1].equals("\"\""))
                            sessionId = tempSessionID[1];
                    }
                    if (singleCookie.startsWith("ds_user_id")) {
                        // "ds_user_id=123" sets userId to "123"; any split that does not give
                        // exactly two parts sets "9.0".
                        String[] temUserID = singleCookie.split("=");
                        if (temUserID.length == 2) userId = temUserID[1];
                        else userId = "9.0";
                    }

                }
            }

        }
        String resultCookies = stringBuilder.toString();
        stringBuilder.setLength(0);
        cookies = resultCookies;
        // The token is taken from the rebuilt string, where each kept entry ends in "; ", so a
        // kept csrftoken always has the semicolon that the pattern needs.
        setCsrfToken(null, cookies);
        // The preference keys are cooki, csrf, userid and sessionid; the other methods load userid
        // and sessionid from these.
        AppUtils.setPreference(activity, cookies, "cooki");
        AppUtils.setPreference(activity, csrfToken, "csrf");
        AppUtils.setPreference(activity, userId, "userid");
        AppUtils.setPreference(activity, sessionId, "sessionid");
    }

    /**
     * An explicit token wins. With only a cookie string, the token is extracted from it, so
     * "csrftoken=ab12; sessionid=x; " gives "ab12". With both arguments null the field is cleared.
     * A cookie string without a csrftoken entry leaves the previous value in place.
     */
    public static void setCsrfToken(String csrfToken, String cookies) {
        if (csrfToken == null && cookies == null) {
            InstagramApi.csrfToken = null;
            return;
        }
        if (csrfToken == null) {
            Pattern csrfTokenPattern = Pattern.compile("csrftoken=(.*?);");
            Matcher matcher = csrfTokenPattern.matcher(cookies);
            if (matcher.find()) {
                InstagramApi.csrfToken = matcher.group(1);
            }
            return;
        }
        InstagramApi.csrfToken = csrfToken;
    }
}
