package com.valnovo.live.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件与目录的创建、复制与删除
 */
public class FileUtils {

    public static boolean isDir(String path) {
        return !TextUtils.isEmpty(path) && isDir(new File(path));
    }

    public static boolean isDir(File file) {
        return file != null && file.exists() && file.isDirectory();
    }

    /** 目录存在或创建成功 */
    public static boolean createOrExistsDir(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.exists() ? file.isDirectory() : file.mkdirs();
    }

    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    /** 删除目录及其中全部内容 */
    public static boolean deleteFolder(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        if (dir.isDirectory()) {
            deleteAllInDir(dir);
        }
        return dir.delete();
    }

    /** 删除目录中的全部内容，目录本身保留 */
    public static boolean deleteAllInDir(String path) {
        return !TextUtils.isEmpty(path) && deleteAllInDir(new File(path));
    }

    private static boolean deleteAllInDir(File dir) {
        if (!isDir(dir)) {
            return false;
        }
        boolean success = true;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                success &= f.isDirectory() ? deleteFolder(f) : f.delete();
            }
        }
        return success;
    }

    public static boolean copyFile(File src, File dest) {
        if (src == null || !src.isFile() || dest == null) {
            return false;
        }
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** 外部存储的根目录 */
    public static String getSystemDirectory() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** 应用的音频目录 */
    public static String getAudioDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_MUSIC);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** 截屏图片的新文件路径 */
    public static String createfilename(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        File shotDir = new File(dir, "screenshot");
        if (!shotDir.exists()) {
            shotDir.mkdirs();
        }
        return new File(shotDir, "Screenshot_" + System.currentTimeMillis() + ".png").getAbsolutePath();
    }
}
