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
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * Publishes a short video (and its cover) to the video-on-demand service with the upload
 * signature the app's server signed: apply for an upload, put the files into the storage bucket
 * the service names with its temporary key, then commit. Progress and the result (the video's
 * id and URLs) go to the listener on the main thread.
 */
public class TXUGCPublish {
    private static final String VOD_SERVER = "https://vod2.qcloud.com/v3/index.php?Action=";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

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
        JSONObject data;
        try {
            JSONObject apply = new JSONObject();
            apply.put("signature", param.signature);
            apply.put("videoName", baseName(video));
            apply.put("videoType", extension(video));
            apply.put("videoSize", video.length());
            if (cover != null) {
                apply.put("coverName", baseName(cover));
                apply.put("coverType", extension(cover));
                apply.put("coverSize", cover.length());
            }
            data = call("ApplyUploadUGC", apply);
        } catch (Exception e) {
            return result(TXUGCPublishTypeDef.PUBLISH_RESULT_APPLY_FAILED, "apply: " + e.getMessage());
        }
        try {
            String bucket = data.getString("storageBucket") + "-" + data.optString("storageAppId");
            String region = data.optString("storageRegionV5", data.optString("storageRegion"));
            String host = bucket + ".cos." + region + ".myqcloud.com";
            JSONObject certificate = data.getJSONObject("tempCertificate");
            long total = video.length() + (cover == null ? 0 : cover.length());
            putObject(host, data.getJSONObject("video").getString("storagePath"), video, certificate, 0, total);
            if (cover != null && data.has("cover")) {
                putObject(host, data.getJSONObject("cover").getString("storagePath"), cover, certificate, video.length(), total);
            }
        } catch (Exception e) {
            return result(TXUGCPublishTypeDef.PUBLISH_RESULT_UPLOAD_FAILED, "upload: " + e.getMessage());
        }
        try {
            JSONObject commit = new JSONObject();
            commit.put("signature", param.signature);
            commit.put("vodSessionKey", data.getString("vodSessionKey"));
            JSONObject done = call("CommitUploadUGC", commit);
            TXUGCPublishTypeDef.TXPublishResult result = result(TXUGCPublishTypeDef.PUBLISH_RESULT_OK, "");
            result.videoId = done.optString("fileId");
            JSONObject videoInfo = done.optJSONObject("video");
            result.videoURL = videoInfo == null ? null : videoInfo.optString("url");
            JSONObject coverInfo = done.optJSONObject("cover");
            result.coverURL = coverInfo == null ? null : coverInfo.optString("url");
            return result;
        } catch (Exception e) {
            return result(TXUGCPublishTypeDef.PUBLISH_RESULT_COMMIT_FAILED, "commit: " + e.getMessage());
        }
    }

    /** Calls a service action; returns its "data", or throws when "code" is not 0. */
    private JSONObject call(String action, JSONObject body) throws Exception {
        Request request = new Request.Builder()
                .url(VOD_SERVER + action)
                .post(RequestBody.create(JSON, body.toString()))
                .build();
        try (Response response = client.newCall(request).execute()) {
            String text = response.body() == null ? "" : response.body().string();
            JSONObject json = new JSONObject(text);
            if (json.optInt("code", -1) != 0) {
                throw new IOException(json.optString("message", "code " + json.optInt("code")));
            }
            return json.optJSONObject("data") == null ? new JSONObject() : json.getJSONObject("data");
        }
    }

    /** Puts one file into the bucket, signed with the temporary key. */
    private void putObject(String host, String path, final File file, JSONObject certificate,
                           final long doneBefore, final long total) throws Exception {
        if (!path.startsWith("/")) {
            path = "/" + path;
        }
        long now = System.currentTimeMillis() / 1000;
        long expire = certificate.optLong("expiredTime", now + 3600);
        String keyTime = now + ";" + expire;
        String secretId = certificate.getString("secretId");
        String secretKey = certificate.getString("secretKey");
        String signKey = hex(hmacSha1(secretKey, keyTime));
        String httpString = "put\n" + path + "\n\nhost=" + URLEncoder.encode(host, "UTF-8").toLowerCase(Locale.ROOT) + "\n";
        String stringToSign = "sha1\n" + keyTime + "\n" + hex(sha1(httpString)) + "\n";
        String signature = hex(hmacSha1(signKey, stringToSign));
        String authorization = "q-sign-algorithm=sha1&q-ak=" + secretId + "&q-sign-time=" + keyTime + "&q-key-time=" + keyTime
                + "&q-header-list=host&q-url-param-list=&q-signature=" + signature;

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
                .url("https://" + host + path)
                .header("Authorization", authorization)
                .header("x-cos-security-token", certificate.optString("token"))
                .put(body)
                .build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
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

    private static String baseName(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    private static String extension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
    }

    static byte[] hmacSha1(String key, String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
    }

    static byte[] sha1(String data) throws Exception {
        return MessageDigest.getInstance("SHA-1").digest(data.getBytes(StandardCharsets.UTF_8));
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format(Locale.ROOT, "%02x", b & 0xff));
        }
        return sb.toString();
    }
}
