package com.valnovo.live.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valnovo.live.AppDriver;
import com.valnovo.live.profile.Accounts;
import com.valnovo.live.ui.activity.BeanCommonActivity;
import com.valnovo.live.ui.activity.ConsumerDetailsActivity;
import com.valnovo.live.ui.activity.MyGuardActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The wallet's records and the guards list, each reached from the mine tab's side menu. */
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
    }

    @Test
    public void anAnchorSeesWhoGuardsHimInMyGuards() {
        JsonObject anchor = Accounts.create("Gus Guarded");
        JsonObject fan = Accounts.create("Frida Fan");
        synchronized (Accounts.server.store) {
            JsonObject g = new JsonObject();
            g.addProperty("user_id", Accounts.id(fan));
            g.addProperty("anchor_id", Accounts.id(anchor));
            g.addProperty("score", 5000);
            Accounts.server.store.guards.add(g);
        }
        AppDriver app = Accounts.startAs(anchor);
        WalletTest.menu(app, "ll_mineGuard");
        assertEquals(app.screen(), MyGuardActivity.class, app.current().getClass());
        assertTrue(app.screen(), app.shows("Frida Fan"));
    }
}
