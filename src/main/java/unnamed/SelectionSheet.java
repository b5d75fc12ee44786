/*
 * Shows a list of strings in a RecyclerView, one plain TextView row per entry, and reports a
 * tapped row's string to the SelectionListener. Counts and rows are read from the caller's list
 * each time, so changes to that list need an adapter notification before they appear.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** The rows of a download sheet: one per choice; a tap hands the choice to the listener. */
public class SelectionSheet extends RecyclerView.Adapter<SelectionSheet.Row> {

    public interface SelectionListener {
        void onSelected(String url);
    }

    public static class Row extends RecyclerView.ViewHolder {
        public Row(TextView view) {
            super(view);
        }
    }

    public final Context context;
    public final List<String> choices;
    public final SelectionListener listener;

    public SelectionSheet(Context context, List<String> choices, SelectionListener listener) {
        this.context = context;
        this.choices = choices;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are built in code with no layout file. setPadding takes pixels (24 above and
        // below), and setTextSize defaults to sp (15).
        TextView view = new TextView(context);
        view.setPadding(0, 24, 0, 24);
        view.setTextSize(15);
        return new Row(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Row row, int position) {
        String choice = choices.get(position);
        ((TextView) row.itemView).setText(choice);
        // The listener is set again on every bind, so a recycled row reports the choice it now
        // shows, captured at bind time.
        row.itemView.setOnClickListener(v -> listener.onSelected(choice));
    }

    @Override
    public int getItemCount() {
        return choices.size();
    }
}
