package com.valnovo.live.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valnovo.live.AppDriver;
import com.valnovo.live.R;
import com.valnovo.live.profile.Accounts;
import com.valnovo.live.ui.live.activity.AuditPaymentStatsActivity;
import com.valnovo.live.ui.live.activity.GoodsShopWindowActivity;
import com.valnovo.live.ui.live.activity.GoodsShopWindowManagementActivity;
import com.valnovo.live.ui.live.activity.GoodsSortManagementActivity;
import com.valnovo.live.ui.live.activity.LiveDeliverySortActivity;
import com.valnovo.live.ui.live.activity.ManualEditLiveGoodsActivity;
import com.valnovo.live.ui.live.activity.SortGoodsDetailActivity;
import com.valnovo.live.ui.live.activity.VerifiedActivity;
import com.valnovo.live.wallet.WalletTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** An anchor applies for a shop window; a seller manages the goods in his. */
@RunWith(RobolectricTestRunner.class)
public class ShopWindowTest {

    @BeforeClass
    public static void backend() throws Exception {
        Accounts.backend();
    }

    private static JsonObject stored(JsonObject u) {
        synchronized (Accounts.server.store) {
            return Accounts.server.store.user(Accounts.id(u)).deepCopy();
        }
    }

    @Test
    public void anAnchorWhoPassedTheRealNameCheckAppliesAndWaitsForTheReview() {
        JsonObject a = Accounts.create("Alma Applicant");
        synchronized (Accounts.server.store) {
            a.addProperty("is_anchor", 1);
            a.addProperty("verified", 1);
        }
        AppDriver app = Accounts.startAs(a);
        WalletTest.mineEntry(app, "tv_goods_shop_window");
        assertTrue(app.screen(), app.shows("申请开店"));
        app.step("tap:tv_apply");
        assertEquals(app.screen(), VerifiedActivity.class, app.current().getClass());
        assertTrue(app.screen(), app.shows("Real-name check"));
        // The button waits for the agreement.
        app.step("scroll:img_apply"); // below the conditions
        app.step("tap:img_apply");
        assertEquals(app.screen(), VerifiedActivity.class, app.current().getClass());
        app.step("tap:cb_protocol");
        app.step("tap:img_apply");
        assertEquals(app.screen(), AuditPaymentStatsActivity.class, app.current().getClass());
        assertEquals(2, stored(a).get("taoke_shop").getAsInt());
        app.step("back");
        assertEquals(app.screen(), GoodsShopWindowActivity.class, app.current().getClass());
        assertTrue(app.screen(), app.shows("待审核"));
    }

    @Test
    public void aSellerPutsGoodsOnTopAndRemovesOneFromHisShopWindow() {
        JsonObject mug = goods("Tea Mug", 2);
        AppDriver app = manage(seller("Sam Seller", goods("Green Cup", 1), mug, goods("Sun Hat", 3)));
        assertEquals(app.screen(), GoodsShopWindowManagementActivity.class, app.current().getClass());
        // The newest first: the mug (second row) goes on top.
        assertEquals(app.screen(), Arrays.asList("Sun Hat", "Tea Mug"), titles(app).subList(0, 2));
        Accounts.touch(app, row(app, "Tea Mug").findViewById(R.id.img_top));
        app.step("wait:1500");
        synchronized (Accounts.server.store) {
            assertEquals(1, mug.get("is_top").getAsInt());
        }
        assertEquals(app.screen(), "Tea Mug", titles(app).get(0));

        String second = titles(app).get(1);
        Accounts.touch(app, row(app, second).findViewById(R.id.img_select));
        app.step("tap:tv_delete");
        app.step("tap:tv_sure");
        assertFalse(app.screen(), titles(app).contains(second));
        synchronized (Accounts.server.store) {
            assertTrue(Accounts.server.store.shopGoods.contains(mug));
            assertFalse(Accounts.server.store.shopGoods.stream().anyMatch(g -> g.get("title").getAsString().equals(second)));
        }
    }

    /** The goods put on top goes first; the others keep their order, the newest first. */
    @Test
    public void goodsPutOnTopLeaveTheOthersInTheirOrder() {
        AppDriver app = manage(seller("Tom Topper", goods("Blue Cup", 1), goods("Tin Mug", 2), goods("Straw Hat", 3)));
        Accounts.touch(app, row(app, "Tin Mug").findViewById(R.id.img_top));
        app.step("wait:1500");
        assertEquals(app.screen(), Arrays.asList("Tin Mug", "Straw Hat", "Blue Cup"), titles(app));
    }

    @Test
    public void aSellersRefreshButtonAsksFirstThenOpensTheGoodsEditPage() {
        AppDriver app = manage(seller("Rita Refresh", goods("Clay Cup", 1)));
        Accounts.touch(app, row(app, "Clay Cup").findViewById(R.id.img_refresh));
        app.step("wait:500");
        app.step("tap:tv_sure");
        assertEquals(app.screen(), ManualEditLiveGoodsActivity.class, app.current().getClass());
    }

    @Test
    public void aSellerOpensACategoryAndSeesOnlyItsGoods() {
        JsonObject cup = goods("Clay Bowl", 1);
        JsonObject s = seller("Cato Cates", cup, goods("Straw Hat", 2));
        synchronized (Accounts.server.store) {
            JsonObject cate = new JsonObject();
            cate.addProperty("cate_id", 66000 + Accounts.id(s));
            cate.addProperty("shop_id", s.get("shop_id").getAsLong());
            cate.addProperty("cate_name", "Bowls");
            Accounts.server.store.shopCates.add(cate);
            cup.addProperty("cate_id", 66000 + Accounts.id(s));
        }
        AppDriver app = manage(s);
        app.step("tap:tv_manage_sort");
        app.step("tap:Bowls");
        assertEquals(app.screen(), SortGoodsDetailActivity.class, app.current().getClass());
        // Three spaces lead each title (the shop's icon stands on the first).
        assertTrue(app.screen(), app.screen().contains("Clay Bowl"));
        assertFalse(app.screen(), app.screen().contains("Straw Hat"));
    }

    /** Goods moved into a category come back unselected: a delete then asks for a selection and removes nothing. */
    @Test
    public void goodsMovedIntoACategoryAreNotDeletedByTheNextDelete() {
        JsonObject vase = goods("Blue Vase", 1);
        JsonObject s = seller("Mona Mover", vase);
        synchronized (Accounts.server.store) {
            JsonObject cate = new JsonObject();
            cate.addProperty("cate_id", 67000 + Accounts.id(s));
            cate.addProperty("shop_id", s.get("shop_id").getAsLong());
            cate.addProperty("cate_name", "Vases");
            Accounts.server.store.shopCates.add(cate);
        }
        AppDriver app = manage(s);
        app.step("tap:img_select");
        app.step("tap:tv_go_sort");
        assertEquals(app.screen(), LiveDeliverySortActivity.class, app.current().getClass());
        app.step("tap:img_select");
        app.step("tap:tv_right_title");
        assertEquals(app.screen(), GoodsShopWindowManagementActivity.class, app.current().getClass());
        synchronized (Accounts.server.store) {
            assertEquals(67000 + Accounts.id(s), vase.get("cate_id").getAsLong());
        }
        app.step("tap:tv_delete");
        assertEquals(app.screen(), "请选择要删除的商品", Accounts.toast());
        synchronized (Accounts.server.store) {
            assertTrue(Accounts.server.store.shopGoods.contains(vase));
        }
    }

    /** A seller whose shop window is open, holding these goods. */
    private static JsonObject seller(String name, JsonObject... goods) {
        JsonObject s = Accounts.create(name);
        long shopId = 700 + Accounts.id(s);
        synchronized (Accounts.server.store) {
            s.addProperty("is_anchor", 1);
            s.addProperty("taoke_shop", 1);
            s.addProperty("shop_id", shopId);
            JsonObject shop = new JsonObject();
            shop.addProperty("id", shopId);
            shop.addProperty("user_id", Accounts.id(s));
            shop.addProperty("title", name + "'s Stall");
            Accounts.server.store.shops.put(shopId, shop);
            for (JsonObject g : goods) {
                g.addProperty("shop_id", shopId);
                Accounts.server.store.shopGoods.add(g);
            }
        }
        return s;
    }

    /** The seller's app from the start: his shop window's goods management, from the mine tab. */
    private static AppDriver manage(JsonObject s) {
        AppDriver app = Accounts.startAs(s);
        WalletTest.mineEntry(app, "tv_goods_shop_window");
        app.step("tap:商品管理");
        return app;
    }

    @Test
    public void aSellerAddsAGoodsCategoryButNotOneWithoutANameAndDeletesIt() {
        JsonObject s = seller("Cara Cates");
        AppDriver app = manage(s);
        app.step("tap:tv_manage_sort");
        assertEquals(app.screen(), GoodsSortManagementActivity.class, app.current().getClass());
        app.step("tap:编辑分类");
        app.step("tap:新建分类");
        app.step("tap:tv_sure");
        assertEquals("请填写分类名称", Accounts.toast());
        app.step("type:et_sort_name=Mugs");
        app.step("tap:tv_sure");
        assertTrue(app.screen(), app.shows("Mugs"));
        long shopId;
        synchronized (Accounts.server.store) {
            shopId = Accounts.server.store.user(Accounts.id(s)).get("shop_id").getAsLong();
            assertEquals(1, cates(shopId).size());
            assertEquals("Mugs", cates(shopId).get(0).get("cate_name").getAsString());
        }

        // Its bubble menu deletes it, once confirmed.
        View row = app.view("Mugs");
        while (row.findViewById(R.id.img_edit) == null) row = (View) row.getParent();
        Accounts.touch(app, row.findViewById(R.id.img_edit));
        app.step("wait:500");
        app.step("tap:tv_delete");
        app.step("wait:500");
        app.step("tap:tv_sure");
        assertFalse(app.screen(), app.shows("Mugs"));
        synchronized (Accounts.server.store) {
            assertTrue(cates(shopId).isEmpty());
        }
    }

    private static List<JsonObject> cates(long shopId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : Accounts.server.store.shopCates) {
            if (c.get("shop_id").getAsLong() == shopId) out.add(c);
        }
        return out;
    }

    private static int goodsIds = 9000;

    private static JsonObject goods(String title, long created) {
        JsonObject g = new JsonObject();
        g.addProperty("id", ++goodsIds);
        g.addProperty("goods_id", String.valueOf(goodsIds));
        g.addProperty("shop_type", "Z");
        g.addProperty("title", title);
        g.addProperty("price", "5.00");
        g.addProperty("status", 1);
        g.addProperty("is_top", 0);
        g.addProperty("create_time", created);
        return g;
    }

    /** The goods' titles in the list's order (three spaces lead each: the shop's icon stands on the first). */
    private static List<String> titles(AppDriver app) {
        RecyclerView list = (RecyclerView) app.view("rc_goods");
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_goods_name)).getText().toString().trim());
        }
        return out;
    }

    private static View row(AppDriver app, String title) {
        RecyclerView list = (RecyclerView) app.view("rc_goods");
        return list.getChildAt(titles(app).indexOf(title));
    }
    /** With the operator's review on (shop_auto_review 1, the default), an application is approved as it arrives and the opening fee is due, unpaid. */
    @Test
    public void anApplicationApprovedByTheOperatorLeadsToTheOpeningFee() {
        JsonObject a = Accounts.create("Otto Opener");
        synchronized (Accounts.server.store) {
            a.addProperty("is_anchor", 1);
            a.addProperty("verified", 1);
            Accounts.server.store.settings.addProperty("shop_auto_review", 1);
        }
        try {
            AppDriver app = Accounts.startAs(a);
            WalletTest.mineEntry(app, "tv_goods_shop_window");
            app.step("tap:tv_apply");
            app.step("tap:cb_protocol");
            app.step("tap:img_apply");
            assertEquals(app.screen(), AuditPaymentStatsActivity.class, app.current().getClass());
            assertEquals(7, stored(a).get("taoke_shop").getAsInt());
            app.step("tap:tv_i_know");
            app.step("tap:tv_wechat_pay");
            List<JsonObject> fees = new ArrayList<>();
            synchronized (Accounts.server.store) {
                for (JsonObject o : Accounts.server.store.orders.values()) {
                    if (o.get("user_id").getAsLong() == Accounts.id(a)) fees.add(o.deepCopy());
                }
            }
            assertEquals(app.screen(), 1, fees.size());
            assertEquals("taoke", fees.get(0).get("order_type").getAsString());
            assertEquals(0, fees.get(0).get("status").getAsInt());
            assertEquals(7, stored(a).get("taoke_shop").getAsInt());
        } finally {
            synchronized (Accounts.server.store) {
                Accounts.server.store.settings.addProperty("shop_auto_review", 0);
            }
        }
    }
}
