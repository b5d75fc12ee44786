/*
 * Opens the Tags_Holder screen for a tag: the click builds an intent from the adapter's activity,
 * puts the item's title under the extra "name" and starts it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.app.photovideo.photoeditor.videodownloader.mactivity.Tags_Holder;

public class TagOpenListener implements View.OnClickListener {
  public final TagCategoryAdapter holder;
  public final NamedItem item;

  public TagOpenListener(final TagCategoryAdapter holder, final NamedItem item) {
    this.holder = holder;
    this.item = item;
  }

  @Override
  public void onClick(View view) {
    final Intent intent = new Intent(holder.activity, Tags_Holder.class);
    intent.putExtra("name", item.title);
    holder.activity.startActivity(intent);
  }
}
