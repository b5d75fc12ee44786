package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/** AppUtils under the name the favourites, story and settings screens use, with their own helpers. */
public class FavouritePrefs extends AppUtils {
    static final String FILE_PROVIDER = "com.app.photovideo.photoeditor.videodownloader.fileProvider";

    private FavouritePrefs() {
    }

    public static String getPref(Context context, String key) {
        return getPreference(context, key);
    }

    public static boolean isInternetAvailable(Context context) {
        return isNetworkAvailable(context);
    }

    public static List<String> getFavourites(Context context) {
        return getSavedUserIds(context);
    }

    public static void saveFavourites(Context context, List<String> ids) {
        saveUserIds(context, ids);
    }

    /** Saves a boolean setting, e.g. whether the clipboard service runs ("service"). */
    public static void saveFlag(Context context, boolean value, String key) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void setServiceRunning(Context context, boolean running, String key) {
        saveFlag(context, running, key);
    }

    public static void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, receivers);
    }

    public static <T> T notNull(T value, String message) {
        return checkNotNull(value, message);
    }

    public static <T> T checkNotNull(T value) {
        return notNull(value);
    }

    /** Kotlin's equals on two nullable strings. */
    public static boolean equalsText(String a, String b, boolean ignoreCase) {
        if (a == null) {
            return b == null;
        }
        return ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
    }

    public static Bitmap loadBitmap(View view, float width, float height, Bitmap.Config config) {
        return captureView(view, width, height, config);
    }

    /** Shares a saved story file; a repost goes to Instagram only. */
    public static void storyAction(String path, boolean repost, Activity activity) {
        shareFile(path, repost, activity);
    }

    /** Shares a saved post file; a repost goes to Instagram only. */
    public static void postAction(String path, boolean repost, Activity activity) {
        shareFile(path, repost, activity);
    }

    static void shareFile(String path, boolean repost, Activity activity) {
        File file = new File(path);
        if (!file.exists()) {
            showToast(activity, "File not exist", Toast.LENGTH_SHORT);
            return;
        }
        Uri uri = FileProvider.getUriForFile(activity, FILE_PROVIDER, file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(path.endsWith(".mp4") ? "video/*" : "image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            if (repost) {
                intent.setPackage("com.instagram.android");
                activity.startActivity(intent);
            } else {
                activity.startActivity(Intent.createChooser(intent, "Share via"));
            }
        } catch (ActivityNotFoundException e) {
            showNoAppFound(activity);
        }
    }

    /** A new anti-aliased paint for a drawable to style. */
    public static PaintHolder createPaint() {
        return new PaintHolder();
    }

    /** A grey and white checkerboard of cells the given size, the backdrop of see-through colours. */
    public static android.graphics.Shader createShader(int cell) {
        Bitmap bitmap = Bitmap.createBitmap(cell * 2, cell * 2, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFFFFFF);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        android.graphics.Paint grey = new android.graphics.Paint();
        grey.setColor(0xFFCCCCCC);
        canvas.drawRect(0, 0, cell, cell, grey);
        canvas.drawRect(cell, cell, cell * 2, cell * 2, grey);
        return new android.graphics.BitmapShader(bitmap, android.graphics.Shader.TileMode.REPEAT,
                android.graphics.Shader.TileMode.REPEAT);
    }

    /** A connection to the page at url, for headers and then get(). */
    public static PageRequest connect(String url) {
        return new PageConnection(url);
    }
}
