package com.valnovo.live.pay;

/**
 * Standard Base64 (RFC 4648, with padding). decode skips whitespace and returns null for input
 * that is not Base64.
 */
public final class Base64 {
    private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
    private static final int[] INDEX = new int[128];

    static {
        java.util.Arrays.fill(INDEX, -1);
        for (int i = 0; i < ALPHABET.length; i++) {
            INDEX[ALPHABET[i]] = i;
        }
    }

    private Base64() {
    }

    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }
        StringBuilder out = new StringBuilder((data.length + 2) / 3 * 4);
        for (int i = 0; i < data.length; i += 3) {
            int b0 = data[i] & 0xff;
            int b1 = i + 1 < data.length ? data[i + 1] & 0xff : 0;
            int b2 = i + 2 < data.length ? data[i + 2] & 0xff : 0;
            out.append(ALPHABET[b0 >> 2]);
            out.append(ALPHABET[((b0 & 0x03) << 4) | (b1 >> 4)]);
            out.append(i + 1 < data.length ? ALPHABET[((b1 & 0x0f) << 2) | (b2 >> 6)] : '=');
            out.append(i + 2 < data.length ? ALPHABET[b2 & 0x3f] : '=');
        }
        return out.toString();
    }

    public static byte[] decode(String encoded) {
        if (encoded == null) {
            return null;
        }
        StringBuilder clean = new StringBuilder(encoded.length());
        for (int i = 0; i < encoded.length(); i++) {
            char c = encoded.charAt(i);
            if (!Character.isWhitespace(c)) {
                clean.append(c);
            }
        }
        int len = clean.length();
        if (len % 4 != 0) {
            return null;
        }
        int pad = 0;
        if (len > 0 && clean.charAt(len - 1) == '=') {
            pad++;
            if (clean.charAt(len - 2) == '=') {
                pad++;
            }
        }
        byte[] out = new byte[len / 4 * 3 - pad];
        int o = 0;
        for (int i = 0; i < len; i += 4) {
            int[] v = new int[4];
            for (int k = 0; k < 4; k++) {
                char c = clean.charAt(i + k);
                if (c == '=' && i + k >= len - pad) {
                    v[k] = 0;
                } else if (c < 128 && INDEX[c] >= 0) {
                    v[k] = INDEX[c];
                } else {
                    return null;
                }
            }
            int n = (v[0] << 18) | (v[1] << 12) | (v[2] << 6) | v[3];
            if (o < out.length) out[o++] = (byte) (n >> 16);
            if (o < out.length) out[o++] = (byte) (n >> 8);
            if (o < out.length) out[o++] = (byte) n;
        }
        return out;
    }
}
