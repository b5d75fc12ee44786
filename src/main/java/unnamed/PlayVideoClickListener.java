/*
 * Click handler for a history row that plays a downloaded video in an external app. It takes the
 * HistoryFragment from the adapter's click listener and reads the item at the holder's current
 * position. For a downloaded SavedPost whose file exists, it opens a chooser on a FileProvider URI
 * with read access granted. A missing file or an empty path produces a toast.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

public class PlayVideoClickListener implements View.OnClickListener {
    public final MediaAdapter parentAdapter;
    public final MediaAdapter.MediaViewHolder holder;


    public PlayVideoClickListener(MediaAdapter adapter, MediaAdapter.MediaViewHolder mediaViewHolder) {
        parentAdapter = adapter;
        holder = mediaViewHolder;
    }

    /**
     * Only SavedPost rows react to a click. The row is looked up by the holder's current adapter
     * position at click time.
     */
    @Override
    public void onClick(View v) {
        SavedPost model;
        // Requires the adapter's click listener to be a HistoryFragment; anything else throws
        // ClassCastException.
        HistoryFragment fragment = (HistoryFragment) parentAdapter.clickListener;
        int actualPosition = holder.getAdapterPosition();
        // NO_POSITION means the holder is not bound to a row, for example during removal, so the
        // click is ignored.
        if (actualPosition == RecyclerView.NO_POSITION) {
            return;
        }
        if (fragment.items.get(actualPosition) instanceof SavedPost) {
            model = (SavedPost) fragment.items.get(actualPosition);


            if (!model.isDownloaded) {
                for (int i = 0; i < fragment.posts.size(); i++) {
                    if (fragment.posts.get(i).id == model.id) {
                        break;
                    }
                }
            } else if (model.filePath != null && !model.filePath.isEmpty()) {
                File file = new File(model.filePath);
                if (file.exists()) {
                    Context context = fragment.getActivity();
                    String path = model.filePath;


                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Content URI from the FileProvider with the authority given here; the player
                    // reads it through the granted read permission rather than through a file
                    // path.
                    Uri fileUri = FileProvider.getUriForFile(context, "com.app.photovideo.photoeditor.videodownloader.fileProvider", new File(path));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    intent.setDataAndType(fileUri, "video/*");
                    Intent chooser = Intent.createChooser(intent, "Play Video");
                    // When no app can play the video, the click does nothing instead of throwing
                    // ActivityNotFoundException.
                    if (chooser.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(chooser);
                    }
                } else {
                    FavouritePrefs.showToast(fragment.getActivity(), "File not found", Toast.LENGTH_LONG);
                }
            } else {
                // Reached for a downloaded item whose path is null or empty.
                FavouritePrefs.showToast(fragment.getActivity(), "File not  exist", Toast.LENGTH_SHORT);
            }
        }
    }
}
