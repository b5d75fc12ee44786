package unnamed;

import android.content.DialogInterface;

/** Closes the delete question, keeping the file. */
public class DeleteCancelListener implements DialogInterface.OnClickListener {
    public final VideoListFragment.VideoAdapter adapter;

    public DeleteCancelListener(VideoListFragment.VideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
