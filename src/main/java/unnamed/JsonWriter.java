package unnamed;

import java.io.Writer;

/** Writes JSON (Gson's JsonWriter). */
public class JsonWriter extends com.google.gson.stream.JsonWriter {
    public JsonWriter(Writer out) {
        super(out);
    }
}
