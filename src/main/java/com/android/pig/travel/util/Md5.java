/*
 * Computes the MD5 digest of a byte array and renders it as upper-case hex. md5Hex encodes a
 * string to bytes and calls digest. digest resets the chaining state, feeds the bytes through
 * updateFromStream, then calls finish, which pads the message, appends the bit length and writes
 * the state out as 16 bytes. Input is consumed in 64-byte blocks by transformBlock; bytes that do
 * not yet fill a block wait in buffer, and count tracks the total length in bits. An instance
 * holds mutable state, so a digest call on one object must complete before the next one starts.
 */
package com.android.pig.travel.util;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public class Md5 {
    /**
     * Four chaining words held in longs; only their low 32 bits matter, since the round helpers
     * work on int casts and encodeWords writes just four bytes per word.
     */
    private long state[] = new long[4];
    /**
     * Message length in bits, with count[0] as the low word and count[1] as the carry word; the
     * number of bytes waiting in buffer is (count[0] >>> 3) mod 64.
     */
    private long count[] = new long[2];
    /**
     * Tail of the input that has not yet filled a 64-byte block.
     */
    private byte buffer[] = new byte[64];
    /**
     * Result array; digest returns this same array, so a later call on the same instance
     * overwrites bytes a caller may still hold.
     */
    private byte[] digest = new byte[16];
    /**
     * Padding source: one 0x80 marker byte followed by zeros; finish feeds between 1 and 64 bytes
     * of it.
     */
    final static byte[] PADDING = { (byte) 0x80, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0 };

    public Md5() {
        reset();
    }

    /**
     * Empty input is valid: nothing is buffered and only padding plus a zero length are hashed.
     */
    public byte[] digest(byte[] src) {
        reset();

        updateFromStream(new ByteArrayInputStream(src), src.length);

        finish();
        return digest;
    }

    private void
    reset() {
        // buffer is left as is, because with a zero count the next writes start at position 0 and
        // fill it before any transform reads it.
        count[0] = count[1] = 0;
        state[0] = 0x67452301;
        state[1] = 0xefcdab89L;
        state[2] = 0x98badcfeL;
        state[3] = 0x10325476;
    }

    /**
     * Bitwise mixing functions for the four round groups; ~ on a long also sets the upper 32 bits,
     * which the int casts in the round helpers discard.
     */
    private long auxF (long x, long y, long z) { return (x & y) | (~x & z); }
    private long auxG (long x, long y, long z) { return (x & z) | (y & ~z); }
    private long auxH (long x, long y, long z) { return (x ^ y ^ z); }
    private long auxI (long x, long y, long z) { return (y ^ (x | ~z)); }

    /**
     * Adds a, the mixed value, the message word and the constant, rotates the low 32 bits left by
     * s, then adds b. With s = 7, a low word of 0x80000001 rotates to 0x000000C0.
     */
    private long roundF (long a, long b, long c, long d, long x,
                      long s, long ac) {
        long cc = a + auxF (b, c, d) + x + ac;
        a = (int) cc << s | (int) cc >>> (32 - s);
        a += b;
        return a;
    }

    /**
     * Same step as roundF with auxG as the mixing function.
     */
    private long roundG (long a, long b, long c, long d, long x,
                      long s, long ac) {
        long cc = a + auxG (b, c, d) + x + ac;
        a = (int) cc << s | (int) cc >>> (32 - s);
        a += b;
        return a;
    }

    /**
     * Same step as roundF with auxH.
     */
    private long roundH (long a, long b, long c, long d, long x,
                      long s, long ac) {
        long cc = a + auxH (b, c, d) + x + ac;
        a = (int) cc << s | (int) cc >>> (32 - s);
        a += b;
        return a;
    }

    /**
     * Same step as roundF with auxI.
     */
    private long roundI (long a, long b, long c, long d, long x,
                      long s, long ac) {
        long cc = a + auxI (b, c, d) + x + ac;
        a = (int) cc << s | (int) cc >>> (32 - s);
        a += b;
        return a;
    }

    /**
     * Stream-fed twin of update. Example with nothing buffered and length 150: the first 64 bytes
     * complete buffer and are transformed, the loop transforms one more block from the stream
     * (bytes 64 to 127), and the last 22 bytes are stored for finish.
     */
    private boolean updateFromStream(InputStream is, long length) {
        int i, index, partLen;
        byte[] block = new byte[64];
        // Bytes already waiting in buffer; after 100 bytes, count[0] is 800 and the index is 36.
        index = (int) (count[0] >>> 3) & 0x3F;

        // A sum smaller than the addend means count[0] wrapped, so one is carried into count[1];
        // length >>> 29 adds the bits of length << 3 that lie above the low word.
        if ((count[0] += (length << 3)) < (length << 3))
            count[1]++;
        count[1] += (length >>> 29);

        partLen = 64 - index;

        // Enough input arrived to complete the pending block, so fill it, transform it, then
        // transform whole 64-byte blocks read straight from the stream.
        if (length >= partLen) {
            byte[] ib = new byte[partLen];
            try {
                is.read(ib,0,partLen);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            copyBytes(buffer, ib, index, 0, partLen);
            transformBlock(buffer);

            for (i = partLen; i + 63 < length; i += 64) {
                try {
                    is.read(block);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                transformBlock(block);
            }
            // Bytes left after the whole blocks start again at buffer position 0.
            index = 0;
        } else
            i = 0;

        byte[] ib = new byte[(int) (length - i)];
        try {
            is.read(ib);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // The remainder stays in buffer until more input or finish completes the block.
        copyBytes(buffer, ib, index, 0, ib.length);

        return true;
    }

    /**
     * Array-fed version of the block logic; finish uses it for the padding and the length bytes,
     * and it updates count the same way.
     */
    private void
    update(byte[] b, int len) {
        byte[] block = new byte[64];
        int i, index, partLen;

        index = (int) (count[0] >>> 3) & 0x3F;

        if ((count[0] += (len << 3)) < (len << 3))
            count[1]++;
        count[1] += (len >>> 29);

        partLen = 64 - index;

        if (len >= partLen) {
            copyBytes(buffer, b, index, 0, partLen);
            transformBlock(buffer);

            for (i = partLen; i + 63 < len; i += 64) {
                copyBytes(block, b, 0, i, 64);
                transformBlock(block);
            }
            index = 0;
        } else
            i = 0;

        copyBytes(buffer, b, index, i, len - i);
    }

    /**
     * Example: with 10 bytes buffered, padLen is 46, filling the block to 56, and the 8 length
     * bytes complete 64; with 60 buffered, padLen is 60, so the padding spills into a second block
     * that the length bytes close at 128.
     */
    private void
    finish() {
        byte[] bits = new byte[8];
        int index, padLen;

        // The length is captured before padding because the update calls below change count.
        encodeWords(bits, count, 8);

        index = (int) (count[0] >>> 3) & 0x3f;
        padLen = (index < 56) ? (56 - index) : (120 - index);
        update(PADDING, padLen);

        update(bits, 8);

        // The four state words become the 16 result bytes, low byte first.
        encodeWords(digest, state, 16);
    }

    private void copyBytes(byte[] dest, byte[] src, int dindex, int sindex,
                           int len) {
        int ix;
        for (ix = 0; ix < len; ix++) {
            dest[dindex + ix] = src[sindex + ix];
        }
    }

    /**
     * Runs 64 steps in four groups of 16 over the block's 16 words and adds the result into state;
     * the word index, shift and constant of each step are fixed and must stay as listed.
     */
    private void transformBlock(byte[] block) {
        long a, b, c, d;
        long x[] = new long[16];

        a = state[0];
        b = state[1];
        c = state[2];
        d = state[3];

        // The 64 bytes become 16 words, read low byte first.
        decodeWords(x, block, 64);

        a = roundF (a, b, c, d, x[ 0],  7L, 0xd76aa478L);
        d = roundF (d, a, b, c, x[ 1], 12L, 0xe8c7b756L);
        c = roundF (c, d, a, b, x[ 2], 17L, 0x242070dbL);
        b = roundF (b, c, d, a, x[ 3], 22L, 0xc1bdceeeL);
        a = roundF (a, b, c, d, x[ 4],  7L, 0xf57c0fafL);
        d = roundF (d, a, b, c, x[ 5], 12L, 0x4787c62aL);
        c = roundF (c, d, a, b, x[ 6], 17L, 0xa8304613L);
        b = roundF (b, c, d, a, x[ 7], 22L, 0xfd469501L);
        a = roundF (a, b, c, d, x[ 8],  7L, 0x698098d8L);
        d = roundF (d, a, b, c, x[ 9], 12L, 0x8b44f7afL);
        c = roundF (c, d, a, b, x[10], 17L, 0xffff5bb1L);
        b = roundF (b, c, d, a, x[11], 22L, 0x895cd7beL);
        a = roundF (a, b, c, d, x[12],  7L, 0x6b901122L);
        d = roundF (d, a, b, c, x[13], 12L, 0xfd987193L);
        c = roundF (c, d, a, b, x[14], 17L, 0xa679438eL);
        b = roundF (b, c, d, a, x[15], 22L, 0x49b40821L);

        a = roundG (a, b, c, d, x[ 1],  5L, 0xf61e2562L);
        d = roundG (d, a, b, c, x[ 6],  9L, 0xc040b340L);
        c = roundG (c, d, a, b, x[11], 14L, 0x265e5a51L);
        b = roundG (b, c, d, a, x[ 0], 20L, 0xe9b6c7aaL);
        a = roundG (a, b, c, d, x[ 5],  5L, 0xd62f105dL);
        d = roundG (d, a, b, c, x[10],  9L, 0x02441453L);
        c = roundG (c, d, a, b, x[15], 14L, 0xd8a1e681L);
        b = roundG (b, c, d, a, x[ 4], 20L, 0xe7d3fbc8L);
        a = roundG (a, b, c, d, x[ 9],  5L, 0x21e1cde6L);
        d = roundG (d, a, b, c, x[14],  9L, 0xc33707d6L);
        c = roundG (c, d, a, b, x[ 3], 14L, 0xf4d50d87L);
        b = roundG (b, c, d, a, x[ 8], 20L, 0x455a14edL);
        a = roundG (a, b, c, d, x[13],  5L, 0xa9e3e905L);
        d = roundG (d, a, b, c, x[ 2],  9L, 0xfcefa3f8L);
        c = roundG (c, d, a, b, x[ 7], 14L, 0x676f02d9L);
        b = roundG (b, c, d, a, x[12], 20L, 0x8d2a4c8aL);

        a = roundH (a, b, c, d, x[ 5],  4L, 0xfffa3942L);
        d = roundH (d, a, b, c, x[ 8], 11L, 0x8771f681L);
        c = roundH (c, d, a, b, x[11], 16L, 0x6d9d6122L);
        b = roundH (b, c, d, a, x[14], 23L, 0xfde5380cL);
        a = roundH (a, b, c, d, x[ 1],  4L, 0xa4beea44L);
        d = roundH (d, a, b, c, x[ 4], 11L, 0x4bdecfa9L);
        c = roundH (c, d, a, b, x[ 7], 16L, 0xf6bb4b60L);
        b = roundH (b, c, d, a, x[10], 23L, 0xbebfbc70L);
        a = roundH (a, b, c, d, x[13],  4L, 0x289b7ec6L);
        d = roundH (d, a, b, c, x[ 0], 11L, 0xeaa127faL);
        c = roundH (c, d, a, b, x[ 3], 16L, 0xd4ef3085L);
        b = roundH (b, c, d, a, x[ 6], 23L, 0x04881d05L);
        a = roundH (a, b, c, d, x[ 9],  4L, 0xd9d4d039L);
        d = roundH (d, a, b, c, x[12], 11L, 0xe6db99e5L);
        c = roundH (c, d, a, b, x[15], 16L, 0x1fa27cf8L);
        b = roundH (b, c, d, a, x[ 2], 23L, 0xc4ac5665L);

        a = roundI (a, b, c, d, x[ 0],  6L, 0xf4292244L);
        d = roundI (d, a, b, c, x[ 7], 10L, 0x432aff97L);
        c = roundI (c, d, a, b, x[14], 15L, 0xab9423a7L);
        b = roundI (b, c, d, a, x[ 5], 21L, 0xfc93a039L);
        a = roundI (a, b, c, d, x[12],  6L, 0x655b59c3L);
        d = roundI (d, a, b, c, x[ 3], 10L, 0x8f0ccc92L);
        c = roundI (c, d, a, b, x[10], 15L, 0xffeff47dL);
        b = roundI (b, c, d, a, x[ 1], 21L, 0x85845dd1L);
        a = roundI (a, b, c, d, x[ 8],  6L, 0x6fa87e4fL);
        d = roundI (d, a, b, c, x[15], 10L, 0xfe2ce6e0L);
        c = roundI (c, d, a, b, x[ 6], 15L, 0xa3014314L);
        b = roundI (b, c, d, a, x[13], 21L, 0x4e0811a1L);
        a = roundI (a, b, c, d, x[ 4],  6L, 0xf7537e82L);
        d = roundI (d, a, b, c, x[11], 10L, 0xbd3af235L);
        c = roundI (c, d, a, b, x[ 2], 15L, 0x2ad7d2bbL);
        b = roundI (b, c, d, a, x[ 9], 21L, 0xeb86d391L);

        // The block's result is added to the previous state rather than replacing it, chaining
        // each block to the ones before.
        state[0] += a;
        state[1] += b;
        state[2] += c;
        state[3] += d;
    }

    /**
     * Writes len bytes from len / 4 words, low byte first; the word 0x67452301 becomes 01 23 45
     * 67.
     */
    private void encodeWords(byte[] output, long[] input, int len) {
        int inIndex = 0;

        for (int i = 0; i < len; i += 4) {
            output[i] = (byte) (input[inIndex] & 0xffL);
            output[i + 1] = (byte) ((input[inIndex] >>> 8) & 0xffL);
            output[i + 2] = (byte) ((input[inIndex] >>> 16) & 0xffL);
            output[i + 3] = (byte) ((input[inIndex] >>> 24) & 0xffL);
            inIndex++;
        }
    }

    /**
     * Inverse of encodeWords: bytes 01 23 45 67 rebuild the word 0x67452301; toUnsigned stops sign
     * extension from corrupting the upper bits.
     */
    private void decodeWords(long[] output, byte[] input, int len) {
        int outIndex = 0;

        for (int i = 0; i < len; i += 4) {

            output[outIndex] = ((toUnsigned(input[i + 3]) << 24) |
                            (toUnsigned(input[i + 2]) << 16) |
                            (toUnsigned(input[i + 1]) << 8) |
                            toUnsigned(input[i]));
            outIndex++;
        }
    }

    /**
     * Example: (byte) 0x80 is -128 and comes back as 128.
     */
    public static long toUnsigned(byte b) {
        if (b < 0)
            return b & 0xFF;
        else
            return b;
    }

    /**
     * Two upper-case hex digits. For (byte) 0xAF the sign-extended int shifted right by 4 and
     * masked gives 0xA, so the result is "AF".
     */
    public static String toHex(final byte b) {
        final char[] hexDigits =
        { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D',
          'E', 'F' };
        final char[] c = new char[] { hexDigits[(b >>> 4) & 0x0f],
                                      hexDigits[b & 0x0f] };
        final String s = new String(c);
        return s;
    }

    /**
     * Null or empty input returns the empty string without hashing; otherwise the result is 32
     * upper-case hex characters.
     */
    public static String md5Hex(String inStr) {
        String result = "";
        if (TextUtils.isEmpty(inStr)) {
            return result;
        }

        byte[] md5Bytes = null;
        try {
            // ISO-8859-1 turns each char up to U+00FF into one byte; if the runtime lacks that
            // charset the platform default encoding is used.
            md5Bytes = inStr.getBytes("ISO8859_1");
        } catch (UnsupportedEncodingException e) {
            md5Bytes = inStr.getBytes();
        }

        byte[] mdBytes = new Md5().digest(md5Bytes);

        for (int i = 0; i < 16; i++) {
            result += toHex(mdBytes[i]);
        }
        return result;
    }
}
