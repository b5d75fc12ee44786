package unnamed;

/** Hears why a stream was cancelled. */
public interface StreamErrorCode {
}
