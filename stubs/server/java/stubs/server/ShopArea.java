// Part of the stand-in for the app's backend: the shop jobs' calls on the main API (a shop window's details, categories and goods).
package stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** A viewer browses an anchor's shop window: its details, its goods categories and the goods on sale in it. */
final class ShopArea {
    private ShopArea() {
    }

    static void register(BackendServer s) {
        s.on("taokeshop.getshopdetail", ShopArea::detail);
        s.on("taokegoods.getshopcatelist", r -> r.page(cates(r)));
        s.on("taokegoods.getshopgoodslist", ShopArea::goods);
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
