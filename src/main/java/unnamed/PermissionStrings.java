package unnamed;

/** The EasyPermissions strings used for the "go to settings" dialog. */
public final class PermissionStrings {
    public static final int rationale_ask_again = pub.devrel.easypermissions.R.string.rationale_ask_again;
    public static final int title_settings_dialog = pub.devrel.easypermissions.R.string.title_settings_dialog;

    private PermissionStrings() {
    }
}
