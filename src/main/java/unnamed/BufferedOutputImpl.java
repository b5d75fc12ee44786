package unnamed;

import java.io.IOException;

/** A buffered output over a sink; close() flushes and closes it. */
public class BufferedOutputImpl implements BufferedOutput {
    public final okio.BufferedSink sink;

    public BufferedOutputImpl(okio.Sink sink) {
        this.sink = okio.Okio.buffer(sink);
    }

    @Override
    public okio.BufferedSink sink() {
        return sink;
    }

    public void close() throws IOException {
        sink.close();
    }
}
