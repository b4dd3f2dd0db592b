package com.valnovo.live.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valnovo.live.AppDriver;
import com.valnovo.live.R;
import com.valnovo.live.ui.activity.BindWithdrawAccountActivity;
import com.valnovo.live.ui.activity.ChoiceAccountActivity;
import com.valnovo.live.ui.activity.MyNewWalletActivity;
import com.valnovo.live.ui.activity.RankActivity;
import com.valnovo.live.ui.activity.RechargeRecordActivity;
import com.valnovo.live.ui.activity.SettlementRecordsActivity;
import com.valnovo.live.ui.activity.VipCenterActivity;
import com.valnovo.live.ui.activity.WithdrawCashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.BackendServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** The wallet and purchase jobs, each from the side menu of the mine tab as a user reaches them. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private static final AtomicInteger PHONES = new AtomicInteger();
    private static BackendServer server;

    /** One backend for the whole run: the app's network layer keeps the first base URL it was given. */
    @BeforeClass
    public static void backend() throws Exception {
        server = AppDriver.server();
    }

    /** A registered account holding these coins (bean) and this income (millet). */
    private static JsonObject account(String nickname, long bean, long millet) {
        synchronized (server.store) {
            JsonObject u = server.store.newUser("1371111" + String.format("%04d", PHONES.incrementAndGet()));
            u.addProperty("nickname", nickname);
            u.addProperty("bean", bean);
            u.addProperty("millet", millet);
            return u;
        }
    }

    private static long id(JsonObject u) {
        return u.get("user_id").getAsLong();
    }

    private static JsonObject stored(JsonObject u) {
        synchronized (server.store) {
            return server.store.user(id(u)).deepCopy();
        }
    }

    /** A first start of the app, then the user logs in (as the login screens store it) and it starts again. */
    private static AppDriver startAs(JsonObject u) {
        AppDriver app = new AppDriver().firstStart();
        synchronized (server.store) {
            AppDriver.logIn(u, server.store.newToken(id(u)));
        }
        app.step("restart");
        app.untilMain(2100);
        return app;
    }

    /** The mine tab's side menu, then one of its entries. */
    public static void menu(AppDriver app, String entry) {
        for (int i = 0; i < 3 && !app.shows("img_setting"); i++) app.step("tap:tv_mine");
        app.step("tap:img_setting");
        // The menu is longer than the screen: the user scrolls the entry up first.
        app.step("scroll:" + entry);
        app.step("tap:" + entry);
    }

    /** The mine tab's entries stand in its header: the user scrolls to the entry, then taps it. */
    public static void mineEntry(AppDriver app, String entry) {
        for (int i = 0; i < 3 && !app.shows("img_setting"); i++) app.step("tap:tv_mine");
        app.step("scroll:" + entry);
        app.step("tap:" + entry);
    }

    private static String text(AppDriver app, String id) {
        return String.valueOf(((TextView) app.view(id)).getText());
    }

    private static List<JsonObject> orders(JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (server.store) {
            for (JsonObject o : server.store.orders.values()) {
                if (o.get("user_id").getAsLong() == id(u)) out.add(o.deepCopy());
            }
        }
        return out;
    }

    @Test
    public void aRechargeStaysUnpaidUntilItIsPaidThenTheBalanceAndTheRecordsShowIt() {
        JsonObject a = account("Rita Recharge", 0, 0);
        AppDriver app = startAs(a);
        menu(app, "ll_mineWallet");
        assertEquals(app.screen(), MyNewWalletActivity.class, app.current().getClass());
        app.step("tap:300 coins");
        app.step("tap:checkbox");
        app.step("tap:tv_chongzhi");
        app.step("tap:ll_wxpay");

        List<JsonObject> made = orders(a);
        assertEquals(app.screen(), 1, made.size());
        assertEquals(0, made.get(0).get("status").getAsInt());
        assertEquals(0, stored(a).get("bean").getAsLong());
        app.step("tap:tv_record_recharge");
        assertEquals(app.screen(), RechargeRecordActivity.class, app.current().getClass());
        assertFalse(app.screen(), app.shows("+300 coins"));
        app.step("back");

        assertTrue(server.store.payOrder(made.get(0).get("order_no").getAsString()));
        assertEquals(300, stored(a).get("bean").getAsLong());
        app.step("tap:tv_record_recharge");
        assertTrue(app.screen(), app.shows("+300 coins"));
        app.step("restart");
        menu(app, "ll_mineWallet");
        assertEquals(app.screen(), "300", text(app, "text_money"));
    }

    @Test
    public void aRechargeNeedsTheAgreementAndATypedAmountOfAtMost10000() {
        JsonObject a = account("Tom Typed", 0, 0);
        AppDriver app = startAs(a);
        menu(app, "ll_mineWallet");
        app.step("tap:300 coins");
        app.step("tap:tv_chongzhi");
        assertFalse(app.screen(), app.shows("ll_ali"));
        app.step("tap:checkbox");
        app.step("type:et_custom_amount=20000");
        app.step("tap:tv_chongzhi");
        assertEquals("单笔最高10000元", String.valueOf(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_massage)).getText()));
        assertFalse(app.screen(), app.shows("ll_ali"));
        app.step("type:et_custom_amount=12.5");
        app.step("tap:tv_chongzhi");
        app.step("tap:ll_ali");
        List<JsonObject> made = orders(a);
        assertEquals(app.screen(), 1, made.size());
        assertEquals(125, made.get(0).get("bean_num").getAsLong());
        assertEquals(0, made.get(0).get("status").getAsInt());
    }

    @Test
    public void vipWithTooFewCoinsLeadsToTheWalletAndWithEnoughTheCentreShowsIt() {
        JsonObject a = account("Vera Vip", 100, 0);
        AppDriver app = startAs(a);
        menu(app, "ll_mineVip");
        assertEquals(app.screen(), VipCenterActivity.class, app.current().getClass());
        app.step("tap:tv_open_vip");
        app.step("tap:tv_sure");
        assertEquals(app.screen(), MyNewWalletActivity.class, app.current().getClass());
        assertEquals(0, stored(a).get("vip_status").getAsInt());

        app.step("back");
        synchronized (server.store) {
            server.store.user(id(a)).addProperty("bean", 500);
        }
        app.step("tap:tv_open_vip");
        app.step("tap:tv_sure");
        assertEquals(app.screen(), VipCenterActivity.class, app.current().getClass());
        assertTrue(app.screen(), text(app, "tv_un_open").startsWith("Valid until "));
        assertEquals(View.VISIBLE, app.view("vip_iv").getVisibility());
        assertEquals(1, stored(a).get("vip_status").getAsInt());
        assertEquals(200, stored(a).get("bean").getAsLong());

        app.step("tap:购买记录"); // the title bar's right word opens the VIP buy record
        assertEquals(app.screen(), RechargeRecordActivity.class, app.current().getClass());
        assertTrue(app.screen(), app.shows("VIP 1 month"));
    }

    @Test
    public void theRanksListUsersByTheCoinsTheyGotAndGave() {
        JsonObject big = account("Big Giver", 0, 0);
        JsonObject small = account("Small Giver", 0, 0);
        JsonObject star = account("Star Anchor", 0, 0);
        long now = System.currentTimeMillis() / 1000;
        synchronized (server.store) {
            // Far above what the other tests of the run give, so that these two lead the list.
            server.store.giftLog.add(gift(big, star, 900000, now));
            server.store.giftLog.add(gift(small, star, 500000, now));
            server.store.giftLog.add(gift(small, big, 300000, now));
        }
        AppDriver app = startAs(small);
        app.current().startActivity(new Intent(app.current(), RankActivity.class).putExtra("mode", "charm_rank"));
        app.step("wait:2500");
        assertEquals(app.screen(), "Star Anchor", rankName(app, R.id.text_firstUserName));
        assertEquals(app.screen(), "Big Giver", rankName(app, R.id.text_secondUserName));
        app.step("swipe:vp_rank"); // the heroes: what they gave
        app.step("wait:2500");
        assertEquals(app.screen(), "Big Giver", rankName(app, R.id.text_firstUserName));
        assertEquals(app.screen(), "Small Giver", rankName(app, R.id.text_secondUserName));
    }

    @Test
    public void aMountIsBoughtWithCoinsAndWorn() {
        JsonObject a = account("Carl Car", 150, 0);
        AppDriver app = startAs(a);
        mineEntry(app, "tv_prop_manage");
        app.step("swipe:viewPager");
        app.step("scroll:tvPurchase");
        app.step("tap:tvPurchase");
        app.step("tap:tv_sure");
        assertEquals(app.screen(), 50, stored(a).get("bean").getAsLong());
        app.step("tap:tvEquip");
        assertTrue(app.screen(), app.shows(app.current().getString(R.string.cancel_equipment)));
        synchronized (server.store) {
            assertEquals(1, server.store.userProps.get(server.store.userProps.size() - 1).get("is_use").getAsInt());
        }
    }

    @Test
    public void aHeadwearOwnedIsWornFromThePropsPage() {
        JsonObject a = account("Hana Hat", 0, 0);
        JsonObject crown = new JsonObject();
        synchronized (server.store) { // given with a nobility bought earlier
            crown.addProperty("id", server.store.nextId());
            crown.addProperty("user_id", id(a));
            crown.addProperty("name", "Crown of Hana");
            crown.addProperty("headwear_icon", server.store.base + "crown.png");
            crown.addProperty("is_use", 0);
            crown.addProperty("expire", System.currentTimeMillis() / 1000 + 86400);
            server.store.userHeadwear.add(crown);
        }
        AppDriver app = startAs(a);
        mineEntry(app, "tv_prop_manage");
        app.step("tap:Crown of Hana");
        app.step("tap:tvAdorn");
        synchronized (server.store) {
            assertEquals(1, crown.get("is_use").getAsInt());
            assertEquals(server.store.base + "crown.png", stored(a).getAsJsonObject("noble").get("headwear_icon").getAsString());
        }
    }

    @Test
    public void anAnchorBindsAnAccountAndWithdrawsHisIncomeButNoMoreThanIt() {
        JsonObject a = account("Andy Anchor", 0, 500);
        AppDriver app = startAs(a);
        menu(app, "ll_mineWallet");
        app.step("swipe:vp_wallet");
        app.step("scroll:rv_other_guzijiesuan");
        app.step("tap:rv_other_guzijiesuan");
        assertEquals(app.screen(), WithdrawCashActivity.class, app.current().getClass());
        app.step("tap:text_addAccount");
        assertEquals(app.screen(), ChoiceAccountActivity.class, app.current().getClass());
        app.step("tap:img_right");
        app.step("tap:支付宝");
        assertEquals(app.screen(), BindWithdrawAccountActivity.class, app.current().getClass());
        app.step("type:et_alipay_account=andy@pay.example");
        app.step("type:et_real_name=Andy");
        app.step("type:et_auth_code=123456");
        app.step("tap:tv_submit");
        assertEquals(app.screen(), BindWithdrawAccountActivity.class, app.current().getClass());
        app.step("tap:tv_reg_getcode");
        app.step("type:et_auth_code=" + server.store.smsCode(a.get("phone").getAsString()));
        app.step("tap:tv_submit");
        assertEquals(app.screen(), ChoiceAccountActivity.class, app.current().getClass());
        // The account bound is the one a new withdrawal starts with.
        app.step("back");
        app.step("back");
        app.step("scroll:rv_other_guzijiesuan");
        app.step("tap:rv_other_guzijiesuan");
        assertTrue(app.screen(), app.shows(app.current().getString(R.string.account_number) + "andy@pay.example"));

        app.step("type:edt_tx_gz=600");
        assertFalse(app.screen(), app.view("btn_tx_next").isEnabled());
        assertTrue(app.screen(), app.screen().contains("不能超过当前余额"));
        app.step("type:edt_tx_gz=200");
        app.step("scroll:btn_tx_next");
        app.step("tap:btn_tx_next");
        assertEquals(app.screen(), SettlementRecordsActivity.class, app.current().getClass());
        assertTrue(app.screen(), app.shows("Under review"));
        assertEquals(300, stored(a).get("millet").getAsLong());
        assertEquals(200, stored(a).get("fre_millet").getAsLong());
    }

    @Test
    public void theWithdrawalFormStaysOpenWhileTheAmountIsOnlyItsDecimalPoint() {
        AppDriver app = startAs(account("Dora Decimal", 0, 500));
        menu(app, "ll_mineWallet");
        app.step("swipe:vp_wallet");
        app.step("scroll:rv_other_guzijiesuan");
        app.step("tap:rv_other_guzijiesuan");
        app.step("type:edt_tx_gz=."); // the first key of .5
        assertEquals(app.screen(), WithdrawCashActivity.class, app.current().getClass());
    }

    /** The names stand below the avatars: the user scrolls the list up to one. */
    private static String rankName(AppDriver app, int id) {
        String name = app.current().getResources().getResourceEntryName(id);
        app.step("scroll:" + name);
        return text(app, name);
    }

    private static JsonObject gift(JsonObject from, JsonObject to, long cost, long time) {
        JsonObject g = new JsonObject();
        g.addProperty("gift_id", 1);
        g.addProperty("name", "Rose");
        g.addProperty("num", cost);
        g.addProperty("cost", cost);
        g.addProperty("user_id", id(from));
        g.addProperty("to_uid", id(to));
        g.addProperty("room_id", 1);
        g.addProperty("create_time", time);
        return g;
    }
    /** With the operator's distribution on (distribute_status 1), the wallet has a commission tab; it opens with no error. */
    @Test
    public void theCommissionTabShowsTheDistributionCommission() {
        JsonObject a = account("Cora Commission", 0, 0);
        synchronized (server.store) {
            server.store.user(id(a)).addProperty("commission", 250);
            JsonObject booked = new JsonObject();
            booked.addProperty("user_id", id(a));
            booked.addProperty("type", "live");
            booked.addProperty("amount", 400);
            booked.addProperty("create_time", System.currentTimeMillis() / 1000);
            server.store.commissions.add(booked);
            server.store.settings.getAsJsonObject("distribute").addProperty("distribute_status", 1);
        }
        try {
            AppDriver app = startAs(a);
            menu(app, "ll_mineWallet");
            assertEquals(app.screen(), MyNewWalletActivity.class, app.current().getClass());
            for (android.widget.Toast t : org.robolectric.Shadows.shadowOf(app.current().getApplication()).getShownToasts()) {
                TextView said = t.getView() == null ? null : t.getView().findViewById(R.id.tv_massage);
                assertFalse(app.screen(), said != null && "服务器异常".contentEquals(said.getText()));
            }
            app.step("swipe:vp_wallet");
            app.step("swipe:vp_wallet");
            View tab = null;
            for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
                if (f instanceof com.valnovo.live.ui.other.fragment.CommissionSettlementFragment) tab = f.getView();
            }
            assertEquals(app.screen(), 2, ((androidx.viewpager.widget.ViewPager) app.view("vp_wallet")).getCurrentItem());
            assertTrue(app.screen(), String.valueOf(((TextView) tab.findViewById(R.id.yue_guzi)).getText()).startsWith("250"));
            assertTrue(app.screen(), String.valueOf(((TextView) tab.findViewById(R.id.count_guzi)).getText()).startsWith("400"));
        } finally {
            synchronized (server.store) {
                server.store.settings.getAsJsonObject("distribute").addProperty("distribute_status", 0);
            }
        }
    }
}
