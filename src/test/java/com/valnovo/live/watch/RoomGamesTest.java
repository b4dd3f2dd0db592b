package com.valnovo.live.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.valnovo.live.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Room games: the turntable opened from the room's more menu, a paid draw and the prize the server drew. */
@RunWith(RobolectricTestRunner.class)
public class RoomGamesTest extends WatchBase {

    @Test
    public void aPaidDrawOnTheTurntableCostsCoinsAndShowsThePrizeTheServerDrew() throws Exception {
        JsonObject viewer = account(false, 100);
        AppDriver app = turntable(viewer);
        press(app, "高级区");
        assertEquals(app.screen(), "100", String.valueOf(((android.widget.TextView) shown(app, "diamond_num")).getText()));
        // The wheel learns its sectors' angles when it is drawn: a frame, as the screen draws it.
        android.view.View wheel = shown(app, "my_MHTV");
        wheel.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(320, 320, android.graphics.Bitmap.Config.ARGB_8888)));
        press(app, "my_hit_touch");
        press(app, "txt_sure");
        assertTrue(app.screen(), within(app, 8000, () -> num(viewer.getAsJsonObject("user"), "bean") == 90));

        String prize = null;
        synchronized (server.store) {
            for (JsonObject w : server.store.chestWins) {
                if (w.get("user_id").getAsLong() == id(viewer)) {
                    for (JsonObject g : server.store.gifts) if (g.get("id").getAsString().equals(w.get("gift_id").getAsString())) prize = g.get("name").getAsString();
                }
            }
        }
        assertTrue("one draw drawn for the viewer", prize != null);
        String won = prize;
        assertTrue(won + "\n" + app.screen(), within(app, 10_000, () -> shown(app, "gift_o") != null && shown(app, won) != null && app.shows("know")));
    }

    /** A paid draw the coins don't cover is refused before any purchase: the room's recharge sheet opens instead. */
    @Test
    public void aPaidDrawWithTooFewCoinsBuysNothingAndOffersARecharge() throws Exception {
        JsonObject viewer = account(false, 5);
        AppDriver app = turntable(viewer);
        press(app, "高级区");
        press(app, "my_hit_touch");
        assertTrue(app.screen(), shown(app, "txt_sure") == null && app.shows("60" + com.valnovo.live.utils.AppInitDataUtil.getInstant().getCurrencyName()));
        assertEquals(5, num(viewer.getAsJsonObject("user"), "bean"));
        synchronized (server.store) {
            assertTrue(server.store.lotteryDraws.keySet().stream().noneMatch(k -> k.startsWith(id(viewer) + ":")));
        }
    }

    /** Nobility is bought from the noble page's script through the app's JS bridge: coins that don't cover it lead to the wallet. */
    @Test
    public void nobilityWithTooFewCoinsLeadsToTheWalletAndWithEnoughIsBought() throws Exception {
        JsonObject anchor = account(true, 0);
        onAir(anchor);
        JsonObject viewer = account(false, 100);
        AppDriver app = watch(viewer, anchor);

        // the anchor's card offers nobility
        app.step("tap:iv_live_head");
        app.step("tap:iv_open_noble");
        buyKnight(app, anchor);
        assertEquals(app.screen(), com.valnovo.live.ui.activity.MyNewWalletActivity.class, app.current().getClass());
        assertEquals(100, num(viewer.getAsJsonObject("user"), "bean"));

        app.step("back");
        synchronized (server.store) {
            server.store.user(id(viewer)).addProperty("bean", 1500);
        }
        buyKnight(app, anchor);
        synchronized (server.store) {
            assertEquals(500, server.store.user(id(viewer)).get("bean").getAsLong());
            assertEquals("Knight", server.store.user(id(viewer)).getAsJsonObject("noble").get("title").getAsString());
        }
    }

    /** What the noble page's script does for "buy the Knight": WebViewJavascriptBridge.toPay(...) on the bridge the app gave the shown page. */
    private static void buyKnight(AppDriver app, JsonObject anchor) throws Exception {
        assertEquals(app.screen(), com.valnovo.live.ui.activity.AgnetWebViewActivity.class, app.current().getClass());
        app.step("js:WebViewJavascriptBridge.toPay({\"item_id\":1,\"room_id\":" + id(anchor) + ",\"paymethod\":\"wxpay_app\"})");
    }

    /** Three free draws on the novice wheel: each turns the wheel to the server's prize and shows it; the user closes it and draws again. */
    @Test
    public void threeFreeDrawsOnTheNoviceWheelEachShowThePrizeTheServerDrew() throws Exception {
        JsonObject viewer = account(false, 0);
        AppDriver app = turntable(viewer);
        // The wheel learns its sectors' angles when it is drawn: a frame, as the screen draws it.
        android.view.View wheel = shown(app, "my_MTV");
        wheel.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(320, 320, android.graphics.Bitmap.Config.ARGB_8888)));
        for (int draw = 1; draw <= 3; draw++) {
            press(app, "tex_btn"); // below the screen in the generated dialog layout, which has no scrolling parent
            int n = draw;
            assertTrue(app.screen(), within(app, 8000, () -> wins(viewer).size() == n));
            String won = wins(viewer).get(n - 1);
            assertTrue(won + "\n" + app.screen(), within(app, 10_000, () -> shown(app, "gift_o") != null && shown(app, won) != null && app.shows("know")));
            // the prize's picture above its name
            assertTrue(app.screen(), within(app, 5000, () -> shown(app, "gift") != null && ((android.widget.ImageView) shown(app, "gift")).getDrawable() != null));
            app.step("tap:know");
        }
    }

    /** A lucky wheel the operator has given no prizes yet still opens on its tab and draws, with no sectors. */
    @Test
    public void theLuckyWheelWithoutPrizesStillOpens() throws Exception {
        com.google.gson.JsonArray prizes;
        synchronized (server.store) {
            JsonObject lucky = server.store.lotteries.stream().filter(l -> l.get("id").getAsInt() == 3).findFirst().get();
            prizes = lucky.getAsJsonArray("lottery_gift");
            lucky.add("lottery_gift", new com.google.gson.JsonArray());
        }
        try {
            JsonObject viewer = account(false, 100);
            AppDriver app = turntable(viewer);
            press(app, "幸运区");
            // The wheel draws a frame, as the screen draws it.
            android.view.View wheel = shown(app, "my_MLTV");
            assertTrue(app.screen(), wheel != null);
            wheel.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(320, 320, android.graphics.Bitmap.Config.ARGB_8888)));
        } finally {
            synchronized (server.store) {
                server.store.lotteries.stream().filter(l -> l.get("id").getAsInt() == 3).findFirst().get().add("lottery_gift", prizes);
            }
        }
    }

    /** The viewer's app from the start, in a room on air, the room's turntable opened from its more menu. */
    private static AppDriver turntable(JsonObject viewer) throws Exception {
        JsonObject anchor = account(true, 0);
        onAir(anchor);
        AppDriver app = watch(viewer, anchor);
        app.step("tap:iv_live_more");
        app.step("tap:tv_setting_turntable");
        return app;
    }

    /** The names of the prizes the server drew for the user, in order. */
    private static java.util.List<String> wins(JsonObject user) {
        java.util.List<String> names = new java.util.ArrayList<>();
        synchronized (server.store) {
            for (JsonObject w : server.store.chestWins) {
                if (w.has("lottery_id") && w.get("user_id").getAsLong() == id(user)) {
                    for (JsonObject g : server.store.gifts) if (g.get("id").getAsString().equals(w.get("gift_id").getAsString())) names.add(g.get("name").getAsString());
                }
            }
        }
        return names;
    }
}
