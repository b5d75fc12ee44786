/*
 * Forwards a URL chosen in a SelectionSheet to a DownloadChooser callback after closing the bottom
 * sheet that holds it.
 */
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class SheetSelectionListener implements SelectionSheet.SelectionListener {
    public final DownloadChooser.Callback callback;
    public final BottomSheetDialog dialog;

    public SheetSelectionListener(DownloadChooser base, BottomSheetDialog dialog, DownloadChooser.Callback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onSelected(String url) {
        // The sheet is dismissed before the callback runs, so the callback sees it already closed.
        this.dialog.dismiss();
        this.callback.onSelected(url);
    }
}
