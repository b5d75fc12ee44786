package unnamed;

/** The result of one background job, handed to its callback. */
public class JobResult {
}
