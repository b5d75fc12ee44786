/*
 * Shows a one-column list of theme thumbnails built from a fixed drawable array and marks the
 * saved choice with a check mark. onCreate reads the stored theme index, wraps each drawable id in
 * an IndexHolder and hands the list to ThemeAdapter. The adapter loads each thumbnail through
 * ImageLoader and compares the row position with the activity's selectedTheme. Each row gets a
 * ThemeSelectListener built from the adapter, its position and its holder, so taps on a row are
 * handled there. The close button only finishes the activity.
 */
package com.app.photovideo.photoeditor.videodownloader.mactivity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.photovideo.photoeditor.videodownloader.R;

import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.ImageLoader;
import unnamed.IndexHolder;
import unnamed.ThemeSelectListener;

public class All_Layout_Activity extends BaseActivity {
    public ThemeAdapter adapter;
    public int selectedTheme;
    public LinearLayout closeLayout;
    public RecyclerView recyclerView;
    public ArrayList<IndexHolder> themeList;
    /**
     * The order of this array fixes the row positions that selectedTheme is compared against:
     * position 0 is all_theme, position 1 is all_theme1, and so on through nine entries. The
     * stored index therefore names a place in this array, not a drawable id.
     */
    public static int[] themeDrawables = {R.drawable.all_theme, R.drawable.all_theme1, R.drawable.all_theme2, R.drawable.all_theme3, R.drawable.all_theme5, R.drawable.all_theme6, R.drawable.all_theme7, R.drawable.all_theme9, R.drawable.all_theme16};
    /**
     * This is the same array object as themeDrawables, not a copy, so a change made through either
     * name shows through the other.
     */
    public static int[] themeImages = themeDrawables;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_all_layout);
        // Index of the selected theme, stored under the "UsersUrl" key
        this.selectedTheme = getSharedPreferences("MyAppSharedPrefs", Context.MODE_PRIVATE).getInt("UsersUrl", 1);
        this.closeLayout = (LinearLayout) findViewById(R.id.pevdclose);
        this.closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                All_Layout_Activity.this.finish();
            }
        });
        this.recyclerView = (RecyclerView) findViewById(R.id.pevdtheme_recycler);
        ArrayList<IndexHolder> arrayList = new ArrayList<>();
        // One IndexHolder is made per drawable, in array order, so list index i holds
        // themeDrawables[i].
        for (int i : themeDrawables) {
            IndexHolder indexHolder = new IndexHolder();
            indexHolder.value = i;
            arrayList.add(indexHolder);
        }
        this.themeList = arrayList;
        this.adapter = new ThemeAdapter(this, this.themeList);
        // Span count 1, vertical, not reversed, so this behaves as a plain
        // vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder> {
        public All_Layout_Activity activity;
        /**
         * In onCreate the adapter is built with this, so activity and owner refer to the same
         * instance there.
         */
        public All_Layout_Activity owner = All_Layout_Activity.this;
        public ArrayList<IndexHolder> items = new ArrayList<>();
        public LayoutInflater inflater;

        public ThemeAdapter(All_Layout_Activity all_layout, ArrayList<IndexHolder> arrayList) {
            this.activity = all_layout;
            this.items = arrayList;
            // The inflater is taken from the activity once and reused for every row in
            // onCreateViewHolder.
            this.inflater = LayoutInflater.from(all_layout);
        }

        @Override
        public ThemeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // attachToRoot is false because RecyclerView attaches the row itself; the parent is
            // passed only so the row's layout params resolve against it.
            return new ThemeViewHolder(this.inflater.inflate(R.layout.items_list_theme, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(ThemeViewHolder themeViewHolder, int position) {
            IndexHolder indexHolder = this.items.get(position);
            ImageLoader.withActivity(this.activity).load(Integer.valueOf(indexHolder.value)).into(themeViewHolder.thumbnail);
            // selectedTheme is read from the enclosing activity at bind time, so after it changes
            // the rows must be bound again for the check marks to follow.
            if (All_Layout_Activity.this.selectedTheme == position) {
                // Both branches are needed because recycled holders keep the previous row's state.
                themeViewHolder.checkMark.setVisibility(View.VISIBLE);
            } else {
                themeViewHolder.checkMark.setVisibility(View.GONE);
            }
            // A new listener is set on every bind, so a click carries this row's current position
            // and holder, not those a recycled view had before.
            themeViewHolder.itemView.setOnClickListener(new ThemeSelectListener(this, position, themeViewHolder));
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        /**
         * Holds the thumbnail and check-mark views, which are looked up once when the row is
         * inflated.
         */
        public class ThemeViewHolder extends RecyclerView.ViewHolder {
            public ImageView checkMark;
            public ImageView thumbnail;

            public ThemeViewHolder(View view) {
                super(view);
                this.thumbnail = (ImageView) view.findViewById(R.id.ivCategory);
                this.checkMark = (ImageView) view.findViewById(R.id.theme_ckeck);
            }
        }
    }
}
