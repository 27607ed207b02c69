/*
 * Converts between raw bytes and Base64 text held as byte arrays. encode and encodeLength split
 * input into 3-byte groups, turn each group into four 6-bit indices looked up in ENCODE_TABLE, and
 * pad a short tail with byte 61. decode turns a String into bytes and passes them to decodeBytes.
 * decodeBytes drops the bytes that stripInvalid rejects, maps the rest back to 6-bit values
 * through DECODE_TABLE, and writes whole bytes into the shared static output stream. DECODE_TABLE
 * is filled by the static initializer, which class initialization runs before any method.
 */
package com.netease.eventstatis.util;

import java.io.ByteArrayOutputStream;

public class Base64Codec {
    /**
     * decodeBytes creates this buffer on first use and resets it on every call; that method is
     * synchronized because all calls share this one buffer.
     */
    public static ByteArrayOutputStream output;
    /**
     * Maps a 6-bit value (0-63) to its output byte; decodeBytes compares input bytes against index
     * 64 to detect padding.
     */
    private static final byte[] ENCODE_TABLE = new byte[]{};
    /**
     * Indexed by ASCII code 0-127; the static initializer stores the 6-bit value of each alphabet
     * byte, 64 for the padding byte 61, and -1 for everything else.
     */
    private static final byte[] DECODE_TABLE = new byte[128];

    public Base64Codec() {
    }

    /**
     * Encodes only the first length bytes of data, so data may be longer than length. Output has
     * four bytes per started 3-byte group: length 5 gives 5 % 3 = 2 and (5 / 3 + 1) * 4 = 8, while
     * length 6 gives 6 * 4 / 3 = 8.
     */
    public static byte[] encodeLength(byte[] data, int length) {
        int finalLength = length % 3;
        byte[] result;
        if (finalLength == 0) {
            result = new byte[length * 4 / 3];
        } else {
            result = new byte[(length / 3 + 1) * 4];
        }

        int threeLength = length - finalLength;
        int dataIndex = 0;

        int resultIndex = 0;
        int a;
        while (dataIndex < threeLength) {
            // The & 0xff turns negative bytes into 0-255, so the unsigned shifts below bring in
            // zeros.
            a = data[dataIndex] & 0xff;
            int b = data[dataIndex + 1] & 0xff;
            int c = data[dataIndex + 2] & 0xff;
            // Packs 24 bits into four 6-bit indices; for bytes 77, 97, 110: 77 >>> 2 = 19, (77 <<
            // 4 | 97 >>> 4) & 63 = 22, (97 << 2 | 110 >>> 6) & 63 = 5, 110 & 63 = 46.
            result[resultIndex] = ENCODE_TABLE[a >>> 2 & 63];
            result[resultIndex + 1] = ENCODE_TABLE[(a << 4 | b >>> 4) & 63];
            result[resultIndex + 2] = ENCODE_TABLE[(b << 2 | c >>> 6) & 63];
            result[resultIndex + 3] = ENCODE_TABLE[c & 63];
            dataIndex += 3;
            resultIndex += 4;
        }

        // A one-byte tail yields two index bytes plus two padding bytes, and a two-byte tail
        // yields three plus one; both are written from the end of result, where the size rule
        // leaves exactly four free bytes.
        switch (finalLength) {
            case 1:
                a = data[length - 1] & 0xff;
                result[result.length - 4] = ENCODE_TABLE[a >>> 2 & 63];
                result[result.length - 3] = ENCODE_TABLE[a << 4 & 63];
                result[result.length - 2] = 61;
                result[result.length - 1] = 61;
                break;
            case 2:
                a = data[length - 2] & 0xff;
                int b2 = data[length - 1] & 0xff;
                result[result.length - 4] = ENCODE_TABLE[a >>> 2 & 63];
                result[result.length - 3] = ENCODE_TABLE[(a << 4 | b2 >>> 4) & 63];
                result[result.length - 2] = ENCODE_TABLE[b2 << 2 & 63];
                result[result.length - 1] = 61;
        }

        return result;
    }

    /**
     * Returns an empty array for null or empty input, for padding in the first or second position
     * of a group, or for a padded third position followed by an unpadded fourth. The buffer is
     * reset first so bytes from an earlier call never reach this result.
     */
    public static synchronized byte[] decodeBytes(byte[] encoded) {
        if (output == null) {
            output = new ByteArrayOutputStream();
        }

        output.reset();
        if (encoded != null && encoded.length != 0) {
            int finalLength = encoded.length % 4;
            // Bytes outside the alphabet, such as line breaks, are removed before grouping.
            byte[] aln = stripInvalid(encoded);

            int dataIndex = 0;
            // the last read characters carry over into a shorter trailing group
            byte b = 0;
            byte b2 = 0;
            byte b3 = 0;
            byte b4 = 0;
            while (dataIndex < aln.length) {
                if (dataIndex < aln.length) {
                    b = aln[dataIndex];
                    ++dataIndex;
                    if (!isValidBase64Char(b)) {
                        return new byte[0];
                    }
                }

                if (dataIndex < aln.length) {
                    b2 = aln[dataIndex];
                    ++dataIndex;
                    if (!isValidBase64Char(b2)) {
                        return new byte[0];
                    }
                }

                if (dataIndex < aln.length) {
                    b3 = aln[dataIndex];
                    ++dataIndex;
                    if (!isValidBase64Char(b3)) {
                        return new byte[0];
                    }
                }

                if (dataIndex < aln.length) {
                    b4 = aln[dataIndex];
                    ++dataIndex;
                    if (!isValidBase64Char(b4)) {
                        return new byte[0];
                    }
                }

                // && binds tighter than ||, so the last clause rejects only a padded third
                // position with an unpadded fourth.
                if (b == ENCODE_TABLE[64] || b2 == ENCODE_TABLE[64] || b3 == ENCODE_TABLE[64] && b4 != ENCODE_TABLE[64]) {
                    return new byte[0];
                }

                // A pad in third place leaves 12 bits, of which the top 8 form one byte; a pad in
                // fourth place leaves 18 bits and two bytes.
                if (b3 == ENCODE_TABLE[64]) {
                    byte first = DECODE_TABLE[b];
                    byte second = DECODE_TABLE[b2];
                    output.write((byte) (second >> 4 | first << 2));
                } else if (b4 == ENCODE_TABLE[64]) {
                    byte first = DECODE_TABLE[b];
                    byte second = DECODE_TABLE[b2];
                    byte third = DECODE_TABLE[b3];
                    output.write((byte) (first << 2 | second >> 4));
                    output.write((byte) (third >> 2 | second << 4));
                } else {
                    byte first = DECODE_TABLE[b];
                    byte second = DECODE_TABLE[b2];
                    byte third = DECODE_TABLE[b3];
                    byte fourth = DECODE_TABLE[b4];
                    // Reverses the encoding split; for 19, 22, 5, 46: 19 << 2 | 22 >> 4 = 77, 22
                    // << 4 | 5 >> 2 = 353, which becomes byte 97, and 46 | 5 << 6 = 366, which
                    // becomes byte 110. The byte cast keeps only the lowest eight bits.
                    output.write((byte) (first << 2 | second >> 4));
                    output.write((byte) (second << 4 | third >> 2));
                    output.write((byte) (fourth | third << 6));
                }
            }

            return output.toByteArray();
        } else {
            return new byte[0];
        }
    }

    /**
     * Copies the accepted bytes in order into an array sized for the worst case, then trims it to
     * the count kept; input with no valid bytes gives an empty array.
     */
    private static byte[] stripInvalid(byte[] encoded) {
        byte[] aln = new byte[encoded.length];
        int intoAt = 0;

        for (int i = 0; i < encoded.length; ++i) {
            if (isValidBase64Char(encoded[i])) {
                aln[intoAt++] = encoded[i];
            }
        }

        byte[] aln2 = new byte[intoAt];
        System.arraycopy(aln, 0, aln2, 0, intoAt);
        return aln2;
    }

    /**
     * Same algorithm as encodeLength over the whole array; an empty array gives an empty result.
     */
    public static byte[] encode(byte[] data) {
        int finalLength = data.length % 3;
        byte[] result;
        if (finalLength == 0) {
            result = new byte[data.length * 4 / 3];
        } else {
            result = new byte[(data.length / 3 + 1) * 4];
        }

        int threeLength = data.length - finalLength;
        int dataIndex = 0;

        int resultIndex = 0;
        int a;
        while (dataIndex < threeLength) {
            a = data[dataIndex] & 0xff;
            int b = data[dataIndex + 1] & 0xff;
            int c = data[dataIndex + 2] & 0xff;
            result[resultIndex] = ENCODE_TABLE[a >>> 2 & 63];
            result[resultIndex + 1] = ENCODE_TABLE[(a << 4 | b >>> 4) & 63];
            result[resultIndex + 2] = ENCODE_TABLE[(b << 2 | c >>> 6) & 63];
            result[resultIndex + 3] = ENCODE_TABLE[c & 63];
            dataIndex += 3;
            resultIndex += 4;
        }

        switch (finalLength) {
            case 1:
                a = data[data.length - 1] & 0xff;
                result[result.length - 4] = ENCODE_TABLE[a >>> 2 & 63];
                result[result.length - 3] = ENCODE_TABLE[a << 4 & 63];
                result[result.length - 2] = 61;
                result[result.length - 1] = 61;
                break;
            case 2:
                a = data[data.length - 2] & 0xff;
                int b2 = data[data.length - 1] & 0xff;
                result[result.length - 4] = ENCODE_TABLE[a >>> 2 & 63];
                result[result.length - 3] = ENCODE_TABLE[(a << 4 | b2 >>> 4) & 63];
                result[result.length - 2] = ENCODE_TABLE[b2 << 2 & 63];
                result[result.length - 1] = 61;
        }

        return result;
    }

    /**
     * Uses the platform default charset; a null or empty string returns an empty array without
     * taking the synchronized decoder's lock.
     */
    public static byte[] decode(String encoded) {
        return encoded != null && encoded.length() != 0 ? decodeBytes(encoded.getBytes()) : new byte[0];
    }

    /**
     * The range test runs before the lookup, so negative bytes never index the table.
     */
    private static boolean isValidBase64Char(byte c) {
        return c == 61 || (int) c >= 0 && (int) c < 128 && DECODE_TABLE[c] != -1;
    }

    static {
        // Every entry starts at -1 so unlisted codes stay invalid; then ASCII A-Z map to 0-25, a-z
        // to 26-51, 0-9 to 52-61, and codes 43 and 47 to 62 and 63.
        int j;
        for (j = 0; j < 128; ++j) {
            DECODE_TABLE[j] = -1;
        }

        for (j = 65; j <= 90; ++j) {
            DECODE_TABLE[j] = (byte) (j - 65);
        }

        for (j = 97; j <= 122; ++j) {
            DECODE_TABLE[j] = (byte) (j - 97 + 26);
        }

        for (j = 48; j <= 57; ++j) {
            DECODE_TABLE[j] = (byte) (j - 48 + 52);
        }

        DECODE_TABLE[43] = 62;
        DECODE_TABLE[47] = 63;
        DECODE_TABLE[61] = 64;
    }
}
