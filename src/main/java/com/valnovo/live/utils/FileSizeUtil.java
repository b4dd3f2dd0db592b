package com.valnovo.live.utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件或目录的大小
 */
public class FileSizeUtil {

    /** 文件或目录的大小，按大小换成 B/KB/MB/GB，如 "1.50MB" */
    public static String getAutoFileOrFilesSize(String filePath) {
        File file = new File(filePath);
        long blockSize = file.isDirectory() ? getFileSizes(file) : file.length();
        return formatFileSize(blockSize);
    }

    private static long getFileSizes(File f) {
        long size = 0;
        File[] list = f.listFiles();
        if (list != null) {
            for (File file : list) {
                size += file.isDirectory() ? getFileSizes(file) : file.length();
            }
        }
        return size;
    }

    private static String formatFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("#.00");
        if (fileS == 0) {
            return "0B";
        }
        if (fileS < 1024) {
            return df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            return df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            return df.format((double) fileS / 1048576) + "MB";
        } else {
            return df.format((double) fileS / 1073741824) + "GB";
        }
    }
}
