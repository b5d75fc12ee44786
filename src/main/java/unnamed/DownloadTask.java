package unnamed;

/** A download that TaskStateListener and ItemsListener are told about. */
public class DownloadTask {
}
