package com.valnovo.live.video;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valnovo.live.AppDriver;
import com.valnovo.live.Gallery;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.entity.response.User;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubs.server.BackendServer;

/**
 * The backend replacement for the video tests, and what other accounts do on it from their own
 * phones: log in by SMS code, and call the API as the app would.
 */
public final class VideoBackend {
    final BackendServer server;

    /** One backend for the whole run (as the other areas' tests share it): the app's network layer keeps the first base URL. */
    public VideoBackend() throws IOException {
        server = AppDriver.server();
    }

    /** The app from its launcher to the main screen, as a new user starts it: agreement, guide, enter. */
    static AppDriver openApp() {
        AppDriver app = new AppDriver().firstStart();
        app.step("wait:2100"); // the main screen taps its home tab 2 s after it starts: the feed refreshes
        app.settle(20_000, true);
        return app;
    }

    /** Logs the phone in by SMS code (a new account on first use); returns the session with its access_token. */
    public JsonObject account(String phone) {
        String guest = call("", "Common.appInit").getAsJsonObject("data").get("access_token").getAsString();
        call(guest, "Common.sendSmsCode", "phone", phone);
        return call(guest, "Account.quickLogin", "phone", phone, "code", server.store.smsCode(phone)).getAsJsonObject("data");
    }

    /** The phone logs in on this device, as the login screen stores a session. */
    JsonObject signIn(String phone) {
        JsonObject session = account(phone);
        MyApplication.getInstance().saveUserInfo(new Gson().fromJson(session, User.class));
        return session;
    }

    /**
     * Publishes a video as the account would from its licensed phone: an upload signature (Common.getQcludSign),
     * a 3 s MP4 put to the video service (vod/) with it, then Video.publish with the uploaded file's URL; returns the video.
     */
    public JsonObject publish(JsonObject session, String describe, String... more) {
        String sign = data(call(token(session), "Common.getQcludSign")).get("sign").getAsString();
        String url;
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + "vod/clip.mp4?sign=" + sign).openConnection();
            c.setRequestMethod("PUT");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(Files.readAllBytes(Gallery.clip("clip.mp4", 3000).toPath()));
            }
            try (InputStream in = c.getInputStream()) {
                url = data(JsonParser.parseReader(new java.io.InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()).get("url").getAsString();
            }
        } catch (IOException e) {
            throw new AssertionError("vod/", e);
        }
        String[] fields = new String[4 + more.length];
        fields[0] = "video_url";
        fields[1] = url;
        fields[2] = "describe";
        fields[3] = describe;
        System.arraycopy(more, 0, fields, 4, more.length);
        return data(call(token(session), "Video.publish", fields));
    }

    public static String token(JsonObject session) {
        return session.get("access_token").getAsString();
    }

    /** The answer's data; fails on any code but 0. */
    static JsonObject data(JsonObject answer) {
        if (answer.get("code").getAsInt() != 0) {
            throw new AssertionError(answer.toString());
        }
        return answer.getAsJsonObject("data");
    }

    /** One API call (api.php/?s=route) with the token and name/value pairs; the whole answer. */
    public JsonObject call(String token, String route, String... pairs) {
        StringBuilder body = new StringBuilder("access_token=").append(token);
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                body.append('&').append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + "api.php/?s=" + route).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return JsonParser.parseReader(new java.io.InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new AssertionError(route, e);
        }
    }
}
