package com.valnovo.live.utils;

import java.util.regex.Pattern;

/**
 * 格式校验
 */
public class RegexUtil {

    private static RegexUtil regexUtil;

    /** 15 位数字，或 17 位数字加一位数字或 X */
    private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");

    public static RegexUtil getRegexUtilManager() {
        if (regexUtil == null) {
            regexUtil = new RegexUtil();
        }
        return regexUtil;
    }

    /** 是否是身份证号 */
    public boolean checkIdCard(String idCard) {
        return idCard != null && ID_CARD.matcher(idCard).matches();
    }
}
