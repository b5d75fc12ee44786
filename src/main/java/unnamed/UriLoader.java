/*
 * Builds input-stream fetchers for Uri models: buildLoadData reads the Uri through
 * UriInputStreamFetcher, and buildLoadDataFromString opens the given name from the application's
 * assets. Factory creates the loader and hands the base class a RequestUrl-to-stream loader taken
 * from the given SourceKey.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

public class UriLoader extends BaseUriLoader<InputStream> implements StreamLoader<Uri> {

  public static class Factory implements ResourceLoader<Uri, InputStream> {

    @Override
    public ModelLoader<Uri, InputStream> createDecoder(Context context, SourceKey factories) {
      return new UriLoader(context, factories.build(RequestUrl.class, InputStream.class));
    }

      @Override
      public void release() {

      }

  }

  public UriLoader(Context context, ModelLoader<RequestUrl, InputStream> uriLoader) {
    super(context, uriLoader);
  }

  @Override public DataFetcher<InputStream> buildLoadData(Context context, Uri model) {
    return new UriInputStreamFetcher(context, model);
  }

  @Override public DataFetcher<InputStream> buildLoadDataFromString(Context context, String model) {
    return new AssetInputStreamFetcher(context.getApplicationContext().getAssets(), model);
  }
}
