/*
 * Declares buffered reading on top of an okio Source: fixed-width integer reads, byte and pattern
 * search, bulk reads into arrays or ImmutableBytes, range comparison, line reading and
 * end-of-input checks. Implementations expose their SourceBuffer and an InputStream view, and
 * every read may throw IOException.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public interface BufferedSource extends okio.Source {

    SourceBuffer buffer();

    InputStream inputStream();

    byte readByte() throws IOException;

    short readShort() throws IOException;

    short readShortLe() throws IOException;

    int readInt() throws IOException;

    int readIntLe() throws IOException;

    void skip(long byteCount) throws IOException;

    long indexOf(byte b) throws IOException;

    long indexOf(BytePattern bytes) throws IOException;

    byte[] readByteArray(long byteCount) throws IOException;

    ImmutableBytes readByteString(long byteCount) throws IOException;

    boolean rangeEquals(long offset, ImmutableBytes bytes) throws IOException;

    boolean request(long byteCount) throws IOException;

    String readUtf8Line() throws IOException;

    boolean exhausted() throws IOException;

    void require(long byteCount) throws IOException;

    long readLongLe() throws IOException;
}
