/*
 * Maps a post page's embedded data object as Gson reads it, and saves the post it describes. The
 * nested classes mirror the JSON nesting, so field names must match the JSON keys exactly.
 * savePost takes the first PostPage's media and downloads its video or image into a folder on
 * external storage. It then records the file in the InstaPostHistory table, asks the media scanner
 * to index it and posts a notification.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.app.photovideo.photoeditor.videodownloader.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

/** The page's window._sharedData object, as Gson reads it. */
public class SharedDataModel {
    public EntryData entry_data;

    public static class EntryData {
        public List<PostPage> PostPage;
    }

    public static class PostPage {
        public Graphql graphql;
    }

    public static class Graphql {
        public Media shortcode_media;
    }

    public static class Media {
        public String shortcode;
        public boolean is_video;
        public String display_url;
        public String video_url;
        public long taken_at_timestamp;
        public Owner owner;
        public Captions edge_media_to_caption;
    }

    /** The post's captions; the first edge's node holds its text. */
    public static class Captions {
        public List<CaptionEdge> edges;
    }

    public static class CaptionEdge {
        public Caption node;
    }

    public static class Caption {
        public String text;
    }

    public static class Owner {
        public String username;
    }

    /**
     * Saves the post's video, or else its image, into <app_name>/<post_folder> and adds its
     * InstaPostHistory row with link as original_url; the file is then handed to the media scanner
     * and a "Download Complete" notification is posted.
     */
    public File savePost(Context context, String link) throws IOException {
        // Only the first PostPage is used. A missing entry_data, an empty list or a null nested
        // object makes this line throw.
        Media media = entry_data.PostPage.get(0).graphql.shortcode_media;
        String url = media.is_video ? media.video_url : media.display_url;
        File dir = new File(Environment.getExternalStorageDirectory() + File.separator + context.getString(R.string.app_name)
                + File.separator + context.getString(R.string.post_folder));
        dir.mkdirs();
        // The file name joins the owner's username and the shortcode, with the extension chosen by
        // type. For example, user "u" and shortcode "abc" on a video give "u_abc.mp4".
        File file = new File(dir, media.owner.username + "_" + media.shortcode + (media.is_video ? ".mp4" : ".jpg"));
        // The stream is closed by try-with-resources. REPLACE_EXISTING makes saving the same post
        // again overwrite the file instead of throwing FileAlreadyExistsException. If the folder
        // could not be created, the copy fails with an IOException.
        try (InputStream in = new URL(url).openStream()) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        ContentValues row = new ContentValues();
        row.put("file_path", file.getAbsolutePath());
        // is_video is stored as 1 or 0, and the date as the timestamp's decimal string.
        row.put("is_video", media.is_video ? 1 : 0);
        row.put("video_url", media.video_url);
        row.put("display_src", media.display_url);
        row.put("date", String.valueOf(media.taken_at_timestamp));
        row.put("media_id", media.shortcode);
        row.put("original_url", link);
        // The caption where the page gives one, else the owner's user name, names the post.
        List<CaptionEdge> captions = media.edge_media_to_caption == null ? null : media.edge_media_to_caption.edges;
        row.put("caption", captions == null || captions.isEmpty() ? media.owner.username : captions.get(0).node.text);
        PostHistoryDb db = PostHistoryDb.getInstance(context);
        // endTransaction in finally commits only when setTransactionSuccessful was reached;
        // otherwise the insert is rolled back.
        db.beginTransaction();
        try {
            db.database.insert("InstaPostHistory", null, row);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // The broadcast and notification happen only after the file and row are written, because
        // an exception above skips them. The notification id is the file name's hash, so saving
        // the same post again replaces its earlier notification.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(file.getName().hashCode(), new Notification.Builder(context)
                .setContentTitle(context.getString(R.string.dstart)).setContentText("Download Complete").setSmallIcon(R.drawable.dwn_start).build());
        return file;
    }
}
