/*
 * Handles the confirm button of a delete dialog for one of two lists. Built with a FileBrowser
 * host, it updates that saved-pages list; otherwise it updates the video adapter's static list.
 * The file is deleted first. Only on success is the row at position removed and the rows after it
 * rebound; on failure a toast names the file. The dialog is dismissed in either case.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

/** Deletes a downloaded video or a saved page and removes its row. */
public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final VideoListFragment.VideoAdapter adapter;
    /** The saved pages' list, when the file is a row of it rather than a video. */
    public final FileBrowser.DialogListener host;
    public final int position;
    public final File file;

    public DeleteConfirmListener(VideoListFragment.VideoAdapter adapter, int position, File file) {
        this.adapter = adapter;
        this.host = null;
        this.position = position;
        this.file = file;
    }

    public DeleteConfirmListener(FileBrowser.DialogListener host, int position, File file) {
        this.adapter = null;
        this.host = host;
        this.position = position;
        this.file = file;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!file.delete()) {
            // Each constructor leaves the other owner null, so the toast takes its context from
            // whichever of host or adapter was given.
            Toast.makeText(host != null ? host.activity : adapter.activity, "Could not delete " + file.getName(), Toast.LENGTH_SHORT).show();
        } else if (host != null) {
            ((FileListAdapter) host).files.remove(position);
            host.notifyItemRemoved(position);
            // Rebinding from position onward refreshes the rows that moved up one place.
            host.notifyItemRangeChanged(position, host.getItemCount());
        } else {
            VideoListFragment.VideoAdapter.videos.remove(position);
            adapter.notifyItemRemoved(position);
            adapter.notifyItemRangeChanged(position, VideoListFragment.VideoAdapter.videos.size());
        }
        dialog.dismiss();
    }
}
