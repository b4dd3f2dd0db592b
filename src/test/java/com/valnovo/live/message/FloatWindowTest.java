package com.valnovo.live.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valnovo.live.AppDriver;
import com.valnovo.live.PhoneServices;
import com.valnovo.live.service.FloatWindowService;
import com.valnovo.live.ui.activity.MainActivity;
import com.valnovo.live.utils.TXVideoManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** A viewer leaves a room with the float-window setting on; the mini player keeps playing the room, closes on its button and a tap on it goes back into the room. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Phones.SCREEN)
public class FloatWindowTest {

    @BeforeClass
    public static void backend() throws Exception {
        Phones.backend();
    }

    @Test
    public void leavingARoomOpensTheMiniPlayerWhichClosesOnItsButton() {
        JsonObject anchor = anchor("Flora");
        JsonObject room = Phones.data(Phones.call(anchor, "Room.makeRoom", "title", "Flora live")).getAsJsonObject("room");
        try {
            AppDriver app = miniPlayer("Finn", "Flora");
            View window = ReflectionHelpers.getField(PhoneServices.running(FloatWindowService.class), "view");
            assertTrue(window.isAttachedToWindow());
            assertEquals("Flora", ((TextView) window.findViewById(com.valnovo.live.R.id.tv_float_name)).getText().toString());
            Object player = ((kotlin.Lazy<?>) ReflectionHelpers.getStaticField(TXVideoManager.class, "TXLivePusher$delegate")).getValue();
            assertEquals(room.get("pull").getAsString(), ReflectionHelpers.getField(player, "mUrl"));
            assertSame(window.findViewById(com.valnovo.live.R.id.view_mine_video), ReflectionHelpers.getField(player, "mView"));

            app.step("tap:close_floating_view");
            app.step("wait:500");
            assertNull(PhoneServices.running(FloatWindowService.class));
            assertFalse(window.isAttachedToWindow());
            assertFalse(app.screen(), app.screen().contains("window over the apps"));
        } finally {
            Phones.call(anchor, "Room.closeRoom", "room_id", room.get("room_id").getAsString());
        }
    }

    @Test
    public void aTapOnTheMiniPlayerTakesTheViewerBackIntoTheRoom() {
        JsonObject anchor = anchor("Fiona");
        String room = Phones.data(Phones.call(anchor, "Room.makeRoom", "title", "Fiona live")).getAsJsonObject("room").get("room_id").getAsString();
        try {
            AppDriver app = miniPlayer("Fern", "Fiona");
            app.step("tap:tv_float_name");
            assertTrue(app.screen(), app.current().getClass().getSimpleName().startsWith("VideoPlay"));
            assertEquals(room, String.valueOf(app.current().getIntent().getExtras().get("roomId")));
            // The room plays in the screen again: the mini player is gone.
            assertNull(PhoneServices.running(FloatWindowService.class));
            assertFalse(app.screen(), app.screen().contains("window over the apps"));
            app.step("back"); // the second leave: no prompt now, the mini player again
            assertTrue(app.screen(), app.screen().contains("window over the apps"));
        } finally {
            Phones.call(anchor, "Room.closeRoom", "room_id", room);
        }
    }

    private static JsonObject anchor(String name) {
        JsonObject anchor = Phones.account(name);
        synchronized (Phones.server.store) {
            Phones.server.store.user(anchor.get("user_id").getAsLong()).addProperty("is_anchor", 1);
        }
        return anchor;
    }

    /** The viewer enters the anchor's room from the live list and leaves it with "小窗模式": the mini player shows over the apps. */
    private static AppDriver miniPlayer(String viewer, String anchor) {
        // The settings store outlives the test's application in this JVM: a fresh install has none (the prompt comes once).
        com.blankj.utilcode.util.SPUtils.getInstance().clear(true);
        AppDriver app = Phones.startAs(Phones.account(viewer));
        app.step("tap:tv_live");
        // Rooms opened earlier in the run may stand above it: the user swipes the list up until it shows.
        for (int swipe = 0; swipe < 10 && !app.shows(anchor); swipe++) {
            View list = app.view("recyclerView");
            list.scrollBy(0, list.getHeight() / 2);
            app.settle(1000, true);
        }
        app.step("press:" + anchor);
        app.step("back");
        assertEquals(app.screen(), MainActivity.class, app.current().getClass());

        app.step("tap:txt_sure");
        app.step("allow"); // the user lets the app draw over others
        assertTrue(app.screen(), app.screen().matches("(?s).*window over the apps:\n.*  tv_float_name \\w+ \"" + anchor + "\".*"));
        return app;
    }
}
