package com.valnovo.live.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valnovo.live.AppDriver;
import com.valnovo.live.R;
import com.valnovo.live.anchor.AnchorTest;
import com.valnovo.live.anchor.OtherDevice;
import com.valnovo.live.profile.Accounts;
import com.valnovo.live.ui.live.activity.AnchorAddGoodsActivity;
import com.valnovo.live.ui.live.activity.LiveProductDetailActivity;
import com.valnovo.live.ui.live.activity.LiveProductsActivity;
import com.valnovo.live.ui.live.activity.LiveProductsGoodsListActivity;
import com.valnovo.live.ui.live.activity.LiveStreamingGoodsActivity;
import com.valnovo.live.utils.AppInitDataUtil;
import com.valnovo.live.watch.WatchBase;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** An anchor on air manages the goods on sale in his room, from the room's goods button. */
@RunWith(RobolectricTestRunner.class)
public class AnchorGoodsTest extends WatchBase {
    private static int goodsIds = 880_000;

    @BeforeClass
    public static void backend() throws Exception {
        AnchorTest.backend();
        WatchBase.backend();
    }

    /** The operator's shop window switch goes back off: the next tests' main screens stay as they were. */
    @After
    public void shopSwitchOff() throws Exception {
        synchronized (server.store) {
            server.store.settings.getAsJsonObject("shop").addProperty("user_shop", 0);
        }
        newProcess();
    }

    /**
     * The app's next start is a new process: AppInitDataUtil keeps the start data it read first for the process's life, which
     * the driver's restart (one JVM) does not end, so its two lazy values are made to read again.
     */
    public static void newProcess() throws Exception {
        for (String name : new String[]{"instant", "initBean"}) {
            Field delegate = AppInitDataUtil.class.getDeclaredField(name + "$delegate");
            delegate.setAccessible(true);
            Object lazy = delegate.get(null);
            Field value = lazy.getClass().getDeclaredField("_value");
            value.setAccessible(true);
            value.set(lazy, Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null));
            Field initializer = lazy.getClass().getDeclaredField("initializer");
            initializer.setAccessible(true);
            Field once = Class.forName(AppInitDataUtil.class.getName() + "$Companion$" + name + "$2").getDeclaredField("INSTANCE");
            once.setAccessible(true);
            initializer.set(lazy, once.get(null));
        }
    }

    /** An anchor whose shop window is open with these goods on sale, live in his room with the shop window switched on: the room id. */
    static long onAir(AppDriver[] app, String name, String... titles) throws Exception {
        JsonObject a = AnchorTest.account(name, true);
        synchronized (server.store) {
            server.store.settings.getAsJsonObject("shop").addProperty("user_shop", 1);
        }
        openShop(a, "Z", titles);
        app[0] = AnchorTest.startAs(a);
        AnchorTest.openReadyLive(app[0]);
        app[0].step("type:et_start_live_title=Goods hour");
        // The room's socket opens on its own thread: what the anchor sends before it has joined his room is dropped
        // (WsChatService sends only on an open socket), so the room counts him in before he acts.
        AnchorTest.goLive(app[0], a);
        synchronized (server.store) {
            return server.store.liveRoomOf(a.get("user_id").getAsLong()).get("room_id").getAsLong();
        }
    }

    /** The anchor's shop window opened with these goods (of the shop type) on sale. */
    static void openShop(JsonObject a, String shopType, String... titles) throws Exception {
        synchronized (server.store) {
            long shopId = 800_000 + a.get("user_id").getAsLong();
            a.addProperty("taoke_shop", 1);
            a.addProperty("shop_id", shopId);
            server.store.shops.put(shopId, obj("id", shopId, "user_id", a.get("user_id").getAsLong(), "title", a.get("nickname").getAsString() + "'s Shop"));
            for (String title : titles) {
                server.store.shopGoods.add(obj("id", ++goodsIds, "goods_id", String.valueOf(goodsIds), "shop_id", shopId,
                        "shop_type", shopType, "title", title, "price", "12.00", "status", 1, "is_top", 0, "create_time", goodsIds));
            }
        }
        newProcess();
    }

    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) o.add((String) pairs[i], new Gson().toJsonTree(pairs[i + 1]));
        return o;
    }

    /** The goods of this title in the shop window of the room's anchor. */
    static JsonObject goods(long roomId, String title) {
        long shopId = server.store.user(server.store.rooms.get(roomId).get("user_id").getAsLong()).get("shop_id").getAsLong();
        return server.store.shopGoods.stream().filter(g -> g.has("shop_id") && g.get("shop_id").getAsLong() == shopId && g.get("title").getAsString().equals(title))
                .findFirst().orElseThrow();
    }

    /** The titles of the goods on sale in the room, in the store. */
    static List<String> inRoom(long roomId) {
        List<String> out = new ArrayList<>();
        synchronized (server.store) {
            for (JsonObject l : server.store.liveGoods.getOrDefault(roomId, new ArrayList<>())) {
                for (JsonObject g : server.store.shopGoods) {
                    if (g.has("goods_id") && g.get("goods_id").getAsString().equals(l.get("goods_id").getAsString())) out.add(g.get("title").getAsString());
                }
            }
        }
        return out;
    }

    static boolean waitFor(AppDriver app, BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) app.settle(100, false);
        return done.getAsBoolean();
    }

    /** The rows' goods titles of the list shown, in its order. */
    static List<String> titles(AppDriver app) {
        RecyclerView list = (RecyclerView) app.view("rc_goods");
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_goods_name)).getText().toString().trim());
        }
        return out;
    }

    /** Taps the control of the row that shows the goods. */
    static void tapIn(AppDriver app, String title, int control) {
        assertTrue(app.screen(), waitFor(app, () -> titles(app).contains(title)));
        RecyclerView list = (RecyclerView) app.view("rc_goods");
        Accounts.touch(app, list.getChildAt(titles(app).indexOf(title)).findViewById(control));
        app.step("wait:300");
    }

    @Test
    public void anAnchorOnAirPutsTwoGoodsOnSaleInHisRoomOneOnTopAndOneOffSale() throws Exception {
        AppDriver[] app = new AppDriver[1];
        long roomId = onAir(app, "Gina Goods", "Linen Bag", "Tin Cup", "Oak Spoon");
        AppDriver a = app[0];
        a.step("tap:iv_live_shopping");
        assertEquals(a.screen(), LiveStreamingGoodsActivity.class, a.current().getClass());
        a.step("tap:img_add_goods");
        assertEquals(a.screen(), AnchorAddGoodsActivity.class, a.current().getClass());
        tapIn(a, "Linen Bag", R.id.img_explain);
        assertTrue(a.screen(), waitFor(a, () -> inRoom(roomId).size() == 1));
        tapIn(a, "Tin Cup", R.id.img_explain);
        assertTrue(a.screen(), waitFor(a, () -> inRoom(roomId).size() == 2));
        assertEquals(Arrays.asList("Linen Bag", "Tin Cup"), inRoom(roomId));
        assertEquals(a.screen(), "2", ((TextView) a.view("tv_add_number")).getText().toString());

        a.step("tap:cl_shop_number");
        assertEquals(a.screen(), LiveProductsGoodsListActivity.class, a.current().getClass());
        assertEquals(a.screen(), Arrays.asList("Linen Bag", "Tin Cup"), titles(a));
        tapIn(a, "Tin Cup", R.id.img_select);
        a.step("tap:tv_top_goods");
        assertTrue(a.screen(), waitFor(a, () -> titles(a).get(0).equals("Tin Cup")));

        tapIn(a, "Linen Bag", R.id.img_select);
        tapIn(a, "Tin Cup", R.id.img_select);
        a.step("tap:tv_delete_goods");
        a.step("tap:tv_sure");
        assertTrue(a.screen(), waitFor(a, () -> inRoom(roomId).equals(Arrays.asList("Tin Cup"))));
        assertTrue(a.screen(), waitFor(a, () -> titles(a).equals(Arrays.asList("Tin Cup"))));
        a.step("restart");
    }

    @Test
    public void aRowExplainsItsGoodsTheTopButtonAsksForOneGoodsNotFirstAndTheAddScreenTakesAnAddedGoodsOffSale() throws Exception {
        AppDriver[] app = new AppDriver[1];
        long roomId = onAir(app, "Hal Helper", "Felt Hat", "Wool Sock");
        AppDriver a = app[0];
        synchronized (server.store) {
            for (String title : Arrays.asList("Felt Hat", "Wool Sock")) {
                server.store.liveGoods.computeIfAbsent(roomId, k -> new ArrayList<>()).add(obj("goods_id",
                        goods(roomId, title).get("goods_id").getAsString(), "goods_type", "1", "live_status", 0, "top_time", 0, "add_time", 1));
            }
        }
        a.step("tap:iv_live_shopping");
        // A row's explain button explains its goods in the room: the row shows it as explained.
        assertTrue(a.screen(), waitFor(a, () -> ((RecyclerView) a.view("rc_list")).getChildCount() == 2));
        Accounts.touch(a, ((RecyclerView) a.view("rc_list")).getChildAt(0).findViewById(R.id.img_stats));
        assertTrue(a.screen(), waitFor(a, () -> ((RecyclerView) a.view("rc_list")).getChildAt(0).findViewById(R.id.gf_living).getVisibility() == View.VISIBLE));
        a.step("tap:tv_manager");
        assertEquals(a.screen(), Arrays.asList("Felt Hat", "Wool Sock"), titles(a));
        a.step("tap:tv_top_goods");
        assertEquals("请选择要置顶的商品", Accounts.toast());
        tapIn(a, "Felt Hat", R.id.img_select);
        tapIn(a, "Wool Sock", R.id.img_select);
        a.step("tap:tv_top_goods");
        assertEquals("很抱歉，暂时不支持多商品置顶", Accounts.toast());
        tapIn(a, "Wool Sock", R.id.img_select);
        a.step("tap:tv_top_goods");
        assertEquals("很抱歉，此商品已置顶", Accounts.toast());

        // Goods on sale in the room show as added there: tapping one takes it off sale.
        a.step("tap:tv_add_live_goods");
        assertEquals(a.screen(), AnchorAddGoodsActivity.class, a.current().getClass());
        tapIn(a, "Felt Hat", R.id.img_explain);
        assertTrue(a.screen(), waitFor(a, () -> inRoom(roomId).equals(Arrays.asList("Wool Sock"))));
        a.step("restart");
    }

    @Test
    public void aViewerInTheRoomSeesTheGoodsTheAnchorExplainsAndOpensItsDetail() throws Exception {
        JsonObject anchor = account(true, 0);
        openShop(anchor.getAsJsonObject("user"), "B", "Clay Pot", "Reed Mat");
        OtherDevice socket = onAir(anchor);
        long roomId = anchor.get("room_id").getAsLong();
        JsonObject args = obj("goods_id", goods(roomId, "Clay Pot").get("goods_id").getAsString(), "goods_type", "0", "room_id",
                String.valueOf(roomId), "site_id", "0", "live_status", "0");
        socket.send("Live", "switchLiveGoods", args);
        AppDriver app = watch(account(false, 0), anchor);
        View window = app.current().findViewById(R.id.lv_window);
        assertTrue(app.screen(), window.getVisibility() != View.VISIBLE);

        args.addProperty("live_status", "1"); // the anchor explains it
        socket.send("Live", "switchLiveGoods", args);
        assertTrue(app.screen(), waitFor(app, () -> window.getVisibility() == View.VISIBLE));
        assertEquals("Clay Pot", ((TextView) window.findViewById(R.id.tv_explain_title)).getText().toString());
        long now = SystemClock.uptimeMillis(); // a tap on the window's price, below its close button
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, window.getHeight() - 1, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, window.getHeight() - 1, 0));
        app.step("wait:500");
        assertEquals(app.screen(), LiveProductDetailActivity.class, app.current().getClass());
        app.step("restart");
    }

    @Test
    public void aViewerOpensTheRoomsGoodsFromItsGoodsButtonAndAGoodsDetailFromThatList() throws Exception {
        JsonObject anchor = account(true, 0);
        openShop(anchor.getAsJsonObject("user"), "B", "Jute Rug");
        OtherDevice socket = onAir(anchor);
        long roomId = anchor.get("room_id").getAsLong();
        socket.send("Live", "switchLiveGoods", obj("goods_id", goods(roomId, "Jute Rug").get("goods_id").getAsString(), "goods_type", "0",
                "room_id", String.valueOf(roomId), "site_id", "0", "live_status", "0")); // on sale in his room
        AppDriver app = watch(account(false, 0), anchor);
        app.step("tap:iv_live_goods");
        assertEquals(app.screen(), LiveProductsActivity.class, app.current().getClass());
        assertTrue(app.screen(), waitFor(app, () -> app.shows("Jute Rug")));
        app.step("row:rc_goods_list=0");
        assertEquals(app.screen(), LiveProductDetailActivity.class, app.current().getClass());
        app.step("restart");
    }

    @Test
    public void aViewerSeesTheHourLeftOfAGoodsOfferInTheRoomsGoods() throws Exception {
        JsonObject anchor = account(true, 0);
        openShop(anchor.getAsJsonObject("user"), "B", "Silk Fan");
        onAir(anchor);
        long roomId = anchor.get("room_id").getAsLong();
        synchronized (server.store) { // on offer for one more hour
            server.store.liveGoods.computeIfAbsent(roomId, k -> new ArrayList<>()).add(obj("goods_id", goods(roomId, "Silk Fan").get("goods_id").getAsString(),
                    "goods_type", "0", "live_status", 0, "top_time", 0, "add_time", 1, "goods_activty", obj("promotion_type", 1, "start_time", 0, "end_time", 3600)));
        }
        AppDriver app = watch(account(false, 0), anchor);
        app.step("tap:iv_live_goods");
        assertTrue(app.screen(), waitFor(app, () -> app.shows("Silk Fan")));
        TextView left = ((RecyclerView) app.view("rc_goods_list")).getChildAt(0).findViewById(R.id.tv_spike_time);
        assertTrue(app.screen(), waitFor(app, () -> left.getText().toString().startsWith("距离")));
        assertTrue(left.getText().toString(), left.getText().toString().matches("距离结束 00天 (01:00:00|00:59:[0-5][0-9])"));
        app.step("restart");
    }
}
