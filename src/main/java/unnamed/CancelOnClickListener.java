/*
 * Dialog button handler that just cancels its dialog; the listener given to the constructor is not
 * stored.
 */
package unnamed;

import android.content.DialogInterface;

public class CancelOnClickListener implements DialogInterface.OnClickListener {
    public CancelOnClickListener(ConfirmDialogs.DialogListener dialogListener) {}

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
