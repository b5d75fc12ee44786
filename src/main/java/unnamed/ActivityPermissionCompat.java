package unnamed;

import androidx.core.app.ActivityCompat;

/** androidx ActivityCompat (permission rationale and requests) under the name the listeners call. */
public final class ActivityPermissionCompat extends ActivityCompat {
    private ActivityPermissionCompat() {
    }
}
