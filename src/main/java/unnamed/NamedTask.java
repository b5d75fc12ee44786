package unnamed;

/** A named task whose work is to cancel something. */
public abstract class NamedTask extends NamedRunnable {
    public NamedTask(String format, Object... args) {
        super(format, args);
    }

    public abstract void cancel();

    @Override
    public void cancelStream() {
        cancel();
    }
}
