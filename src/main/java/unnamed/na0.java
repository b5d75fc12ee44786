package unnamed;

/** The scheduler type the single sources take: an RxJava scheduler. */
public abstract class na0 extends io.reactivex.Scheduler {
}
