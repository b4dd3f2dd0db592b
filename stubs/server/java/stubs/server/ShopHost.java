// Part of the stand-in for the app's backend: the shop host's calls of the shop jobs (coupons of an anchor's shop, a goods SKU, the shop application check, the payment password set with an SMS code).
package stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The app names these calls by absolute URLs on the shop host; RetrofitFactory sends them here when the
 * valnovo.api setting is set. Coupons are made by a shop's seller, outside the app (a test adds them to
 * store.coupons); a user receives each coupon once.
 */
final class ShopHost {
    private ShopHost() {
    }

    static void register(BackendServer s) {
        s.on("coupon/api/Coupon/getCouponPageLists", ShopHost::coupons);
        s.on("coupon/api/Coupon/receiveCoupon", ShopHost::receiveCoupon);
        s.on("bxapi/Goodssku/getGoodSkuBasicInfo", ShopHost::sku);
        s.on("bxapi/shop/applyH5Check", ShopHost::applyCheck);
        s.on("bxapi/Memberaccount/sendBindCode", ShopHost::sendBindCode);
        s.on("bxapi/Member/detail", r -> J.obj("pay_password", J.str(r.user(), "pay_password").isEmpty() ? "" : "******"));
        s.on("bxapi/Member/modifypaypassword", ShopHost::payPassword);
    }

    /** One page of the coupons of the anchor's shop (anchor_id, or site_id), each with fetched 1 when the caller has it. */
    static Object coupons(Req r) {
        long site = r.num("anchor_id", r.num("site_id", -1));
        JsonObject me = r.userOrNull();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : r.store.coupons) {
            if (J.num(c, "site_id") == site) {
                JsonObject seen = c.deepCopy();
                seen.addProperty("fetched", me != null && taken(r.store, J.num(me, "user_id")).contains(J.num(c, "coupon_type_id")) ? 1 : 0);
                list.add(seen);
            }
        }
        return J.obj("list", r.page(list));
    }

    /** Gives the caller the coupon (data 1); a coupon he already has, or an unknown one, is refused. */
    static Object receiveCoupon(Req r) {
        long id = r.num("coupon_type_id", -1);
        long me = r.uid();
        boolean known = r.store.coupons.stream().anyMatch(c -> J.num(c, "coupon_type_id") == id);
        if (!known) {
            throw Fail.error("no such coupon");
        }
        if (!taken(r.store, me).add(id)) {
            throw Fail.error("you already have this coupon");
        }
        return 1;
    }

    static Set<Long> taken(Store st, long userId) {
        return st.couponsTaken.computeIfAbsent(userId, k -> new HashSet<>());
    }

    static Object sku(Req r) {
        JsonObject sku = r.store.skus.get(r.num("sku_id", -1));
        if (sku == null) {
            throw Fail.error("no such goods");
        }
        return sku;
    }

    /**
     * Whether the caller may apply for a shop, as the data string the app reads: -14 not an anchor,
     * -12 no real-name check yet, 0 may fill in the application.
     */
    static Object applyCheck(Req r) {
        JsonObject me = r.user();
        String[] answer = J.num(me, "is_anchor") != 1 ? new String[]{"-14", "Open an anchor account first"}
                : J.num(me, "verified") != 1 ? new String[]{"-12", "Pass the real-name check first"}
                : new String[]{"0", "You may apply for a shop"};
        return new BackendServer.Envelope(answer[0]).with("msg", answer[1]).with("message", answer[1]);
    }

    /** Keeps a new code for the phone (there is no SMS) and hands back the key that the code is checked with. */
    static Object sendBindCode(Req r) {
        String phone = r.need("mobile");
        String key = "K" + r.store.nextId();
        String code = r.store.newCode();
        r.store.smsCodes.put(phone, code);
        r.store.smsCodes.put(key, phone);
        System.out.println("SMS code for " + phone + ": " + code);
        return J.obj("limit", 60, "key", key);
    }

    /** Sets the caller's payment password: the key and code sent to his own phone must match. */
    static Object payPassword(Req r) {
        JsonObject me = r.user();
        String phone = J.str(me, "phone");
        String key = r.get("key");
        if (!phone.equals(r.store.smsCodes.get(key)) || !r.get("code").equals(r.store.smsCodes.get(phone))) {
            throw Fail.error("the verification code is wrong");
        }
        r.store.smsCodes.remove(key);
        r.store.smsCodes.remove(phone);
        me.addProperty("pay_password", r.get("password"));
        return "ok";
    }
}
