/*
 * Parses query parameters from a URL string into a map. truncateUrlPage keeps the text after the
 * last '?', urlSplit splits it on '&' and '=', and getParam looks up one name in the result. The
 * whole URL is lowercased first, so keys and values come back in lowercase and lookups only match
 * lowercase names.
 */
package com.valnovo.live.utils;

import java.util.HashMap;
import java.util.Map;

public class UrlUtils {

    public static String getParam(String url, String name) {
        Map<String, String> mapRequest = UrlUtils.urlSplit(url);
        return mapRequest.get(name);
    }

    // 去掉url中的路径，留下请求参数部分
    private static String truncateUrlPage(String strURL) {
        String strAllParam = null;
        String[] arrSplit = null;

        strURL = strURL.trim().toLowerCase();

        // The loop below keeps only the last piece, so for "a?b?c=1" the parameters are "c=1". A
        // URL without '?', or one ending in '?', yields null.
        arrSplit = strURL.split("[?]");
        if (strURL.length() > 1) {
            if (arrSplit.length > 1) {
                for (int i = 1; i < arrSplit.length; i++) {
                    strAllParam = arrSplit[i];
                }
            }
        }

        return strAllParam;
    }

    // 解析出url中的请求参数，返回键值对
    public static Map<String, String> urlSplit(String strUrlPath) {
        Map<String, String> mapRequest = new HashMap<String, String>();
        String[] arrSplit = null;

        String strUrlParam = truncateUrlPage(strUrlPath);
        if (strUrlParam == null) {
            return mapRequest;
        }
        //每个键值为一组
        arrSplit = strUrlParam.split("[&]");
        for (String strSplit : arrSplit) {
            String[] arrSplitEqual = null;
            // Only the first two pieces are used, so "k=a=b" maps k to "a"; a repeated key keeps
            // its last value, e.g. "x=1&x=2" gives x to "2".
            arrSplitEqual = strSplit.split("[=]");

            //解析出键值
            if (arrSplitEqual.length > 1) {
                //正确解析
                mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
            } else {
                // Skips the empty segments that "&&" or a trailing '&' produce.
                if (!"".equals(arrSplitEqual[0])) {
                    //只有参数没有值，值记为空串
                    mapRequest.put(arrSplitEqual[0], "");
                }
            }
        }

        return mapRequest;
    }
}
