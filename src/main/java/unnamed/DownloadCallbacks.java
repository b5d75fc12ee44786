package unnamed;

/** Where a download's result list or its error is delivered. */
public class DownloadCallbacks {
    public ResultCallback resultCallback;
    public ErrorCallback errorCallback;

    public interface ErrorCallback {
        void onError(DownloadError error);
    }
}
