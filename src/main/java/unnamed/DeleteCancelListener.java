package unnamed;

import android.content.DialogInterface;

/** Closes the delete question, keeping the file (a video or a saved page). */
public class DeleteCancelListener implements DialogInterface.OnClickListener {
    public final VideoListFragment.VideoAdapter adapter;

    public DeleteCancelListener(VideoListFragment.VideoAdapter adapter) {
        this.adapter = adapter;
    }

    public DeleteCancelListener(FileBrowser.DialogListener host) {
        this.adapter = null;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
