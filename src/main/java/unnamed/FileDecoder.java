/*
 * Opens the file as a stream and passes it, with the requested size, to the wrapped stream
 * decoder.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Decodes a cached file through a stream decoder. */
public class FileDecoder<T> implements ResourceDecoder<File, T> {
    public final ResourceDecoder<InputStream, T> streamDecoder;

    public FileDecoder(ResourceDecoder<InputStream, T> streamDecoder) {
        this.streamDecoder = streamDecoder;
    }

    @Override
    public Result<T> decode(File source, int width, int height) throws IOException {
        // try-with-resources closes the stream even when decode throws, and an IOException from
        // opening or closing reaches the caller.
        try (InputStream is = new FileInputStream(source)) {
            return streamDecoder.decode(is, width, height);
        }
    }

    @Override
    public String getId() {
        return "";
    }
}
