package unnamed;

import java.io.File;
import java.io.InputStream;

/** The decoders and encoders of one data and resource type; each provider fills those it has. */
public interface LoadProvider<T, Z> {
    default ResourceDecoder<T, Z> getSourceDecoder() {
        return null;
    }

    default Encoder<T> getSourceEncoder() {
        return null;
    }

    default ResourceDecoder<File, Z> getCacheDecoder() {
        return null;
    }

    default TypedSource<Z> getResourceEncoder() {
        return null;
    }

    default ResourceDecoder<File, Z> getFileDecoder() {
        return null;
    }

    default ResourceDecoder<InputStream, Z> getStreamDecoder() {
        return null;
    }

    default ResourceEncoder<Z> getEncoder() {
        return null;
    }
}
