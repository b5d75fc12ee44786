/*
 * Records a start and an end time, both -1 until set. It also holds a one-count latch that threads
 * can await until it is counted down.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

public final class TimingRecord {
    public TimingRecord() {
        startTime = -1;
        endTime = -1;
    }

    public final CountDownLatch readyLatch = new CountDownLatch(1);

    public long startTime;

    public long endTime;
}
