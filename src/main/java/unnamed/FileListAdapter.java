package unnamed;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.photovideo.photoeditor.videodownloader.R;

import java.io.File;
import java.util.List;

/** Rows of saved files (name, then size and date); a tap opens the file in the browser. */
public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.FileHolder> {
    public final Context context;
    public final List<File> files;

    public FileListAdapter(Context context, List<File> files) {
        this.context = context;
        this.files = files;
    }

    public class FileHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView details;

        public FileHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.browser_item_title);
            details = (TextView) itemView.findViewById(R.id.browser_item_subtitle);
        }
    }

    @Override
    public FileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FileHolder(LayoutInflater.from(context).inflate(R.layout.browser_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(FileHolder holder, int position) {
        File file = files.get(position);
        holder.name.setText(file.getName());
        holder.details.setText(Formatter.formatShortFileSize(context, file.length()) + "  "
                + DateFormat.getDateFormat(context).format(file.lastModified()));
        holder.itemView.setOnClickListener(new FileOpenClickListener(holder, file.getAbsolutePath()));
    }

    @Override
    public int getItemCount() {
        return files.size();
    }
}
