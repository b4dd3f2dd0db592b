/*
 * Downloads the video described by a VideoInfo to local storage along one of two paths and reports
 * the end through a Handler. With the caller's flag set, the video's own URL is fetched by
 * HttpURLConnection on a worker thread into the app's external DCIM/videodown folder, and
 * completion leads to a watermark step keyed by the video's user id. Otherwise the server is asked
 * for a down_url by video id; a non-empty one is fetched with OkHttp into the public Movies
 * folder, passed to the media scanner and announced by a toast. Both paths name the file from the
 * current milliseconds plus a filename found in the video URL, and each runs on a fresh instance
 * whose fields hold its context, info, URL and target file.
 */
package com.valnovo.live.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.db.DbDownUtil;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.entity.response.VideoInfo;
import com.valnovo.live.view.new_view.MyToast;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.LogUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下载影片
 */
public class DownLoadVideoUtil {

    /**
     * Sent once per chunk by the worker thread; mHandler has no case for it, so it falls to the
     * default branch and does nothing.
     */
    private static final int DOWNLOAD = 1;
    /**
     * Sent by the worker thread when a read returns no bytes; the handler then runs the watermark
     * step on videofile.
     */
    private static final int DOWNLOAD_FINISH = 2;
    /**
     * Sent by saveFile after the OkHttp copy and the scan request; the handler only shows the
     * finished toast.
     */
    private static final int DOWNLOAD_FINISH1 = 3;
    /**
     * URL the worker thread opens; set by downloadVideo and downloadVideo1 before the transfer
     * starts.
     */
    private String downurl = "";


    /**
     * On the singleton this is replaced by every downFilm call; on a download instance it serves
     * the toasts, storage folders and watermark step.
     */
    private Context mContext;

    /**
     * The copy loop in the worker thread keeps reading only while this is false.
     */
    private boolean cancelUpdate = false;

    /**
     * Its video URL picks the file name on both paths and its user id picks the watermark, even
     * when the bytes come from a different down_url.
     */
    private VideoInfo videoInfo;

    private String mSavePath;

    /**
     * Percent done, computed per chunk as count / length * 100 and cut to an int; e.g. 512000 of
     * 1024000 bytes gives 50.
     */
    private int progress;

    /**
     * Private, yet code in this class still calls it to give each download an instance of its own.
     */
    private DownLoadVideoUtil() {


    }

    /**
     * The holder is initialised on the first getInsatance call, so the JVM builds the shared
     * instance once, lazily and without explicit locking.
     */
    private static class SingletonHolder {
        private static final DownLoadVideoUtil instance = new DownLoadVideoUtil();
    }

    public static final DownLoadVideoUtil getInsatance() {
        return DownLoadVideoUtil.SingletonHolder.instance;
    }

    /**
     * With isShopPlantGrass the video URL goes straight to the thread path; otherwise the server's
     * downFilm API is called with the video id and its down_url goes to the OkHttp path. Both
     * branches call queryDownAll and show the downloading toast before any transfer.
     */
    public void downFilm(final VideoInfo videoInfo, Context context, boolean isShopPlantGrass) {
        this.mContext = context;
        if (isShopPlantGrass) {
            MyToast.INSTANCE.show(mContext, StringUtils.getString(R.string.video_downloading));
            DbDownUtil.getInstance().queryDownAll();
            new DownLoadVideoUtil().downloadVideo(videoInfo, videoInfo.getVideo_url(), mContext);
        } else {
            Map<String, Object> paramsMap = new HashMap<>();

            paramsMap.put("id", videoInfo.getId());
            // onError and disposable are empty, so a failed request shows nothing and starts no
            // download.
            AppApiService.getInstance().downFilm(paramsMap, new NetObserver<BaseResponse>(mContext, false) {
                @Override
                public void onError(int code, String msg) {

                }

                @Override
                public void onSuccess(BaseResponse entity) {
                    // The response is turned back into JSON text so data.down_url can be read with
                    // org.json; a missing data or down_url key makes get throw JSONException,
                    // which ends in the error toast.
                    String jsonData = GsonUtils.getInsatance().beanToJson(entity);
                    DbDownUtil.getInstance().queryDownAll();
                    MyToast.INSTANCE.show(mContext, StringUtils.getString(R.string.video_downloading));
                    try {
                        JSONObject jsonObject = new JSONObject(jsonData);
                        Object obj = null;

                        obj = jsonObject.get("data");

                        // The nested object's JSON text is parsed a second time to reach down_url.
                        String data = obj.toString();
                        JSONObject jsonO = new JSONObject(data);
                        String downurl = jsonO.get("down_url").toString();
                        LogUtils.wTag("down", downurl);
                        if (!TextUtils.isEmpty(downurl)) {
                            // context here is the downFilm argument, while the toasts read the
                            // singleton's mContext when the callback runs, which a later downFilm
                            // call may have replaced.
                            new DownLoadVideoUtil().downloadVideo1(videoInfo, downurl, context);
                        } else {
                            MyToast.INSTANCE.show(mContext, StringUtils.getString(R.string.not_supported_download));
                        }
                    } catch (JSONException e) {
                        MyToast.INSTANCE.show(mContext, StringUtils.getString(R.string.downloadError));
                        e.printStackTrace();
                    }

                }

                @Override
                public void disposable(Disposable disposable) {

                }
            });
        }
    }

    /**
     * Url, info and context live in fields of the instance, so downFilm starts each download on
     * an instance of its own and a later download cannot replace them.
     */
    public void downloadVideo(VideoInfo videoInfo, String downurl, Context context) {
        mContext = context;
        this.videoInfo = videoInfo;
        this.downurl = downurl;
        Log.d("downnpath==>", "run:downurl " + downurl);
        downloadApkThread downloadApkThread = new downloadApkThread();
        downloadApkThread.start();
    }

    /**
     * Sets the same fields as downloadVideo but takes the OkHttp path, which writes to the public
     * Movies folder and ends with a toast instead of the watermark step.
     */
    public void downloadVideo1(VideoInfo videoInfo, String downurl, Context context) {
        mContext = context;
        this.videoInfo = videoInfo;
        this.downurl = downurl;
        Log.d("downnpath==>", "run:downurl " + downurl);
        downloadVideo(downurl, context);
    }


    /**
     * StatFs returns ints that are widened to long before multiplying, so the product cannot
     * overflow int; e.g. 1,000,000 free blocks of 4096 bytes gives 4,096,000,000 bytes.
     */
    public long getSDFreeSize() {
        File path = Environment.getExternalStorageDirectory(); //取得sdcard文件路径
        StatFs sf = new StatFs(path.getPath());
        long blockSize = sf.getBlockSize();
        long freeBlocks = sf.getAvailableBlocks();
        return freeBlocks * blockSize;  //单位Byte
    }


    /**
     * Target of the thread path; assigned on the worker thread before DOWNLOAD_FINISH is sent, and
     * read by the handler only when that message arrives.
     */
    File videofile;
    /**
     * Handler() binds to the looper of the thread that creates the instance, so that thread
     * needs a looper for the toasts and the watermark step to run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD_FINISH:
                    updateVieo(videofile.getPath());
                    break;
                case DOWNLOAD_FINISH1:
                    MyToast.INSTANCE.show(mContext, StringUtils.getString(R.string.toast_download_finish));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Needs videoInfo and mContext set, which both download entry points do before any transfer.
     */
    public void updateVieo(String filePath) {
        String waterMarkerId = videoInfo.getUser_id();

        WaterMarkerLocationUtil.getWaterMarkerBitmap(mContext, filePath, waterMarkerId);
    }

    /**
     * 构建一条视频媒体库数据
     */
    public static ContentValues getVideoContentValues(Context context, File videofile, long nowPicTime) {
        // The row takes the file name as title and display name, a fixed video/3gp type whatever
        // the extension, one timestamp for taken, modified and added, and the file's absolute path
        // and current length.
        ContentValues values = new ContentValues();

        values.put(MediaStore.Video.Media.TITLE, videofile.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, videofile.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/3gp");
        values.put(MediaStore.Video.Media.DATE_TAKEN, nowPicTime);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, nowPicTime);
        values.put(MediaStore.Video.Media.DATE_ADDED, nowPicTime);


        values.put(MediaStore.Video.Media.DATA, videofile.getAbsolutePath());
        values.put(MediaStore.Video.Media.SIZE, videofile.length());

        return values;
    }

    /**
     * 插入图片媒体库并通知扫描
     */
    public void udpateMedia(String path) {


        // Inserts an image row for the file into the external images table, then broadcasts a scan
        // request for the file's Uri.
        File file = new File(path);
        ContentResolver mContentResolver = mContext.getContentResolver();
        ContentValues values = getImageContentValues(mContext, file, System.currentTimeMillis());
        Uri uri = mContentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        mContext.sendBroadcast(mediaScanIntent);

    }


    /**
     * 构建一条图片媒体库数据
     */
    public static ContentValues getImageContentValues(Context context, File fileFile, long nowPicTime) {
        // Same layout as the video row but with a fixed image/jpeg type and orientation 0, so
        // every file is recorded as an unrotated JPEG.
        ContentValues values = new ContentValues();

        values.put(MediaStore.Images.Media.TITLE, fileFile.getName());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileFile.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DATE_TAKEN, nowPicTime);
        values.put(MediaStore.Images.Media.DATE_MODIFIED, nowPicTime);
        values.put(MediaStore.Images.Media.DATE_ADDED, nowPicTime);
        values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);

        values.put(MediaStore.Images.Media.DATA, fileFile.getAbsolutePath());
        values.put(MediaStore.Images.Media.SIZE, fileFile.length());

        return values;
    }


    /**
     * Reads downurl, videoInfo and mContext from the enclosing instance, which is why each
     * download needs its own instance.
     */
    private class downloadApkThread extends Thread {
        @Override
        public void run() {
            try {

                //判断SD卡是否已挂载
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                    //获得保存目录
                    String sdpath = mContext.getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + "videodown";
                    File file = new File(sdpath);
                    // getExternalFilesDir points into app-specific storage, so the saved videos
                    // are removed with the app.
                    mSavePath = file.getAbsolutePath();

                    Log.d("downnpath==>", "run: " + mSavePath);
                    URL url = new URL(downurl);
                    //创建连接
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    // 获取文件大小
                    int length = conn.getContentLength();
                    // getContentLength returns -1 when the server sends no length, which still
                    // passes this check.
                    if (length < getSDFreeSize()) {
                        // 创建输入流
                        InputStream is = conn.getInputStream();

                        File file1 = new File(mSavePath);
                        // 判断文件目录是否存在
                        if (!file1.exists()) {
                            // mkdir creates only the last folder; the DCIM folder above it is
                            // created by getExternalFilesDir.
                            file1.mkdir();
                        }

                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
                        Uri uri = Uri.parse(videoInfo.getVideo_url());
                        Log.d("downnpath==>", "uri: " + uri);
                        //匹配网址中带扩展名的文件名
                        String pattern = "[\\w]+[\\.](" + "avi|mpeg|3gp|mp3|mp4|wav|jpeg|gif|jpg|png|apk|exe|pdf|rar|zip|docx|doc" + ")";
                        Pattern reg = Pattern.compile(pattern);
                        Matcher matcher = reg.matcher(videoInfo.getVideo_url());
                        String type = "";

                        //找出url是什么类型文件
                        while (matcher.find())

                        {
                            type = matcher.group();
                        }
                        //type : xxx.xxx
                        String path = System.currentTimeMillis() + type;


                        videofile = new File(mSavePath + "/" + path);

                        Log.d("downnpath==>", "run: videofile" + videofile);


                        FileOutputStream fos = new FileOutputStream(videofile);
                        // 缓存
                        byte[] buf = new byte[1024];
                        // 写入到文件中
                        int count = 0;
                        do {
                            // 循环读取
                            int numread = is.read(buf);
                            // count holds the bytes read so far and feeds the percentage below.
                            count += numread;
                            // 更新进度
                            progress = (int) (((float) count / length) * 100);
                            mHandler.sendEmptyMessage(DOWNLOAD);
                            // read returns -1 at end of stream, so the finish message is sent and
                            // the loop left before anything is written for that read.
                            if (numread <= 0) {
                                // 下载完成
                                mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                                break;
                            }
                            // Only numread bytes are written, because a read may fill just part of
                            // the 1024-byte buffer.
                            fos.write(buf, 0, numread);
                        } while (!cancelUpdate);

                        // 释放资源
                        fos.close();
                        is.close();

                    }

                } else {
                    // Reached when external storage is not mounted; the toast goes to mHandler's
                    // thread, as this one has no looper. A file larger than the free space ends
                    // silently.
                    mHandler.post(() -> Toasty.info(mContext, "空间不足").show());
                }

            } catch (MalformedURLException e) {
                // Errors are only printed; the handler gets no message, so the user sees nothing.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();

            }
        }
    }

    /**
     * enqueue runs the callback on an OkHttp background thread, so saveFile does its blocking I/O
     * there and reaches the UI only through mHandler.
     */
    private void downloadVideo(String url, Context context) {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.d("D/downnpath==>", "onFailure: ", e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A status outside 200–299 is dropped without any message.
                if (response.isSuccessful()) {
                    saveFile(response.body().byteStream(), context);
                }
            }
        });
    }

    /**
     * Names the file like the thread path but in the public Movies folder, copies the stream until
     * read returns -1, flushes, requests a scan and then signals DOWNLOAD_FINISH1.
     */
    private void saveFile(InputStream inputStream, Context context) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        Uri uri = Uri.parse(videoInfo.getVideo_url());
        //匹配网址中带扩展名的文件名
        String pattern = "[\\w]+[\\.](" + "avi|mpeg|3gp|mp3|mp4|wav|jpeg|gif|jpg|png|apk|exe|pdf|rar|zip|docx|doc" + ")";
        Pattern reg = Pattern.compile(pattern);
        Matcher matcher = reg.matcher(videoInfo.getVideo_url());
        String type = "";

        //找出url是什么类型文件
        while (matcher.find())

        {
            type = matcher.group();
        }
        //type : xxx.xxx
        String path = System.currentTimeMillis() + type;

        String fileUri = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)+"/"+path;

        File myFile = new File(fileUri);
        // try-with-resources closes the output stream both after the copy and on IOException.
        try (FileOutputStream fileOutputStream = new FileOutputStream(myFile)) {
            byte[] bytes = new byte[1024];
            int len;
            while ((len = inputStream.read(bytes)) != -1) {
                fileOutputStream.write(bytes, 0, len);
            }
            fileOutputStream.flush();
            // scanFile works asynchronously and no callback is given, so the finished toast can
            // appear before the file is indexed.
            MediaScannerConnection.scanFile(context, new String[]{myFile.getAbsolutePath()}, null, null);
            mHandler.sendEmptyMessage(DOWNLOAD_FINISH1);
        } catch (IOException e) {
            // A failed copy is only printed, so neither the scan nor the finished toast happens.
            e.printStackTrace();
        }

    }
}
