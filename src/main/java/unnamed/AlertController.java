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

    /**
     * The params under their short names: f title, h message, i/j positive button text/listener,
     * k/l negative button text/listener, o cancelable. create() takes these where the long name
     * is not set.
     */
    public static class b {
        public CharSequence f;
        public CharSequence h;
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        public CharSequence k;
        public DialogInterface.OnClickListener l;
        public boolean o = true;
    }

    public static class AlertParams extends b {
        public CharSequence mTitle;
        public CharSequence mMessage;
        public boolean mCancelable = true;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
        public View mView;

        CharSequence title() {
            return mTitle != null ? mTitle : f;
        }

        CharSequence message() {
            return mMessage != null ? mMessage : h;
        }

        CharSequence positiveText() {
            return mPositiveButtonText != null ? mPositiveButtonText : i;
        }

        DialogInterface.OnClickListener positiveListener() {
            return mPositiveButtonListener != null ? mPositiveButtonListener : j;
        }

        CharSequence negativeText() {
            return mNegativeButtonText != null ? mNegativeButtonText : k;
        }

        DialogInterface.OnClickListener negativeListener() {
            return mNegativeButtonListener != null ? mNegativeButtonListener : l;
        }

        boolean cancelable() {
            return mCancelable && o;
        }
    }
}
