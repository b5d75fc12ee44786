/*
 * Applies the choice made in the story sorting dialog. It stores the selected option's text, reads
 * the stored choice back, sorts the activity's story list with the matching comparator and
 * refreshes the two story adapters. The dialog is dismissed in every case.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.app.photovideo.photoeditor.videodownloader.mactivity.InstaStoryActivity;

import java.util.Collections;

public class SortingDialogClickListener implements DialogInterface.OnClickListener {
    public final InstaStoryActivity activity;

    public SortingDialogClickListener(InstaStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any failure while saving, such as no button being selected, is swallowed, and sorting
        // goes on with whatever value was stored before.
        try {
            AppUtils.setPreference(activity, String.valueOf(activity.selectedSortButton.getText()), "sorting");

        } catch (Exception e) {
            // Ignore
        }

        // An empty list is neither sorted nor refreshed.
        if (activity.storyList.size() > 0) {
            activity.sortOrder = AppUtils.getPreference(activity, "sorting");
            // Matching ignores case, so a stored "Recent" selects the recent comparator; a value
            // that matches none of the five leaves the list in its current order.
            if (activity.sortOrder.equalsIgnoreCase("")) {
                Collections.sort(activity.storyList, activity.new DefaultComparator());
            } else if (activity.sortOrder.equalsIgnoreCase("recent")) {
                Collections.sort(activity.storyList, activity.new RecentComparator());
            } else if (activity.sortOrder.equalsIgnoreCase("oldest")) {
                Collections.sort(activity.storyList, activity.new OldestComparator());
            } else if (activity.sortOrder.equalsIgnoreCase("a to z")) {
                Collections.sort(activity.storyList, activity.new NameAscendingComparator());
            } else if (activity.sortOrder.equalsIgnoreCase("z to a")) {
                Collections.sort(activity.storyList, activity.new NameDescendingComparator());
            }
            // Both adapters are static and either may be null, so each is refreshed only if it is
            // set.
            RecyclerView.Adapter storyAdapter = InstaStoryActivity.bookmarkAdapter;
            if (storyAdapter != null)
                storyAdapter.notifyDataSetChanged();
            RecyclerView.Adapter secondStoryAdapter = InstaStoryActivity.userStoryAdapter;
            if (secondStoryAdapter != null)
                secondStoryAdapter.notifyDataSetChanged();
        }
        // Runs even when the list is empty or saving failed.
        dialog.dismiss();
    }
}
