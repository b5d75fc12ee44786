/*
 * Forwards every dismissal of the sheet's dialog, whatever closed it, to the callback's onClosed.
 */
package unnamed;

import android.content.DialogInterface;

/** Tells the sheet's callback that the sheet was closed. */
public class SheetDismissListener implements DialogInterface.OnDismissListener {
    public final SheetPresenter presenter;
    public final SheetPresenter.SheetCallback callback;

    public SheetDismissListener(SheetPresenter presenter, SheetPresenter.SheetCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        callback.onClosed();
    }
}
