/*
 * Writes each element of an Iterable with the element adapter, in iteration order.
 */
package unnamed;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import javax.annotation.Nullable;

public class IterableTypeAdapter extends JsonValueWriter {

    public final JsonValueWriter elementAdapter;

    @Override
    public void write(JsonWriter writer, @Nullable Object value) throws IOException {
        // No array brackets are written here, and a null value writes nothing; a non-Iterable
        // value throws ClassCastException.
        Iterable iterable = (Iterable) value;
        if (iterable != null) {
            for (Object element : iterable) {
                this.elementAdapter.write(writer, element);
            }
        }
    }

    public IterableTypeAdapter(JsonValueWriter elementAdapter) {
        this.elementAdapter = elementAdapter;
    }
}
