/*
 * Drives ArrayTypeAdapter with a JsonWriter inside an object. A primitive int array goes through
 * an element writer that writes each item as a number, and a null argument writes a JSON null. The
 * output string is then compared whole.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.google.gson.stream.JsonWriter;

import org.junit.Test;

import java.io.IOException;
import java.io.StringWriter;

/** An array parameter written as JSON: a JSON array, and null for a null array. */
public class ArrayTypeAdapterTest {

    @Test
    public void writesAJsonArrayOrNull() throws IOException {
        ArrayTypeAdapter adapter = new ArrayTypeAdapter(new JsonValueWriter<Object>() {
            @Override
            public void write(JsonWriter writer, Object value) throws IOException {
                // Each element arrives boxed as Object and is cast to Number, so this writer
                // accepts numeric arrays only.
                writer.value((Number) value);
            }
        });
        StringWriter out = new StringWriter();
        JsonWriter writer = new JsonWriter(out);
        writer.beginObject();
        writer.name("ids");
        // A primitive int[] is passed, so the adapter must handle arrays that are not Object[].
        adapter.write(writer, new int[]{3, 5});
        writer.name("none");
        adapter.write(writer, null);
        writer.endObject();
        // Flushing pushes the buffered JSON into the StringWriter before it is read.
        writer.flush();
        assertEquals("{\"ids\":[3,5],\"none\":null}", out.toString());
    }
}
