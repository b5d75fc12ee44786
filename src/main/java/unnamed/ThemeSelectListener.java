/*
 * Click handler for one theme row. It stores the row's position under "UsersUrl" in the
 * "MyAppSharedPrefs" preferences, reads it back into the activity's selectedTheme field, shows or
 * hides this row's check mark, and asks the adapter to rebind every row.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import com.app.photovideo.photoeditor.videodownloader.mactivity.All_Layout_Activity;

public class ThemeSelectListener implements View.OnClickListener {
  public final All_Layout_Activity.ThemeAdapter adapter;
  public final int position;
  public final All_Layout_Activity.ThemeAdapter.ThemeViewHolder holder;

  public ThemeSelectListener(All_Layout_Activity.ThemeAdapter themeAdapter, int position, All_Layout_Activity.ThemeAdapter.ThemeViewHolder themeViewHolder) {
    this.adapter = themeAdapter;
    this.position = position;
    this.holder = themeViewHolder;
  }

  @Override
  public void onClick(View view) {
    SharedPreferences prefs = this.adapter.owner.getSharedPreferences("MyAppSharedPrefs", 0);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putInt("UsersUrl", this.position);
    // commit writes synchronously, so the read below sees the value just stored.
    editor.commit();
    this.adapter.owner.selectedTheme = prefs.getInt("UsersUrl", 1);
    // After the write the read returns position, so tapping row 3 sets selectedTheme to 3 and
    // shows this row's mark; the default 1 applies only if the key is missing.
    if (this.adapter.owner.selectedTheme == this.position) {
      this.holder.checkMark.setVisibility(View.VISIBLE);
    } else {
      this.holder.checkMark.setVisibility(View.GONE);
    }
    this.adapter.notifyDataSetChanged();
  }
}
