/*
 * Builders collect texts, listeners and a view into AlertParams, and the static create copies them
 * onto a new dialog. Subclasses such as AppAlertDialog reuse create with their own dialog type.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/** An AppCompat AlertDialog whose builders expose their fields as public params. */
public class AlertDialog2 extends AlertDialog {

    protected AlertDialog2(Context context) {
        super(context);
    }

    /** Fills dialog from the params p and returns it. */
    static <D extends AlertDialog2> D create(D dialog, AlertController.AlertParams p) {
        // Only fields that were set are applied, so unset ones keep the dialog's defaults.
        if (p.mTitle != null) dialog.setTitle(p.mTitle);
        if (p.mMessage != null) dialog.setMessage(p.mMessage);
        if (p.mView != null) dialog.setView(p.mView);
        if (p.mPositiveButtonText != null) {
            dialog.setButton(BUTTON_POSITIVE, p.mPositiveButtonText, p.mPositiveButtonListener);
        }
        if (p.mNegativeButtonText != null) {
            dialog.setButton(BUTTON_NEGATIVE, p.mNegativeButtonText, p.mNegativeButtonListener);
        }
        // One flag controls both cancelling by Back and cancelling by a touch outside; it is true
        // unless changed.
        dialog.setCancelable(p.mCancelable);
        dialog.setCanceledOnTouchOutside(p.mCancelable);
        return dialog;
    }

    public static class Builder {
        public final AlertController.AlertParams params = new AlertController.AlertParams();
        public final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            params.mView = view;
            return this;
        }

        /**
         * Each call makes a new dialog from the same params.
         */
        public AlertDialog2 create() {
            return AlertDialog2.create(new AlertDialog2(context), params);
        }

        /**
         * Builds and shows in one step, returning the dialog so it can be dismissed later.
         */
        public AlertDialog2 show() {
            AlertDialog2 dialog = create();
            dialog.show();
            return dialog;
        }
    }

    public static class AppAlertDialogBuilder extends Builder {
        public AppAlertDialogBuilder(Context context) {
            super(context);
        }
    }
}
