/*
 * Stores a source stream in the cache by copying it, chunk by chunk, to the output stream.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Copies a source stream to the cache file's stream. */
public class InputStreamEncoder implements Encoder<InputStream> {
    @Override
    public boolean encode(InputStream data, OutputStream os) {
        byte[] buffer = new byte[8192];
        try {
            int read;
            // Copies 8 KB at a time until end of stream; any read or write IOException returns
            // false, possibly after part of the data was already written.
            while ((read = data.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public String getId() {
        return "";
    }
}
