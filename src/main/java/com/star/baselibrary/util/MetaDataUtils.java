package com.star.baselibrary.util;

/**
 * Reads the application's meta-data from the manifest.
 */
public final class MetaDataUtils {

    private MetaDataUtils() {
    }

    public static String getMetaDataInApp(String key) {
        return com.blankj.utilcode.util.MetaDataUtils.getMetaDataInApp(key);
    }
}
