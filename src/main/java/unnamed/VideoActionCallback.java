package unnamed;

/** What a video list row asks of its screen. */
public interface VideoActionCallback {
    void onDownload(DmVideo video);
}
