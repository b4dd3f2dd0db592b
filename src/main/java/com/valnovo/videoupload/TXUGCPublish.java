package com.valnovo.videoupload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * Publishes a short video (and its cover) with the upload signature the app's server signed: each
 * file is PUT to vod/NAME?sign=... under the base URL of the valnovo.api setting (the video
 * service's host when it is unset), which answers the video's id and the file's URL. Progress and
 * the result (the video's id and URLs) go to the listener on the main thread.
 */
public class TXUGCPublish {
    private static final String VOD_SERVER = "https://vod2.qcloud.com/";

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .build();
    private TXUGCPublishTypeDef.ITXVideoPublishListener listener;
    private volatile boolean canceled;

    public TXUGCPublish(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        this.listener = listener;
    }

    /** Stops the running publish; it then completes with an upload failure. */
    public void canclePublish() {
        canceled = true;
    }

    /** Starts publishing; returns 0, or PUBLISH_RESULT_PARAM_ERROR when something is missing. */
    public int publishVideo(final TXUGCPublishTypeDef.TXPublishParam param) {
        if (param == null || TextUtils.isEmpty(param.signature) || TextUtils.isEmpty(param.videoPath)
                || !new File(param.videoPath).isFile()) {
            return TXUGCPublishTypeDef.PUBLISH_RESULT_PARAM_ERROR;
        }
        canceled = false;
        new Thread(() -> complete(publish(param)), "TXUGCPublish").start();
        return 0;
    }

    private TXUGCPublishTypeDef.TXPublishResult publish(TXUGCPublishTypeDef.TXPublishParam param) {
        File video = new File(param.videoPath);
        File cover = TextUtils.isEmpty(param.coverPath) ? null : new File(param.coverPath);
        if (cover != null && !cover.isFile()) {
            cover = null;
        }
        try {
            HttpUrl base = HttpUrl.get(System.getProperty("valnovo.api", VOD_SERVER));
            long total = video.length() + (cover == null ? 0 : cover.length());
            JSONObject videoInfo = put(base, param.signature, "video" + extension(video), video, 0, total);
            JSONObject coverInfo = cover == null ? null : put(base, param.signature, "cover" + extension(cover), cover, video.length(), total);
            TXUGCPublishTypeDef.TXPublishResult result = result(TXUGCPublishTypeDef.PUBLISH_RESULT_OK, "");
            result.videoId = videoInfo.getString("file_id");
            result.videoURL = videoInfo.getString("url");
            result.coverURL = coverInfo == null ? null : coverInfo.getString("url");
            return result;
        } catch (Exception e) {
            return result(TXUGCPublishTypeDef.PUBLISH_RESULT_UPLOAD_FAILED, "upload: " + e.getMessage());
        }
    }

    /** PUTs one file to vod/NAME with the signature; returns the answer's data {file_id, url}, or throws when "code" is not 0. */
    private JSONObject put(HttpUrl base, String signature, String name, final File file,
                           final long doneBefore, final long total) throws Exception {
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/octet-stream");
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                byte[] buffer = new byte[64 * 1024];
                long written = 0;
                try (InputStream in = new FileInputStream(file)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        if (canceled) {
                            throw new IOException("canceled");
                        }
                        sink.write(buffer, 0, n);
                        written += n;
                        progress(doneBefore + written, total);
                    }
                }
            }
        };
        Request request = new Request.Builder()
                .url(base.newBuilder().addPathSegment("vod").addPathSegment(name).addQueryParameter("sign", signature).build())
                .put(body)
                .build();
        try (Response response = client.newCall(request).execute()) {
            JSONObject json = new JSONObject(response.body() == null ? "" : response.body().string());
            if (json.optInt("code", -1) != 0) {
                throw new IOException(json.optString("msg", "HTTP " + response.code()));
            }
            return json.getJSONObject("data");
        }
    }

    private void progress(final long uploaded, final long total) {
        final TXUGCPublishTypeDef.ITXVideoPublishListener l = listener;
        if (l != null) {
            mainHandler.post(() -> l.onPublishProgress(uploaded, total));
        }
    }

    private void complete(final TXUGCPublishTypeDef.TXPublishResult result) {
        final TXUGCPublishTypeDef.ITXVideoPublishListener l = listener;
        if (l != null) {
            mainHandler.post(() -> l.onPublishComplete(result));
        }
    }

    private static TXUGCPublishTypeDef.TXPublishResult result(int code, String message) {
        TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
        result.retCode = code;
        result.descMsg = message;
        return result;
    }

    private static String extension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(dot).toLowerCase(Locale.ROOT) : "";
    }
}
