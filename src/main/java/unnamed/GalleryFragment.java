/*
 * Lists the device's media in a two-level GridView and collects ordered picks to send to the photo
 * editor. A load starts from a Runnable posted on the main thread, which runs an AsyncTask that
 * queries the MediaStore in the background. apply then swaps the new sections in on the main
 * thread, reopens the open section by name and keeps the picks whose items still exist. Picks live
 * in pendingIds, one entry per pick, and the strip's child views stay in the same order, so a
 * strip index is also a pendingIds index.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.photovideo.photoeditor.videodownloader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The home screen's gallery: the device's photos (and videos when the mode holds them) from the
 * MediaStore, one section per album, in a GridView. The grid first lists the sections; a section
 * tapped shows its items. A tap on an item picks it: its count badge goes up and its thumbnail
 * joins the selected strip (a tap there takes that pick back). DONE, or the first pick in select
 * mode, hands the picked paths, in the order picked, to the photo editor's start intent.
 */
public class GalleryFragment extends BaseFragment {
    /** Mode bits: which media kinds the gallery lists. */
    public static final int MODE_PHOTOS = 1;
    /**
     * LoadTask tests the mode with bitwise AND, so the bits combine. A mode with neither bit
     * queries nothing and leaves the gallery empty.
     */
    public static final int MODE_VIDEOS = 8;
    /** The mode the home screen uses unless it asks for videos too (mode 9). */
    public static int defaultMode = MODE_PHOTOS;

    /** The editor the picks go to, and the extra that carries their paths. */
    public static final String EDITOR_CLASS = "com.app.photovideo.photoeditor.videodownloader.mactivity.PhotoEditorActivity";
    public static final String EXTRA_PATHS = "image_paths";
    /** The gallery's allVideo flag (Free Collage), which lays several picks out as a free collage. */
    public static final String EXTRA_ALL_VIDEO = "allVideo";

    /** Whatever the home screen attaches to the gallery for its ads. */
    public interface AdTarget {
    }

    public static class Item {
        public final long id;
        public final String path;
        public final boolean video;
        /** How many times the item is among the picks. */
        public int selectedCount;

        public Item(long id, String path, boolean video) {
            this.id = id;
            this.path = path;
            this.video = video;
        }
    }

    public static class Section {
        public final String name;
        public final List<Item> items = new ArrayList<>();

        public Section(String name) {
            this.name = name;
        }
    }

    public AdTarget adTarget;
    /** One pick ends the selection at once. */
    public boolean selectMode;
    /** Adds a first section holding every video (every photo) of the mode. */
    public boolean allVideo;
    public boolean allPhoto;
    /**
     * Read from defaultMode when the fragment is created, so a later change to defaultMode affects
     * only new fragments.
     */
    public int mode = defaultMode;

    public List<Section> sections = new ArrayList<>();
    /** The ids of the picks in the order picked; an id is there once per pick. */
    public List<Long> pendingIds = new ArrayList<>();
    /** The ids picked at least once. */
    public Set<Long> selectedIds = new HashSet<>();
    /** Showing the gallery again with more picks than this reloads the media under them. */
    public int visibleThreshold = 0;

    /**
     * A null currentItems is what marks the section list as shown. The click handler, showCurrent
     * and handleBack all branch on it.
     */
    public ItemAdapter listAdapter = new ItemAdapter();
    public SectionAdapter sectionAdapter = new SectionAdapter();
    public GridView gridView;
    public ViewGroup selectedContainer;
    public HorizontalScrollView selectedScroll;
    public TextView selectedCountText;
    public TextView titleText;
    public TextView emptyText;

    /**
     * Tied to the main looper, so loader runs and loadGeneration changes on the main thread, the
     * same thread onPostExecute compares it on.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Only the newest load is applied. */
    public int loadGeneration;
    /**
     * Each run bumps loadGeneration and gives the new task the application context plus copies of
     * the current mode and flags. Without a context (fragment not attached) no load starts.
     */
    public final Runnable loader = new Runnable() {
        @Override
        public void run() {
            if (getContext() != null) {
                new LoadTask(getContext().getApplicationContext(), ++loadGeneration, mode, allPhoto, allVideo).execute();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gallery_fragment, container, false);
        gridView = view.findViewById(R.id.gallery_grid);
        selectedContainer = view.findViewById(R.id.gallery_selected);
        selectedScroll = view.findViewById(R.id.gallery_strip);
        selectedCountText = view.findViewById(R.id.gallery_count);
        titleText = view.findViewById(R.id.gallery_title);
        emptyText = view.findViewById(R.id.gallery_empty);
        view.findViewById(R.id.gallery_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelection();
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // While the section list shows, the position is a section index and opens that
                // section. Once a section is open, the position indexes currentItems and picks
                // that item.
                if (listAdapter.currentItems == null) {
                    listAdapter.currentItems = sections.get(position).items;
                    titleText.setText(sections.get(position).name);
                    showCurrent();
                } else {
                    pick(listAdapter.currentItems.get(position));
                }
            }
        });
        // On a recreated view the fields still hold the picks and the open section, so the grid
        // and strip are rebuilt from them before the fresh load arrives.
        showCurrent();
        rebuildStrip();
        refresh();
        return view;
    }

    /** Reloads the media of the current mode (after the calls already queued on the main thread). */
    public void refresh() {
        // Removing the pending loader first means several refresh calls before it runs start only
        // one load.
        handler.removeCallbacks(loader);
        handler.post(loader);
    }

    public void setMode(int mode) {
        if (this.mode != mode) {
            this.mode = mode;
            // When the fragment is not added, nothing is posted here. The refresh in the next
            // onCreateView reads the new mode then.
            if (isAdded()) {
                refresh();
            }
        }
    }

    /** Section index (x) and index in it (y) of the item with this id, or null. */
    public Point findPosition(long id) {
        // Scans the sections in order and returns the first match. An item sits in its album and
        // in an all-photos or all-videos section as the same Item object, so both positions lead
        // to one count.
        for (int x = 0; x < sections.size(); x++) {
            List<Item> items = sections.get(x).items;
            for (int y = 0; y < items.size(); y++) {
                if (items.get(y).id == id) {
                    return new Point(x, y);
                }
            }
        }
        return null;
    }

    public Item findItem(long id) {
        Point p = findPosition(id);
        return p == null ? null : sections.get(p.x).items.get(p.y);
    }

    /** Back goes from a section to the section list, and from there closes the gallery. */
    public void handleBack() {
        if (listAdapter.currentItems != null) {
            listAdapter.currentItems = null;
            showCurrent();
        } else if (getFragmentManager() != null) {
            // Detaching keeps the fragment and its fields in the manager. A later attach recreates
            // the view from them.
            getFragmentManager().beginTransaction().detach(this).commit();
        }
    }

    public void pick(Item item) {
        // One image: a pick replaces the one handed on before (back from the editor).
        while (selectMode && !pendingIds.isEmpty()) {
            // Removing index 0 until the list is empty clears every earlier pick, so select mode
            // holds only the new one.
            unpick(0);
        }
        // Duplicates are allowed: picking one item twice adds its id twice, raises its count to 2
        // and adds a second strip thumbnail.
        pendingIds.add(item.id);
        selectedIds.add(item.id);
        item.selectedCount++;
        addStripThumb(item);
        listAdapter.notifyDataSetChanged();
        updateCount();
        if (selectMode) {
            finishSelection();
        }
    }

    /** Takes back the pick at this place of the strip. */
    public void unpick(int index) {
        // remove(int) removes by position and returns the id, which keeps pendingIds and the
        // strip's children aligned.
        long id = pendingIds.remove(index);
        Item item = findItem(id);
        if (item != null) {
            item.selectedCount--;
        }
        // The id leaves selectedIds only when no other pick of it remains. With pendingIds [5, 5],
        // unpicking one keeps 5 selected.
        if (!pendingIds.contains(id)) {
            selectedIds.remove(id);
        }
        selectedContainer.removeViewAt(index);
        listAdapter.notifyDataSetChanged();
        updateCount();
    }

    public ArrayList<String> pickedPaths() {
        ArrayList<String> paths = new ArrayList<>();
        // Paths come in pick order with duplicates repeated, skipping ids whose item is not in the
        // current load.
        for (long id : pendingIds) {
            Item item = findItem(id);
            if (item != null) {
                paths.add(item.path);
            }
        }
        return paths;
    }

    public void finishSelection() {
        ArrayList<String> paths = pickedPaths();
        // With nothing picked, only a toast is shown and the editor is not started.
        if (paths.isEmpty()) {
            Toast.makeText(getActivity(), R.string.home_gallery_pick_some, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        // The editor is addressed by a class-name string, so a missing activity shows up as
        // ActivityNotFoundException, which is caught below.
        intent.setClassName(getActivity(), EDITOR_CLASS);
        intent.putStringArrayListExtra(EXTRA_PATHS, paths);
        intent.putExtra(EXTRA_ALL_VIDEO, allVideo);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), R.string.home_no_editor, Toast.LENGTH_SHORT).show();
        }
    }

    public void showCurrent() {
        // Before onCreateView there are no views, so the call does nothing then.
        if (gridView == null) {
            return;
        }
        if (listAdapter.currentItems == null) {
            // The click handler sets an open section's title, so only the section list sets it
            // here.
            titleText.setText(R.string.home_gallery_albums);
            gridView.setAdapter(sectionAdapter);
        } else {
            gridView.setAdapter(listAdapter);
        }
        // The empty text depends on whether the load found any section, not on which view is
        // shown.
        emptyText.setVisibility(sections.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void updateCount() {
        if (selectedCountText != null) {
            // Counts picks, not distinct items: two picks of one photo show (2).
            selectedCountText.setText("(" + pendingIds.size() + ")");
        }
    }

    public void rebuildStrip() {
        if (selectedContainer == null) {
            return;
        }
        // Rebuilt from pendingIds so that the children's order matches it again.
        selectedContainer.removeAllViews();
        for (long id : pendingIds) {
            Item item = findItem(id);
            if (item != null) {
                addStripThumb(item);
            }
        }
        updateCount();
    }

    public void addStripThumb(Item item) {
        if (selectedContainer == null) {
            return;
        }
        Context context = selectedContainer.getContext();
        // 64 dp in pixels. At density 2.0 the thumbnail is 128 px square, with a right margin of
        // 128 / 16 = 8 px.
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        ImageView thumb = new ImageView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.rightMargin = size / 16;
        thumb.setLayoutParams(params);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumb.setBackgroundResource(R.color.home_thumb);
        thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is looked up at tap time, so it still matches pendingIds after earlier
                // thumbnails are removed.
                unpick(selectedContainer.indexOfChild(v));
            }
        });
        selectedContainer.addView(thumb);
        loadThumb(context, item.path, thumb);
        if (selectedScroll != null) {
            // Posted so the scroll runs after the new child is laid out and the strip's width
            // includes it.
            selectedScroll.post(new Runnable() {
                @Override
                public void run() {
                    selectedScroll.fullScroll(View.FOCUS_RIGHT);
                }
            });
        }
    }

    public static void loadThumb(Context context, String path, ImageView view) {
        ImageLoader.with(context).load(Uri.fromFile(new File(path))).centerCrop().into(view);
    }

    /** Takes a finished load: the picks are kept where their items still exist. */
    public void apply(List<Section> loaded) {
        // The open section is found by list identity, because the new load brings new objects;
        // only its name carries over.
        String open = null;
        if (listAdapter.currentItems != null) {
            for (Section s : sections) {
                if (s.items == listAdapter.currentItems) {
                    open = s.name;
                }
            }
        }
        sections = loaded;
        listAdapter.currentItems = null;
        // There is no break, so if names repeat, the last section with the open name is reopened.
        // With no match, the section list shows.
        for (Section s : sections) {
            if (s.name.equals(open)) {
                listAdapter.currentItems = s.items;
            }
        }
        // Walks backward so remove(i) shifts only entries already visited. New items start at
        // count 0 and each kept pick adds one: pendingIds [5, 9, 5] with 9 gone becomes [5, 5],
        // and item 5 counts 2.
        for (int i = pendingIds.size(); --i >= 0; ) {
            Item item = findItem(pendingIds.get(i));
            if (item == null) {
                pendingIds.remove(i);
            } else {
                item.selectedCount++;
            }
        }
        // Rebuilt from the kept picks so that it matches pendingIds again.
        selectedIds.clear();
        selectedIds.addAll(pendingIds);
        sectionAdapter.notifyDataSetChanged();
        listAdapter.notifyDataSetChanged();
        showCurrent();
        rebuildStrip();
    }

    /** Reads the MediaStore off the main thread. */
    public class LoadTask extends AsyncTask<Void, Void, List<Section>> {
        /**
         * The values are copied at creation, so a change after the load starts does not alter this
         * query. The newer load a later refresh starts wins by generation.
         */
        public final Context context;
        public final int generation;
        public final int mode;
        public final boolean allPhoto;
        public final boolean allVideo;

        public LoadTask(Context context, int generation, int mode, boolean allPhoto, boolean allVideo) {
            this.context = context;
            this.generation = generation;
            this.mode = mode;
            this.allPhoto = allPhoto;
            this.allVideo = allVideo;
        }

        @Override
        public List<Section> doInBackground(Void... voids) {
            String photos = String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
            String videos = String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
            List<String> types = new ArrayList<>();
            if ((mode & MODE_PHOTOS) != 0) {
                types.add(photos);
            }
            if ((mode & MODE_VIDEOS) != 0) {
                types.add(videos);
            }
            Section everyPhoto = new Section(context.getString(R.string.home_gallery_all_photos));
            Section everyVideo = new Section(context.getString(R.string.home_gallery_all_videos));
            Map<String, Section> albums = new LinkedHashMap<>();
            if (!types.isEmpty()) {
                // One placeholder per type: mode 9 gives media_type IN (?,?), with the image and
                // video values as arguments.
                StringBuilder where = new StringBuilder(MediaStore.Files.FileColumns.MEDIA_TYPE + " IN (?");
                for (int i = 1; i < types.size(); i++) {
                    where.append(",?");
                }
                where.append(")");
                String[] projection = {MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA,
                        MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Files.FileColumns.MEDIA_TYPE};
                Cursor cursor = null;
                try {
                    // Sorted newest first, so every section lists its newest item first and albums
                    // enter the LinkedHashMap in the order of their newest item.
                    cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                            projection, where.toString(), types.toArray(new String[0]),
                            MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
                    while (cursor != null && cursor.moveToNext()) {
                        String path = cursor.getString(1);
                        // Rows without a file path are skipped, since every use of an item reads
                        // its path.
                        if (path == null) {
                            continue;
                        }
                        // The type column is compared as a string with the video value; any other
                        // type counts as a photo.
                        boolean video = videos.equals(cursor.getString(3));
                        Item item = new Item(cursor.getLong(0), path, video);
                        String album = cursor.getString(2);
                        if (album == null) {
                            // With no bucket name, the parent directory's name becomes the album,
                            // or the empty string for a path with no parent.
                            album = new File(path).getParentFile() == null ? "" : new File(path).getParentFile().getName();
                        }
                        Section section = albums.get(album);
                        if (section == null) {
                            section = new Section(album);
                            albums.put(album, section);
                        }
                        section.items.add(item);
                        (video ? everyVideo : everyPhoto).items.add(item);
                    }
                } catch (RuntimeException e) {
                    // No readable media store (no permission yet): an empty gallery.
                } finally {
                    // The cursor is closed whether the loop ends or throws. Rows read before a
                    // failure stay in the sections.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
            List<Section> result = new ArrayList<>();
            // The all-photos and then all-videos sections come first, each only when enabled and
            // non-empty. Every returned section therefore holds at least one item.
            if (allPhoto && !everyPhoto.items.isEmpty()) {
                result.add(everyPhoto);
            }
            if (allVideo && !everyVideo.items.isEmpty()) {
                result.add(everyVideo);
            }
            result.addAll(albums.values());
            return result;
        }

        @Override
        public void onPostExecute(List<Section> loaded) {
            // A load that a newer one has replaced is dropped, so an older result never overwrites
            // a newer one.
            if (generation == loadGeneration) {
                apply(loaded);
            }
        }
    }

    /** The grid's item cells: the current section's items with their count badges. */
    public class ItemAdapter extends BaseAdapter {
        public List<Item> currentItems;

        @Override
        public int getCount() {
            return currentItems == null ? 0 : currentItems.size();
        }

        @Override
        public Object getItem(int position) {
            return currentItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return currentItems.get(position).id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled cell, so every field it shows is set again for this item.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_item, parent, false);
            Item item = currentItems.get(position);
            loadThumb(parent.getContext(), item.path, (ImageView) view.findViewById(R.id.gallery_thumb));
            view.findViewById(R.id.gallery_video_mark).setVisibility(item.video ? View.VISIBLE : View.GONE);
            TextView count = view.findViewById(R.id.textViewSelectedItemCount);
            count.setText(String.valueOf(item.selectedCount));
            // INVISIBLE rather than GONE keeps the badge's space in the layout when the count is
            // 0.
            count.setVisibility(item.selectedCount > 0 ? View.VISIBLE : View.INVISIBLE);
            return view;
        }
    }

    /** The grid's section cells: each album's newest item and its name with its size. */
    public class SectionAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return sections.size();
        }

        @Override
        public Object getItem(int position) {
            return sections.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, since sections have no id of their own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_section, parent, false);
            Section section = sections.get(position);
            // items.get(0) is the newest item. A section is never empty, since LoadTask creates
            // album sections with an item and drops empty all-sections.
            loadThumb(parent.getContext(), section.items.get(0).path, (ImageView) view.findViewById(R.id.gallery_section_cover));
            ((TextView) view.findViewById(R.id.gallery_section_name)).setText(section.name + " (" + section.items.size() + ")");
            return view;
        }
    }
}
