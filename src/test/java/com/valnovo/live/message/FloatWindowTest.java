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

/** Job 77: a viewer leaves a room with the float-window setting on; the mini player keeps playing the room and closes on its button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Phones.SCREEN)
public class FloatWindowTest {

    @BeforeClass
    public static void backend() throws Exception {
        Phones.backend();
    }

    @Test
    public void leavingARoomOpensTheMiniPlayerWhichClosesOnItsButton() {
        JsonObject anchor = Phones.account("Flora");
        synchronized (Phones.server.store) {
            Phones.server.store.user(anchor.get("user_id").getAsLong()).addProperty("is_anchor", 1);
        }
        JsonObject room = Phones.data(Phones.call(anchor, "Room.makeRoom", "title", "Flora live")).getAsJsonObject("room");
        try {
            AppDriver app = Phones.startAs(Phones.account("Finn"));
            app.step("tap:tv_live");
            // Rooms opened earlier in the run may stand above it: the user swipes the list up until it shows.
            for (int swipe = 0; swipe < 10 && !app.shows("Flora"); swipe++) {
                View list = app.view("recyclerView");
                list.scrollBy(0, list.getHeight() / 2);
                app.settle(1000, true);
            }
            app.step("press:Flora");
            app.step("back");
            assertEquals(app.screen(), MainActivity.class, app.current().getClass());

            app.step("tap:txt_sure");
            app.step("allow"); // the user lets the app draw over others
            View window = ReflectionHelpers.getField(PhoneServices.running(FloatWindowService.class), "view");
            assertTrue(window.isAttachedToWindow());
            assertEquals("Flora", ((TextView) window.findViewById(com.valnovo.live.R.id.tv_float_name)).getText().toString());
            Object player = ((kotlin.Lazy<?>) ReflectionHelpers.getStaticField(TXVideoManager.class, "TXLivePusher$delegate")).getValue();
            assertEquals(room.get("pull").getAsString(), ReflectionHelpers.getField(player, "mUrl"));
            assertSame(window.findViewById(com.valnovo.live.R.id.view_mine_video), ReflectionHelpers.getField(player, "mView"));

            window.findViewById(com.valnovo.live.R.id.close_floating_view).performClick();
            app.step("wait:500");
            assertNull(PhoneServices.running(FloatWindowService.class));
            assertFalse(window.isAttachedToWindow());
        } finally {
            Phones.call(anchor, "Room.closeRoom", "room_id", room.get("room_id").getAsString());
        }
    }
}
