package unnamed;

/**
 * Passes a result on to the given {@link ResultCallback} when run.
 */
public class ResultDispatcher implements Runnable {
  public final ResultCallback callback;
  public final JobResult result;

  /**
   * Holds the result so it can be delivered later on whichever thread runs this.
   */
  public ResultDispatcher(JobResult result, ResultCallback callback) {
    this.result = result;
    this.callback = callback;
  }

  @Override
  public void run() {
    callback.onResult(result);
  }
}
