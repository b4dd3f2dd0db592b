package com.star.baselibrary.util;

/**
 * Turns the \\uXXXX escapes that the server leaves in names back into their characters.
 */
public final class JavaUnicodeUtil {

    private JavaUnicodeUtil() {
    }

    /**
     * "\\u4f60\\u597d abc" gives "你好 abc"; text without escapes comes back unchanged; null gives
     * null.
     */
    public static String stringEscapeUnicode(String text) {
        if (text == null || !text.contains("\\u")) {
            return text;
        }
        StringBuilder out = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (c == '\\' && i + 1 < text.length() && text.charAt(i + 1) == 'u' && isHex(text, i + 2)) {
                out.append((char) Integer.parseInt(text.substring(i + 2, i + 6), 16));
                i += 6;
            } else {
                out.append(c);
                i++;
            }
        }
        return out.toString();
    }

    private static boolean isHex(String text, int start) {
        if (start + 4 > text.length()) {
            return false;
        }
        for (int i = start; i < start + 4; i++) {
            if (Character.digit(text.charAt(i), 16) < 0) {
                return false;
            }
        }
        return true;
    }
}
