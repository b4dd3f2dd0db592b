package com.valnovo.live.watch;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valnovo.live.AppDriver;
import com.valnovo.live.anchor.OtherDevice;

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
public abstract class WatchBase {
    protected static BackendServer server;

    /** One backend for the whole run: the app's network layer keeps the first base URL it was given. */
    @BeforeClass
    public static void backend() throws Exception {
        server = AppDriver.server();
    }

    /** The app on this device from its first start (agreement, guide), logged in as the viewer as the login screens store it. */
    protected static AppDriver startAs(JsonObject viewer) {
        AppDriver app = new AppDriver().firstStart();
        AppDriver.logIn(viewer.getAsJsonObject("user"), viewer.get("token").getAsString());
        app.step("restart");
        app.untilMain(2500);
        return app;
    }

    private static final java.util.concurrent.atomic.AtomicInteger PHONES = new java.util.concurrent.atomic.AtomicInteger();

    /** An account, logged in on some device: {user, token}. */
    protected static JsonObject account(boolean anchor, long coins) {
        synchronized (server.store) {
            JsonObject u = server.store.newUser("1370017" + String.format("%04d", PHONES.incrementAndGet()));
            u.addProperty("is_anchor", anchor ? 1 : 0);
            u.addProperty("bean", coins);
            JsonObject out = new JsonObject();
            out.add("user", u);
            out.addProperty("token", server.store.newToken(u.get("user_id").getAsLong()));
            return out;
        }
    }

    /** A call of another device's app: the data of the answer (a failed call throws). */
    protected static JsonObject call(JsonObject who, String route, String... fields) throws Exception {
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

    private static final java.util.List<JsonObject> ON_AIR = new java.util.ArrayList<>();

    /** The anchors of the test end their broadcasts, so the next test's hot list holds its own rooms. */
    @org.junit.After
    public void offAir() throws Exception {
        for (JsonObject anchor : ON_AIR) call(anchor, "Room.closeRoom", "room_id", anchor.get("room_id").getAsString());
        ON_AIR.clear();
    }

    /** The anchor goes on air: the room made, the anchor's socket client in it. */
    protected static OtherDevice onAir(JsonObject anchor, String... fields) throws Exception {
        String[] all = new String[fields.length + 2];
        all[0] = "title";
        all[1] = anchor.getAsJsonObject("user").get("nickname").getAsString() + " live";
        System.arraycopy(fields, 0, all, 2, fields.length);
        JsonObject room = call(anchor, "Room.makeRoom", all).getAsJsonObject("room");
        OtherDevice socket = new OtherDevice(server.getWsPort(), anchor.get("token").getAsString());
        JsonObject args = new JsonObject();
        args.addProperty("room_id", room.get("room_id").getAsString());
        socket.send("Live", "create", args);
        anchor.addProperty("room_id", room.get("room_id").getAsString());
        ON_AIR.add(anchor);
        return socket;
    }

    static long id(JsonObject account) {
        return account.getAsJsonObject("user").get("user_id").getAsLong();
    }

    static String name(JsonObject account) {
        return account.getAsJsonObject("user").get("nickname").getAsString();
    }

    /** The viewer's app from the start, in the anchor's room from the hot list. */
    protected static AppDriver watch(JsonObject viewer, JsonObject anchor) {
        AppDriver app = startAs(viewer);
        app.step("tap:tv_live");
        enter(app, anchor);
        return app;
    }

    /** Presses the card that shows the anchor's name in the list shown (press:NAME, a finger on the name, which the card's touch handler sees). */
    protected static void enter(AppDriver app, JsonObject anchor) {
        // Rooms opened earlier in the run may stand above it: the user swipes the list up until it shows.
        for (int swipe = 0; swipe < 10 && !app.shows(name(anchor)); swipe++) {
            android.view.View list = app.view("recyclerView");
            list.scrollBy(0, list.getHeight() / 2);
            app.settle(1000, true);
        }
        app.step("press:" + name(anchor));
        app.settle(20_000, true);
    }

    /** A tap on the room's picture (where a like goes). */
    static void tapRoom(AppDriver app) {
        android.view.View all = app.current().findViewById(com.valnovo.live.R.id.view_all);
        long now = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent down = android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0);
        all.dispatchTouchEvent(down);
        all.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        app.settle(500, false);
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

    /**
     * The shown view (all its parents visible) with this id entry name or text, the top dialog first, laid out on the
     * screen or below its fold: the generated layouts stack every view and run past the 320x470 dp screen, where a user scrolls.
     */
    static android.view.View shown(AppDriver app, String idOrText) {
        java.util.List<android.view.View> roots = new java.util.ArrayList<>();
        for (android.app.Dialog d : app.dialogs()) roots.add(d.getWindow().getDecorView());
        roots.add(app.current().getWindow().getDecorView());
        for (android.view.View root : roots) {
            java.util.ArrayDeque<android.view.View> todo = new java.util.ArrayDeque<>(java.util.List.of(root));
            while (!todo.isEmpty()) {
                android.view.View v = todo.poll();
                if (v.getVisibility() != android.view.View.VISIBLE) continue;
                boolean named = v.getId() > 0 && v.getId() >>> 24 == 0x7f && idOrText.equals(v.getResources().getResourceEntryName(v.getId()));
                if (named || v instanceof android.widget.TextView && idOrText.equals(String.valueOf(((android.widget.TextView) v).getText()))) return v;
                if (v instanceof android.view.ViewGroup) {
                    for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) todo.add(((android.view.ViewGroup) v).getChildAt(i));
                }
            }
        }
        return null;
    }

    /** The user scrolls the view (by id entry name or text) into sight and taps it, as a finger does: fails when it can't be reached. */
    static void press(AppDriver app, String idOrText) {
        app.step("scroll:" + idOrText);
        app.step("tap:" + idOrText);
    }
}
