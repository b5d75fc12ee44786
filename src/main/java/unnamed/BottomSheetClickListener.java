package unnamed;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** Class listens click event in bottom sheet,
 * dismisses it and reports an empty selection.
 */
public class BottomSheetClickListener implements View.OnClickListener {

    public final BottomSheetDialog dialog;
    public final DownloadChooser.SheetCallback listener;

    public BottomSheetClickListener(BottomSheetDialog dialog,
                                    DownloadChooser.SheetCallback listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The sheet is dismissed before the callback runs.
        dialog.dismiss();
        // An empty tag means nothing was chosen. VideoDownloadListener, for one, shows its
        // not-found toast for it when permission is held.
        listener.onSelected("");
    }
}
