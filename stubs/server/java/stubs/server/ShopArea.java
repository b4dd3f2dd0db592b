// Part of the stand-in for the app's backend: the shop jobs' calls on the main API (a shop window's details, categories and goods, a goods' detail and the videos of its category; the shop application, its state and opening fee; the seller putting goods on top, removing them, adding and deleting categories).
package stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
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
        s.on("taokeshop.getcondition", ShopArea::conditions);
        s.on("taokeshop.applytaokeshop", ShopArea::apply);
        s.on("Taokegoods.setTop", ShopArea::top);
        s.on("taokegoods.removegoods", ShopArea::remove);
        s.on("taokegoods.getcatelist", r -> r.page(cates(r.store, J.num(r.user(), "shop_id"))));
        s.on("taokegoods.addcate", ShopArea::addCate);
        s.on("taokegoods.removecate", ShopArea::removeCate);
        s.on("Taokegoods.getGoodsDetail", ShopArea::goodsDetail);
        s.on("taokegoods.getVideoGoods", ShopArea::goodsVideos);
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
        return cates(r.store, J.num(shop(r), "id"));
    }

    static List<JsonObject> cates(Store st, long shopId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.shopCates) {
            if (J.num(c, "shop_id") == shopId) {
                JsonObject seen = c.deepCopy();
                seen.addProperty("goods_num", onSale(st, shopId).stream().filter(g -> J.num(g, "cate_id") == J.num(c, "cate_id")).count());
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

    /** What opening a shop window asks: an anchor account that passed the real-name check; each requirement with isFinish 1 when met. */
    static Object conditions(Req r) {
        JsonObject me = r.user();
        List<JsonObject> req = new ArrayList<>();
        req.add(J.obj("type", "verify", "title", "Real-name check", "condition", "", "icon", "", "judge", 1, "isFinish", J.num(me, "verified") == 1 ? 1 : 0));
        req.add(J.obj("type", "anchor", "title", "Anchor account", "condition", "1", "icon", "", "judge", 1, "isFinish", J.num(me, "is_anchor") == 1 ? 1 : 0));
        return J.obj("audit_status", J.str(me, "taoke_shop"), "condition_title", "Open your shop window",
                "condition", Collections.singletonList(J.obj("name", "Seller", "type", 1, "requirement", req)),
                "shop", J.obj("title", "Shop window", "rights", Arrays.asList("Sell goods in your room", "A shop page of your own")));
    }

    /** An applicant meeting the requirements waits for the operator's review (taoke_shop 2); a second application is refused. */
    static Object apply(Req r) {
        JsonObject me = r.user();
        if (J.num(me, "is_anchor") != 1 || J.num(me, "verified") != 1) {
            throw Fail.error("Open an anchor account and pass the real-name check first");
        }
        if (J.num(me, "taoke_shop") != 0 && J.num(me, "taoke_shop") != -1) {
            throw Fail.error("you have applied already");
        }
        me.addProperty("taoke_shop", 2);
        return J.obj("taoke_shop", 2, "shop_id", J.num(me, "shop_id"));
    }

    /** The caller's own goods among goods_id (a comma list). */
    static List<JsonObject> own(Req r) {
        long shopId = J.num(r.user(), "shop_id");
        List<String> ids = Arrays.asList(r.need("goods_id").split(","));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : r.store.shopGoods) {
            if (J.num(g, "shop_id") == shopId && ids.contains(J.str(g, "goods_id"))) {
                out.add(g);
            }
        }
        if (out.isEmpty()) {
            throw Fail.error("no such goods in your shop");
        }
        return out;
    }

    static Object top(Req r) {
        for (JsonObject g : own(r)) {
            g.addProperty("is_top", 1);
            g.addProperty("top_time", System.currentTimeMillis() / 1000);
        }
        return new BackendServer.Envelope(null).with("msg", "Put on top");
    }

    static Object remove(Req r) {
        r.store.shopGoods.removeAll(own(r));
        return new BackendServer.Envelope(null).with("msg", "Removed from the shop window");
    }

    /** A new goods category, last in the caller's shop. */
    static Object addCate(Req r) {
        JsonObject me = r.user();
        long shopId = J.num(me, "shop_id");
        if (!r.store.shops.containsKey(shopId)) {
            throw Fail.error("open your shop first");
        }
        r.store.shopCates.add(J.obj("cate_id", r.store.nextId(), "shop_id", shopId, "user_id", J.num(me, "user_id"), "cate_name", r.need("cate_name"),
                "sort", cates(r.store, shopId).size() + 1, "status", 1, "create_time", System.currentTimeMillis() / 1000));
        return new BackendServer.Envelope(null).with("msg", "Category added");
    }

    /** Deletes one of the caller's categories; its goods stay in the shop window, in no category. */
    static Object removeCate(Req r) {
        long shopId = J.num(r.user(), "shop_id");
        long cate = r.num("cate_id", -1);
        if (!r.store.shopCates.removeIf(c -> J.num(c, "shop_id") == shopId && J.num(c, "cate_id") == cate)) {
            throw Fail.error("no such category in your shop");
        }
        for (JsonObject g : r.store.shopGoods) {
            if (J.num(g, "shop_id") == shopId && J.num(g, "cate_id") == cate) {
                g.addProperty("cate_id", 0);
            }
        }
        return new BackendServer.Envelope(null).with("msg", "Category deleted");
    }

    /** One goods of a shop window (by its goods_id) with its shop's and category's names; goods taken off sale are not found. */
    static Object goodsDetail(Req r) {
        for (JsonObject g : r.store.shopGoods) {
            if (J.str(g, "goods_id").equals(r.need("id")) && J.num(g, "status") == 1) {
                JsonObject out = g.deepCopy();
                out.addProperty("shop_name", J.str(r.store.shops.get(J.num(g, "shop_id")), "title"));
                out.addProperty("cate_name", cates(r.store, J.num(g, "shop_id")).stream().filter(c -> J.num(c, "cate_id") == J.num(g, "cate_id"))
                        .map(c -> J.str(c, "cate_name")).findFirst().orElse(""));
                return out;
            }
        }
        throw Fail.error("no such goods");
    }

    /** One page of the videos that show goods of the category (cateId), newest first, as the caller sees them. */
    static Object goodsVideos(Req r) {
        return r.page(VideoArea.list(r, v -> r.store.shopGoods.stream().anyMatch(g -> J.str(g, "goods_id").equals(J.str(v, "goods_id"))
                && J.num(g, "cate_id") == r.num("cateId", -1))));
    }
}
