/*
 * Supplies the coders for loading a File from an InputStream source. Source data goes to an
 * InputStreamEncoder, cached files are read by a FileToFileDecoder, and EmptyTypedSource.EMPTY
 * stands as the resource encoder. The source decoder cannot decode: any call throws an Error. A
 * load using this provider must therefore avoid decoding from the stream or supply another
 * decoder.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class StreamFileLoadProvider implements LoadProvider<InputStream, File> {
  /**
   * One shared instance serves every provider, since the decoder holds no fields.
   */
  public static final DefaultFileDecoder DEFAULT_DECODER = new DefaultFileDecoder();
  public final Encoder<InputStream> sourceEncoder;
  public final ResourceDecoder<File, File> cacheDecoder;

  public StreamFileLoadProvider() {
    cacheDecoder = new FileToFileDecoder();
    sourceEncoder = new InputStreamEncoder();
  }

  @Override
  public ResourceDecoder<InputStream, File> getSourceDecoder() {
    return DEFAULT_DECODER;
  }

  @Override
  public Encoder<InputStream> getSourceEncoder() {
    return sourceEncoder;
  }

  @Override
  public ResourceDecoder<File, File> getCacheDecoder() {
    return cacheDecoder;
  }

  @Override
  public TypedSource<File> getResourceEncoder() {
    return (TypedSource<File>) EmptyTypedSource.EMPTY;
  }

  public static class DefaultFileDecoder implements ResourceDecoder<InputStream, File> {

    DefaultFileDecoder() {}

    @Override
    public Result decode(InputStream source, int i1, int i2) throws IOException {
      // Throws Error rather than IOException, so callers catching IOException do not absorb it;
      // the message names the two alternatives.
      throw new Error(
          "You cannot decode a File from an InputStream by default, try either"
              + " #diskCacheStratey(DiskCacheStrategy.SOURCE) to avoid this call or"
              + " #decoder(ResourceDecoder) to replace this Decoder");
    }

    @Override
    public String getId() {
      return "";
    }
  }
}
