package com.tencent.liteav.demo.ugccommon;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 视频编辑的输出文件
 */
public class TCEditerUtil {

    /** 新的输出视频路径：应用的视频目录下以时间命名的 mp4 */
    public static String generateVideoPath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_MOVIES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "TXVideo_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
    }
}
