package com.valnovo.live.profile;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.valnovo.live.AppDriver;

import stubs.server.BackendServer;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

/** Accounts on the backend replacement, and the app started on this device as one of them. */
public final class Accounts {
    private static final AtomicInteger PHONES = new AtomicInteger();
    public static BackendServer server;

    private Accounts() {
    }

    /** One backend for the whole run: the app's network layer keeps the first base URL it was given. */
    public static void backend() throws IOException {
        server = AppDriver.server();
    }

    /** A registered account with this nickname. */
    public static JsonObject create(String nickname) {
        synchronized (server.store) {
            String phone;
            do {
                phone = "1390000" + String.format("%04d", PHONES.incrementAndGet());
            } while (server.store.userByPhone(phone) != null); // another test class of this run may have taken it
            JsonObject u = server.store.newUser(phone);
            u.addProperty("nickname", nickname);
            return u;
        }
    }

    public static long id(JsonObject u) {
        return u.get("user_id").getAsLong();
    }

    /** The user logged in on this device (as the login screens store it), then a first start of a fresh install. */
    public static AppDriver startAs(JsonObject u) {
        // The settings store outlives the test's application in this JVM: a fresh install has none.
        com.blankj.utilcode.util.SPUtils.getInstance().clear(true);
        login(u);
        AppDriver app = new AppDriver().firstStart();
        app.step("wait:2100"); // the main screen taps its home tab 2 s after it starts
        return app;
    }

    /** The user leaves the app (closing a shown dialog first), another account logs in on this device, the app starts again. */
    public static void switchTo(AppDriver app, JsonObject u) {
        for (int i = 0; i < 3 && !app.dialogs().isEmpty(); i++) app.step("back");
        login(u);
        app.step("restart");
        app.untilMain(2100);
    }

    /**
     * A finger on a control inside one row of a list, where the screen shows it: a step names a control by its id,
     * which every row shares. The list is scrolled until it shows (as the scroll step does); fails when the control
     * is then not on the screen or has no size.
     */
    public static void touch(AppDriver app, View v) {
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        app.settle(300, false);
        Rect shown = new Rect();
        if (!v.isShown() || !v.getGlobalVisibleRect(shown) || shown.isEmpty()) {
            throw new IllegalStateException("not on the screen: " + v + "\n" + app.screen());
        }
        long down = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, shown.exactCenterX(), shown.exactCenterY(), 0);
            v.getRootView().dispatchTouchEvent(e);
            e.recycle();
        }
        app.settle(20_000, true);
    }

    private static void login(JsonObject u) {
        synchronized (server.store) {
            AppDriver.logIn(u, server.store.newToken(id(u)));
        }
    }

    public static boolean follows(JsonObject fan, JsonObject u) {
        synchronized (server.store) {
            return server.store.follows(id(fan), id(u));
        }
    }

    /** The text of the last toast (the app's toasts carry a view of their own). */
    public static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        return text != null ? text : t == null ? "" : texts(t.getView());
    }

    private static String texts(android.view.View v) {
        if (v instanceof android.widget.TextView) return ((android.widget.TextView) v).getText().toString();
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            b.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }
}
