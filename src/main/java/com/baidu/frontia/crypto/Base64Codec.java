/*
 * Converts between raw bytes and Base64 text. encode maps each 3-byte group to four alphabet
 * characters, adds a newline after every 76 encoded characters and pads the tail with '='. decode
 * skips whitespace and '=' padding, regroups 6-bit values into bytes and returns an exact-size
 * array.
 */
package com.baidu.frontia.crypto;

import java.io.UnsupportedEncodingException;

public final class Base64Codec {

    /**
     * Maps each 6-bit value 0..63 to the byte the encoder writes. decode inverts this with range
     * arithmetic rather than this table, so the two must stay in step.
     */
    private static final byte[] ALPHABET = new byte[64];
    static {
        ALPHABET[0] = 65;
        ALPHABET[1] = 66;
        ALPHABET[2] = 67;
        ALPHABET[3] = 68;
        ALPHABET[4] = 69;
        ALPHABET[5] = 70;
        ALPHABET[6] = 71;
        ALPHABET[7] = 72;
        ALPHABET[8] = 73;
        ALPHABET[9] = 74;
        ALPHABET[10] = 75;
        ALPHABET[11] = 76;
        ALPHABET[12] = 77;
        ALPHABET[13] = 78;
        ALPHABET[14] = 79;
        ALPHABET[15] = 80;
        ALPHABET[16] = 81;
        ALPHABET[17] = 82;
        ALPHABET[18] = 83;
        ALPHABET[19] = 84;
        ALPHABET[20] = 85;
        ALPHABET[21] = 86;
        ALPHABET[22] = 87;
        ALPHABET[23] = 88;
        ALPHABET[24] = 89;
        ALPHABET[25] = 90;
        ALPHABET[26] = 97;
        ALPHABET[27] = 98;
        ALPHABET[28] = 99;
        ALPHABET[29] = 100;
        ALPHABET[30] = 101;
        ALPHABET[31] = 102;
        ALPHABET[32] = 103;
        ALPHABET[33] = 104;
        ALPHABET[34] = 105;
        ALPHABET[35] = 106;
        ALPHABET[36] = 107;
        ALPHABET[37] = 108;
        ALPHABET[38] = 109;
        ALPHABET[39] = 110;
        ALPHABET[40] = 111;
        ALPHABET[41] = 112;
        ALPHABET[42] = 113;
        ALPHABET[43] = 114;
        ALPHABET[44] = 115;
        ALPHABET[45] = 116;
        ALPHABET[46] = 117;
        ALPHABET[47] = 118;
        ALPHABET[48] = 119;
        ALPHABET[49] = 120;
        ALPHABET[50] = 121;
        ALPHABET[51] = 122;
        ALPHABET[52] = 48;
        ALPHABET[53] = 49;
        ALPHABET[54] = 50;
        ALPHABET[55] = 51;
        ALPHABET[56] = 52;
        ALPHABET[57] = 53;
        ALPHABET[58] = 54;
        ALPHABET[59] = 55;
        ALPHABET[60] = 56;
        ALPHABET[61] = 57;
        ALPHABET[62] = 43;
        ALPHABET[63] = 47;
    }

    public static String encode(byte[] data, String charset) throws UnsupportedEncodingException {
        // The size estimate is 4/3 of the input, plus one newline per 76 characters, plus 3 spare
        // bytes for padding. For example, 10 input bytes give 13 + 0 + 3 = 16, which fits the 16
        // characters produced.
        int i, oDataLen = data.length * 4 / 3  + data.length * 4 / 3 / 76 + 3;
        byte[] out = new byte[oDataLen];

        int ip = 0;
        // iEnd leaves out the 1 or 2 leftover bytes, which the switch after the loop handles.
        int iEnd = data.length - data.length % 3;
        int op = 0;

        int lineNumber = 0;
        for (i = ip; i < iEnd;) {
            int i0 = data[i++] & 0xff;
            int i1 = data[i++] & 0xff;
            int i2 = data[i++] & 0xff;
            // The 24 bits of three bytes are split into four 6-bit indices. For example, 0x4D 0x61
            // 0x6E give 19, 22, 5 and 46.
            int o0 = i0 >> 2;
            int o1 = ((i0 & 3) << 4) | (i1 >> 4);
            int o2 = ((i1 & 0xf) << 2) | (i2 >> 6);
            int o3 = i2 & 0x3F;
            out[op++] = ALPHABET[o0];
            out[op++] = ALPHABET[o1];
            out[op++] = ALPHABET[o2];
            out[op++] = ALPHABET[o3];

            // lineNumber equals the number of newlines written so far, so op - lineNumber counts
            // only encoded characters. After 19 groups op is 76, and a newline follows.
            if ((op - lineNumber) % 76 == 0 && op != 0) {
                out[op++] = '\n';
                lineNumber += 1;
            }
        }
        // One leftover byte gives two characters plus two '='. Two leftover bytes give three
        // characters plus one '='. The missing low bits are zero-filled.
        switch (data.length % 3) {
            case 1: {
                int i0 = data[i] & 0xff;
                int o0 = i0 >> 2;
                int o1 = (i0 & 3) << 4;
                out[op++] = ALPHABET[o0];
                out[op++] = ALPHABET[o1];
                out[op++] = '=';
                out[op++] = '=';
                break;
            }

            case 2: {
                int i0 = data[i] & 0xff;
                int i1 = data[i + 1] & 0xff;

                int o0 = i0 >> 2;
                int o1 = ((i0 & 3) << 4) | (i1 >> 4);
                int o2 = (i1 & 0x0F) << 2;
                out[op++] = ALPHABET[o0];
                out[op++] = ALPHABET[o1];
                out[op++] = ALPHABET[o2];
                out[op++] = '=';
                break;
            }
        }

        return new String(out, 0, op, charset);
    }

    public static byte[] decode(byte[] data) {
        return decode(data, data.length);
    }

    /**
     * len lets callers decode only a prefix of data. outLen is an upper bound of 3 bytes per 4
     * input bytes.
     */
    public static byte[] decode(byte[] data, int len) {
        int outLen = len / 4 * 3;
        // Inputs shorter than 4 bytes return an empty array.
        if (outLen == 0) {
            return new byte[0];
        }
        byte[] out = new byte[outLen];

        int ip = 0;
        int iEnd = len;
        int op = 0;
        int buf = 0;
        int nbits = 0;

        int quadruplePosition = 0;
        // Strip trailing whitespace and count the '=' padding characters
        while (true) {
            int ch = data[iEnd - 1];
            if (ch == '\n' || ch == '\r' || ch == ' ' || ch == '\t') {
                iEnd -= 1;
            } else if (ch == 61) {
                // nbits counts padding characters, not bits. It decides how many tail bytes are
                // emitted after the loop.
                nbits++;
                iEnd -= 1;
            } else {
                break;
            }
        }
        // Whitespace anywhere is skipped. Any other byte outside the alphabet makes the method
        // return null instead of throwing.
        for (int i = ip; i < iEnd; ++i) {
            int ch = data[i];
            int bits;
            if (ch == '\n' || ch == '\r' || ch == ' ' || ch == '\t') {
                continue;
            }
            // Range arithmetic maps each character back to its 6-bit index, mirroring the order of
            // ALPHABET.
            if (ch >= 65 && ch <= 90)
                bits = ch - 65;
            else if (ch >= 97 && ch <= 122)
                bits = ch - 71;
            else if (ch >= 48 && ch <= 57)
                bits = ch + 4;
            else if (ch == 43) {
                bits = 62;
            } else if (ch == 47) {
                bits = 63;
            } else {
                return null;
            }
            // Each character adds 6 bits. Only the low 24 bits are ever read, so older bits
            // shifted higher do not matter.
            buf = buf << 6 | (byte)bits;
            quadruplePosition++;
            // Every fourth character completes 24 bits, which are written out as three bytes.
            if (quadruplePosition % 4 == 0) {
                out[(op++)] = (byte)((0xFF & buf >> 16));
                out[(op++)] = (byte)((0xFF & buf >> 8));
                out[(op++)] = (byte)((0xFF & buf));
            }
        }
        if (nbits > 0) {
            // The shift left-aligns the leftover characters in 24 bits. With one padding
            // character, 3 characters (18 bits) yield two bytes. With two, 2 characters (12 bits)
            // yield one byte.
            buf <<= 6 * nbits;
            out[(op++)] = (byte)((0xFF & buf >> 16));
            if (nbits == 1) {
                out[(op++)] = (byte)((0xFF & buf >> 8));
            }
        }
        // The output is trimmed because outLen over-counts whenever padding or whitespace was
        // present.
        byte[] ret = new byte[op];
        System.arraycopy(out, 0, ret, 0, op);
        return ret;
    }
}
