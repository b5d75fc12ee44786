/*
 * Checks the theme flow from start to finish. It opens the downloader home, picks the theme item
 * from its menu sheet, and builds the theme list from the intent that was started. It then taps a
 * row and checks three things: the check mark moves, the chosen index is saved in shared
 * preferences, and the home header shows the matching drawable once home has been paused and
 * resumed. The row helper lays out the list large enough that the rows it reads have bound view
 * holders.
 */
package com.app.photovideo.photoeditor.videodownloader.mactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.photovideo.photoeditor.videodownloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The theme list, opened from the downloader's menu sheet, and the header it sets there. */
@RunWith(RobolectricTestRunner.class)
public class All_Layout_ActivityTest {

    /**
     * RecyclerView binds holders only for rows inside its laid-out bounds. Measuring and laying
     * out at exactly 1000 by 20000 pixels lets findViewHolderForAdapterPosition return the holder
     * for any row that fits, instead of null.
     */
    static View row(RecyclerView list, int row) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 20000);
        return list.findViewHolderForAdapterPosition(row).itemView;
    }

    @Test
    public void tappingAThemeMovesTheCheckAndTheHomeHeaderShowsIt() {
        // The property is set before the activity is built, so anything that reads it during setup
        // sees the loopback address.
        System.setProperty("dailymotion.api", "http://127.0.0.1:9/");
        ActivityController<All_Download_Activity> homeController = Robolectric.buildActivity(All_Download_Activity.class).setup();
        All_Download_Activity home = homeController.get();
        All_SettingTest.menu(R.id.theme);
        Intent started = shadowOf(home).getNextStartedActivity();
        All_Layout_Activity themes = Robolectric.buildActivity(All_Layout_Activity.class, started).setup().get();
        RecyclerView list = themes.findViewById(R.id.pevdtheme_recycler);
        // Before any tap, row 1 holds the check mark as the starting selection.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.theme_ckeck).getVisibility());

        row(list, 3).performClick();
        // The -1 default makes the assertion fail if the tap stored nothing under the key.
        assertEquals(3, themes.getSharedPreferences("MyAppSharedPrefs", 0).getInt("UsersUrl", -1));
        assertEquals(View.VISIBLE, row(list, 3).findViewById(R.id.theme_ckeck).getVisibility());
        // The mark moves rather than being added, so only the tapped row stays checked.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.theme_ckeck).getVisibility());

        themes.findViewById(R.id.pevdclose).performClick();
        // The header is read only after home has gone through pause and resume, which is when it
        // is expected to pick up the stored choice.
        homeController.pause().resume();
        ImageView header = home.findViewById(R.id.theme_img);
        // Stored index 3 must show all_theme3, compared by the resource id the drawable was
        // created from.
        assertEquals(R.drawable.all_theme3, shadowOf(header.getDrawable()).getCreatedFromResId());
    }
}
