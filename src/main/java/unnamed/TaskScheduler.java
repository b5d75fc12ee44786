package unnamed;

import io.reactivex.Scheduler;

/** One of the app's schedulers: hands its work on to an RxJava scheduler. */
public class TaskScheduler extends Scheduler {
    public final Scheduler scheduler;

    public TaskScheduler(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public Worker createWorker() {
        return scheduler.createWorker();
    }
}
