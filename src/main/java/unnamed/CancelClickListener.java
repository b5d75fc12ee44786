/*
 * Dialog click listener that cancels whichever dialog was clicked; the holder passed in is not
 * kept.
 */
package unnamed;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener {
    public CancelClickListener(PromptDialog.Holder holder) {
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
