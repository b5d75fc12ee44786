/*
 * Handles a tap on a file row by asking for confirmation in an AppAlertDialog and then deleting
 * the file. The row's file is looked up in the adapter's shared files list using the position
 * stored when the listener was made. Only after the file is really gone does the confirm handler
 * remove that entry, refresh the RecyclerView, show a toast and ask the media scanner to rescan
 * the path.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import unnamed.AlertController;

import java.io.File;

public class DeleteFileClickListener implements View.OnClickListener {
    public final FileListAdapter adapter;
    public final int position;


    public DeleteFileClickListener(FileListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The file is read from the list when the row is tapped, not when the listener is built,
        // so it is whatever entry sits at that position at click time.
        final File file = this.adapter.files.get(this.position);
        // Title, message, buttons and listeners are written straight into the builder's
        // AlertParams instead of through builder methods.
        AppAlertDialog.Builder builder = new AppAlertDialog.Builder(this.adapter.context);
        AlertController.AlertParams params = builder.params;
        params.mTitle = "Delete";
        params.mMessage = "Are you sure you want to remove_wht this file?";
        DialogInterface.OnClickListener deleteListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                boolean delete;
                try {
                    // A path that no longer exists falls through silently: no removal, no notify
                    // and no toast.
                    if (file.exists()) {
                        delete = file.delete();
                        // A file that could not be deleted keeps its entry and shows no toast.
                        if (!delete) return;
                        // The entry is removed before notifyItemRemoved so that the adapter's
                        // count already matches what the RecyclerView is told.
                        DeleteFileClickListener.this.adapter.files.remove(DeleteFileClickListener.this.position);
                        DeleteFileClickListener.this.adapter.notifyItemRemoved(DeleteFileClickListener.this.position);
                        // Rows from this position to the end shift up by one, so they are marked
                        // changed and get rebound with their new positions.
                        DeleteFileClickListener.this.adapter.notifyItemRangeChanged(DeleteFileClickListener.this.position, DeleteFileClickListener.this.adapter.files.size());
                        DeleteFileClickListener.this.adapter.notifyDataSetChanged();
                        Toast.makeText(DeleteFileClickListener.this.adapter.context, "File was Deleted", Toast.LENGTH_SHORT).show();
                        if (delete) {
                            // The deleted path is handed to the media scanner with type video/mp4
                            // so the media store can drop its entry; the completion callback does
                            // nothing.
                            MediaScannerConnection.scanFile(DeleteFileClickListener.this.adapter.context, new String[]{String.valueOf(file)},
                                    new String[]{"video/mp4"}, new MediaScannerConnection.OnScanCompletedListener() {
                                        @Override
                                        public void onScanCompleted(String path, Uri uri) {
                                        }
                                    });
                        }
                    }
                } catch (Exception e) {
                    // Any exception from the delete or the refresh is only printed, and the list
                    // stays as far as it got.
                    e.printStackTrace();
                }
            }
        };
        params.mPositiveButtonText = "Delete";
        params.mPositiveButtonListener = deleteListener;
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
            }
        };
        params.mNegativeButtonText = "Cancle";
        params.mNegativeButtonListener = cancelListener;
        AppAlertDialog alertDialog = builder.create();
        alertDialog.show();
        // The buttons are tinted only after show().
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
    }
}
