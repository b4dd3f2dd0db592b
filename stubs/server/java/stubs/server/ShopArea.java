// Part of the stand-in for the app's backend: the shop jobs' calls on the main API (a shop window's details, categories and goods; the shop application's state and opening fee).
package stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** A viewer browses an anchor's shop window: its details, its goods categories and the goods on sale in it; an applicant pays the opening fee. */
final class ShopArea {
    private ShopArea() {
    }

    static void register(BackendServer s) {
        s.on("taokeshop.getshopdetail", ShopArea::detail);
        s.on("taokegoods.getshopcatelist", r -> r.page(cates(r)));
        s.on("taokegoods.getshopgoodslist", ShopArea::goods);
        s.on("taokeshop.getApplyStatus", r -> J.obj("taoke_shop", J.num(r.user(), "taoke_shop"), "shop_id", J.num(r.user(), "shop_id")));
        s.on("dredge.createTaoke", ShopArea::openingOrder);
        s.store.settings.addProperty("taoke_shop_fee", "99");
    }

    /**
     * The unpaid order of the opening fee, for an applicant whose application waits for it (taoke_shop 7 reviewed,
     * 6 not yet reviewed). Only Store.payOrder pays it.
     */
    static Object openingOrder(Req r) {
        JsonObject me = r.user();
        long state = J.num(me, "taoke_shop");
        if (state != 7 && state != 6) {
            throw Fail.error("there is no opening fee to pay");
        }
        String no = "T" + r.store.nextId();
        JsonObject order = J.obj("order_no", no, "order_type", "taoke", "user_id", J.num(me, "user_id"), "price",
                J.str(r.store.settings, "taoke_shop_fee"), "bean_num", 0, "status", 0, "pay_method", "",
                "create_time", System.currentTimeMillis() / 1000, "pay_time", 0);
        r.store.orders.put(no, order);
        return J.obj("id", no, "name", "Shop opening fee", "order_no", no, "order_type", "taoke", "pay_status", "0",
                "price", J.str(order, "price"), "total_fee", Double.parseDouble(J.str(order, "price")), "user_id", J.str(me, "user_id"));
    }

    static JsonObject shop(Req r) {
        JsonObject shop = r.store.shops.get(r.num("shop_id", -1));
        if (shop == null) {
            throw Fail.error("no such shop");
        }
        return shop;
    }

    /** The shop with its owner's avatar. */
    static Object detail(Req r) {
        JsonObject out = shop(r).deepCopy();
        JsonObject owner = r.store.user(J.num(out, "user_id"));
        out.addProperty("avatar", owner == null ? "" : J.str(owner, "avatar"));
        return out;
    }

    /** The shop's categories in their order, each with the number of its goods on sale. */
    static List<JsonObject> cates(Req r) {
        long shopId = J.num(shop(r), "id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : r.store.shopCates) {
            if (J.num(c, "shop_id") == shopId) {
                JsonObject seen = c.deepCopy();
                seen.addProperty("goods_num", onSale(r.store, shopId).stream().filter(g -> J.num(g, "cate_id") == J.num(c, "cate_id")).count());
                out.add(seen);
            }
        }
        out.sort(Comparator.comparingLong(c -> J.num(c, "sort")));
        return out;
    }

    static List<JsonObject> onSale(Store st, long shopId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : st.shopGoods) {
            if (J.num(g, "shop_id") == shopId && J.num(g, "status") == 1) {
                out.add(g);
            }
        }
        return out;
    }

    /** One page of the goods on sale (of a category, or matching a keyword): those put on top first, then the newest. */
    static Object goods(Req r) {
        long shopId = J.num(shop(r), "id");
        long cate = r.num("cate_id", 0);
        String keyword = r.get("keyword");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : onSale(r.store, shopId)) {
            if ((cate <= 0 || J.num(g, "cate_id") == cate) && J.str(g, "title").contains(keyword)) {
                list.add(g);
            }
        }
        list.sort(Comparator.comparingLong((JsonObject g) -> -J.num(g, "is_top")).thenComparingLong(g -> -J.num(g, "top_time"))
                .thenComparingLong(g -> -J.num(g, "create_time")));
        return J.obj("list", r.page(list), "total", list.size());
    }
}
