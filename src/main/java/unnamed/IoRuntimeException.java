/*
 * Unchecked wrapper whose cause is always an IOException, either given directly or built from a
 * message.
 */
package unnamed;

import java.io.IOException;

public class IoRuntimeException extends RuntimeException {

    public IoRuntimeException(IOException cause) {
        super(cause);
    }

    public IoRuntimeException(String msg) {
        super(new IOException(msg));
    }
}
