/*
 * Static helpers for byte-level work: bounds checks on offset and count, rethrowing any throwable
 * without declaring it, byte-order swaps for short and int, and comparing ranges of two byte
 * arrays.
 */
package unnamed;

import java.nio.charset.Charset;

public final class ByteUtils {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public static void checkOffsetAndCount(long dataLength, long offset, long count) {
        // OR-ing offset and count gives a negative result if either is negative, so one test
        // covers both; comparing dataLength - offset with count avoids the overflow that offset +
        // count could hit, e.g. size 10, offset 8, count 3 gives 2 < 3 and throws.
        if ((offset | count) < 0 || offset > dataLength || dataLength - offset < count) {
            throw new ArrayIndexOutOfBoundsException(
                    String.format("size=%s offset=%s byteCount=%s", dataLength, offset, count));
        }
    }

    public static void throwUnchecked(Throwable throwable) {
        // T is inferred as Error, an unchecked type, so checked exceptions pass through callers
        // that do not declare them; the cast is erased and does nothing at run time.
        ByteUtils.<Error>throwAny(throwable);
    }

    private static <T extends Throwable> void throwAny(Throwable throwable)
            throws T {
        throw (T) throwable;
    }

    public static short reverseBytes(short value) {
        // Masking with 0xFFFF stops sign extension from filling the high bits, e.g. 0x1234 becomes
        // 0x3412.
        int i = value & 0xFFFF;
        return (short) (((i & 0x00FF) << 8) | ((i & 0xFF00) >>> 8));
    }

    public static int reverseBytes(int value) {
        // Each byte moves to the mirrored position, e.g. 0x12345678 becomes 0x78563412; the
        // unsigned shift keeps the top byte from sign-extending.
        return ((value & 0xff000000) >>> 24) |
                ((value & 0x00ff0000) >>> 8) |
                ((value & 0x0000ff00) << 8) |
                ((value & 0x000000ff) << 24);
    }

    public static boolean rangeEquals(byte[] firstArray, int firstOffset, byte[] secondArray,
                                      int secondOffset, int bytesCount) {
        // Bounds are not checked here, so a range past either array throws
        // ArrayIndexOutOfBoundsException; a bytesCount of zero returns true.
        for (int index = 0; index < bytesCount; index++) {
            if (firstArray[index + firstOffset] != secondArray[index + secondOffset]) {
                return false;
            }
        }
        return true;
    }
}
