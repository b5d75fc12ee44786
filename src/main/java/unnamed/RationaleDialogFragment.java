package unnamed;

/** The permission rationale dialog of a framework host (EasyPermissions'). */
public class RationaleDialogFragment extends pub.devrel.easypermissions.RationaleDialogFragment {
}
