package unnamed;

import pub.devrel.easypermissions.EasyPermissions;

/** EasyPermissions' result callbacks (granted / denied lists per request code). */
public interface PermissionCallbacks extends EasyPermissions.PermissionCallbacks {
}
