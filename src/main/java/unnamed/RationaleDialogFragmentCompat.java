package unnamed;

/** The permission rationale dialog of an AppCompat host (EasyPermissions'). */
public class RationaleDialogFragmentCompat extends pub.devrel.easypermissions.RationaleDialogFragmentCompat {
}
