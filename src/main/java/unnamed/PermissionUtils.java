package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Whether a permission is granted (PackageManager.PERMISSION_GRANTED, 0). */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
