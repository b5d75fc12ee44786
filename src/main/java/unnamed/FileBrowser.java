package unnamed;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** A list of saved files whose rows open a menu (FileMenuListener): details, share and delete. */
public class FileBrowser {

    /** The list the menu acts on: the screen that shows it and the details sheet last shown. */
    public abstract static class DialogListener extends RecyclerView.Adapter<FileListAdapter.FileHolder> {
        public Activity activity;
        public BottomSheetDialog detailsDialog;
    }
}
