// Part of the stand-in for the app's backend: the shop jobs' calls on the main API (a shop window's details, categories and goods, a goods' detail and the videos of its category; the shop application, its state and opening fee; the seller putting goods on top, removing them, moving them into a category, editing them, adding, renaming and deleting categories, taking goods out of a category, previewing his shop window, his store settings; an anchor on air putting his goods on sale in his room, on top and off sale, explaining one, over the room socket).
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
        s.on("taokegoods.updatecate", ShopArea::renameCate);
        s.on("taokegoods.removeGoodCate", ShopArea::outOfCate);
        s.on("Taokegoods.getGoodsDetail", ShopArea::goodsDetail);
        s.on("taokegoods.getVideoGoods", ShopArea::goodsVideos);
        s.on("taokegoods.getAllAnchorGoods", ShopArea::anchorGoods);
        s.on("taokegoods.getLiveGoodsList", r -> r.page(roomGoods(r.store, r.num("room_id", -1))));
        s.on("Goods.getLiveList", r -> r.page(roomGoods(r.store, r.num("room_id", -1))));
        s.on("Taokegoods.getGoodsList", r -> goods(r, J.num(r.user(), "shop_id")));
        s.on("Taokegoods.getLatestGoodsInfo", ShopArea::latest);
        s.on("taokegoods.movetocate", ShopArea::moveToCate);
        s.on("taokegoods.editGoods", ShopArea::edit);
        s.on("taokeshop.updateshopinfo", ShopArea::updateShop);
        s.store.settings.addProperty("taoke_shop_fee", "99");
        // the operator's review of shop applications: 1 approves each as it arrives (its fee is then due), 0 leaves it waiting
        s.store.settings.addProperty("shop_auto_review", 1);
    }

    /** The room socket's goods action of an anchor on air (RoomChat registers it). */
    static void chat(ChatServer c) {
        c.on("Live.switchLiveGoods", ShopArea::switchLiveGoods);
    }

    static List<JsonObject> inRoom(Store st, long roomId) {
        return st.liveGoods.computeIfAbsent(roomId, k -> new ArrayList<>());
    }

    /** One page of the caller's goods on sale in his shop window (matching a keyword), each with is_add 1 when it is on sale in the room. */
    static Object anchorGoods(Req r) {
        JsonObject me = r.user();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : onSale(r.store, J.num(me, "shop_id"))) {
            if (J.str(g, "title").contains(r.get("keyword"))) {
                JsonObject seen = g.deepCopy();
                seen.addProperty("is_add", inRoom(r.store, r.num("room_id", -1)).stream().anyMatch(l -> J.str(l, "goods_id").equals(J.str(g, "goods_id"))) ? 1 : 0);
                seen.addProperty("site_id", J.str(me, "user_id"));
                seen.addProperty("discount_price", J.str(g, "price"));
                list.add(seen);
            }
        }
        list.sort(Comparator.comparingLong((JsonObject g) -> -J.num(g, "is_top")).thenComparingLong(g -> -J.num(g, "create_time")));
        return J.obj("list", r.page(list));
    }

    /** The goods on sale in the room, with their shop window details: the one explained first, then the latest put on top, then in the order added. */
    static List<JsonObject> roomGoods(Store st, long roomId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : inRoom(st, roomId)) {
            out.add(seen(st, roomId, l));
        }
        out.sort(Comparator.comparingLong((JsonObject g) -> -J.num(g, "live_status")).thenComparingLong(g -> -J.num(g, "top_time")));
        return out;
    }

    static JsonObject seen(Store st, long roomId, JsonObject l) {
        JsonObject out = l.deepCopy();
        long shopId = J.num(st.user(J.num(st.rooms.get(roomId), "user_id")), "shop_id");
        JsonObject g = st.shopGoods.stream().filter(s -> J.num(s, "shop_id") == shopId && J.str(s, "goods_id").equals(J.str(l, "goods_id")))
                .findFirst().orElse(new JsonObject());
        out.addProperty("id", J.num(g, "id"));
        out.addProperty("room_id", roomId);
        out.add("detail", J.obj("title", J.str(g, "title"), "img", J.str(g, "img"), "discount_price", J.str(g, "price"), "coupon_price", "",
                "shop_type", g.has("shop_type") ? J.str(g, "shop_type") : "Z", "short_title", ""));
        return out;
    }

    /**
     * The room's anchor puts goods of his shop window on sale in his room (live_status 0), on top (4), off sale (-1, goods_id a
     * comma list) or explains one (1): the room hears which goods, and on an explanation the room's goods (he alone hears a refusal, code 1 and msg).
     */
    static void switchLiveGoods(ChatServer.Conn from, JsonObject args) {
        long status = J.num(args, "live_status");
        String emit = status == 0 ? "switchAddGoods" : status == -1 ? "switchDelGoods" : status == 4 ? "switchTopGoods" : status == 1 ? "switchSayGoods" : null;
        if (emit == null || RoomChat.login(from) == null) {
            return;
        }
        Store st = RoomChat.store(from);
        long roomId = J.num(args, "room_id");
        JsonObject room = st.rooms.get(roomId);
        if (room == null || J.num(room, "user_id") != from.userId || J.num(room, "is_living") != 1) {
            from.tell(emit, 1, "only the anchor of a room on air sells goods in it");
            return;
        }
        List<JsonObject> onSale = inRoom(st, roomId);
        List<String> ids = Arrays.asList(J.str(args, "goods_id").split(","));
        List<JsonObject> hit = new ArrayList<>();
        for (JsonObject l : onSale) {
            if (ids.contains(J.str(l, "goods_id"))) {
                hit.add(l);
            }
        }
        if (status == 0) {
            if (!hit.isEmpty() || onSale(st, J.num(from.user(), "shop_id")).stream().noneMatch(g -> ids.contains(J.str(g, "goods_id")))) {
                from.tell(emit, 1, hit.isEmpty() ? "no such goods on sale in your shop window" : "these goods are on sale in the room already");
                return;
            }
            hit.add(J.obj("goods_id", ids.get(0), "goods_type", J.str(args, "goods_type"), "site_id", J.str(args, "site_id"), "live_status", 0,
                    "top_time", 0, "add_time", System.currentTimeMillis() / 1000, "content", ""));
            onSale.addAll(hit);
        } else if (hit.isEmpty()) {
            from.tell(emit, 1, "no such goods on sale in the room");
            return;
        } else if (status == -1) {
            onSale.removeAll(hit);
        } else if (status == 1) {
            for (JsonObject l : onSale) {
                l.addProperty("live_status", l == hit.get(0) ? 1 : 0);
            }
            RoomChat.toRoom(from, roomId, emit, J.obj("goods_id", J.str(hit.get(0), "goods_id"), "live_status", 1, "room_id", roomId));
            RoomChat.toRoom(from, roomId, "switchListGoods", J.obj("goods", roomGoods(st, roomId)));
            return;
        } else {
            hit.get(0).addProperty("top_time", System.currentTimeMillis());
        }
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject l : hit) {
            goods.add(seen(st, roomId, l));
        }
        RoomChat.toRoom(from, roomId, emit, J.obj("goods", goods, "live_status", status, "room_id", String.valueOf(roomId)));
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

    /** The shop with its owner's avatar (a shop stored without an introduction or background picture gives them empty). */
    static Object detail(Req r) {
        JsonObject out = shop(r).deepCopy();
        for (String f : new String[]{"desc", "bg_img"}) {
            if (!out.has(f)) {
                out.addProperty(f, "");
            }
        }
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
        return goods(r, J.num(shop(r), "id"));
    }

    /** The same page of the goods on sale in the shop shopId (the seller's own, for his preview of his shop window). */
    static Object goods(Req r, long shopId) {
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

    /**
     * An applicant meeting the requirements waits for the operator's review (taoke_shop 2), or with the switch
     * shop_auto_review on is approved at once and owes the opening fee (7); a second application is refused.
     */
    static Object apply(Req r) {
        JsonObject me = r.user();
        if (J.num(me, "is_anchor") != 1 || J.num(me, "verified") != 1) {
            throw Fail.error("Open an anchor account and pass the real-name check first");
        }
        if (J.num(me, "taoke_shop") != 0 && J.num(me, "taoke_shop") != -1) {
            throw Fail.error("you have applied already");
        }
        me.addProperty("taoke_shop", J.num(r.store.settings, "shop_auto_review") == 1 ? 7 : 2);
        return J.obj("taoke_shop", J.num(me, "taoke_shop"), "shop_id", J.num(me, "shop_id"));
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

    /** One of the caller's goods (by goods_id) as it stands now, for his edit page; goods_type 1 (own goods, shop_type Z) lets him edit its title and pictures. */
    static Object latest(Req r) {
        JsonObject out = own(r).get(0).deepCopy();
        out.addProperty("shop_name", J.str(r.store.shops.get(J.num(out, "shop_id")), "title"));
        out.addProperty("cate_name", cates(r.store, J.num(out, "shop_id")).stream().filter(c -> J.num(c, "cate_id") == J.num(out, "cate_id"))
                .map(c -> J.str(c, "cate_name")).findFirst().orElse(""));
        out.addProperty("goods_type", !out.has("shop_type") || "Z".equals(J.str(out, "shop_type")) ? 1 : 0);
        return out;
    }

    /** Moves the caller's goods (goods_id, a comma list) into one of his categories (cate_id). */
    static Object moveToCate(Req r) {
        long shopId = J.num(r.user(), "shop_id");
        long cate = r.num("cate_id", -1);
        if (cates(r.store, shopId).stream().noneMatch(c -> J.num(c, "cate_id") == cate)) {
            throw Fail.error("no such category in your shop");
        }
        for (JsonObject g : own(r)) {
            g.addProperty("cate_id", cate);
        }
        return new BackendServer.Envelope(null).with("msg", "Moved into the category");
    }

    /** The caller's edit of one of his goods (goods_id): its titles, pictures and category (0 for none, else one of his). */
    static Object edit(Req r) {
        JsonObject g = own(r).get(0);
        long cate = r.num("cate_id", 0);
        if (cate != 0 && cates(r.store, J.num(g, "shop_id")).stream().noneMatch(c -> J.num(c, "cate_id") == cate)) {
            throw Fail.error("no such category in your shop");
        }
        for (String f : new String[]{"title", "short_title", "img", "gallery_imgs"}) {
            g.addProperty(f, r.get(f));
        }
        g.addProperty("cate_id", cate);
        return new BackendServer.Envelope(null).with("msg", "Goods saved");
    }

    /** The store settings of the caller's shop: its name, introduction and background picture. */
    static Object updateShop(Req r) {
        JsonObject shop = r.store.shops.get(J.num(r.user(), "shop_id"));
        if (shop == null) {
            throw Fail.error("open your shop first");
        }
        shop.addProperty("title", r.need("title"));
        shop.addProperty("desc", r.get("desc"));
        shop.addProperty("bg_img", r.get("bg_img"));
        return new BackendServer.Envelope(null).with("msg", "Shop saved");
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

    /** Renames one of the caller's categories (cate_id) to cate_name. */
    static Object renameCate(Req r) {
        long shopId = J.num(r.user(), "shop_id");
        long cate = r.num("cate_id", -1);
        String name = r.need("cate_name");
        JsonObject c = r.store.shopCates.stream().filter(x -> J.num(x, "shop_id") == shopId && J.num(x, "cate_id") == cate).findFirst()
                .orElseThrow(() -> Fail.error("no such category in your shop"));
        c.addProperty("cate_name", name);
        return new BackendServer.Envelope(null).with("msg", "Category renamed");
    }

    /** Takes the caller's goods (goods_id, a comma list) out of their category; they stay in the shop window, in no category. */
    static Object outOfCate(Req r) {
        for (JsonObject g : own(r)) {
            g.addProperty("cate_id", 0);
        }
        return new BackendServer.Envelope(null).with("msg", "Removed from the category");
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
