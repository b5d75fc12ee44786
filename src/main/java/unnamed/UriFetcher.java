/*
 * Loads data for a Uri. loadData asks the subclass to open it through the content resolver and
 * keeps the result so cleanup can close it later, and getId keys the data by the Uri's string.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;

/** Opens a Uri through the content resolver and closes what it opened on cleanup. */
public abstract class UriFetcher<T> implements DataFetcher<T> {
    public final Context context;
    public final Uri uri;
    public Object data;

    public UriFetcher(Context context, Uri uri) {
        // Keeping the application context stops this fetcher from holding an Activity.
        this.context = context.getApplicationContext();
        this.uri = uri;
    }

    public abstract Object openData(Uri uri, ContentResolver contentResolver) throws FileNotFoundException;

    public abstract void close(Object data) throws IOException;

    @Override
    @SuppressWarnings("unchecked")
    public T loadData(FetchContext fetchContext) throws Exception {
        data = openData(uri, context.getContentResolver());
        // The cast is unchecked, so openData must return a T.
        return (T) data;
    }

    @Override
    public void cleanup() {
        // Nothing is closed if loadData was never called or if opening failed.
        if (data != null) {
            try {
                close(data);
            } catch (IOException e) {
                // Nothing to do: the data is dropped either way.
            }
        }
    }

    @Override
    public String getId() {
        // Fetchers whose Uris have equal strings get the same id.
        return uri.toString();
    }

    @Override
    public void cancel() {
    }
}
