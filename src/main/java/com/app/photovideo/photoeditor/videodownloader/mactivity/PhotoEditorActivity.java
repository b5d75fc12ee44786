/*
 * Loads each picked path as a bitmap and keeps the ones that load; if none does, the screen
 * closes. The first loaded photo sets the stage's shape. With two or more, photo becomes a blank
 * white square of screen width and the collage is added to the stage, so the saved picture is
 * square then. A layout listener on the area resizes the stage, the effect strip and text button
 * change what lies over the photo, and save captures the stage at photo's size. Back removes an
 * open text tool before leaving.
 */
package com.app.photovideo.photoeditor.videodownloader.mactivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.photovideo.photoeditor.videodownloader.R;
import com.app.photovideo.photoeditor.videodownloader.mycusto.CollageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import unnamed.GalleryFragment;
import unnamed.AppResources;
import unnamed.AppUtils;
import unnamed.EditorActivity;
import unnamed.ExifBitmapLoader;
import unnamed.FilterAdapter;
import unnamed.FontFragment;
import unnamed.FilterSelectionListener;
import unnamed.TextData;
import unnamed.TextStickerManager;
import unnamed.TextStickerView;

/**
 * The photo editor. It opens the paths the gallery picked (extra "image_paths"): one photo on a
 * stage sized to its shape, several as a collage (CollageView) on a square white stage, with a
 * tool strip for the selected piece. It lays an effect of the strip (AppResources.filterIds)
 * and text stickers (the text tool, FontFragment) over it, and saves the stage as a JPEG into the
 * app's Image folder before opening the share screen with it.
 */
public class PhotoEditorActivity extends EditorActivity
        implements FilterAdapter.ClickListener, TextStickerView.SingleTapListener {
    /**
     * The first picked path, kept even when that file failed to load and a later one became the
     * photo.
     */
    public String imagePath;
    /**
     * The bitmap whose size defines the stage shape and the saved picture's size: the first loaded
     * photo, or the white collage square.
     */
    public Bitmap photo;
    public ViewGroup area;
    public ViewGroup stage;
    public ImageView effectView;
    public ViewGroup stickerLayer;
    public FilterAdapter filterAdapter;
    public TextStickerManager textManager;
    public Fragment fontFragment;
    /**
     * Set only when two or more photos loaded; null means single-photo mode.
     */
    public CollageView collage;

    /** The text tool's listener: OK adds or updates a sticker in this editor's text manager. */
    public static class TextAddListener implements FontFragment.FontListener {
        public final PhotoEditorActivity activity;

        public TextAddListener(PhotoEditorActivity activity) {
            this.activity = activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_editor);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        setTitle(R.string.editor_title);

        ArrayList<String> paths = getIntent().getStringArrayListExtra(GalleryFragment.EXTRA_PATHS);
        ArrayList<Bitmap> photos = new ArrayList<>();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // A null or empty path list skips loading and leaves photo null, so the check below closes
        // the screen.
        if (paths != null && !paths.isEmpty()) {
            imagePath = paths.get(0);
            for (String path : paths) {
                try {
                    photo = new ExifBitmapLoader().load(new int[]{metrics.widthPixels, metrics.heightPixels}, path);
                } catch (Exception e) {
                    photo = null;
                }
                if (photo != null) {
                    photos.add(photo);
                }
            }
            // After the loop photo holds the last path's result, so it is reset to the first
            // bitmap that loaded.
            photo = photos.isEmpty() ? null : photos.get(0);
        }
        if (photo == null) {
            Toast.makeText(this, R.string.no_image, Toast.LENGTH_SHORT).show();
            finish();
            // The return keeps the rest of onCreate from touching views and a null photo after
            // finish().
            return;
        }
        area = (ViewGroup) findViewById(R.id.editor_area);
        stage = (ViewGroup) findViewById(R.id.editor_stage);
        effectView = (ImageView) findViewById(R.id.editor_effect);
        stickerLayer = (ViewGroup) findViewById(R.id.editor_stickers);
        if (photos.size() > 1) {
            // Free Collage opens the gallery with allVideo, Photo Grid without.
            photo = Bitmap.createBitmap(metrics.widthPixels, metrics.widthPixels, Bitmap.Config.ARGB_8888);
            photo.eraseColor(Color.WHITE);
            collage = new CollageView(this, photos, getIntent().getBooleanExtra(GalleryFragment.EXTRA_ALL_VIDEO, false), photo.getWidth());
            // Index 1 sets the collage's place in the stage's child order, which is also its
            // drawing order among them.
            stage.addView(collage, 1);
            showCollageTools();
        }
        ((ImageView) findViewById(R.id.editor_photo)).setImageBitmap(photo);
        // Runs on the area's layout passes, including the first, which is when the area's width
        // and height become known.
        area.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                fitStage();
            }
        });

        RecyclerView filters = (RecyclerView) findViewById(R.id.editor_filters);
        filters.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        filterAdapter = new FilterAdapter(AppResources.filterIds, this,
                R.color.editor_item_normal, R.color.editor_item_selected, 0);
        filterAdapter.selectedListener = new FilterSelectionListener(this);
        filters.setAdapter(filterAdapter);

        findViewById(R.id.editor_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTextTool(null);
            }
        });
        findViewById(R.id.editor_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /** Gives the stage the photo's shape, as large as the area allows. */
    public void fitStage() {
        // The smaller of the two ratios fits the photo inside the area with its shape kept; e.g.
        // an area of 1080 x 1500 and a photo of 2000 x 1000 give min(0.54, 1.5) = 0.54, so the
        // stage becomes 1080 x 540.
        float scale = Math.min(area.getWidth() / (float) photo.getWidth(), area.getHeight() / (float) photo.getHeight());
        final ViewGroup.LayoutParams params = stage.getLayoutParams();
        // At least 1 pixel each way, so an area not yet measured (width 0, scale 0) still gives a
        // valid size.
        final int width = Math.max(1, Math.round(photo.getWidth() * scale));
        final int height = Math.max(1, Math.round(photo.getHeight() * scale));
        // Posting only on a change stops the loop in which the new size's layout calls fitStage
        // again; posting also moves the change out of the layout pass that called this method.
        if (params.width != width || params.height != height) {
            stage.post(new Runnable() {
                @Override
                public void run() {
                    params.width = width;
                    params.height = height;
                    stage.setLayoutParams(params);
                }
            });
        }
    }

    /** One button per ImageTransformView action; a blocked action (zoom limit, edge) says why. */
    public void showCollageTools() {
        LinearLayout tools = (LinearLayout) findViewById(R.id.editor_collage_tools);
        String[] names = getResources().getStringArray(R.array.collage_actions);
        for (int i = 0; i < names.length; i++) {
            // A final copy of i for the click listener; the action number is the string's index in
            // collage_actions.
            final int action = i;
            TextView button = new TextView(this);
            button.setText(names[i]);
            button.setTextColor(getResources().getColor(R.color.home_button_text));
            button.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            button.setGravity(Gravity.CENTER);
            button.setPadding(24, 0, 24, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(4, 4, 4, 4);
            tools.addView(button, params);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The buttons do nothing until a piece has been touched.
                    if (collage.selected == null) {
                        return;
                    }
                    int code = collage.selected.applyAction(action);
                    if (code != 0) {
                        // A non-zero code means the action was blocked: any code up to 2, such as
                        // 1, shows the zoom-limit message, and any code above 2 shows the edge
                        // message.
                        Toast.makeText(PhotoEditorActivity.this, code <= 2 ? R.string.collage_zoom_limit : R.string.collage_edge, Toast.LENGTH_SHORT).show();
                    }
                    collage.invalidate();
                }
            });
        }
        findViewById(R.id.editor_collage_strip).setVisibility(View.VISIBLE);
    }

    public void initTextManager() {
        textManager = new TextStickerManager(stickerLayer, this);
    }

    /** Opens the text tool, on a new text (null) or on a sticker's TextData. */
    public void showTextTool(TextData textData) {
        // A new fragment is made each time; fontFragment keeps the latest one so Back can remove
        // it.
        FontFragment fragment = new FontFragment();
        fragment.listener = new TextAddListener(this);
        // Arguments are set only for an edit; a new text gets a fragment without them.
        if (textData != null) {
            Bundle arguments = new Bundle();
            arguments.putSerializable("text_data", textData);
            fragment.setArguments(arguments);
        }
        fontFragment = fragment;
        getSupportFragmentManager().beginTransaction().add(R.id.editor_font_container, fragment).commit();
    }

    /** A tap on the selected sticker edits it. */
    @Override
    public void onSingleTap(TextStickerView view) {
        showTextTool(view.textData);
    }

    /** An item of the effect strip was tapped (FilterSelectionListener has stored its index). */
    @Override
    public void onItemClick(int position) {
        int index = filterState.selectedIndex;
        // Index 0 means no effect and clears the overlay; any other index picks that entry of
        // AppResources.filterIds as the overlay image.
        if (index == 0) {
            effectView.setImageDrawable(null);
        } else {
            effectView.setImageResource(AppResources.filterIds[index]);
        }
    }

    /** Draws the stage (photo, effect, stickers) at the photo's size into a JPEG and shares it. */
    public void save() {
        // Selections are dropped before capture; a selected collage piece would otherwise be drawn
        // into the picture with its frame and icons.
        if (textManager != null) {
            textManager.clearSelection();
        }
        if (collage != null) {
            collage.selected = null;
        }
        // Captured at photo's size rather than the stage's on-screen size, so the file matches the
        // photo or the collage square.
        Bitmap edited = AppUtils.captureView(stage, photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
        File dir = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name) + "/Image");
        // The millisecond time gives each save its own file name unless two saves share a
        // millisecond.
        File file = new File(dir, "Edit_" + System.currentTimeMillis() + ".jpg");
        try {
            // A failed capture and a folder that can't be made are raised as IOException so they
            // reach the same failure toast as a write error.
            if (edited == null || !(dir.isDirectory() || dir.mkdirs())) {
                throw new IOException("cannot write " + dir);
            }
            FileOutputStream out = new FileOutputStream(file);
            try {
                // JPEG at quality 95; close runs in finally, so the stream is closed even when
                // compress throws.
                edited.compress(Bitmap.CompressFormat.JPEG, 95, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            Toast.makeText(this, R.string.editor_saved_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        // Asks the media scanner to index the new file so gallery apps can list it.
        MediaScannerConnection.scanFile(this, new String[]{file.getPath()}, null, null);
        Intent intent = new Intent(this, Shareeditimage.class);
        intent.putExtra("FinalimagePath", file.getPath());
        startActivity(intent);
    }

    /** Back closes the text tool first. */
    @Override
    public void onBackPressed() {
        // isAdded is false once the fragment has been removed, so a second Back press leaves the
        // editor.
        if (fontFragment != null && fontFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(fontFragment).commit();
            return;
        }
        super.onBackPressed();
    }
}
