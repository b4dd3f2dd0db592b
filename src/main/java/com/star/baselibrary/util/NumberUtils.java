package com.star.baselibrary.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amounts shown short: from ten thousand on in 万, from a hundred million on in 亿, with at most
 * two decimals cut off (not rounded) and no trailing zeros; and the way back to a plain number.
 */
public final class NumberUtils {

    private static final BigDecimal WAN = new BigDecimal(10000);
    private static final BigDecimal YI = new BigDecimal(100000000);

    private NumberUtils() {
    }

    /**
     * 12345 gives "1.23万", 123456789 gives "1.23亿", 9999.5 gives "9999.5".
     */
    public static String amountConversion(float amount) {
        return shorten(new BigDecimal(Float.toString(amount)));
    }

    /**
     * As amountConversion, for a whole number.
     */
    public static String handlerNum(long num) {
        return shorten(BigDecimal.valueOf(num));
    }

    /**
     * The whole amount with at most two decimals, no unit: 12345.678 gives "12345.67".
     */
    public static String amountConversion1(float amount) {
        return plain(new BigDecimal(Float.toString(amount)).setScale(2, RoundingMode.DOWN));
    }

    /**
     * Reads a short amount back: "1.23万" gives "12300", "2亿" gives "200000000", "350" gives
     * "350". Null or empty text gives "0".
     */
    public static String convertChineseNumberToBigDecimal(String text) {
        if (text == null || text.trim().isEmpty()) {
            return "0";
        }
        String s = text.trim();
        BigDecimal unit = BigDecimal.ONE;
        if (s.endsWith("万")) {
            unit = WAN;
            s = s.substring(0, s.length() - 1);
        } else if (s.endsWith("亿")) {
            unit = YI;
            s = s.substring(0, s.length() - 1);
        }
        return plain(new BigDecimal(s.trim()).multiply(unit));
    }

    private static String shorten(BigDecimal value) {
        BigDecimal abs = value.abs();
        if (abs.compareTo(YI) >= 0) {
            return plain(value.divide(YI, 2, RoundingMode.DOWN)) + "亿";
        }
        if (abs.compareTo(WAN) >= 0) {
            return plain(value.divide(WAN, 2, RoundingMode.DOWN)) + "万";
        }
        return plain(value.setScale(2, RoundingMode.DOWN));
    }

    private static String plain(BigDecimal value) {
        if (value.signum() == 0) {
            return "0";
        }
        return value.stripTrailingZeros().toPlainString();
    }
}
