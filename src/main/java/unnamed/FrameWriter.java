package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Writes HTTP/2 frames to a connection's output. */
public class FrameWriter {
    public static final int TYPE_RST_STREAM = 0x3;
    public final DataOutputStream out;

    public FrameWriter(OutputStream out) {
        this.out = new DataOutputStream(out);
    }

    /** A RST_STREAM frame: 4 payload bytes, no flags, the stream id and the error code. */
    public synchronized void rstStream(int streamId, ErrorCode errorCode) throws IOException {
        out.writeByte(0);
        out.writeShort(4);
        out.writeByte(TYPE_RST_STREAM);
        out.writeByte(0);
        out.writeInt(streamId & 0x7fffffff);
        out.writeInt(errorCode.httpCode);
        out.flush();
    }
}
