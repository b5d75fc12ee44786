/*
 * Robolectric tests for the photo editor's text tool and text stickers, run with native graphics
 * so that textRect() gives real text bounds for hit tests. Each test opens the editor through
 * PhotoEditorActivityTest and adds text via its addText helper. The tests check that empty or
 * placeholder text is refused, that a second tap on a selected sticker reopens the tool on that
 * sticker's own data so edits apply in place, and that the delete handle removes a sticker from
 * both of the text manager's lists.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.RectF;
import android.os.Looper;
import android.view.MotionEvent;

import com.app.photovideo.photoeditor.videodownloader.R;
import com.app.photovideo.photoeditor.videodownloader.mactivity.PhotoEditorActivity;
import com.app.photovideo.photoeditor.videodownloader.mactivity.PhotoEditorActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FontFragmentTest {

    /**
     * Sends a down and an up event at one point, then idles the main looper so any work posted by
     * the tap runs before the test's asserts.
     */
    static void tap(TextStickerView view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void emptyOrPlaceholderTextIsRefusedAndAddsNothing() throws IOException {
        PhotoEditorActivity activity = PhotoEditorActivityTest.openEditor();
        // Submitting empty text shows the add_some_text toast, while the preview keeps its
        // placeholder text.
        FontFragment tool = PhotoEditorActivityTest.addText(activity, "");
        assertEquals(activity.getString(R.string.add_some_text), ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.preview_text), tool.previewView.getText().toString());
        // Text equal to the placeholder is refused as well: a second toast appears, the tool stays
        // added and no sticker is placed.
        tool.editText.setText("preview text");
        tool.getView().findViewById(R.id.button_font_ok).performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(tool.isAdded());
        assertEquals(0, activity.stickerLayer.getChildCount());
    }

    @Test
    public void tappingTheSelectedStickerEditsItInPlace() throws IOException {
        PhotoEditorActivity activity = PhotoEditorActivityTest.openEditor();
        PhotoEditorActivityTest.addText(activity, "One");
        PhotoEditorActivityTest.addText(activity, "Two");
        TextStickerView first = activity.textManager.textViews.get(0);
        RectF box = first.textRect();
        // The first tap only selects the sticker: index 0 becomes current, and the other sticker
        // is deselected.
        tap(first, box.centerX(), box.centerY());
        assertEquals(0, activity.textManager.currentIndex);
        assertTrue(first.textSelected && !activity.textManager.textViews.get(1).textSelected);

        // A second tap on the already selected sticker opens the font tool on that sticker's
        // textData object (the assertSame), so editing changes it in place.
        tap(first, box.centerX(), box.centerY());
        FontFragment tool = (FontFragment) activity.fontFragment;
        assertSame(first.textData, tool.textData);
        assertEquals("One", tool.editText.getText().toString());
        tool.editText.setText("Uno");
        tool.getView().findViewById(R.id.button_font_ok).performClick();
        // Still two stickers after the edit: the first keeps its view with the new text, and the
        // second is untouched.
        assertEquals(2, activity.stickerLayer.getChildCount());
        assertEquals("Uno", first.textData.text);
        assertEquals("Two", activity.textManager.textViews.get(1).textData.text);
    }

    @Test
    public void theSelectedStickersDeleteHandleRemovesIt() throws IOException {
        PhotoEditorActivity activity = PhotoEditorActivityTest.openEditor();
        PhotoEditorActivityTest.addText(activity, "Gone");
        TextStickerView sticker = activity.textManager.textViews.get(0);
        RectF box = sticker.textRect();
        // A point 4 px right of and 4 px above the text box's top-right corner hits the delete
        // handle, which removes the view and its data.
        tap(sticker, box.right + 4, box.top - 4);
        assertEquals(0, activity.stickerLayer.getChildCount());
        assertTrue(activity.textManager.textViews.isEmpty() && activity.textManager.textDataList.isEmpty());
    }
}
