/*
 * Saves a downloaded music response body on a new thread as <audio
 * dir>/music/<title>-<singer>.mp3, then runs a media scan and reports the file path through
 * DownloadListener. writeMusicToDir sets the shared context, item and static PARENT_PATH before
 * writeToDir copies the stream, and scanMedia uses them when it calls onFinish. onFailure is
 * called for a missing body or an I/O error. The single instance comes from getInsatance, so its
 * fields and the static paths are shared by every caller, and each new call overwrites the
 * previous call's values.
 */
package com.valnovo.live.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import com.valnovo.live.entity.response.MusicRespone;
import com.valnovo.live.listener.DownloadListener;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class DownLoadMusicUtil {
    private static final String MUSIC = "/music/";
    /**
     * These statics are rewritten on every call, and the worker thread reads whatever value is
     * current when it runs.
     */
    static String PARENT_PATH = "";
    static String CHILD_PATH = "";
    private Context mContext;
    private int fileSize;
    private String musicId;
    private MusicRespone itemBean;

    public static final DownLoadMusicUtil getInsatance() {
        // Returns the holder's instance, which is created when SingletonHolder is first
        // initialized.
        return SingletonHolder.instance;
    }
    private static final DownLoadMusicUtil instance = new DownLoadMusicUtil();
    private static class SingletonHolder{
        private static final DownLoadMusicUtil instance=new DownLoadMusicUtil();
    }
    private DownLoadMusicUtil(){

    }

    /**
     * 将音乐以流的方式写入文件夹
     *
     * @param itemBean
     * @param response
     * @param callBack
     */
    public void writeMusicToDir(Context context, MusicRespone itemBean, Response<ResponseBody> response, DownloadListener callBack) {
        mContext = context;
        this.itemBean = itemBean;
        PARENT_PATH = FileUtils.getAudioDir(context) + MUSIC;
        // A null body is handled first with onFailure, and nothing is written.
        if (null == response.body()) {
            callBack.onFailure("资源错误！");
            return;
        }
        InputStream inputStream = response.body().byteStream();
        // contentLength() is -1 when the server did not send a size.
        long totalSize = response.body().contentLength();
        String fileName = getFileName(itemBean) + ".mp3";
        writeToDir(fileName, inputStream, totalSize, callBack);
    }

    /**
     * 获取文件名
     *
     * @param music
     * @return
     */
    private static String getFileName(MusicRespone music) {
        // Title "Song" and singer "Band" give "Song-Band", which the caller turns into
        // Song-Band.mp3; the value is also kept in CHILD_PATH.
        CHILD_PATH = music.getTitle() + "-" + music.getSinger();
        return CHILD_PATH;
    }

    /**
     * 将输入流写入到文件夹
     *
     * @param fileName
     */
    private void writeToDir(final String fileName, final InputStream inputStream, final long totalSize, final DownloadListener callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Creates the music folder if it is missing, before the output file is opened.
                    mkdirs(PARENT_PATH);
                    int len = 0;
                    byte[] buf = new byte[1024];
                    // 把音乐写到本地目录，并以文件名命名
                    File files = new File(PARENT_PATH, fileName);
                    long currentLength = 0;
                    // Try-with-resources closes both streams; the loop copies up to 1024 bytes at
                    // a time until read returns -1 and flushes after each chunk.
                    try (BufferedInputStream bis = new BufferedInputStream(inputStream);
                         FileOutputStream fos = new FileOutputStream(files)) {
                        while ((len = bis.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            currentLength += len;
                            fos.flush();
                        }
                    } catch (IOException e) {
                        // A failed copy deletes the partial file and rethrows, so the outer catch
                        // calls onFailure on this worker thread.
                        files.delete();
                        throw e;
                    }
                    // Reached only after a complete copy; the scan then calls onFinish.
                    scanMedia(PARENT_PATH, fileName, callBack);
                } catch (IOException e) {
                    e.printStackTrace();
                    callBack.onFailure(e.toString());
                }
            }
        }).start();
    }


    private static String mkdirs(String parentPath) {
        File mp3 = new File(parentPath);
        // 创建文件夹
        if (!mp3.exists()) {
            mp3.mkdirs();
        }
        return parentPath;
    }

    /**
     * 更新文件夹
     *
     * @param filename
     */
    public void updateMedia(String filename, long currentLength, long totalSize, final DownloadListener callBack) {
        // Depends on an earlier writeMusicToDir call having set mContext and itemBean; the file
        // name comes from that itemBean.
        scanMedia(filename, getFileName(itemBean) + ".mp3", callBack);
    }

    private void scanMedia(String dir, final String name, final DownloadListener callBack) {
        // 通知媒体库更新
        MediaScannerConnection.scanFile(mContext, new String[]{dir}, null, (path, uri) -> {
            Log.d("hmx", "path: " + path + " uri: " + uri);
            Log.d("hmx", "下载音乐成功！");
            if (null != callBack) {
                callBack.onFinish(path + name);
                Log.d("hmx", "path=" + path + name);
            }
        });
    }

    /**
     * 获取文件大小
     * @param URL
     */
    public void downLoad(String URL) {
        try {
            URL url = new URL(URL);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            // Only the connect timeout of 5000 ms is set. getContentLength gives -1 when the
            // server sends no length, and on any exception fileSize keeps its previous value.
            urlConnection.setConnectTimeout(5000);
            fileSize = urlConnection.getContentLength();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
