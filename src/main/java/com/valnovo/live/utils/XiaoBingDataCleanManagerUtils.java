package com.valnovo.live.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 清除应用的缓存、数据库、SharedPreferences 与文件，以及另外给出的目录
 */
public class XiaoBingDataCleanManagerUtils {

    public static void cleanApplicationData(Context context, String... filepath) {
        deleteFilesInDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteFilesInDir(context.getExternalCacheDir());
        }
        File dataDir = context.getFilesDir().getParentFile();
        if (dataDir != null) {
            deleteFilesInDir(new File(dataDir, "databases"));
            deleteFilesInDir(new File(dataDir, "shared_prefs"));
        }
        deleteFilesInDir(context.getFilesDir());
        if (filepath != null) {
            for (String path : filepath) {
                if (path != null) {
                    deleteFilesInDir(new File(path));
                }
            }
        }
    }

    private static void deleteFilesInDir(File directory) {
        if (directory != null && directory.exists() && directory.isDirectory()) {
            FileUtils.deleteAllInDir(directory.getAbsolutePath());
        }
    }
}
