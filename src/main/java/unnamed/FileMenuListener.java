/*
 * Handles the popup menu of one file entry, using the file's path, its position and the
 * preformatted name, size, date and length strings captured at construction. Delete asks for
 * confirmation in an alert dialog, handing the position and File to DeleteConfirmListener on Ok
 * and the host to DeleteCancelListener on cancel. Share sends the file through the system chooser.
 * Property fills a bottom sheet with the stored strings and keeps it on the host as detailsDialog.
 * Every click returns true, including clicks on ids not listed.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import unnamed.AlertController;
import androidx.core.content.FileProvider;

import com.app.photovideo.photoeditor.videodownloader.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;

public class FileMenuListener implements ItemPopupMenu.OnItemClickListener {

    public final FileBrowser.DialogListener host;
    public final int position;
    public final String path;
    public final FileItem fileInfo;
    public final String name;
    public final String size;
    public final String date;
    public final String length;

    public FileMenuListener(FileBrowser.DialogListener host, int position, String path, FileItem fileInfo, String name, String size, String date, String length) {
        this.host = host;
        this.position = position;
        this.path = path;
        this.fileInfo = fileInfo;
        this.name = name;
        this.size = size;
        this.date = date;
        this.length = length;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.delete:
                // A null host throws a NullPointerException before any dialog is built.
                if (host == null) throw null;

                final File itemLoc = new File(path);
                AlertDialog2.AppAlertDialogBuilder builder = new AlertDialog2.AppAlertDialogBuilder(host.activity);
                builder.params.mTitle = "Delete";
                StringBuilder messageBuilder = StringHelper.builderOf("Are you sure you want to remove_wht ");
                messageBuilder.append(itemLoc.getName());
                messageBuilder.append(" ?");
                String message = messageBuilder.toString();
                AlertController.AlertParams params = builder.params;
                params.mMessage = message;
                // The dialog cannot be dismissed by the back button or an outside touch, so the
                // user has to pick Ok or cancel.
                params.mCancelable = false;

                DeleteConfirmListener confirmListener = new DeleteConfirmListener(host, position, itemLoc);
                params.mPositiveButtonText = "Ok";
                params.mPositiveButtonListener = confirmListener;
                DeleteCancelListener cancelListener = new DeleteCancelListener(host);
                params.mNegativeButtonText = "Cancle";
                params.mNegativeButtonListener = cancelListener;
                AlertDialog2 dialog = builder.create();
                dialog.show();
                break;
            case R.id.share:
                if (host == null) {
                    throw null;
                } else {
                    File sharedFile = new File(path);
                    Intent intent_share = new Intent(Intent.ACTION_SEND);
                    // The wildcard MIME type lets apps of any type be offered as receivers.
                    intent_share.setType("*/*");
                    // Lets the receiving app read the shared URI.
                    intent_share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // From API 24 up, the file is exposed as a content URI through the
                    // FileProvider authority; older versions pass a plain file URI.
                    if (Build.VERSION.SDK_INT > 23) {
                        intent_share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(host.activity, "com.app.photovideo.photoeditor.videodownloader.fileProvider", sharedFile));
                    } else {
                        intent_share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(sharedFile));
                    }
                    try {
                        // If no activity can handle the chooser, a toast is shown and the
                        // exception goes no further.
                        host.activity.startActivity(Intent.createChooser(intent_share, "Share File "));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(host.activity, "No app to read PDF File", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case R.id.property:
                // Inflated with a null parent, so the layout is attached only by the bottom
                // sheet's setContentView.
                View detailsView = host.activity.getLayoutInflater().inflate(R.layout.dialog_details, null);
                // Each property click builds a new sheet that replaces any earlier one held in
                // host.detailsDialog.
                host.detailsDialog = new BottomSheetDialog(host.activity);
                host.detailsDialog.setContentView(detailsView);
                TextView titleView = detailsView.findViewById(R.id.tv_title);
                TextView nameView = detailsView.findViewById(R.id.tv_name);
                TextView locationView = detailsView.findViewById(R.id.tv_location);
                TextView sizeView = detailsView.findViewById(R.id.tv_size);
                TextView dateView = detailsView.findViewById(R.id.tv_date);
                TextView lengthView = detailsView.findViewById(R.id.tv_length);
                LinearLayout lengthRow = detailsView.findViewById(R.id.length);
                // The length row is hidden, so the length text set below is not shown.
                lengthRow.setVisibility(View.GONE);

                sizeView.setText(size);
                titleView.setText(name);
                // The name appears both as the sheet title and in the name row.
                nameView.setText(name);
                locationView.setText(path);
                dateView.setText(date);
                lengthView.setText(length);
                host.detailsDialog.show();
                break;
        }
        return true;
    }


}
