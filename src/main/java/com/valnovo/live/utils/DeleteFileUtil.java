package com.valnovo.live.utils;

import java.io.File;

/**
 * 删除文件或目录
 */
public class DeleteFileUtil {

    private static DeleteFileUtil deleteFileUtil;

    public static DeleteFileUtil getInsatance() {
        if (deleteFileUtil == null) {
            deleteFileUtil = new DeleteFileUtil();
        }
        return deleteFileUtil;
    }

    /** 删除文件，或删除目录及其中全部内容；不存在时为 false */
    public boolean delete(String fileName) {
        if (fileName == null) {
            return false;
        }
        File file = new File(fileName);
        if (!file.exists()) {
            return false;
        }
        return file.isFile() ? file.delete() : FileUtils.deleteFolder(file);
    }
}
