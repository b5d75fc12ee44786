/*
 * Holds the state of an encoder that turns variable-width codes into bytes, split into sub-blocks
 * written as a length byte followed by at most 254 data bytes. encode packs each code into a bit
 * accumulator, writes out whole bytes, widens the code size once freeEntry passes maxCode or
 * resets it after a clear, and on the end code flushes the leftover bits and the open block.
 * readPixel hands out pixel bytes as 0 to 255 until remaining is zero, so readPos and remaining
 * must be set before it is called.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public class LzwEncoder {

    public int width;
    public int height;
    public byte[] pixels;
    public int minCodeSize;
    public int readPos;

    public int remaining;
    public int maxBits = 12;
    public int maxTableSize = 4096; // 1 << maxBits

    public int initCodeSize;

    public int[] codeTable = new int[5003];
    public int hashSize = 5003; // prime number
    public int freeEntry = 0;

    public boolean clearFlag = false;
    public int maxCode;
    public int[] masks = {
        0x0000, 0x0001, 0x0003, 0x0007, 0x000F,
        0x001F, 0x003F, 0x007F, 0x00FF,
        0x01FF, 0x03FF, 0x07FF, 0x0FFF,
        0x1FFF, 0x3FFF, 0x7FFF, 0xFFFF
    };

    public int codeSize;
    public int eofCode;
    public int clearCode;

    public int curAccum = 0;

    public int curBits = 0;
    public int[] hashTable = new int[5003];

    public byte[] accumBuf = new byte[256];
    public int accumCount;

    public LzwEncoder(int width, int height, byte[] pixels, int colorDepth) {
        this.width = width;
        this.height = height;
        this.pixels = pixels;

        // At least 2 bits: a colorDepth of 1 gives 2, and 8 gives 8.
        minCodeSize = Math.max(2, colorDepth);
    }

    public void writeBlockByte(byte c, OutputStream outs) throws IOException {
        accumBuf[accumCount++] = c;
        if (accumCount >= 254) {
            if (accumCount > 0) {
                outs.write(accumCount);
                outs.write(accumBuf, 0, accumCount);
                accumCount = 0;
            }
        }
    }

    public final int readPixel() {
        if (remaining == 0) {
            // -1 can never be a pixel, since pixels come back masked to 0 to 255; a stored byte of
            // -1 reads as 255.
            return ENCODE_COMPLETE;
        } else {
            --remaining;
            int pix = pixels[readPos++];
            return pix & 0xff;
        }
    }

    private static final int ENCODE_COMPLETE = -1;

    public void encode(int i, OutputStream outs) throws IOException {

        // Keeps only the curBits pending bits, then puts the new code above them: with 3 pending
        // bits and codeSize 9, curBits becomes 12, one byte goes out and 4 bits stay.
        curAccum &= masks[curBits];
        if (curBits > 0){
            curAccum |= (i << curBits);
        } else{
            curAccum = i;
        }

        curBits += codeSize;

        while (curBits >= 8) {
            writeBlockByte((byte) (curAccum & 0xff), outs);
            curAccum >>= 8;
            curBits -= 8;
        }

        // The new width takes effect from the next code, after this one has been written at the
        // old width.
        if (freeEntry > maxCode || clearFlag) {
            if (clearFlag) {
                maxCode = maxCodeForBits(codeSize = initCodeSize);
                clearFlag = false;
            } else {
                ++codeSize;
                if (codeSize == maxBits) {
                    // At maxBits, 12, maxCode becomes 4096 rather than 4095.
                    maxCode = maxTableSize;
                } else {
                    maxCode = maxCodeForBits(codeSize);
                }
            }
        }

        if (i == eofCode) {

            // Leftover bits go out as a last partial byte; curBits may drop below zero, which ends
            // the loop.
            while (curBits > 0) {
                writeBlockByte((byte) (curAccum & 0xff), outs);
                curAccum >>= 8;
                curBits -= 8;
            }

            if (accumCount > 0) {
                outs.write(accumCount);
                outs.write(accumBuf, 0, accumCount);
                accumCount = 0;
            }
        }
    }

    public final int maxCodeForBits(int nBits) {
        // For example 9 bits gives 511.
        return (1 << nBits) - 1;
    }
}
