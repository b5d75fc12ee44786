package unnamed;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** ActivityCompat's permission rationale and request under the short names the listeners call. */
public final class w6 extends ActivityCompat {
    private w6() {
    }

    public static boolean a(Activity activity, String permission) {
        return shouldShowRequestPermissionRationale(activity, permission);
    }

    public static void a(Activity activity, String[] permissions, int requestCode) {
        requestPermissions(activity, permissions, requestCode);
    }
}
