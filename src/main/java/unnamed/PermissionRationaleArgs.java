/*
 * Reads permission-rationale dialog settings from a Bundle under fixed keys; missing strings and
 * arrays stay null and missing ints become 0.
 */
package unnamed;

import android.os.Bundle;

public class PermissionRationaleArgs {
    public String positiveText;
    public String negativeText;
    public String rationale;
    public int theme;
    public int requestCode;
    public String[] permissions;

    /**
     * extras must be non-null.
     */
    public PermissionRationaleArgs(Bundle extras){

        positiveText = extras.getString("positiveButton");
        negativeText = extras.getString("negativeButton");
        rationale = extras.getString("rationaleMsg");
        theme = extras.getInt("theme");
        requestCode = extras.getInt("requestCode");
        permissions = extras.getStringArray("permissions");
    }
}
