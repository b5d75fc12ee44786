/*
 * Reads one file of the app's assets as an InputStream for the image loader. loadData opens the
 * file and keeps the stream so that cleanup can close it later, and getId gives the asset path as
 * the fetcher's identity.
 */
package unnamed;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/** Opens a file of the app's assets. */
public class AssetInputStreamFetcher implements DataFetcher<InputStream> {
    public final AssetManager assets;
    public final String path;
    public InputStream data;

    public AssetInputStreamFetcher(AssetManager assets, String path) {
        this.assets = assets;
        this.path = path;
    }

    @Override
    public InputStream loadData(FetchContext context) throws IOException {
        // cleanup closes this kept stream; if loadData never ran or open threw, data stays null
        // and cleanup does nothing.
        data = assets.open(path);
        return data;
    }

    @Override
    public void cleanup() {
        if (data != null) {
            try {
                data.close();
            } catch (IOException e) {
                // Already closed or unreadable: nothing to keep.
            }
        }
    }

    @Override
    public String getId() {
        return path;
    }

    @Override
    public void cancel() {
    }
}
