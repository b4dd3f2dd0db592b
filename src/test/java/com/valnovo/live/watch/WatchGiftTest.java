package com.valnovo.live.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.valnovo.live.AppDriver;
import com.valnovo.live.anchor.OtherDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Gifts in a live room: refused for too few coins, sent once the viewer's own recharge is paid. */
@RunWith(RobolectricTestRunner.class)
public class WatchGiftTest extends WatchBase {

    @Test
    public void aGiftWithTooFewCoinsLeadsToTheRechargeSheetAndOnceARechargeIsPaidItIsSent() throws Exception {
        JsonObject anchor = account(true, 0);
        OtherDevice anchorSide = onAir(anchor);
        JsonObject viewer = account(false, 0);
        AppDriver app = watch(viewer, anchor);

        app.step("tap:iv_live_gift");
        app.step("tap:Heart");
        app.step("tap:btn_sendGift");
        assertTrue(app.screen(), app.shows("60 coins"));
        assertTrue("no coins: the room gets no gift", anchorSide.emits("giftMsg").isEmpty());
        assertEquals(0, num(anchor.getAsJsonObject("user"), "millet"));

        app.step("tap:60 coins");
        app.step("tap:微信支付");
        List<String> made = new ArrayList<>();
        synchronized (server.store) {
            for (JsonObject o : server.store.orders.values()) {
                if (o.get("user_id").getAsLong() == id(viewer)) made.add(o.get("order_no").getAsString());
            }
        }
        assertEquals(app.screen(), 1, made.size());
        assertEquals("unpaid, the recharge adds nothing", 0, num(viewer.getAsJsonObject("user"), "bean"));
        assertTrue(server.store.payOrder(made.get(0)));

        while (!app.dialogs().isEmpty()) app.step("back");
        app.step("tap:iv_live_gift"); // the Heart stays chosen
        app.step("tap:btn_sendGift");
        assertTrue(app.screen(), within(app, 5000, () -> !anchorSide.emits("giftMsg").isEmpty()));
        assertEquals(50, num(viewer.getAsJsonObject("user"), "bean"));
        assertEquals(10, num(anchor.getAsJsonObject("user"), "millet"));
    }

    /** A prop with no count options is sent one at a time, not in the count chosen for the prop before it. */
    @Test
    public void aPropWithNoCountOptionsIsSentOneAtATime() throws Exception {
        JsonObject anchor = account(true, 0);
        OtherDevice anchorSide = onAir(anchor);
        JsonObject viewer = account(false, 0);
        synchronized (server.store) {
            for (int gift : new int[]{1, 4}) { // Roses, which have counts, and Clovers, which have none
                JsonObject win = new JsonObject();
                win.addProperty("user_id", id(viewer));
                win.addProperty("gift_id", gift);
                win.addProperty("count", 20);
                server.store.chestWins.add(win);
            }
        }
        AppDriver app = watch(viewer, anchor);

        app.step("tap:iv_live_gift");
        app.step("tap:背包");
        app.step("tap:Rose");
        app.step("tap:tvPackGiftNum");
        app.step("tap:十全十美");
        app.step("tap:Clover");
        app.step("tap:btn_sendpack");
        assertTrue(app.screen(), within(app, 5000, () -> !anchorSide.emits("giftMsg").isEmpty()));
        synchronized (server.store) {
            assertEquals(server.store.propsSpent.toString(), Long.valueOf(1), server.store.propsSpent.get(id(viewer)).get("4"));
            assertEquals(server.store.propsSpent.toString(), null, server.store.propsSpent.get(id(viewer)).get("1"));
        }
    }

    /** The gift sheet's tabs, tapped by their words, each show their own list: the plain gifts are under 经典 only. */
    @Test
    public void theGiftSheetsTabsAreTappedByTheirWords() throws Exception {
        JsonObject anchor = account(true, 0);
        onAir(anchor);
        AppDriver app = watch(account(false, 0), anchor);
        app.step("tap:iv_live_gift");
        assertTrue(app.screen(), app.shows("Rose"));
        app.step("tap:背包");
        assertFalse(app.screen(), app.shows("Rose"));
        app.step("tap:贵族");
        assertFalse(app.screen(), app.shows("Rose"));
        app.step("tap:经典");
        assertTrue(app.screen(), app.shows("Rose"));
    }
}
