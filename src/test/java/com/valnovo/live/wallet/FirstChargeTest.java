package com.valnovo.live.wallet;

import static com.valnovo.live.shop.AnchorGoodsTest.newProcess;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valnovo.live.AppDriver;
import com.valnovo.live.R;
import com.valnovo.live.watch.WatchBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The first-charge offer a new viewer gets in a live room, bought through the room's recharge sheet. */
@RunWith(RobolectricTestRunner.class)
public class FirstChargeTest extends WatchBase {
    /** The operator switches the offer on; the app's next start reads it. */
    @Before
    public void offerOn() throws Exception {
        offer(1);
    }

    @After
    public void offerOff() throws Exception {
        offer(0);
    }

    private void offer(int on) throws Exception {
        synchronized (server.store) {
            server.store.settings.getAsJsonObject("firstinvest").addProperty("firstinvest", on);
        }
        newProcess();
    }

    private static View icon(AppDriver app) {
        return app.current().findViewById(R.id.img_first_charge);
    }

    @Test
    public void aNewViewerBuysTheOfferItsOrderStaysUnpaidUntilPaidThenTheCoinsAndMountArriveAndTheOfferIsGone() throws Exception {
        JsonObject anchor = account(true, 0);
        onAir(anchor);
        JsonObject viewer = account(false, 0);
        long uid = viewer.getAsJsonObject("user").get("user_id").getAsLong();
        AppDriver app = watch(viewer, anchor);
        assertEquals(app.screen(), View.VISIBLE, icon(app).getVisibility());
        app.step("wait:2500"); // the room shows the offer 2 s after it learns of it
        assertEquals(app.screen(), "6", String.valueOf(((TextView) app.view("tv_first_money")).getText()));
        assertTrue(app.screen(), app.shows("First recharge 6 yuan: 60 coins more")); // the chosen first tier's own package
        assertTrue(app.screen(), app.shows("Sports car"));
        app.step("tap:tv_three_money");
        assertTrue(app.screen(), app.shows("First recharge 98 yuan: 980 coins more"));
        app.step("tap:tv_first_money");
        assertTrue(app.screen(), app.shows("First recharge 6 yuan: 60 coins more"));

        app.step("tap:立即充值"); // the buy button, by its word
        app.step("tap:支付宝支付"); // the sheet's first package is selected: 60 coins for 6 yuan
        JsonObject order;
        synchronized (server.store) {
            order = server.store.orders.values().stream().filter(o -> o.get("user_id").getAsLong() == uid).findFirst().orElseThrow();
            assertEquals(0, order.get("status").getAsInt());
            assertEquals(0, server.store.user(uid).get("bean").getAsLong());
        }
        assertEquals(app.screen(), View.VISIBLE, icon(app).getVisibility());

        assertTrue(server.store.payOrder(order.get("order_no").getAsString()));
        synchronized (server.store) {
            assertEquals(120, server.store.user(uid).get("bean").getAsLong());
            assertTrue(server.store.userProps.stream().anyMatch(p -> p.get("user_id").getAsLong() == uid && p.get("props_id").getAsLong() == 1));
        }
        app.step("restart");
        app.untilMain(2500);
        app.step("tap:tv_live");
        enter(app, anchor);
        app.step("wait:2500");
        assertEquals(app.screen(), View.GONE, icon(app).getVisibility());
        assertTrue(app.screen(), !app.shows("img_by_first_charge"));
        app.step("restart");
    }
}
