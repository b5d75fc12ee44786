package unnamed;

/** One block (a byte range) of a DownloadTask. */
public class BlockInfo {
}
