/*
 * Checks that rewinding to a mark does not charge the re-read bytes against the stream's limit a
 * second time.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/** A byte-limited stream keeps its limit across mark and reset. */
public class TimeoutInputStreamTest {

    @Test
    public void resetGivesBackOnlyTheBytesReadSinceTheMark() throws IOException {
        TimeoutInputStream in = new TimeoutInputStream(new ByteArrayInputStream(new byte[200]), 16, 100);
        byte[] buffer = new byte[10];
        for (int i = 0; i < 4; i++) {
            in.read(buffer, 0, 10);
        }
        in.mark(100);
        for (int i = 0; i < 3; i++) {
            in.read(buffer, 0, 10);
        }
        in.reset();
        int rest = 0;
        int n;
        while ((n = in.read(buffer, 0, 10)) > 0) {
            rest += n;
        }
        // Forty bytes are read before the mark; the 60 expected is 100 less those 40, so the 30
        // read after the mark and given back by reset count once.
        assertEquals(60, rest);
    }
}
