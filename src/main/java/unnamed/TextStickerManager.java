package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The text stickers over the photo: their views in the container layer and their TextData, kept
 * aligned by index, and which one is selected (currentIndex, -1 for none).
 */
public class TextStickerManager implements TextStickerView.ViewSelectedListener {
    public final Context context;
    public final ViewGroup container;
    public final List<TextData> textDataList = new ArrayList<>();
    public final List<TextStickerView> textViews = new ArrayList<>();
    public int currentIndex = -1;
    public int viewWidth;
    public int viewHeight;
    /** Told when a selected sticker is tapped (the editor opens it in the text tool). */
    public final TextStickerView.SingleTapListener singleTapListener;
    public final TextStickerView.ViewSelectedListener viewSelectedListener = this;

    public TextStickerManager(ViewGroup container, TextStickerView.SingleTapListener singleTapListener) {
        this.context = container.getContext();
        this.container = container;
        this.singleTapListener = singleTapListener;
        refreshLayout();
    }

    /** Takes the layer's current size as the stickers' bounds. */
    public void refreshLayout() {
        viewWidth = container.getWidth();
        viewHeight = container.getHeight();
    }

    @Override
    public void onViewSelected(TextStickerView view) {
        for (TextStickerView textView : textViews) {
            textView.setTextSelected(textView == view);
        }
        currentIndex = textViews.indexOf(view);
    }

    public void clearSelection() {
        onViewSelected(null);
    }

    /** The delete handle of a sticker: drops it from the layer and from both lists. */
    public class RemoveTextListener {
        public void onRemove(TextStickerView view) {
            int index = textViews.indexOf(view);
            if (index < 0) {
                return;
            }
            textViews.remove(index);
            textDataList.remove(index);
            container.removeView(view);
            currentIndex = -1;
        }
    }
}
