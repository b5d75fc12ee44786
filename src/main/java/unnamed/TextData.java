package unnamed;

import android.graphics.Paint;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * One text sticker: its text, the paint that draws it (size, colour, font), the asset path of its
 * font, and the top-left corner (x, y) of its text box in the sticker layer.
 */
public class TextData implements Serializable {
    public String text;
    /** Not serializable itself: its size and colour are written in its place. */
    public transient Paint paint;
    public float x;
    public float y;
    public String fontPath;

    public TextData(float textSize) {
        paint = newPaint(textSize, 0xFF000000);
    }

    static Paint newPaint(float textSize, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(color);
        return paint;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeFloat(paint.getTextSize());
        out.writeInt(paint.getColor());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        paint = newPaint(in.readFloat(), in.readInt());
    }
}
