/*
 * Wraps a File, rejected with NullPointerException when null, as a result whose get returns it,
 * whose data source is 1 and whose cleanup frees nothing.
 */
package unnamed;

import java.io.File;

public class FileDataFetcher implements Result {
  public final Object file;

  public FileDataFetcher(File file) {
    if (file == null) {
      throw new NullPointerException("Data must not be null");
    }
    this.file = file;
  }

  @Override public final Object get() {
    return file;
  }

  @Override public final int getDataSource() {
    return 1;
  }
  @Override public void cleanup() {

  }

}
