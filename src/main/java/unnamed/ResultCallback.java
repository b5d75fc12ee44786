package unnamed;

/** Receives a background job's result. */
public interface ResultCallback {
    void onResult(Object result);
}
