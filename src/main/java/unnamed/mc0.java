package unnamed;

/** The background scheduler, as the downloaded-video screen names it. */
public final class mc0 {
    public static final TaskScheduler a = BackgroundSchedulers.background;

    private mc0() {
    }
}
