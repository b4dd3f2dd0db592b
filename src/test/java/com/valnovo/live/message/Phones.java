package com.valnovo.live.message;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valnovo.live.AppDriver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.entity.response.User;

import stubs.server.BackendServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/** The backend replacement, this device started as one account, and what other accounts do from their own phones. */
final class Phones {
    /** A phone's screen of today. */
    static final String SCREEN = "w411dp-h891dp";
    private static final AtomicInteger PHONES = new AtomicInteger();
    static BackendServer server;

    private Phones() {
    }

    /** One backend for the whole run: the app's network layer keeps the first base URL it was given. */
    static void backend() throws IOException {
        server = AppDriver.server();
    }

    /** A registered account with this nickname, and a session (access_token) of its own phone. */
    static JsonObject account(String nickname) {
        synchronized (server.store) {
            JsonObject u = server.store.newUser("1380000" + String.format("%04d", PHONES.incrementAndGet()));
            u.addProperty("nickname", nickname);
            JsonObject session = u.deepCopy();
            session.addProperty("access_token", server.store.newToken(u.get("user_id").getAsLong()));
            return session;
        }
    }

    static String id(JsonObject u) {
        return u.get("user_id").getAsString();
    }

    /** The account's login stored on this device, then a first start of the app (agreement and guide) to its main screen. */
    static AppDriver startAs(JsonObject u) {
        MyApplication.getInstance().saveUserInfo(new Gson().fromJson(u, User.class));
        AppDriver app = new AppDriver().firstStart();
        app.step("wait:1500");
        return app;
    }

    /** One API call with the session's token (route: Class.method, or a path); the whole answer. */
    static JsonObject call(JsonObject session, String route, String... pairs) {
        StringBuilder body = new StringBuilder("access_token=").append(session.get("access_token").getAsString());
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                body.append('&').append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
            }
            URL url = new URL(server.getBaseUrl() + (route.contains("/") ? route : "api.php/?s=" + route));
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The answer's data; fails on any code but 0. */
    static JsonObject data(JsonObject answer) {
        if (answer.get("code").getAsInt() != 0) throw new AssertionError(answer.toString());
        return answer.getAsJsonObject("data");
    }

    /**
     * The sender's IM client on its own phone logs in with the user sig its app server gives, and sends
     * this text to the account; the sender's IM session.
     */
    static JsonObject messageFrom(JsonObject sender, JsonObject to, String text) {
        JsonObject sig = data(call(sender, "Yunxin.createUserId"));
        JsonObject im = data(call(sender, "im/login", "user_id", id(sender), "user_sig", sig.get("userSig").getAsString()));
        im.addProperty("access_token", "");
        data(call(im, "im/send", "session", im.get("session").getAsString(), "to", id(to), "text", text, "msg_id", id(sender) + "-1"));
        return im;
    }
}
