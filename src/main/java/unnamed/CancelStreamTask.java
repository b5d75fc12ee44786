/*
 * Sends a reset with error code CANCEL for one stream on the shared connection, then removes that
 * stream id from the connection's pending push requests. If writing the reset throws an
 * IOException, the exception is swallowed and the removal is skipped.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public class CancelStreamTask extends NamedRunnable {
  public final Http2Connection connection;
  public final int streamId;
  public final List headers;
  public final boolean endStream;

  public CancelStreamTask(
      Http2Connection connection, String format, Object[] args, int streamId, List headers, boolean endStream) {
    super(format, args);
    this.connection = connection;
    this.streamId = streamId;
    this.headers = headers;
    this.endStream = endStream;
  }

  @Override
  public void cancelStream() {
    PushObserver pushObserver = connection.pushObserver;
    // With no push observer on the connection this throws a NullPointerException before anything
    // is written.
    if (pushObserver == null) {
      throw null;
    }
    try {
      connection.writer.rstStream(streamId, ErrorCode.CANCEL);
      // The removal runs under the connection's monitor and only after the reset was written.
      synchronized (connection) {
        connection.currentPushRequests.remove(streamId);
      }
    } catch (IOException e) {
      // ignored
    }
  }
}
