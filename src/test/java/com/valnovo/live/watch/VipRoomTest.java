package com.valnovo.live.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.valnovo.live.AppDriver;
import com.valnovo.live.anchor.OtherDevice;
import com.valnovo.live.application.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The anchor makes his room a VIP room while a viewer watches: the viewer buys VIP in the room with his coins and keeps it. */
@RunWith(RobolectricTestRunner.class)
public class VipRoomTest extends WatchBase {

    @Test
    public void aViewerBuysVipWhenTheRoomTurnsVipOnly() throws Exception {
        JsonObject anchor = account(true, 0);
        OtherDevice anchorSide = onAir(anchor);
        JsonObject viewer = account(false, 500);
        AppDriver app = watch(viewer, anchor);
        assertTrue("the viewer is in the room", within(app, 10_000, () -> anchorSide.emits("enterMsg").toString().contains(name(viewer))));

        JsonObject mode = new JsonObject();
        mode.addProperty("room_id", anchor.get("room_id").getAsString());
        mode.addProperty("type", "4");
        mode.addProperty("type_val", ""); // the app sends a VIP room with no value
        anchorSide.send("Live", "switchRoomMode", mode);
        assertTrue(app.screen(), within(app, 5000, () -> shown(app, "确定") != null));
        press(app, "确定");
        assertTrue(app.screen(), within(app, 5000, () -> shown(app, "1 month") != null));
        press(app, "tv_pay"); // the first plan (1 month, 300 coins) is chosen

        assertTrue(app.screen(), within(app, 5000, () -> num(viewer.getAsJsonObject("user"), "bean") == 200));
        synchronized (server.store) {
            assertEquals("1", viewer.getAsJsonObject("user").get("vip_status").getAsString());
        }
        assertEquals("1", MyApplication.getInstance().getProperty("vip_status"));
    }
}
