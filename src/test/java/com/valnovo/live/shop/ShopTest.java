package com.valnovo.live.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valnovo.live.AppDriver;
import com.valnovo.live.profile.Accounts;
import com.valnovo.live.ui.activity.MainGoodsDetailActivity;
import com.valnovo.live.ui.live.activity.AuditPaymentStatsActivity;
import com.valnovo.live.ui.live.activity.GoodsShopWindowActivity;
import com.valnovo.live.ui.live.activity.LiveProductDetailActivity;
import com.valnovo.live.ui.live.activity.LiveStoreManageActivity;
import com.valnovo.live.ui.set.activity.OtherUserInformationActivity;
import com.valnovo.live.wallet.WalletTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The shop jobs, each reached as a user reaches it. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    @BeforeClass
    public static void backend() throws Exception {
        Accounts.backend();
    }

    /** The seller's open shop, with the viewer following the seller; call it holding the store. */
    private static long followedShop(JsonObject seller, JsonObject viewer, String title) {
        long shopId = 500 + Accounts.id(seller);
        Accounts.server.store.user(Accounts.id(seller)).addProperty("shop_id", shopId);
        Accounts.server.store.user(Accounts.id(seller)).addProperty("taoke_shop", 1);
        JsonObject shop = new JsonObject();
        shop.addProperty("id", shopId);
        shop.addProperty("user_id", Accounts.id(seller));
        shop.addProperty("title", title);
        shop.addProperty("status", 1);
        Accounts.server.store.shops.put(shopId, shop);
        Accounts.server.store.followed(Accounts.id(viewer)).add(Accounts.id(seller));
        return shopId;
    }

    private static JsonObject goods(long shopId, String title, int status, int top) {
        JsonObject g = new JsonObject();
        g.addProperty("id", Accounts.server.store.shopGoods.size() + 1);
        g.addProperty("goods_id", String.valueOf(Accounts.server.store.shopGoods.size() + 1));
        g.addProperty("shop_id", shopId);
        g.addProperty("shop_type", "Z");
        g.addProperty("cate_id", 1);
        g.addProperty("title", title);
        g.addProperty("price", "9.90");
        g.addProperty("status", status);
        g.addProperty("is_top", top);
        return g;
    }

    @Test
    public void aViewerOpensTheShopWindowOfAnAnchorHeFollowsSeesTheGoodsOnSaleAndOpensTheShopsOwnAndAnotherPlatformsGoods() {
        JsonObject seller = Accounts.create("Sally Seller");
        JsonObject viewer = Accounts.create("Victor Viewer");
        synchronized (Accounts.server.store) {
            long shopId = followedShop(seller, viewer, "Sally's Corner");
            Accounts.server.store.shopGoods.add(goods(shopId, "Blue Mug", 1, 0));
            Accounts.server.store.shopGoods.add(goods(shopId, "Red Scarf", 1, 1));
            Accounts.server.store.shopGoods.add(goods(shopId, "Old Hat", 0, 0));
            // Goods of another platform, in a category that a video shows goods of.
            JsonObject kite = goods(shopId, "Paper Kite", 1, 0);
            kite.addProperty("goods_id", "kite" + shopId);
            kite.addProperty("shop_type", "C");
            kite.addProperty("cate_id", 88000 + shopId);
            Accounts.server.store.shopGoods.add(kite);
            JsonObject video = new JsonObject();
            video.addProperty("id", 88000 + shopId);
            video.addProperty("user_id", Accounts.id(seller));
            video.addProperty("status", 1);
            video.addProperty("goods_id", "kite" + shopId);
            video.add("topic_group", new com.google.gson.JsonArray()); // a video's topics, which the video search reads
            Accounts.server.store.videos.add(video);
        }
        AppDriver app = Accounts.startAs(viewer);
        WalletTest.mineEntry(app, "tv_follow");
        // The one he follows: the row opens her page.
        app.step("tap:iv_header");
        assertEquals(app.screen(), OtherUserInformationActivity.class, app.current().getClass());
        app.step("tap:img_shop_window_1");
        assertEquals(app.screen(), LiveStoreManageActivity.class, app.current().getClass());
        assertTrue(app.screen(), app.shows("Sally's Corner"));
        app.step("scroll:Red Scarf");
        assertTrue(app.screen(), app.shows("Red Scarf"));
        assertTrue(app.screen(), app.shows("Blue Mug"));
        assertFalse(app.screen(), app.shows("Old Hat"));
        assertTrue(app.screen(), app.screen().indexOf("Red Scarf") < app.screen().indexOf("Blue Mug"));
        app.step("tap:Red Scarf");
        assertEquals(app.screen(), MainGoodsDetailActivity.class, app.current().getClass());

        app.step("back");
        // It stands in the second row of the grid, below the fold.
        app.step("row:recyclerView=2");
        app.step("wait:1000");
        assertEquals(app.screen(), LiveProductDetailActivity.class, app.current().getClass());
        assertTrue(app.screen(), app.shows("来自淘宝"));
        assertTrue(app.screen(), app.screen().contains("Paper Kite"));
        // The head, then the video of its category.
        assertEquals(2, ((RecyclerView) app.view("rc_detail")).getAdapter().getItemCount());
    }

    private static List<JsonObject> orders(JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (Accounts.server.store) {
            for (JsonObject o : Accounts.server.store.orders.values()) {
                if (o.get("user_id").getAsLong() == Accounts.id(u)) out.add(o.deepCopy());
            }
        }
        return out;
    }

    @Test
    public void theShopOpeningFeeStaysUnpaidUntilItIsPaidThenTheShopIsOpen() {
        JsonObject a = Accounts.create("Olga Opener");
        synchronized (Accounts.server.store) {
            a.addProperty("is_anchor", 1);
            a.addProperty("verified", 1);
            // The operator approved her shop application (made on the shop's web pages): the fee is due.
            a.addProperty("taoke_shop", 7);
        }
        AppDriver app = Accounts.startAs(a);
        WalletTest.mineEntry(app, "tv_goods_shop_window");
        assertEquals(app.screen(), GoodsShopWindowActivity.class, app.current().getClass());
        assertTrue(app.screen(), app.shows("待支付"));
        app.step("tap:tv_apply");
        assertEquals(app.screen(), AuditPaymentStatsActivity.class, app.current().getClass());
        app.step("tap:tv_i_know");
        app.step("tap:tv_wechat_pay");
        List<JsonObject> made = orders(a);
        assertEquals(app.screen(), 1, made.size());
        assertEquals(0, made.get(0).get("status").getAsInt());
        app.step("back");
        assertTrue(app.screen(), app.shows("待支付"));

        assertTrue(Accounts.server.store.payOrder(made.get(0).get("order_no").getAsString()));
        app.step("back");
        WalletTest.mineEntry(app, "tv_goods_shop_window");
        assertTrue(app.screen(), app.shows("店铺设置"));
    }

    @Test
    public void aViewerWhoEmptiesTheSearchFieldOfAShopSeesAllItsGoodsAgain() {
        JsonObject seller = Accounts.create("Sam Seller");
        JsonObject viewer = Accounts.create("Vera Viewer");
        synchronized (Accounts.server.store) {
            long shopId = followedShop(seller, viewer, "Sam's Stall");
            Accounts.server.store.shopGoods.add(goods(shopId, "Green Mug", 1, 0));
            Accounts.server.store.shopGoods.add(goods(shopId, "Tan Hat", 1, 0));
        }
        AppDriver app = Accounts.startAs(viewer);
        WalletTest.mineEntry(app, "tv_follow");
        app.step("tap:iv_header");
        app.step("tap:img_shop_window_1");
        app.step("tap:llay_search");
        app.step("type:et_search=Mug");
        app.step("key:et_search=search");
        assertTrue(app.screen(), app.shows("Green Mug"));
        assertFalse(app.screen(), app.shows("Tan Hat"));
        app.step("tap:img_clear");
        assertTrue(app.screen(), app.shows("Tan Hat"));
        assertTrue(app.screen(), app.shows("Green Mug"));
    }
}
