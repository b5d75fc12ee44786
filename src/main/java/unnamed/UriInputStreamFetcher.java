/*
 * Specializes UriFetcher to open a content URI as an InputStream through the ContentResolver, and
 * to close that stream when done.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens content URIs as input streams.
 */
public class UriInputStreamFetcher extends UriFetcher {
  public UriInputStreamFetcher(Context context, Uri uri) {
    super(context, uri);
  }

  @Override
  public Object openData(Uri uri, ContentResolver contentResolver)
      throws FileNotFoundException {
    // ContentResolver throws FileNotFoundException when the provider cannot open the URI.
    return contentResolver.openInputStream(uri);
  }

  /**
   * The data passed in must be the stream from openData; any other type fails the cast.
   */
  @Override
  public void close(Object data) throws IOException {
    ((InputStream) data).close();
  }
}
