/*
 * Writes any Java array, primitive or object, as a JSON array: it reads the length and each
 * element by reflection and passes every element in turn to one shared element writer.
 */
package unnamed;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Array;

import javax.annotation.Nullable;

public class ArrayTypeAdapter extends JsonValueWriter<Object> {
    public final JsonValueWriter elementAdapter;

    public ArrayTypeAdapter(JsonValueWriter adapter) {
        this.elementAdapter = adapter;
    }

    @Override
    public void write(JsonWriter jsonWriter, @Nullable Object values) throws IOException {
        // A null array writes a JSON null.
        if (values == null) {
            jsonWriter.nullValue();
            return;
        }
        // java.lang.reflect.Array works on primitive arrays too, so an int[] and an Object[] take
        // the same path; a non-array argument makes getLength throw IllegalArgumentException.
        int length = Array.getLength(values);
        jsonWriter.beginArray();
        for (int i = 0; i < length; i++) {
            elementAdapter.write(jsonWriter, Array.get(values, i));
        }
        jsonWriter.endArray();
    }
}
