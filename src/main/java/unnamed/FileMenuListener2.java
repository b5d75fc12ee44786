/*
 * Handles the popup menu for one video row. The property item fills a bottom-sheet details dialog
 * from the strings captured at construction, share sends the file through a chooser, and delete
 * opens a confirmation dialog whose buttons are handled by separate listener objects. Each
 * instance is built for one row and holds that row's adapter, position and display values, so the
 * details shown are the values passed in and are not reread from the file.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;

import com.app.photovideo.photoeditor.videodownloader.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;

public class FileMenuListener2 implements PopupMenu.OnMenuItemClickListener {

    /**
     * Supplies the activity used for inflating, building dialogs and starting intents; the delete
     * listeners also receive it.
     */
    public final VideoListFragment.VideoAdapter adapter;
    public final String filePath;
    /**
     * Row position handed to DeleteConfirmListener so it can act on the matching entry.
     */
    public final int index;
    public final VideoFileItem item;
    public final String size, length, title, date;

    public FileMenuListener2(VideoListFragment.VideoAdapter adapter, int index, String filePath, VideoFileItem item, String title, String size, String date, String length) {
        this.adapter = adapter;
        this.index = index;
        this.filePath = filePath;
        this.item = item;
        this.title = title;
        this.size = size;
        this.date = date;
        this.length = length;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();

        if (itemId == R.id.property) {
            // The dialog is stored in a static field on VideoAdapter, so only the most recently
            // opened details dialog is referenced there.
            View view = adapter.activity.getLayoutInflater().inflate(R.layout.dialog_details, null);
            (VideoListFragment.VideoAdapter.detailsDialog = new BottomSheetDialog(adapter.activity)).setContentView(view);
            TextView titleView = (TextView) view.findViewById(R.id.tv_title);
            TextView nameView = (TextView) view.findViewById(R.id.tv_name);
            TextView locationView = (TextView) view.findViewById(R.id.tv_location);
            TextView sizeView = (TextView) view.findViewById(R.id.tv_size);
            TextView dateView = (TextView) view.findViewById(R.id.tv_date);
            TextView lengthView = (TextView) view.findViewById(R.id.tv_length);
            sizeView.setText(this.size);
            titleView.setText(this.title);
            // The title string fills both the title and name fields.
            nameView.setText(this.title);
            locationView.setText(this.filePath);
            dateView.setText(this.date);
            lengthView.setText(this.length);
            VideoListFragment.VideoAdapter.detailsDialog.show();
        } else if (itemId == R.id.share) {
            File file = new File(this.filePath);
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("*/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // From API 24 the file is shared as a FileProvider content URI, and on older versions
            // as a plain file URI. The read-grant flag set above lets the receiving app open the
            // content URI.
            if (Build.VERSION.SDK_INT > 23) {
                intent.putExtra("android.intent.extra.STREAM",
                        FileProvider.getUriForFile(adapter.activity, "com.app.photovideo.photoeditor.videodownloader.fileProvider", file));
            } else {
                intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
            }
            try {
                adapter.activity.startActivity(Intent.createChooser(intent, "Share File "));
            } catch (ActivityNotFoundException e) {
                // Shown when no activity can handle the chooser intent.
                Toast.makeText(adapter.activity, "No app to read PDF File", Toast.LENGTH_LONG).show();
            }
        } else if (itemId == R.id.delete) {
            File file = new File(this.filePath);
            AlertDialog2.AppAlertDialogBuilder builder = new AlertDialog2.AppAlertDialogBuilder(adapter.activity);
            builder.params.mTitle = "Delete";
            builder.params.mMessage = "Are you sure you want to remove_wht " + file.getName() + " ?";
            // The dialog can only be left through its two buttons.
            builder.params.mCancelable = false;
            // Receives the row index and file, so the deletion happens when Ok is pressed, not
            // here.
            DeleteConfirmListener confirmListener = new DeleteConfirmListener(adapter, this.index, file);
            builder.params.mPositiveButtonText = "Ok";
            builder.params.mPositiveButtonListener = confirmListener;
            DeleteCancelListener cancelListener = new DeleteCancelListener(adapter);
            builder.params.mNegativeButtonText = "Cancle";
            builder.params.mNegativeButtonListener = cancelListener;
            builder.create().show();
        }
        // Returns true for every item, including ids not matched above, so the click is always
        // reported as consumed.
        return true;
    }
}
