/*
 * Checks the hashtag category list: 26 categories, filtered by the search query. A tap on the
 * single remaining row opens the tag screen with the category's name, and that screen shows the
 * hashtags that begin with "#food #foodie".
 */
package com.app.photovideo.photoeditor.videodownloader.mactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.photovideo.photoeditor.videodownloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Insta_TagsTest {

    @Test
    public void filteredCategoryOpensItsHashtagsFromTheShippedFile() {
        Insta_Tags tags = Robolectric.buildActivity(Insta_Tags.class).setup().get();
        assertEquals(26, tags.recyclerView.getAdapter().getItemCount());
        // The upper-case "FOOD" still matches "Food & Drinks", so the filter must ignore case;
        // setQuery with false filters without submitting.
        tags.searchView.setQuery("FOOD", false);
        assertEquals(1, tags.recyclerView.getAdapter().getItemCount());

        // Lays the list out so that row 0 gets a view holder to click.
        tags.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        tags.recyclerView.layout(0, 0, 480, 1600);
        tags.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(tags).getNextStartedActivity();
        assertEquals("Food & Drinks", open.getStringExtra("name"));
        Tags_Holder holder = Robolectric.buildActivity(Tags_Holder.class, open).setup().get();
        String shown = ((TextView) holder.findViewById(R.id.tags)).getText().toString();
        // The shown text is used as the failure message, so a mismatch prints what was actually
        // displayed.
        assertTrue(shown, shown.startsWith("#food #foodie"));
    }
}
