package com.valnovo.live.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valnovo.live.AppDriver;
import com.valnovo.live.profile.Accounts;
import com.valnovo.live.ui.activity.BeanCommonActivity;
import com.valnovo.live.ui.activity.CashDetailActivity;
import com.valnovo.live.ui.activity.ConsumerDetailsActivity;
import com.valnovo.live.ui.activity.GuardGiftActivity;
import com.valnovo.live.ui.activity.MyGuardActivity;
import com.valnovo.live.ui.activity.SettlementRecordsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

/** The wallet's records and the guards list, each reached from the mine tab's side menu; a guard bought in a room. */
@RunWith(RobolectricTestRunner.class)
public class WalletRecordsTest {

    @BeforeClass
    public static void backend() throws Exception {
        Accounts.backend();
    }

    private static String text(AppDriver app, String id) {
        return String.valueOf(((TextView) app.view(id)).getText());
    }

    @Test
    public void aGiftShowsInTheGiversSpendingAndInTheAnchorsLiveIncomeOfToday() {
        JsonObject giver = Accounts.create("Gina Giver");
        JsonObject anchor = Accounts.create("Lou Live");
        synchronized (Accounts.server.store) {
            JsonObject g = new JsonObject();
            g.addProperty("gift_id", 1);
            g.addProperty("name", "Rose");
            g.addProperty("num", 3);
            g.addProperty("cost", 30);
            g.addProperty("user_id", Accounts.id(giver));
            g.addProperty("to_uid", Accounts.id(anchor));
            g.addProperty("room_id", 1);
            g.addProperty("create_time", System.currentTimeMillis() / 1000);
            Accounts.server.store.giftLog.add(g);
        }
        AppDriver app = Accounts.startAs(giver);
        WalletTest.menu(app, "ll_mineWallet");
        app.step("scroll:text_consumerDetails");
        app.step("tap:text_consumerDetails");
        assertEquals(app.screen(), ConsumerDetailsActivity.class, app.current().getClass());
        assertTrue(app.screen(), app.shows("Rose*3"));

        Accounts.switchTo(app, anchor);
        WalletTest.menu(app, "ll_mineWallet");
        app.step("swipe:vp_wallet");
        app.step("scroll:rv_live_income_guzi");
        app.step("tap:rv_live_income_guzi");
        assertEquals(app.screen(), BeanCommonActivity.class, app.current().getClass());
        assertTrue(app.screen(), app.shows("Gina Giver sent Rose x3"));
        assertEquals("30", text(app, "today_income"));
        app.step("back");
        app.step("scroll:rv_friend_income_guzi");
        app.step("tap:rv_friend_income_guzi"); // the friends' share of his income, on the same records page
        assertEquals(app.screen(), BeanCommonActivity.class, app.current().getClass());
        app.step("back");
        app.step("scroll:rv_other_income_guzi");
        app.step("tap:rv_other_income_guzi"); // the gift was a room's: none of today's income is other
        assertEquals("0", text(app, "today_income"));
    }

    @Test
    public void aViewerBuysAGuardInARoomAndTheAnchorSeesHimInMyGuards() throws Exception {
        JsonObject anchor = Accounts.create("Gus Guarded");
        JsonObject fan = Accounts.create("Frida Fan");
        String token;
        synchronized (Accounts.server.store) {
            anchor.addProperty("is_anchor", 1);
            fan.addProperty("bean", 6000);
            token = Accounts.server.store.newToken(Accounts.id(anchor));
        }
        // The anchor goes on air from his own device.
        HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(Accounts.server.getBaseUrl() + "api.php/?s=Room.makeRoom"))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString("access_token=" + token + "&title=Guards")).build(), HttpResponse.BodyHandlers.ofString());
        synchronized (Accounts.server.store) {
            // A crowded room: the hot list shows it first, above the rooms other tests of the run left on air.
            Accounts.server.store.liveRoomOf(Accounts.id(anchor)).addProperty("audience", 1_000_000);
        }
        AppDriver app = Accounts.startAs(fan);
        app.step("tap:tv_live");
        for (int swipe = 0; swipe < 10 && !app.shows("Gus Guarded"); swipe++) {
            app.view("recyclerView").scrollBy(0, app.view("recyclerView").getHeight() / 2);
            app.step("wait:1000");
        }
        app.step("press:Gus Guarded");
        app.settle(20_000, true);
        // The first slot of the room's audience strip is its guard's: no one guards Gus yet, so it offers to buy one.
        app.step("row:hl_room_user_list=0"); // the first slot of the room's audience strip
        assertEquals(app.screen(), GuardGiftActivity.class, app.current().getClass());
        app.step("tap:img_buy"); // the first: Silver guard, 5000 coins
        for (int i = 0; i < 25 && guard(fan, anchor) == null; i++) app.step("wait:200");
        synchronized (Accounts.server.store) {
            assertEquals(1000, fan.get("bean").getAsLong());
            long days = (guard(fan, anchor).get("end_time").getAsLong() - System.currentTimeMillis() / 1000) / 86400;
            assertTrue("ends in 30 days: " + days, days >= 29 && days <= 30);
            Accounts.server.store.liveRoomOf(Accounts.id(anchor)).addProperty("is_living", 0);
        }

        Accounts.switchTo(app, anchor);
        WalletTest.menu(app, "ll_mineGuard");
        assertEquals(app.screen(), MyGuardActivity.class, app.current().getClass());
        assertTrue(app.screen(), app.shows("Frida Fan"));
    }

    private static JsonObject guard(JsonObject fan, JsonObject anchor) {
        synchronized (Accounts.server.store) {
            for (JsonObject g : Accounts.server.store.guards) {
                if (g.get("user_id").getAsLong() == Accounts.id(fan) && g.get("anchor_id").getAsLong() == Accounts.id(anchor)) return g;
            }
            return null;
        }
    }

    @Test
    public void aSettlementRecordOpensItsDetailWithTheReasonItWasRefused() {
        JsonObject anchor = Accounts.create("Kai Cashout");
        synchronized (Accounts.server.store) {
            JsonObject w = new JsonObject();
            w.addProperty("number", "C-kai-" + Accounts.id(anchor));
            w.addProperty("user_id", Accounts.id(anchor));
            w.addProperty("millet", "100");
            w.addProperty("rmb", "10");
            w.addProperty("status", "fail");
            w.addProperty("status_str", "Refused");
            w.addProperty("remark", "The account name does not match");
            w.addProperty("card_name", "Alipay");
            w.addProperty("account_type", "0");
            w.addProperty("account", "kai@pay.example");
            w.addProperty("create_time", System.currentTimeMillis() / 1000);
            Accounts.server.store.withdrawals.add(w);
        }
        AppDriver app = Accounts.startAs(anchor);
        WalletTest.menu(app, "ll_mineWallet");
        app.step("swipe:vp_wallet");
        app.step("scroll:text_settlement");
        app.step("tap:text_settlement");
        assertEquals(app.screen(), SettlementRecordsActivity.class, app.current().getClass());
        // The list reads a touch on its row, which a bare click lacks.
        app.step("press:Refused");
        assertEquals(app.screen(), CashDetailActivity.class, app.current().getClass());
        assertTrue(app.screen(), app.shows("kai@pay.example"));
        assertTrue(app.screen(), app.shows("The account name does not match"));
    }
}
