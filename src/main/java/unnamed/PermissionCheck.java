package unnamed;

import androidx.core.content.ContextCompat;

/** ContextCompat under the name the screens use for checkSelfPermission. */
public class PermissionCheck extends ContextCompat {
}
