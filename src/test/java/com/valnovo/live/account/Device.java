package com.valnovo.live.account;

import com.google.gson.JsonObject;
import com.valnovo.live.AppDriver;
import com.valnovo.live.utils.AppInitDataUtil;

import stubs.server.BackendServer;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

/** The backend replacement, and the steps a user takes on this device to reach the account screens. */
final class Device {
    private static final AtomicInteger PHONES = new AtomicInteger();
    static BackendServer server;

    private Device() {
    }

    /** One backend for the whole run: the app's network layer keeps the first base URL it was given. */
    static void backend() throws IOException {
        server = AppDriver.server();
    }

    /** A phone number no account has yet. */
    static String phone() {
        String phone;
        do {
            phone = "1370000" + String.format("%04d", PHONES.incrementAndGet());
        } while (user(phone) != null); // another test class of this run may have taken it
        return phone;
    }

    /** An account without a password (as an SMS-code login makes one); its phone. */
    static String account(String nickname) {
        String phone = phone();
        synchronized (server.store) {
            server.store.newUser(phone).addProperty("nickname", nickname);
        }
        return phone;
    }

    static JsonObject user(String phone) {
        synchronized (server.store) {
            return server.store.userByPhone(phone);
        }
    }

    /** A first start of a fresh install (agreement, guide) to the main screen as a guest. */
    static AppDriver guest() {
        // The settings store outlives the test's application in this JVM: a fresh install has none.
        com.blankj.utilcode.util.SPUtils.getInstance().clear(true);
        return new AppDriver().firstStart();
    }

    /** The account logged in on this device (as the login screens store it), then a first start. */
    static AppDriver startAs(String phone) {
        com.blankj.utilcode.util.SPUtils.getInstance().clear(true);
        synchronized (server.store) {
            JsonObject u = server.store.userByPhone(phone);
            AppDriver.logIn(u, server.store.newToken(u.get("user_id").getAsLong()));
        }
        AppDriver app = new AppDriver().firstStart();
        app.step("wait:2100"); // the main screen taps its home tab 2 s after it starts
        return app;
    }

    /**
     * The operator's youth-mode switch. The app reads its start-up settings once per process, so this
     * also stands for a process started with the switch so.
     */
    static void youthSwitch(boolean on) throws ReflectiveOperationException {
        synchronized (server.store) {
            server.store.settings.getAsJsonObject("teenager").addProperty("teenager_model_switch", on ? 1 : 0);
        }
        java.lang.reflect.Field f = AppInitDataUtil.class.getDeclaredField("youthModeSwitch");
        f.setAccessible(true);
        f.setBoolean(AppInitDataUtil.Companion.getInstant(), on);
    }

    /** From the main screen: the mine tab, its menu, the settings. */
    static void settings(AppDriver app) {
        app.step("tap:tv_mine");
        app.step("tap:img_setting");
        app.step("scroll:ll_mineSetting"); // the menu scrolled down to it
        app.step("tap:ll_mineSetting");
    }

    /** From the main screen as a guest: the mine tab, then login by an SMS code sent to the phone. */
    static void codeLogin(AppDriver app, String phone) {
        app.step("tap:tv_mine");
        app.step("tap:tv_verification_code_login");
        app.step("type:et_phone=" + phone);
        app.step("tap:rb_service_agreement");
        act(app, "tv_next");
        type(app, "vt_code", server.store.smsCode(phone));
    }

    /** A tap on a screen with a countdown (the driver tells its changing text from the rest). */
    static void act(AppDriver app, String id) {
        app.step("tap:" + id);
    }

    static void type(AppDriver app, String id, String text) {
        app.step("type:" + id + "=" + text);
    }
}
