package unnamed;

/** HTTP/2 error codes a stream is reset with. */
public enum ErrorCode {
    CANCEL(8);

    public final int httpCode;

    ErrorCode(int httpCode) {
        this.httpCode = httpCode;
    }
}
