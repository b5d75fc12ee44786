package unnamed;

import android.content.DialogInterface;
import android.view.View;

/**
 * The dialog texts and listeners that AlertDialog2's builders collect before create() (AppCompat's
 * own AlertController is not public).
 */
public final class AlertController {

    private AlertController() {
    }

    public static class AlertParams {
        public CharSequence mTitle;
        public CharSequence mMessage;
        public boolean mCancelable = true;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
        public View mView;
    }
}
