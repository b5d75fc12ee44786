package unnamed;

/** The background scheduler: RxJava's io scheduler. */
public final class BackgroundSchedulers {
    public static final TaskScheduler background = new TaskScheduler(io.reactivex.schedulers.Schedulers.io());

    private BackgroundSchedulers() {
    }
}
