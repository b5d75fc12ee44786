package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.app.photovideo.photoeditor.videodownloader.mactivity.Insta_Image_Open;
import com.app.photovideo.photoeditor.videodownloader.mactivity.Insta_Story_Open;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The app's shared helpers: saved settings of the Instagram session, toasts, network and permission
 * checks, bitmaps, and opening saved files. FavouritePrefs is the same helper under another name.
 */
public class AppUtils {
    /** Preferences file of the saved session, sort order and favourites. */
    public static final String PREFS_NAME = "instaSave";
    /** The "userid"/"sessionid" value of a logged-out session (also what logout writes). */
    public static final String LOGGED_OUT = "9.0";
    static final String FAVOURITES_KEY = "favourites";

    protected AppUtils() {
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The saved value of key; a fresh install is logged out, other keys default to "". */
    public static String getPreference(Context context, String key) {
        String fallback = "userid".equals(key) || "sessionid".equals(key) ? LOGGED_OUT : "";
        String value = prefs(context).getString(key, fallback);
        return value != null ? value : fallback;
    }

    /** Saves value under key (the value comes first). */
    public static void setPreference(Context context, String value, String key) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** The ids of the favourite users, in the order they were added. */
    public static List<String> getSavedUserIds(Context context) {
        List<String> ids = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(prefs(context).getString(FAVOURITES_KEY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                ids.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ids;
    }

    static void saveUserIds(Context context, List<String> ids) {
        prefs(context).edit().putString(FAVOURITES_KEY, new JSONArray(ids).toString()).apply();
    }

    public static void showToast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    public static void showNoAppFound(Context context) {
        showToast(context, "No app found to open this", Toast.LENGTH_SHORT);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** "5 minutes ago" and the like, for a time in epoch seconds. */
    public static String formatTimestamp(long epochSeconds) {
        return DateUtils.getRelativeTimeSpanString(epochSeconds * 1000L, System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }

    public static void setTextColor(Context context, int colorRes, TextView textView) {
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    public static String cleanText(String text) {
        return text != null ? text.toLowerCase(Locale.ENGLISH) : "";
    }

    /** A connection to the page at url (jsoup), for headers and then fetch(). */
    public static PageRequest connect(String url) {
        return new WebConnection(url);
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static <T> T notNull(T value) {
        return checkNotNull(value, "Object must not be null");
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    /** Whether an HTTP method may carry a body (all but GET and HEAD). */
    public static boolean permitsRequestBody(String method) {
        return !("GET".equals(method) || "HEAD".equals(method));
    }

    public static Bitmap.Config getSafeConfig(Bitmap bitmap) {
        return bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
    }

    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** The colour wheel's look for this wheel type (the flower of dots is the one there is). */
    public static Renderer getRenderer(ColorPickerWheel.WheelType type) {
        return new Renderer();
    }

    public static Bitmap flip(Bitmap bitmap, boolean horizontal, boolean vertical) {
        Matrix matrix = new Matrix();
        matrix.preScale(horizontal ? -1f : 1f, vertical ? -1f : 1f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** The view drawn into a bitmap of the given size, or null when the view has no size yet. */
    public static Bitmap captureView(View view, float width, float height, Bitmap.Config config) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0 || width < 1 || height < 1) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap((int) width, (int) height, config);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(width / view.getWidth(), height / view.getHeight());
        view.draw(canvas);
        return bitmap;
    }

    /** Shows a saved image in the image screen. */
    public static void openImage(String path, boolean saved, Activity activity) {
        Intent intent = new Intent(activity, Insta_Image_Open.class);
        intent.putExtra("path", path);
        intent.putExtra("name", new File(path).getName());
        activity.startActivity(intent);
    }

    /** Plays a saved video in the story screen. */
    public static void openVideo(String path, boolean saved, Activity activity) {
        Intent intent = new Intent(activity, Insta_Story_Open.class);
        intent.putExtra("path1", path);
        intent.putExtra("name", new File(path).getName());
        activity.startActivity(intent);
    }
}
