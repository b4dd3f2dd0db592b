package com.valnovo.live.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.valnovo.live.AppDriver;
import com.valnovo.live.anchor.OtherDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Red packets in a room: sent from the more menu over the room socket, shown to the room, grabbed, the lucky rank. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest extends WatchBase {

    @Test
    public void aRedPacketSentInTheRoomReachesItThroughTheSocketAndIsGrabbed() throws Exception {
        JsonObject anchor = account(true, 0);
        OtherDevice anchorSide = onAir(anchor);
        JsonObject viewer = account(false, 100);
        AppDriver app = watch(viewer, anchor);

        app.step("tap:iv_live_more");
        app.step("tap:tv_red_package");
        app.step("type:et_fill_quantity=30");
        app.step("type:et_number_red_packets=3");
        app.step("tap:btn_send_red_envelope");
        assertTrue(app.screen(), within(app, 5000, () -> !anchorSide.emits("send_red_packet").isEmpty()));
        assertEquals(70, num(viewer.getAsJsonObject("user"), "bean"));

        // The room's frame makes the room ask for its red packets: one shows, open at once.
        assertTrue(app.screen(), within(app, 5000, () -> shown(app, "立刻开抢") != null));
        press(app, "tv_red_package_number");
        press(app, "img_open_red_package");
        // The grab is sent when the 3 s opening turn ends, drawn with the clock.
        assertTrue(app.screen(), within(app, 10000, () -> num(viewer.getAsJsonObject("user"), "bean") > 70));
        // The dialog turns to the result when the app has the grab's answer, after the backend counted it.
        assertTrue(app.screen(), within(app, 5000, () -> app.shows("tv_check_other_luck")));
        press(app, "tv_check_other_luck");
        assertTrue(app.screen(), shown(app, name(viewer)) != null);
    }

    @Test
    public void anOpenRedPacketAfterATimedOneStaysOpenToGrab() throws Exception {
        JsonObject anchor = account(true, 100);
        OtherDevice anchorSide = onAir(anchor);
        AppDriver app = watch(account(false, 0), anchor);
        String room = anchor.get("room_id").getAsString();
        anchorSide.send("RedPacket", "sendRedPacket", "room_id", room, "price", "10", "num", "1", "title", "", "send_mode", "1", "timing_time", "60", "red_type", "0");
        assertTrue(app.screen(), within(app, 5000, () -> shown(app, "01:00") != null || shown(app, "00:59") != null));
        synchronized (server.store) { // grabbed up before it opened
            server.store.redPackets.forEach(p -> p.addProperty("left", 0));
        }
        anchorSide.send("RedPacket", "sendRedPacket", "room_id", room, "price", "10", "num", "1", "title", "", "send_mode", "1", "timing_time", "0", "red_type", "0");
        assertTrue(app.screen(), within(app, 5000, () -> shown(app, "立刻开抢") != null));
        app.step("wait:2000");
        assertTrue(app.screen(), shown(app, "立刻开抢") != null);
    }
}
