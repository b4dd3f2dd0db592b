package com.valnovo.live.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.valnovo.live.AppDriver;
import com.valnovo.live.anchor.OtherDevice;
import com.valnovo.live.ui.activity.BeanRankActivity;
import com.valnovo.live.ui.set.activity.ContributionRankActivity;
import com.valnovo.live.ui.set.activity.MyGiftRankActivity;
import com.valnovo.live.ui.set.adapter.ContributionRankAdapter;
import com.valnovo.live.ui.set.fragment.ContributionRankFragment;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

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

    /** Five gave to the anchor today; a day on, two of those gifts are yesterday's: a pull on his day rank leaves the top three and no rows below. */
    @Test
    public void aRefreshOfTheDayRankWithThreeGiversLeftShowsNoOldRowsBelowTheTopThree() {
        JsonObject anchor = account(true, 0);
        long now = System.currentTimeMillis() / 1000;
        java.util.List<JsonObject> gifts = new java.util.ArrayList<>();
        synchronized (server.store) {
            for (int i = 0; i < 5; i++) {
                JsonObject g = new JsonObject();
                g.addProperty("user_id", id(account(false, 0)));
                g.addProperty("to_uid", id(anchor));
                g.addProperty("cost", 50 - i);
                g.addProperty("create_time", now);
                server.store.giftLog.add(g);
                gifts.add(g);
            }
        }
        try {
            AppDriver app = startAs(anchor);
            app.step("tap:tv_mine");
            press(app, "tv_contribution_list");
            assertEquals(app.screen(), ContributionRankActivity.class, app.current().getClass());
            assertTrue(app.screen(), within(app, 5000, () -> dayRows(app) == 2)); // the fourth and fifth below the top three
            synchronized (server.store) {
                for (JsonObject g : gifts.subList(3, 5)) g.addProperty("create_time", now - 2 * 86400);
            }
            app.step("pull:sl_layout");
            app.settle(2000, true);
            assertEquals(app.screen(), 0, dayRows(app));
        } finally {
            synchronized (server.store) {
                server.store.giftLog.removeAll(gifts); // the other tests' day boards hold their own gifts
            }
        }
    }

    /** The rows the day page lists below its top three. */
    private static int dayRows(AppDriver app) {
        for (androidx.fragment.app.Fragment f : ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof ContributionRankFragment && f.requireArguments().getInt("index") == 0) {
                return ((ContributionRankAdapter) ((RecyclerView) f.requireView().findViewById(com.valnovo.live.R.id.rc_list)).getAdapter()).getList().size();
            }
        }
        throw new AssertionError(app.screen());
    }
}
