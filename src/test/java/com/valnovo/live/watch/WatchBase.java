package com.valnovo.live.watch;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valnovo.live.AppDriver;

import org.junit.BeforeClass;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

import stubs.server.BackendServer;

/**
 * Shared by the watch tests: the backend replacement, anchors on other devices (their accounts, the calls
 * their app makes, their room socket) and the viewer's app driven from the start.
 */
abstract class WatchBase {
    static BackendServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("valnovo.api", server.getBaseUrl());
    }

    /** A user of another device, logged in there: {user, token}. */
    static JsonObject account(String phone, boolean anchor, long coins) {
        synchronized (server.store) {
            JsonObject u = server.store.newUser(phone);
            u.addProperty("is_anchor", anchor ? 1 : 0);
            u.addProperty("bean", coins);
            JsonObject out = new JsonObject();
            out.add("user", u);
            out.addProperty("token", server.store.newToken(u.get("user_id").getAsLong()));
            return out;
        }
    }

    /** A call of another device's app: the data of the answer (a failed call throws). */
    static JsonObject call(JsonObject who, String route, String... fields) throws Exception {
        StringBuilder form = new StringBuilder("access_token=" + who.get("token").getAsString());
        for (int i = 0; i < fields.length; i += 2) {
            form.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], StandardCharsets.UTF_8));
        }
        HttpRequest request = HttpRequest.newBuilder(URI.create(server.getBaseUrl() + "api.php/?s=" + route))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form.toString())).build();
        JsonObject reply = JsonParser.parseString(HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body())
                .getAsJsonObject();
        if (reply.get("code").getAsInt() != 0) throw new AssertionError(route + ": " + reply);
        return reply.get("data").isJsonObject() ? reply.getAsJsonObject("data") : new JsonObject();
    }

    /** The anchor goes on air: the room made, the anchor's socket client in it. */
    static RoomSocket onAir(JsonObject anchor, String... fields) throws Exception {
        String[] all = new String[fields.length + 2];
        all[0] = "title";
        all[1] = anchor.getAsJsonObject("user").get("nickname").getAsString() + " live";
        System.arraycopy(fields, 0, all, 2, fields.length);
        JsonObject room = call(anchor, "Room.makeRoom", all).getAsJsonObject("room");
        RoomSocket socket = new RoomSocket(server.getWsPort(), anchor.get("token").getAsString());
        JsonObject args = new JsonObject();
        args.addProperty("room_id", room.get("room_id").getAsString());
        socket.send("Live", "create", args);
        anchor.addProperty("room_id", room.get("room_id").getAsString());
        return socket;
    }

    static long num(JsonObject user, String field) {
        synchronized (server.store) {
            return user.get(field).getAsLong();
        }
    }

    /** Waits (running the app) until the condition holds, at most ms. */
    static boolean within(AppDriver app, long ms, java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            app.settle(200, false);
        }
        return true;
    }
}
