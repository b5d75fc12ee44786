/*
 * Chooses a data fetcher for a Uri by its form, in a fixed order. The asset prefix comes first,
 * then the file, content and android.resource schemes, then http and https through the url loader
 * when there is one; anything else yields null. Subclasses supply the two builders that make the
 * actual fetchers.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

/**
 * Loads Uris: file, content and resource Uris through buildLoadData, asset files through
 * buildLoadDataFromString, http(s) through the url loader.
 */
public abstract class BaseUriLoader<T> implements ModelLoader<Uri, T> {
    public static final String ASSET_PREFIX = "file:///android_asset/";
    public final Context context;
    public final ModelLoader<RequestUrl, T> urlLoader;

    public BaseUriLoader(Context context, ModelLoader<RequestUrl, T> urlLoader) {
        this.context = context;
        this.urlLoader = urlLoader;
    }

    public abstract DataFetcher<T> buildLoadData(Context context, Uri model);

    public abstract DataFetcher<T> buildLoadDataFromString(Context context, String model);

    @Override
    public DataFetcher<T> getResourceFetcher(Uri model, int width, int height) {
        String scheme = model.getScheme();
        if (model.toString().startsWith(ASSET_PREFIX)) {
            return buildLoadDataFromString(context, model.toString().substring(ASSET_PREFIX.length()));
        }
        if (ContentResolver.SCHEME_FILE.equals(scheme) || ContentResolver.SCHEME_CONTENT.equals(scheme)
                || ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme)) {
            return buildLoadData(context, model);
        }
        // A null urlLoader makes web Uris fall through to null like any unknown scheme.
        if (urlLoader != null && ("http".equals(scheme) || "https".equals(scheme))) {
            return urlLoader.getResourceFetcher(new RequestUrl(model.toString()), width, height);
        }
        return null;
    }
}
