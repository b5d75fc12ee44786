package unnamed;

/** A task that runs under a thread name made from a format and its arguments. */
public abstract class NamedRunnable implements Runnable {
    public final String name;

    public NamedRunnable(String format, Object... args) {
        this.name = String.format(format, args);
    }

    public abstract void cancelStream();

    @Override
    public final void run() {
        String oldName = Thread.currentThread().getName();
        Thread.currentThread().setName(name);
        try {
            cancelStream();
        } finally {
            Thread.currentThread().setName(oldName);
        }
    }
}
