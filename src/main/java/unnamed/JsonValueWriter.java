package unnamed;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/** Writes one value of a request parameter as JSON. */
public abstract class JsonValueWriter<T> {
    public abstract void write(JsonWriter writer, T value) throws IOException;
}
