package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.photovideo.photoeditor.videodownloader.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;

/** A bottom sheet that lists a video's download choices under its title. */
public class DownloadChooser {

    public interface Callback {
        void onSelected(String key);
    }

    public interface SheetCallback extends Callback {
        void onClosed();
    }

    public interface Listener {
        void onDownloadRequested(String key);

        void onDialogDismissed();
    }

    public Context context;

    public DownloadChooser(Context context) {
        this.context = context;
    }

    /** Shows the keys; a chosen key goes to the listener's onDownloadRequested, closing to onDialogDismissed. */
    public BottomSheetDialog show(Activity activity, String title, String tag, ArrayList<String> keys, Listener listener,
                                  HashMap<String, String> map) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.layout_download_sheet_list, null, false);
        ((TextView) view.findViewById(R.id.tvTitleLayoutDownloadSheetList)).setText(title);
        RecyclerView list = view.findViewById(R.id.recyclerDownloadSheetList);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new SelectionSheet(activity, keys,
                new SheetSelectionListener(this, dialog, listener::onDownloadRequested)));
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> listener.onDialogDismissed());
        dialog.show();
        return dialog;
    }

    /**
     * As above, for a callback told the chosen key by onSelected and the closing by onClosed; its
     * sheet also offers "None", which reports the empty key (BottomSheetClickListener).
     */
    public void show(Activity activity, String title, String tag, ArrayList<String> keys, SheetCallback callback,
                     HashMap<String, String> map) {
        BottomSheetDialog dialog = show(activity, title, tag, keys, new Listener() {
            @Override
            public void onDownloadRequested(String key) {
                callback.onSelected(key);
            }

            @Override
            public void onDialogDismissed() {
                callback.onClosed();
            }
        }, map);
        View none = dialog.findViewById(R.id.noneLayoutDownloadSheetList);
        none.setVisibility(View.VISIBLE);
        none.setOnClickListener(new BottomSheetClickListener(dialog, callback));
    }
}
