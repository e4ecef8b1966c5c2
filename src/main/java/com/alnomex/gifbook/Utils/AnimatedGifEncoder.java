package com.alnomex.gifbook.Utils;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Writes an endlessly looping GIF89a, one frame per addFrame. The first frame fixes the image
 * size and later frames are scaled to it. Each frame gets its own 256-colour table from a median
 * cut of its colours and is LZW-compressed. Failures show only as a false return, because the
 * callers handle no checked exceptions.
 */
public class AnimatedGifEncoder {

    OutputStream out;
    int width, height;
    /** Frame delay in hundredths of a second, the unit of the GIF format. */
    int delay = 10;
    boolean started, sized;

    // LZW state: the bit buffer, the current data sub-block and the string table as an
    // open-addressed hash of (prefix code << 8 | next index) -> code.
    int bits, bitCount, codeSize, nextCode, blockLength;
    final byte[] block = new byte[255];
    final int[] keys = new int[8192], codes = new int[8192];

    public boolean start(OutputStream os) {
        out = os;
        try {
            out.write("GIF89a".getBytes("US-ASCII"));
            started = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return started;
    }

    /** A rate of 0 or less, as sent when no speed was chosen, keeps the default of 10 per second. */
    public void setFrameRate(float fps) {
        if (fps > 0) {
            // Viewers treat delays under 2/100 s as "slow", so 2 is the fastest that plays fast.
            delay = Math.max(2, Math.round(100f / fps));
        }
    }

    public boolean addFrame(Bitmap bitmap) {
        if (!started || bitmap == null) {
            return false;
        }
        if (!sized) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
        } else if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            writeFrame(pixels);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean finish() {
        if (!started) {
            return false;
        }
        started = false;
        try {
            out.write(0x3B);
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    void writeFrame(int[] pixels) throws IOException {
        if (!sized) {
            sized = true;
            // Logical screen descriptor without a global colour table, then the NETSCAPE2.0
            // block with loop count 0, which means forever.
            writeShort(width);
            writeShort(height);
            out.write(new byte[]{0, 0, 0, 0x21, (byte) 0xFF, 11});
            out.write("NETSCAPE2.0".getBytes("US-ASCII"));
            out.write(new byte[]{3, 1, 0, 0, 0});
        }
        byte[] palette = new byte[768];
        byte[] indices = quantise(pixels, palette);
        // Graphic control extension: disposal "leave in place", no transparency, the delay.
        out.write(new byte[]{0x21, (byte) 0xF9, 4, 4});
        writeShort(delay);
        out.write(new byte[]{0, 0, 0x2C, 0, 0, 0, 0});
        writeShort(width);
        writeShort(height);
        // A local colour table of 2^(7+1) = 256 entries follows the image descriptor.
        out.write(0x87);
        out.write(palette);
        out.write(8);
        compress(indices);
        out.write(0);
    }

    /**
     * Median cut on colours reduced to 5 bits a channel: the box with the widest channel range is
     * sorted along that channel and split where half its pixels lie on each side, until there
     * are 256 boxes or none can be split. A pixel's index is its box; the box's colour is the
     * average of the pixels in it.
     */
    byte[] quantise(int[] pixels, byte[] palette) {
        int[] count = new int[32768], colours = new int[32768];
        for (int p : pixels) {
            count[key(p)]++;
        }
        int n = 0;
        for (int k = 0; k < 32768; k++) {
            if (count[k] > 0) {
                colours[n++] = k;
            }
        }
        int[] from = new int[256], to = new int[256], range = new int[256], shift = new int[256];
        to[0] = n;
        measure(colours, from, to, range, shift, 0);
        int boxes = 1;
        while (boxes < 256) {
            int best = 0;
            for (int b = 1; b < boxes; b++) {
                if (range[b] > range[best]) {
                    best = b;
                }
            }
            if (range[best] == 0) {
                break;
            }
            // The channel goes above the 15 colour bits for the sort and is dropped after it.
            for (int i = from[best]; i < to[best]; i++) {
                colours[i] |= (colours[i] >> shift[best] & 31) << 15;
            }
            Arrays.sort(colours, from[best], to[best]);
            long total = 0;
            for (int i = from[best]; i < to[best]; i++) {
                colours[i] &= 32767;
                total += count[colours[i]];
            }
            // The split leaves at least one colour on each side.
            int m = from[best];
            long half = count[colours[m]];
            while (m < to[best] - 2 && half * 2 < total) {
                half += count[colours[++m]];
            }
            from[boxes] = ++m;
            to[boxes] = to[best];
            to[best] = m;
            measure(colours, from, to, range, shift, best);
            measure(colours, from, to, range, shift, boxes++);
        }
        int[] boxOf = new int[32768];
        for (int b = 0; b < boxes; b++) {
            for (int i = from[b]; i < to[b]; i++) {
                boxOf[colours[i]] = b;
            }
        }
        long[] sums = new long[boxes * 4];
        byte[] indices = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int b = boxOf[key(pixels[i])];
            indices[i] = (byte) b;
            sums[b * 4] += pixels[i] >> 16 & 255;
            sums[b * 4 + 1] += pixels[i] >> 8 & 255;
            sums[b * 4 + 2] += pixels[i] & 255;
            sums[b * 4 + 3]++;
        }
        for (int b = 0; b < boxes; b++) {
            for (int c = 0; c < 3; c++) {
                palette[b * 3 + c] = (byte) (sums[b * 4 + c] / Math.max(1, sums[b * 4 + 3]));
            }
        }
        return indices;
    }

    static int key(int argb) {
        return (argb >> 9 & 0x7C00) | (argb >> 6 & 0x3E0) | (argb >> 3 & 31);
    }

    /** Records the box's widest channel (as a bit shift into the 15-bit colour) and its range. */
    static void measure(int[] colours, int[] from, int[] to, int[] range, int[] shift, int b) {
        range[b] = 0;
        for (int s = 0; s < 15; s += 5) {
            int min = 31, max = 0;
            for (int i = from[b]; i < to[b]; i++) {
                min = Math.min(min, colours[i] >> s & 31);
                max = Math.max(max, colours[i] >> s & 31);
            }
            if (max - min > range[b]) {
                range[b] = max - min;
                shift[b] = s;
            }
        }
    }

    /**
     * Variable-length LZW with 8-bit roots: codes start at 9 bits after the clear code (256) and
     * grow by one bit once the table passes each power of two, up to 12. When the table holds
     * 4096 codes a clear code starts it afresh. The end code is 257.
     */
    void compress(byte[] indices) throws IOException {
        bits = bitCount = blockLength = 0;
        codeSize = 9;
        emit(256);
        resetTable();
        int prefix = indices[0] & 255;
        for (int i = 1; i < indices.length; i++) {
            int key = prefix << 8 | indices[i] & 255;
            int slot = (key * 0x9E3779B1) >>> 19;
            while (keys[slot] != -1 && keys[slot] != key) {
                slot = (slot + 1) & 8191;
            }
            if (keys[slot] == key) {
                prefix = codes[slot];
                continue;
            }
            emit(prefix);
            addCode(slot, key);
            prefix = indices[i] & 255;
        }
        emit(prefix);
        // The decoder adds a table entry on reading that last code, and its size may grow with it
        // before it reads the end code, so the encoder counts the entry too.
        addCode(-1, 0);
        emit(257);
        if (bitCount > 0) {
            block[blockLength++] = (byte) bits;
        }
        flushBlock();
    }

    void addCode(int slot, int key) throws IOException {
        if (nextCode == 4096) {
            if (slot >= 0) {
                emit(256);
                codeSize = 9;
                resetTable();
            }
            return;
        }
        if (slot >= 0) {
            keys[slot] = key;
            codes[slot] = nextCode;
        }
        if (++nextCode > 1 << codeSize) {
            codeSize++;
        }
    }

    void resetTable() {
        Arrays.fill(keys, -1);
        nextCode = 258;
    }

    void emit(int code) throws IOException {
        bits |= code << bitCount;
        bitCount += codeSize;
        while (bitCount >= 8) {
            block[blockLength++] = (byte) bits;
            bits >>>= 8;
            bitCount -= 8;
            if (blockLength == 255) {
                flushBlock();
            }
        }
    }

    void flushBlock() throws IOException {
        if (blockLength > 0) {
            out.write(blockLength);
            out.write(block, 0, blockLength);
            blockLength = 0;
        }
    }

    void writeShort(int value) throws IOException {
        out.write(value & 255);
        out.write(value >> 8 & 255);
    }
}
