package com.tencent.liteav.demo.common.utils;

/**
 * 文件操作，同 com.valnovo.live.utils.FileUtils
 */
public class FileUtils {

    public static boolean deleteFile(String path) {
        return com.valnovo.live.utils.FileUtils.deleteFile(path);
    }
}
