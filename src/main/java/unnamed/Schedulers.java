package unnamed;

/** The background scheduler for blocking work (network, database), under both names callers use. */
public final class Schedulers {
    public static final TaskScheduler background = BackgroundSchedulers.background;
    public static final TaskScheduler io = background;

    private Schedulers() {
    }
}
