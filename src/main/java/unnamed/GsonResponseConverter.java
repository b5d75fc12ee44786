/*
 * Turns a ResponseBodyWrapper into an object by streaming its text through a Gson TypeAdapter. The
 * decoding Reader is created once per body and stored on it, with the charset taken from the
 * body's content type or a default. The body is closed after each read, even if the read throws.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.Charset;

public final class GsonResponseConverter<T> implements ResponseBodyConverter {
    public final TypeAdapter<T> adapter;
    public final Gson gson;

    public GsonResponseConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public Object convert(Object obj) throws IOException {
        ResponseBodyWrapper responseBody = (ResponseBodyWrapper) obj;
        Reader reader = responseBody.cachedReader;
        // A reader already stored on the body is reused, so a body is never wrapped twice.
        if (reader == null) {
            Charset charset;
            MediaTypeInfo mediaTypeInfo = responseBody.contentType();
            if (mediaTypeInfo != null) {
                // When the content type names no charset, CharsetConstants.DEFAULT_CHARSET is
                // passed as the fallback.
                charset = mediaTypeInfo.charset(CharsetConstants.DEFAULT_CHARSET);
            } else {
                charset = CharsetConstants.DEFAULT_CHARSET;
            }
            reader = new ResponseBodyWrapper.CharsetReader(responseBody.byteStream(), charset);
            responseBody.cachedReader = reader;
        }
        JsonReader jsonReader = gson.newJsonReader(reader);
        try {
            return adapter.read(jsonReader);
        } finally {
            responseBody.close();
        }
    }
}
