package unnamed;

/** An API call that failed: its message, the response and the cause, if any. */
public class ApiException extends RuntimeException {
    public final Object response;

    public ApiException(String message, Object response, Throwable cause) {
        super(message, cause);
        this.response = response;
    }
}
