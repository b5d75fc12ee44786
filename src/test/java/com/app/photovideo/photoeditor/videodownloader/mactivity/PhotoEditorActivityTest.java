/*
 * Robolectric tests that drive the photo editor activity with real bitmap drawing. Helpers write
 * solid-colour JPEGs to external storage and start the editor with the same intent extras the
 * gallery uses. They idle the main looper after every step so that posted work has run before
 * anything is asserted. The tests read the activity's fields directly to check several behaviours:
 * the scaled photo and stage shape, collage piece selection and per-piece transforms, the text
 * tool and its colour dialog, effect strip highlighting, border resource pairing, a free piece's
 * return into its area, and saving to a JPEG before the share screen opens.
 */
package com.app.photovideo.photoeditor.videodownloader.mactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.app.photovideo.photoeditor.videodownloader.R;
import com.app.photovideo.photoeditor.videodownloader.mycusto.CollageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import unnamed.GalleryFragment;
import unnamed.AppResources;
import unnamed.ColorPickerWheel;
import unnamed.FilterAdapter;
import unnamed.FontFragment;
import unnamed.ImageTransformView;
import unnamed.Renderer;
import unnamed.TextStickerView;

/**
 * NATIVE graphics mode makes Bitmap, Canvas and JPEG compression do real pixel work, and the save
 * tests depend on that because they sample pixels from the written file.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorActivityTest {

    /** A blue JPEG of this size in external storage. */
    public static String writePhoto(String name, int width, int height) throws IOException {
        return writePhoto(name, width, height, Color.BLUE);
    }

    /**
     * Fills a whole ARGB bitmap with one colour and writes it as a JPEG directly under the
     * external storage root, then returns the file path. Writing again with the same name
     * truncates and replaces the earlier file.
     */
    public static String writePhoto(String name, int width, int height, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(color);
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 95 is lossy, so decoded pixels can drift slightly from the requested
            // colour; tests that read pixels back mask the low bits before comparing.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file.getPath();
    }

    /** The editor as the gallery starts it, with one picked photo. */
    public static PhotoEditorActivity openEditor() throws IOException {
        ArrayList<String> paths = new ArrayList<>();
        // The 1280x640 picture has a 2:1 shape, and the first test expects the editor to hold it
        // at 640x320.
        paths.add(writePhoto("picked.jpg", 1280, 640));
        return openEditor(paths, false);
    }

    /** The editor as the gallery starts it with these picks, from Free Collage (allVideo) or not. */
    public static PhotoEditorActivity openEditor(ArrayList<String> paths, boolean allVideo) {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent();
        // The class is named through the gallery's own constant rather than a class literal, so
        // the test also covers the string the gallery starts.
        intent.setClassName(context, GalleryFragment.EDITOR_CLASS);
        intent.putStringArrayListExtra(GalleryFragment.EXTRA_PATHS, paths);
        intent.putExtra(GalleryFragment.EXTRA_ALL_VIDEO, allVideo);
        // Fails if the manifest does not declare the activity the gallery names.
        // Robolectric.buildActivity would still create the class directly, so this check is the
        // only place that catches it.
        assertNotNull(context.getPackageManager().resolveActivity(intent, 0));
        PhotoEditorActivity activity = Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup().get();
        // Runs whatever was posted to the main looper during setup, so the stage and photo are in
        // place before the caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Types text in the text tool and taps OK; the tool is left open so its state can be read. */
    public static FontFragment addText(PhotoEditorActivity activity, String text) {
        // The tap adds the text tool fragment, and the idle lets that transaction commit;
        // fontFragment and its views are read only after that.
        activity.findViewById(R.id.editor_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FontFragment tool = (FontFragment) activity.fontFragment;
        tool.editText.setText(text);
        tool.getView().findViewById(R.id.button_font_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return tool;
    }

    @Test
    public void galleryPickOpensInTheEditorOnAStageOfItsShape() throws IOException {
        PhotoEditorActivity activity = openEditor();
        // The 1280x640 pick comes out at 640x320, which is half size with the 2:1 shape kept.
        assertEquals(640, activity.photo.getWidth());
        assertEquals(320, activity.photo.getHeight());
        // The stage takes the photo's shape. A 2 px tolerance covers rounding, so a stage 1000
        // wide may be 499 to 501 high.
        assertEquals(activity.stage.getWidth(), activity.stage.getHeight() * 2, 2);
        assertFalse(activity.isFinishing());
        // A single pick gives a plain photo stage, so no collage is built.
        assertNull(activity.collage);
        ArrayList<String> small = new ArrayList<>();
        small.add(writePhoto("small.jpg", 200, 100));
        // A 200x100 pick is already narrower than 640 and keeps its width of 200, so small photos
        // are not scaled up.
        assertEquals(200, openEditor(small, false).photo.getWidth());
    }

    @Test
    public void picksBecomeACollageWhoseSelectedPieceAloneChangesAndSaveWritesThemAll() throws IOException {
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Heights 640, 960 and 1280 give each piece a different shape and one of the colours
            // red, green and blue, so the saved image can be checked piece by piece.
            paths.add(writePhoto("c" + i + ".jpg", 1280, 640 + 320 * i, colors[i]));
        }
        PhotoEditorActivity activity = openEditor(paths, false);
        CollageView collage = activity.collage;
        assertEquals(3, collage.pieces.size());
        RectF cell = collage.pieces.get(1).viewRect;
        // viewRect is in the collage's own square of side size, and viewScale turns it into view
        // pixels. For example, with size 1000 and a view 500 wide, a centre at x 400 is touched at
        // x 200.
        float viewScale = collage.getWidth() / (float) collage.size;
        // A down event at the centre of piece 1 is enough to make it the selected piece.
        collage.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, cell.centerX() * viewScale, cell.centerY() * viewScale, 0));
        assertSame(collage.pieces.get(1), collage.selected);
        Matrix[] before = new Matrix[3];
        for (int i = 0; i < 3; i++) {
            // Copies are taken because imageMatrix may be changed in place, and comparing against
            // the live objects would always match.
            before[i] = new Matrix(collage.pieces.get(i).imageMatrix);
        }
        ViewGroup tools = activity.findViewById(R.id.editor_collage_tools);
        // Tool button 9 leaves the selected piece's matrix as it was.
        tools.getChildAt(9).performClick();
        assertEquals(before[1], collage.selected.imageMatrix);
        // Buttons 2, 4 and 8 are each expected to change the selected piece's matrix, and only
        // that piece's.
        for (int action : new int[]{2, 4, 8}) {
            tools.getChildAt(action).performClick();
        }
        assertFalse(before[1].equals(collage.selected.imageMatrix));
        assertEquals(before[0], collage.pieces.get(0).imageMatrix);
        assertEquals(before[2], collage.pieces.get(2).imageMatrix);

        activity.findViewById(R.id.editor_save).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Shareeditimage.class.getName(), started.getComponent().getClassName());
        Bitmap image = BitmapFactory.decodeFile(started.getStringExtra("FinalimagePath"));
        // Maps collage coordinates to saved-image pixels, in the same way that viewScale maps them
        // to the view.
        float scale = image.getWidth() / (float) collage.size;
        for (int i = 0; i < 3; i++) {
            RectF r = collage.pieces.get(i).viewRect;
            int pixel = image.getPixel((int) (r.centerX() * scale), (int) (r.centerY() * scale));
            // Masking with 0xE0E0E0 drops alpha and keeps the top three bits of each channel,
            // which absorbs small JPEG shifts inside the same 32-wide band. A red of 0xF3, for
            // example, masks to 0xE0 just as 0xFF does.
            assertEquals(colors[i] & 0xE0E0E0, pixel & 0xE0E0E0);
        }

        paths.remove(2);
        // Two picks opened with allVideo true use the Free Collage layout.
        for (ImageTransformView piece : openEditor(paths, true).collage.pieces) {
            float[] values = new float[9];
            piece.imageMatrix.getValues(values);
            // Every piece must be circular and have a non-zero MSKEW_X entry, which a rotated or
            // skewed matrix produces.
            assertTrue(piece.circle && values[Matrix.MSKEW_X] != 0);
        }
    }

    @Test
    public void textToolAddsAStickerInThePickedFontAndColour() throws IOException {
        PhotoEditorActivity activity = openEditor();
        activity.findViewById(R.id.editor_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FontFragment tool = (FontFragment) activity.fontFragment;
        View toolView = tool.getView();
        tool.editText.setText("Hello");
        ((GridView) toolView.findViewById(R.id.gridview_font)).performItemClick(null, 2, 2);

        toolView.findViewById(R.id.button_text_color).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The wheel sits somewhere inside the dialog's view tree, so it is found by search rather
        // than by id.
        ColorPickerWheel wheel = findWheel(dialog.getWindow().getDecorView());
        // Taking the middle dot of the renderer's list gives a dot that exists whatever the list's
        // length, and its x, y and color are used as the touch point and the expected colour.
        Renderer.Dot dot = wheel.renderer.dots.get(wheel.renderer.dots.size() / 2);
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, dot.x, dot.y, 0));
        // The colour reaches the preview only after the dialog's positive button is pressed.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(dot.color, tool.previewView.getCurrentTextColor());

        // OK adds exactly one sticker to the sticker layer. It carries the typed text, the chosen
        // font and the chosen colour, starts out selected, and the tool fragment is removed.
        toolView.findViewById(R.id.button_font_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.stickerLayer.getChildCount());
        TextStickerView sticker = (TextStickerView) activity.stickerLayer.getChildAt(0);
        assertEquals("Hello", sticker.textData.text);
        assertEquals("fonts/2.ttf", sticker.textData.fontPath);
        assertEquals(dot.color, sticker.textData.paint.getColor());
        assertTrue(sticker.textSelected);
        assertFalse(tool.isAdded());
    }

    /**
     * Searches depth-first in child order and returns the first ColorPickerWheel it meets, which
     * may be the view itself. It returns null when the tree holds none.
     */
    static ColorPickerWheel findWheel(View view) {
        if (view instanceof ColorPickerWheel) {
            return (ColorPickerWheel) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ColorPickerWheel found = findWheel(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void effectItemShowsItsImageOverThePhotoAndItemZeroNone() throws IOException {
        PhotoEditorActivity activity = openEditor();
        RecyclerView strip = activity.findViewById(R.id.editor_filters);
        // getChildAt picks laid-out children, which match adapter positions only because the strip
        // has not been scrolled.
        View item = strip.getChildAt(3);
        item.performClick();
        assertEquals(3, activity.filterState.selectedIndex);
        assertEquals(activity.getColor(R.color.editor_item_selected), ((ColorDrawable) item.getBackground()).getColor());
        // Effect 3 is drawn from the drawable resource at filterIds[3], layered over the photo in
        // effectView.
        assertEquals(AppResources.filterIds[3], shadowOf(activity.effectView.getDrawable()).getCreatedFromResId());

        // Item 0 clears the effect image and moves the highlight away from the item selected
        // before.
        strip.getChildAt(0).performClick();
        assertEquals(0, activity.filterState.selectedIndex);
        assertNull(activity.effectView.getDrawable());
        assertEquals(activity.getColor(R.color.editor_item_normal), ((ColorDrawable) item.getBackground()).getColor());
    }

    @Test
    public void effectStripHighlightsItsDefaultItemAndASelectedOneAfterScrolling() throws IOException {
        PhotoEditorActivity activity = openEditor();
        RecyclerView strip = activity.findViewById(R.id.editor_filters);
        int selected = activity.getColor(R.color.editor_item_selected);
        strip.scrollToPosition(AppResources.filterIds.length - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Picks a position that is on screen after scrolling to the end, one past the first
        // visible item, so the highlight is checked on a holder bound away from the start of the
        // list.
        int position = ((LinearLayoutManager) strip.getLayoutManager()).findFirstVisibleItemPosition() + 1;
        activity.filterAdapter.select(position);
        assertEquals(selected, ((ColorDrawable) strip.findViewHolderForAdapterPosition(position).itemView.getBackground()).getColor());

        // A fresh adapter given 2 as its last argument is expected to highlight position 2 when it
        // binds, while position 0 stays normal.
        strip.setAdapter(new FilterAdapter(AppResources.filterIds, activity, R.color.editor_item_normal, R.color.editor_item_selected, 2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(selected, ((ColorDrawable) strip.findViewHolderForAdapterPosition(2).itemView.getBackground()).getColor());
        assertEquals(activity.getColor(R.color.editor_item_normal), ((ColorDrawable) strip.findViewHolderForAdapterPosition(0).itemView.getBackground()).getColor());
    }

    @Test
    public void eachBorderVariantPairsWithItsBorder() {
        android.content.res.Resources resources = RuntimeEnvironment.getApplication().getResources();
        // Index 0 is skipped, and every later border must pair by index with a ring resource whose
        // entry name swaps the prefix bord_ for bordr_. For example, a border named bord_x needs
        // bordr_x at the same index.
        for (int i = 1; i < AppResources.borderIds.length; i++) {
            assertEquals(resources.getResourceEntryName(AppResources.borderIds[i]).replace("bord_", "bordr_"),
                    resources.getResourceEntryName(AppResources.borderRingIds[i]));
        }
    }

    @Test
    public void aFreePieceLeftOutsideItsAreaComesBackByItsNearestCornerAndShowsItsGuides() {
        PointF[] cell = {new PointF(0, 0), new PointF(100, 0), new PointF(100, 100), new PointF(0, 100)};
        // The piece's area is a 100x100 square and its image is 50x50.
        ImageTransformView piece = new ImageTransformView(cell, Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888),
                null, 0, 0, true, 1, null, null, 720);
        // The area is now below the photo: its lowest corner goes 120 px into it.
        piece.update(cell, null, 0, 500, true, 1, 100, 300);
        // cornerYs is sorted ascending, so index 3 is the largest y; it must land at 620, which is
        // 500 plus the 120 px.
        assertEquals(620, cornerYs(piece)[3], 0.01f);
        // The area is now above the photo: its highest corner goes 120 px up into it.
        piece.update(cell, null, 0, -800, true, 1, 100, 300);
        // Index 0 is the smallest y, and it must land at -620, which is -800 plus 120.
        assertEquals(-620, cornerYs(piece)[0], 0.01f);

        piece = new ImageTransformView(cell, Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888),
                null, 0, 0, true, 1, null, null, 720);
        // A shadow drawable is set before drawing.
        piece.setShadowDrawable((NinePatchDrawable) RuntimeEnvironment.getApplication().getResources().getDrawable(R.drawable.collage_shadow, null));
        Bitmap frame = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Bitmap guides = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // The first draw settles the frame's stroke width, so the two after it differ only by the guides.
        piece.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)), true, false);
        piece.draw(new Canvas(frame), true, false);
        piece.draw(new Canvas(guides), true, true);
        // Drawing with the guides flag on must change at least one pixel compared with the same
        // draw with it off.
        assertFalse(frame.sameAs(guides));
    }

    /** The y of the photo's four corners on the stage, lowest first. */
    static float[] cornerYs(ImageTransformView piece) {
        // Flattened x,y pairs for the image's four corners. mapPoints replaces them in place with
        // stage coordinates, and the odd indices hold the y values.
        float[] corners = {0, 0, piece.imageWidth, 0, piece.imageWidth, piece.imageHeight, 0, piece.imageHeight};
        piece.imageMatrix.mapPoints(corners);
        float[] ys = {corners[1], corners[3], corners[5], corners[7]};
        java.util.Arrays.sort(ys);
        return ys;
    }

    @Test
    public void saveWritesTheStageWithItsStickerAsJpegAndOpensTheShareScreen() throws IOException {
        PhotoEditorActivity activity = openEditor();
        // A wide, dense word gives the sticker plenty of dark glyph pixels to find in the saved
        // image.
        addText(activity, "WWWW");
        TextStickerView sticker = (TextStickerView) activity.stickerLayer.getChildAt(0);

        activity.findViewById(R.id.editor_save).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Shareeditimage.class.getName(), started.getComponent().getClassName());
        File saved = new File(started.getStringExtra("FinalimagePath"));
        // The saved file sits in the Photo Video/Image folder under external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Photo Video/Image"), saved.getParentFile());
        Bitmap image = BitmapFactory.decodeFile(saved.getPath());
        // The image is written at the photo's 640 width rather than at the stage's on-screen size.
        assertEquals(640, image.getWidth());
        // Converts stage coordinates, which are where the sticker is positioned, into pixels of
        // the saved image.
        float scale = 640f / activity.stage.getWidth();
        int dark = 0;
        // Scans one row through the sticker's vertical middle across its width. The blue photo has
        // a blue channel near 255, so any pixel under 100 shows the sticker was drawn into the
        // file.
        for (int x = (int) (sticker.textData.x * scale); x < (sticker.textData.x + sticker.bounds.width()) * scale; x++) {
            int pixel = image.getPixel(x, (int) ((sticker.textData.y + sticker.bounds.height() / 2f) * scale));
            dark += Color.blue(pixel) < 100 ? 1 : 0;
        }
        assertTrue(dark > 0);
    }
}
