package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

/** Deletes a downloaded video file and removes its row. */
public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final VideoListFragment.VideoAdapter adapter;
    public final int position;
    public final File file;

    public DeleteConfirmListener(VideoListFragment.VideoAdapter adapter, int position, File file) {
        this.adapter = adapter;
        this.position = position;
        this.file = file;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (file.delete()) {
            VideoListFragment.VideoAdapter.videos.remove(position);
            adapter.notifyItemRemoved(position);
            adapter.notifyItemRangeChanged(position, VideoListFragment.VideoAdapter.videos.size());
        } else {
            Toast.makeText(adapter.activity, "Could not delete " + file.getName(), Toast.LENGTH_SHORT).show();
        }
        dialog.dismiss();
    }
}
