package unnamed;

/** A buffered output a request body writes to (Okio BufferedSink). */
public interface BufferedOutput {
    okio.BufferedSink sink();
}
