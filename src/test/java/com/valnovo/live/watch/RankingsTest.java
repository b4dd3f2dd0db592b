package com.valnovo.live.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.valnovo.live.AppDriver;
import com.valnovo.live.anchor.OtherDevice;
import com.valnovo.live.ui.activity.BeanRankActivity;
import com.valnovo.live.ui.set.activity.ContributionRankActivity;
import com.valnovo.live.ui.set.activity.MyGiftRankActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The room's rankings: a viewer's gift puts him on the room's day board and on the anchor's contribution ranks and his gift wall. */
@RunWith(RobolectricTestRunner.class)
public class RankingsTest extends WatchBase {

    @Test
    public void aGiverShowsOnTheRoomsDayBoardAndOnTheAnchorsContributionRankAndGiftWall() throws Exception {
        JsonObject anchor = account(true, 0);
        OtherDevice anchorSide = onAir(anchor);
        JsonObject giver = account(false, 100);
        OtherDevice giverSide = new OtherDevice(server.getWsPort(), giver.get("token").getAsString());
        JsonObject room = new JsonObject();
        room.addProperty("room_id", anchor.get("room_id").getAsString());
        giverSide.send("Live", "enter", room);
        JsonObject gift = new JsonObject();
        synchronized (server.store) {
            for (JsonObject g : server.store.gifts) if ("Heart".equals(g.get("name").getAsString())) gift.addProperty("gift_id", g.get("id").getAsString());
        }
        gift.addProperty("gift_amount", "1");
        Thread.sleep(500); // the giver's enter is handled before his gift
        giverSide.send("Live", "sendGift", gift);

        AppDriver app = startAs(account(false, 0));
        assertTrue(within(app, 5000, () -> !anchorSide.emits("giftMsg").isEmpty()));
        app.step("tap:tv_live");
        enter(app, anchor);
        assertTrue(app.screen(), app.shows("日榜第1名")); // the anchor's place on the day's charm list, from the enter answer

        press(app, "per_num");
        assertTrue(app.screen(), within(app, 5000, () -> shown(app, name(giver)) != null));
        press(app, name(giver)); // his row on the online tab: his card
        assertTrue(app.screen(), within(app, 5000, () -> shown(app, "tv_home_btn") != null));
        app.step("back");
        press(app, "日榜");
        assertTrue(app.screen(), within(app, 5000, () -> shown(app, name(giver)) != null));

        while (!app.dialogs().isEmpty()) app.step("back");
        press(app, "layout_gold");
        assertEquals(app.screen(), BeanRankActivity.class, app.current().getClass());
        assertTrue(app.screen(), within(app, 5000, () -> shown(app, name(giver)) != null));

        app.step("back");
        press(app, "iv_live_head"); // the anchor's card, his page, his contribution rank: the giver heads the day's top three
        press(app, "tv_home_btn");
        press(app, "tv_contribution_list");
        assertEquals(app.screen(), ContributionRankActivity.class, app.current().getClass());
        assertTrue(app.screen(), within(app, 5000, () -> shown(app, name(giver)) != null));

        app.step("back");
        press(app, "x1"); // the Heart on his gift wall: the gifts he received, the room's apart from the short videos'
        assertEquals(app.screen(), MyGiftRankActivity.class, app.current().getClass());
        assertTrue(app.screen(), within(app, 5000, () -> shown(app, "Heart") != null));
    }
}
