package com.valnovo.live.listener;

import android.content.Context;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;
import com.valnovo.db.GiftResources;
import com.valnovo.db.GiftResourcesManager;
import com.valnovo.live.config.Constants;
import com.valnovo.live.utils.TLog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 礼物动画资源(zip)的下载：完成后解压到礼物目录下以文件名(去掉扩展名)命名的目录，并把该礼物记为已下载(状态 2)
 */
public class ListDownloadListener extends DownloadListener {

    /** 已下载并解压 */
    public static final int STATUS_FINISH = 2;

    private final Context context;

    public ListDownloadListener(Context context, String url) {
        super(url);
        this.context = context.getApplicationContext();
    }

    @Override
    public void onStart(Progress progress) {
    }

    @Override
    public void onProgress(Progress progress) {
    }

    @Override
    public void onError(Progress progress) {
        TLog.error("gift download error: " + tag);
    }

    @Override
    public void onFinish(File file, Progress progress) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String dirName = dot > 0 ? name.substring(0, dot) : name;
        File target = new File(Constants.getInstance().getGiftFilePath(context.getPackageName()), dirName);
        try {
            unzip(file, target);
        } catch (IOException e) {
            TLog.error("gift unzip error: " + e.getMessage());
            return;
        }
        GiftResources giftResources = GiftResourcesManager.getInstance().unique(context, name);
        if (giftResources != null) {
            giftResources.setStatus(STATUS_FINISH);
            GiftResourcesManager.getInstance().updateGiftResources(context, giftResources);
        }
    }

    @Override
    public void onRemove(Progress progress) {
    }

    /** 解压到 target；zip 中的路径不能跳出 target */
    static void unzip(File zip, File target) throws IOException {
        if (!target.exists() && !target.mkdirs()) {
            throw new IOException("cannot create " + target);
        }
        String root = target.getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(target, entry.getName());
                if (!out.getCanonicalPath().startsWith(root)) {
                    throw new IOException("bad zip entry " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                try (OutputStream os = new BufferedOutputStream(new FileOutputStream(out))) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        os.write(buffer, 0, read);
                    }
                }
            }
        }
    }
}
