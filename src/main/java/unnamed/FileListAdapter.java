/*
 * Binds a list of files to rows that show each name plus its formatted size and last-modified
 * date. The constructor also records every absolute path in list, in the same order as files. A
 * row tap goes to FileOpenClickListener with the file's path. The menu icon opens a popup from
 * video_file_menu, and FileMenuListener handles its choices using the row's position, path, name,
 * size and date.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.photovideo.photoeditor.videodownloader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows of saved files (name, then size and date); a tap opens the file in the browser, the menu
 * button shows its details, shares or deletes it.
 */
public class FileListAdapter extends FileBrowser.DialogListener {
    public final Context context;
    public final List<File> files;
    /** The files' paths, as the slideshow reads them (PhotoSlideshowClickListener). */
    public final ArrayList<String> list = new ArrayList<>();

    public FileListAdapter(Activity context, List<File> files) {
        this.context = context;
        // activity is inherited from DialogListener, and the popup menu uses it as its context.
        this.activity = context;
        this.files = files;
        // list is built only once, so it matches files as they were when the adapter was made.
        for (File file : files) {
            list.add(file.getAbsolutePath());
        }
    }

    public class FileHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView details;
        public final ImageView menu;

        public FileHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.browser_item_title);
            details = (TextView) itemView.findViewById(R.id.browser_item_subtitle);
            menu = (ImageView) itemView.findViewById(R.id.browser_item_menu);
        }
    }

    @Override
    public FileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FileHolder(LayoutInflater.from(context).inflate(R.layout.browser_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(FileHolder holder, final int position) {
        final File file = files.get(position);
        // This gives a short size such as "1.2 MB"; length() is 0 for a file that no longer
        // exists.
        final String size = Formatter.formatShortFileSize(context, file.length());
        // The date follows the device's short date format and locale.
        final String date = DateFormat.getDateFormat(context).format(file.lastModified());
        holder.name.setText(file.getName());
        holder.details.setText(size + "  " + date);
        holder.itemView.setOnClickListener(new FileOpenClickListener(holder, file.getAbsolutePath()));
        holder.menu.setVisibility(View.VISIBLE);
        holder.menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ItemPopupMenu popup = new ItemPopupMenu(activity, v);
                popup.inflate(R.menu.video_file_menu);
                // size and date are the strings already shown in the row, so the details match it;
                // the last argument is an empty string.
                popup.setOnMenuItemClickListener(new FileMenuListener(FileListAdapter.this, position, file.getAbsolutePath(),
                        new FileItem(file.getAbsolutePath()), file.getName(), size, date, ""));
                popup.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return files.size();
    }
}
