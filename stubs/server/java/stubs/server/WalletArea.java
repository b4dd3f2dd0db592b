// Part of the stand-in for the app's backend: the wallet (recharge orders, coin and income records, payout accounts, withdrawals), VIP, mounts and headwear, guard gifts, global ranks.
package stubs.server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Coins are the user's "bean", income is his "millet" (RoomChat and VideoArea move coins of gifts to the
 * receiver's millet). A recharge order is created unpaid; there is no payment service here, so the order
 * stays unpaid until a test's own call pays it (Store.payOrder), which credits the coins. VIP and mounts
 * are bought with coins (1005 when they don't cover the price); income is withdrawn to a payout account
 * bound with an SMS code, and waits frozen for review.
 */
final class WalletArea {
    /** Coins per yuan of a recharge at a typed amount, and yuan per bean of income withdrawn. */
    static final long COINS_PER_YUAN = 10;
    static final String CASH_RATE = "0.1";

    private WalletArea() {
    }

    static void register(BackendServer s) {
        seed(s.store);
        s.on("Recharge.index", r -> J.obj("bean", J.str(r.user(), "bean"), "list", r.store.rechargePlans));
        s.on("Recharge.create", WalletArea::createOrder);
        s.on("ThirdOrder.unifiedorder", WalletArea::unifiedOrder);
        s.on("Recharge.getOrders", WalletArea::orders);
        s.on("Millet.consumerDetails", WalletArea::spending);
        s.on("Millet.index", WalletArea::income);
        s.on("Millet.logs", WalletArea::incomeLogs);
        s.on("Millet.getFlowAccount", r -> flowAccount(r, "millet"));
        s.on("Millet.getAccountList", r -> J.obj("list", accounts(r.store, r.uid())));
        s.on("Millet.addAccount", WalletArea::addAccount);
        s.on("Millet.delAccount", WalletArea::delAccount);
        s.on("Millet.cash", r -> cash(r, "millet"));
        s.on("Millet.getFlowLogs", r -> flowLogs(r, "millet"));
        s.on("Vip.index", WalletArea::vipCentre);
        s.on("Vip.buy", WalletArea::buyVip);
        s.on("Vip.order", WalletArea::vipOrders);
        s.on("Props.getPropsDetail", WalletArea::propsDetail);
        s.on("Props.getUserProps", r -> ownedProps(r.store, r.num("user_id", r.uid())));
        s.on("Props.payProps", WalletArea::payProps);
        s.on("Props.useProps", WalletArea::useProps);
        s.on("noble/api/noble_headwear/getList", WalletArea::headwear);
        s.on("noble/api/noble_headwear/use_headwear", WalletArea::useHeadwear);
        s.on("Gift.guardGiftList", WalletArea::guardGifts);
        s.on("noble/api/noble/create", WalletArea::buyNoble);
        s.on("giftdistribute/with_draw/index", WalletArea::commission);
        s.on("giftdistribute/with_draw/getFlowAccount", r -> flowAccount(r, "commission"));
        s.on("giftdistribute/with_draw/commisson_cash", r -> cash(r, "commission"));
        s.on("giftdistribute/with_draw/commisson_cash_list", r -> flowLogs(r, "commission"));
        s.on("giftdistribute/with_draw/logs", WalletArea::commissionLogs);
        s.on("api/Firstinvest/investInfo", r -> J.obj("data", r.store.firstChargeTiers, "info", J.obj("background_pic", "",
                "desc", "Your first recharge brings these gifts too", "is_open", firstChargeOn(r.store) ? "1" : "0")));
        s.on("api/Firstinvest/isFirstBuy", r -> firstChargeOn(r.store) && firstBuyer(r.store, r.uid(), null) ? 0 : 1);
        s.on("Millet.getCharmRank", r -> J.obj("list", r.page(rank(r, "to_uid"))));
        s.on("Millet.getHeroesRank", r -> J.obj("list", r.page(rank(r, "user_id"))));
    }

    /** What an operator configures: recharge packages, VIP plans and privileges, mounts, guard gifts. */
    static void seed(Store st) {
        long[][] plans = {{1, 60, 6}, {2, 300, 30}, {3, 980, 98}, {4, 1980, 198}, {5, 5180, 518}, {6, 10980, 1098}};
        for (long[] p : plans) {
            st.rechargePlans.add(J.obj("id", String.valueOf(p[0]), "bean_num", String.valueOf(p[1]), "price", String.valueOf(p[2])));
        }
        String[][] vips = {{"1", "1 month", "300", "30"}, {"2", "3 months", "800", "90"}, {"3", "12 months", "3000", "365"}};
        for (String[] v : vips) {
            st.vipPlans.add(J.obj("id", v[0], "name", v[1], "price", v[2], "days", Long.parseLong(v[3])));
        }
        String[][] nobles = {{"1", "Knight", "1000", "30"}, {"2", "Duke", "5000", "30"}, {"3", "King", "20000", "30"}};
        for (String[] n : nobles) {
            st.noblePlans.add(J.obj("id", n[0], "name", n[1], "price", n[2], "days", Long.parseLong(n[3])));
        }
        // each privilege's icon a plain colour of its own, served at files/ as an upload is
        String[][] menus = {{"贵宾勋章", "F9A825"}, {"进场特效", "8E24AA"}, {"专属礼物", "E53935"}, {"榜单隐身", "546E7A"}, {"彩色弹幕", "1E88E5"}, {"优先上麦", "43A047"}};
        for (String[] m : menus) {
            String key = "vip/menu" + st.vipMenus.size() + ".png";
            st.uploadedFiles.put(key, AnchorArea.plainPicture(Integer.parseInt(m[1], 16)));
            st.vipMenus.add(J.obj("name", m[0], "icon", st.base + "files/" + key, "url", ""));
        }
        String[][] cars = {{"1", "Sports car", "Enter rooms in a red sports car"}, {"2", "Limousine", "Enter rooms in a black limousine"}};
        for (String[] c : cars) {
            long base = Long.parseLong(c[0]) * 100;
            List<JsonObject> items = new ArrayList<>();
            items.add(J.obj("item_id", Integer.parseInt(c[0]) * 10 + 1, "price", String.valueOf(base), "unit", "1 month", "discount", "", "days", 30));
            items.add(J.obj("item_id", Integer.parseInt(c[0]) * 10 + 2, "price", String.valueOf(base * 27 / 10), "unit", "3 months",
                    "discount", "10% off", "days", 90));
            st.props.add(J.obj("id", Integer.parseInt(c[0]), "name", c[1], "icon", "", "describe", c[2],
                    "price_desc", base + " coins a month", "item", items));
        }
        String[][] guards = {{"101", "Silver guard", "5000", "90A4AE"}, {"102", "Gold guard", "20000", "FFB300"}};
        for (String[] g : guards) {
            st.gifts.add(J.obj("id", g[0], "name", g[1], "price", Long.parseLong(g[2]), "icon", Live.giftPicture(st, g[0], Integer.parseInt(g[3], 16)),
                    "type", "guard", "file", "", "size", 0, "svga_url", ""));
        }
        long[][] tiers = {{6, 60, 1, 1}, {30, 300, 2, 1}, {98, 980, 2, 3}}; // price, coins, mount, cars
        for (long[] t : tiers) {
            List<JsonObject> gifts = new ArrayList<>();
            gifts.add(J.obj("id", 1, "type", 2, "coin", t[1], "gift_name", "Coins", "giftid", 0, "giftnum", 0, "carnum", 0, "img", "", "num", t[1], "props", ""));
            gifts.add(J.obj("id", 2, "type", 3, "carnum", t[3], "gift_name", J.str(st.props.get((int) t[2] - 1), "name"), "props", String.valueOf(t[2]),
                    "giftid", 0, "giftnum", 0, "coin", 0, "img", "", "num", t[3]));
            st.firstChargeTiers.add(J.obj("id", st.firstChargeTiers.size() + 1, "price", t[0], "title", "First recharge " + t[0] + " yuan: " + t[1] + " coins more", "gift", gifts));
        }
        st.settings.addProperty("guard_rules", "A guard gift makes you the anchor's guard; guards are listed by the coins they gave.");
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String date(long seconds, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
    }

    /** The caller's rows, newest first, from offset (page of length, or 20). */
    static List<JsonObject> slice(Req r, List<JsonObject> newestFirst) {
        int from = (int) r.num("offset", 0);
        int size = (int) r.num("length", 20);
        if (from < 0 || from >= newestFirst.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(newestFirst.subList(from, Math.min(newestFirst.size(), from + size)));
    }

    static JsonObject spend(Req r, JsonObject me, long price) {
        if (J.num(me, "bean") < price) {
            throw new Fail(Fail.NO_COINS, "not enough coins, please recharge");
        }
        me.addProperty("bean", J.num(me, "bean") - price);
        me.addProperty("total_bean", J.num(me, "total_bean") + price);
        return me;
    }

    // ---- recharge: orders stay unpaid until Store.payOrder ----

    /** A preset package by id, or id 0 with the price typed (at most 10000 yuan). */
    static Object createOrder(Req r) {
        JsonObject me = r.user();
        String id = r.need("id");
        String price;
        long coins;
        if ("0".equals(id)) {
            double yuan;
            try {
                yuan = Double.parseDouble(r.need("price"));
            } catch (NumberFormatException e) {
                throw Fail.error("the amount is not a number");
            }
            if (yuan <= 0 || yuan > 10000) {
                throw Fail.error("a recharge is more than 0 and at most 10000 yuan");
            }
            price = r.get("price");
            coins = Math.round(yuan * COINS_PER_YUAN);
        } else {
            JsonObject plan = null;
            for (JsonObject p : r.store.rechargePlans) {
                plan = id.equals(J.str(p, "id")) ? p : plan;
            }
            if (plan == null) {
                throw Fail.error("no such recharge package");
            }
            price = J.str(plan, "price");
            coins = J.num(plan, "bean_num");
        }
        String no = "R" + date(now(), "yyyyMMddHHmmss") + r.store.nextId();
        r.store.orders.put(no, J.obj("order_no", no, "order_type", "recharge", "user_id", J.num(me, "user_id"),
                "price", price, "bean_num", coins, "status", 0, "pay_method", "", "create_time", now(), "pay_time", 0));
        return J.obj("order_no", no, "order_type", "recharge");
    }

    static boolean firstChargeOn(Store st) {
        return J.num(st.settings.getAsJsonObject("firstinvest"), "firstinvest") == 1;
    }

    /** Whether the user has no paid recharge (but this order). */
    static boolean firstBuyer(Store st, long uid, JsonObject order) {
        for (JsonObject o : st.orders.values()) {
            if (o != order && J.num(o, "user_id") == uid && J.num(o, "status") == 1 && "recharge".equals(J.str(o, "order_type"))) {
                return false;
            }
        }
        return true;
    }

    /** A first buyer's paid recharge at a tier's price while the offer is on brings the tier's gifts: coins, and a mount for 30 days a car. */
    static void firstChargeRewards(Store st, JsonObject order) {
        long uid = J.num(order, "user_id");
        if (!"recharge".equals(J.str(order, "order_type")) || !firstChargeOn(st) || !firstBuyer(st, uid, order)) {
            return;
        }
        for (JsonObject tier : st.firstChargeTiers) {
            if (Double.parseDouble(J.str(order, "price")) != J.num(tier, "price")) {
                continue;
            }
            JsonObject u = st.user(uid);
            for (com.google.gson.JsonElement e : tier.getAsJsonArray("gift")) {
                JsonObject g = e.getAsJsonObject();
                if (J.num(g, "type") == 2) {
                    u.addProperty("bean", J.num(u, "bean") + J.num(g, "coin"));
                } else if (J.num(g, "type") == 3) {
                    st.userProps.add(J.obj("id", st.nextId(), "user_id", uid, "props_id", Long.parseLong(J.str(g, "props")), "is_use", 0,
                            "expire", now() + J.num(g, "carnum") * 30 * 86400));
                }
            }
        }
    }

    /** What the payment SDK is handed for the caller's unpaid order; the order stays unpaid. */
    static Object unifiedOrder(Req r) {
        JsonObject order = r.store.orders.get(r.need("order_no"));
        if (order == null || J.num(order, "user_id") != r.uid()) {
            throw Fail.error("no such order");
        }
        if (J.num(order, "status") == 1) {
            throw Fail.error("the order is already paid");
        }
        String method = r.need("pay_method");
        order.addProperty("pay_method", method);
        String no = J.str(order, "order_no");
        if (method.startsWith("alipay")) {
            return J.obj("third_data", "out_trade_no=" + no + "&total_amount=" + J.str(order, "price") + "&subject=" + J.str(order, "bean_num") + " coins");
        }
        return J.obj("third_data", J.obj("appid", "wx-none", "partnerid", "none", "prepayid", no, "noncestr", r.store.newCode(),
                "timestamp", String.valueOf(now()), "packageX", "Sign=WXPay", "sign", ""));
    }

    /** The caller's paid recharges, newest first. */
    static Object orders(Req r) {
        long me = r.uid();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : r.store.orders.values()) {
            if (J.num(o, "user_id") == me && J.num(o, "status") == 1) {
                out.add(0, J.obj("order_no", J.str(o, "order_no"), "title", "+" + J.str(o, "bean_num") + " coins",
                        "create_time", date(J.num(o, "pay_time"), "yyyy-MM-dd HH:mm"),
                        "descr", "¥" + J.str(o, "price") + " " + (J.str(o, "pay_method").startsWith("wx") ? "WeChat Pay" : "Alipay")));
            }
        }
        return slice(r, out);
    }

    /** Coins the caller spent, newest first: gifts sent and the wallet's purchases (page "p" of 20). */
    static Object spending(Req r) {
        long me = r.uid();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : r.store.giftLog) {
            if (J.num(g, "user_id") == me) {
                rows.add(J.obj("trade_type", J.str(g, "name"), "amount", J.str(g, "num"), "total", J.str(g, "cost"),
                        "time", J.num(g, "create_time")));
            }
        }
        for (JsonObject c : r.store.purchases) {
            if (J.num(c, "user_id") == me) {
                rows.add(J.obj("trade_type", J.str(c, "name"), "amount", "1", "total", J.str(c, "price"), "time", J.num(c, "create_time")));
            }
        }
        rows.sort(Comparator.comparingLong((JsonObject o) -> J.num(o, "time")).reversed());
        for (JsonObject row : rows) {
            row.addProperty("create_time", date(J.num(row, "time"), "yyyy-MM-dd HH:mm"));
        }
        return r.page(rows);
    }

    // ---- income and withdrawals ----

    /** "film" (video tips), "live" (room gifts), "friend" (1v1) or "other". */
    static String incomeType(JsonObject gift) {
        if (J.num(gift, "video_id") > 0) {
            return "film";
        }
        if (J.num(gift, "room_id") > 0) {
            return "live";
        }
        return "friend".equals(J.str(gift, "scene")) ? "friend" : "other";
    }

    static Object income(Req r) {
        JsonObject me = r.user();
        long id = J.num(me, "user_id");
        long today = now() - now() % 86400;
        Map<String, Long> all = new LinkedHashMap<>();
        Map<String, Long> day = new LinkedHashMap<>();
        for (String type : new String[]{"film", "live", "other", "friend"}) {
            all.put(type, 0L);
            day.put(type, 0L);
        }
        for (JsonObject g : r.store.giftLog) {
            if (J.num(g, "to_uid") == id) {
                all.merge(incomeType(g), J.num(g, "cost"), Long::sum);
                if (J.num(g, "create_time") >= today) {
                    day.merge(incomeType(g), J.num(g, "cost"), Long::sum);
                }
            }
        }
        return J.obj("millet", J.str(me, "millet"), "fre_millet", J.str(me, "fre_millet"), "his_millet", J.str(me, "total_millet"),
                "rate", CASH_RATE, "millet_details", all, "today_details", day);
    }

    /** The caller's income of one trade_type, newest first. */
    static Object incomeLogs(Req r) {
        long me = r.uid();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : r.store.giftLog) {
            if (J.num(g, "to_uid") == me && incomeType(g).equals(r.get("trade_type"))) {
                JsonObject from = r.store.user(J.num(g, "user_id"));
                out.add(0, J.obj("title", J.str(from, "nickname") + " sent " + J.str(g, "name") + " x" + J.str(g, "num"),
                        "create_time", date(J.num(g, "create_time"), "yyyy-MM-dd HH:mm"), "descr", "+" + J.str(g, "cost")));
            }
        }
        return slice(r, out);
    }

    static List<JsonObject> accounts(Store st, long userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : st.payoutAccounts) {
            if (J.num(a, "user_id") == userId) {
                out.add(0, a);
            }
        }
        return out;
    }

    /** What may be withdrawn of the balance (millet: income, commission: the distribution's), at which rate, to the newest account bound (null when none). */
    static Object flowAccount(Req r, String balance) {
        JsonObject me = r.user();
        List<JsonObject> mine = accounts(r.store, J.num(me, "user_id"));
        return J.obj("system_limit", "1", "change_ratio", CASH_RATE, "default_account", mine.isEmpty() ? null : mine.get(0),
                "can_millet", String.valueOf(J.num(me, balance)));
    }

    /** Binds an Alipay (account_type 0) or WeChat (1) account; the code sent to the phone must match. */
    static Object addAccount(Req r) {
        JsonObject me = r.user();
        String phone = r.need("phone");
        String code = r.need("code");
        if (!code.equals(r.store.smsCodes.get(phone))) {
            throw Fail.error("the verification code is wrong");
        }
        r.store.smsCodes.remove(phone);
        String type = "1".equals(r.get("account_type")) ? "1" : "0";
        String account = r.need("account");
        JsonObject a = J.obj("id", String.valueOf(r.store.nextId()), "user_id", J.num(me, "user_id"), "account_type", type,
                "account", account, "real_name", r.need("real_name"), "open_id", r.get("open_id"),
                "card_name", ("0".equals(type) ? "Alipay" : "WeChat") + " (" + r.get("real_name") + ")");
        r.store.payoutAccounts.add(a);
        return new BackendServer.Envelope(J.obj("id", J.str(a, "id"))).with("msg", "Account bound");
    }

    static Object delAccount(Req r) {
        long me = r.uid();
        if (!r.store.payoutAccounts.removeIf(a -> J.num(a, "user_id") == me && J.str(a, "id").equals(r.get("id")))) {
            throw Fail.error("no such account");
        }
        return new BackendServer.Envelope(null).with("msg", "Account removed");
    }

    /** Withdraws income (or commission) to one of the caller's accounts: at most that balance; it waits frozen for review. */
    static Object cash(Req r, String balance) {
        JsonObject me = r.user();
        JsonObject account = null;
        for (JsonObject a : accounts(r.store, J.num(me, "user_id"))) {
            account = J.str(a, "id").equals(r.get("cash_account")) ? a : account;
        }
        if (account == null) {
            throw Fail.error("choose a payout account");
        }
        long amount;
        try {
            amount = Long.parseLong(r.need("millet").trim());
        } catch (NumberFormatException e) {
            throw Fail.error("the amount must be a whole number");
        }
        if (amount <= 0) {
            throw Fail.error("the amount must be more than 0");
        }
        if (amount > J.num(me, balance)) {
            throw Fail.error("the amount is more than your " + ("millet".equals(balance) ? "income" : balance));
        }
        me.addProperty(balance, J.num(me, balance) - amount);
        me.addProperty("fre_" + balance, J.num(me, "fre_" + balance) + amount);
        String no = "C" + r.store.nextId();
        r.store.withdrawals.add(J.obj("number", no, "user_id", J.num(me, "user_id"), "millet", String.valueOf(amount),
                "rmb", new java.math.BigDecimal(CASH_RATE).multiply(java.math.BigDecimal.valueOf(amount)).stripTrailingZeros().toPlainString(),
                "status", "wait", "status_str", "Under review", "remark", "", "card_name", J.str(account, "card_name"),
                "account_type", J.str(account, "account_type"), "account", J.str(account, "account"), "create_time", now(), "balance", balance));
        return J.obj("millet", String.valueOf(J.num(me, balance)), "fre_millet", String.valueOf(J.num(me, "fre_" + balance)),
                "total_millet", J.str(me, "total_millet"), "cash_no", no);
    }

    /** The caller's withdrawals, newest first, from offset, grouped by month; year ("yyyy-MM") picks one month. */
    static Object flowLogs(Req r, String balance) {
        long me = r.uid();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject w : r.store.withdrawals) {
            String month = date(J.num(w, "create_time"), "yyyy-MM");
            if (J.num(w, "user_id") == me && balance.equals(w.has("balance") ? J.str(w, "balance") : "millet")
                    && (r.get("year").isEmpty() || r.get("year").equals(month))) {
                JsonObject row = w.deepCopy();
                row.remove("user_id");
                row.remove("balance");
                row.addProperty("month", month);
                row.addProperty("create_time_str", date(J.num(w, "create_time"), "yyyy-MM-dd HH:mm"));
                row.addProperty("flow_time", date(J.num(w, "create_time"), "MM-dd HH:mm"));
                rows.add(0, row);
            }
        }
        List<JsonObject> page = slice(r, rows);
        Map<String, JsonObject> months = new LinkedHashMap<>();
        for (JsonObject row : page) {
            JsonObject m = months.computeIfAbsent(J.str(row, "month"), k -> J.obj("month", k, "total_millet", "0", "total_rmb", "0",
                    "list", new ArrayList<>()));
            m.getAsJsonArray("list").add(row);
        }
        for (JsonObject m : months.values()) {
            long beans = 0;
            java.math.BigDecimal rmb = java.math.BigDecimal.ZERO;
            for (JsonObject row : rows) {
                if (J.str(row, "month").equals(J.str(m, "month"))) {
                    beans += J.num(row, "millet");
                    rmb = rmb.add(new java.math.BigDecimal(J.str(row, "rmb")));
                }
            }
            m.addProperty("total_millet", String.valueOf(beans));
            m.addProperty("total_rmb", rmb.stripTrailingZeros().toPlainString());
        }
        return J.obj("pages", (rows.size() + 19) / 20, "list", new ArrayList<>(months.values()));
    }

    // ---- VIP ----

    static String vipExpire(JsonObject u) {
        long until = J.num(u, "vip_expire");
        return until > now() ? "Valid until " + date(until, "yyyy-MM-dd") : "Not opened";
    }

    /** Whether the user's VIP still runs; vip_status follows it. */
    static JsonObject vipState(JsonObject u) {
        u.addProperty("vip_status", J.num(u, "vip_expire") > now() ? 1 : 0);
        return u;
    }

    static Object vipCentre(Req r) {
        JsonObject me = vipState(r.user());
        return J.obj("user", J.obj("user_id", J.str(me, "user_id"), "nickname", J.str(me, "nickname"), "avatar", J.str(me, "avatar"),
                "vip_status", J.str(me, "vip_status"), "vip_expire_str", vipExpire(me)), "vips", r.store.vipPlans, "menus", r.store.vipMenus);
    }

    /** Buys a VIP plan with coins: the days add to what is left of the current VIP. */
    static Object buyVip(Req r) {
        JsonObject me = r.user();
        JsonObject plan = null;
        for (JsonObject v : r.store.vipPlans) {
            plan = J.str(v, "id").equals(r.get("id")) ? v : plan;
        }
        if (plan == null) {
            throw Fail.error("no such VIP plan");
        }
        spend(r, me, J.num(plan, "price"));
        me.addProperty("vip_expire", Math.max(now(), J.num(me, "vip_expire")) + J.num(plan, "days") * 86400);
        vipState(me);
        r.store.purchases.add(J.obj("user_id", J.num(me, "user_id"), "kind", "vip", "name", "VIP " + J.str(plan, "name"),
                "price", J.str(plan, "price"), "create_time", now()));
        return new BackendServer.Envelope(J.obj("vip_status", J.str(me, "vip_status"), "vip_expire", J.str(me, "vip_expire"),
                "vip_expire_str", vipExpire(me), "bean", J.str(me, "bean"))).with("msg", "VIP opened");
    }

    /** Buys a nobility plan (id) with coins as VIP is bought (1005 when they don't cover it): the days add to what is left. */
    static Object buyNoble(Req r) {
        JsonObject me = r.user();
        JsonObject plan = null;
        for (JsonObject n : r.store.noblePlans) {
            plan = J.str(n, "id").equals(r.get("id")) ? n : plan;
        }
        if (plan == null) {
            throw Fail.error("no such nobility");
        }
        spend(r, me, J.num(plan, "price"));
        JsonObject noble = me.getAsJsonObject("noble");
        noble.addProperty("expire", Math.max(now(), J.num(noble, "expire")) + J.num(plan, "days") * 86400);
        noble.addProperty("is_noble", 1);
        noble.addProperty("title", J.str(plan, "name"));
        r.store.purchases.add(J.obj("user_id", J.num(me, "user_id"), "kind", "noble", "name", J.str(plan, "name"),
                "price", J.str(plan, "price"), "create_time", now()));
        return J.obj("id", J.str(plan, "id"), "name", J.str(plan, "name"), "order_no", "N" + r.store.nextId(), "order_type", "noble",
                "pay_status", "1", "price", J.str(plan, "price"), "total_fee", 0, "user_id", J.str(me, "user_id"));
    }

    /** The caller's distribution commission: balance, frozen, total, and today's and this month's by kind. */
    static Object commission(Req r) {
        JsonObject me = r.user();
        long today = now() - now() % 86400;
        long month = java.time.LocalDate.now(java.time.ZoneOffset.UTC).withDayOfMonth(1).toEpochDay() * 86400;
        Map<String, Long> day = new LinkedHashMap<>();
        Map<String, Long> inMonth = new LinkedHashMap<>();
        for (String type : new String[]{"film", "live", "other", "friend"}) {
            day.put(type, 0L);
            inMonth.put(type, 0L);
        }
        for (JsonObject c : r.store.commissions) {
            if (J.num(c, "user_id") == J.num(me, "user_id") && day.containsKey(J.str(c, "type"))) {
                if (J.num(c, "create_time") >= today) {
                    day.merge(J.str(c, "type"), J.num(c, "amount"), Long::sum);
                }
                if (J.num(c, "create_time") >= month) {
                    inMonth.merge(J.str(c, "type"), J.num(c, "amount"), Long::sum);
                }
            }
        }
        return J.obj("user_id", J.str(me, "user_id"), "nickname", J.str(me, "nickname"), "avatar", J.str(me, "avatar"),
                "phone", J.str(me, "phone"), "commission_price", String.valueOf(J.num(me, "commission")),
                "commission_pre_price", String.valueOf(J.num(me, "fre_commission")),
                "commission_total_price", String.valueOf(r.store.commissions.stream().filter(c -> J.num(c, "user_id") == J.num(me, "user_id"))
                        .mapToLong(c -> J.num(c, "amount")).sum()),
                "today_details", day, "month_details", inMonth);
    }

    /** The caller's commission of one trade_type (film, live, other, friend), newest first. */
    static Object commissionLogs(Req r) {
        long me = r.uid();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : r.store.commissions) {
            if (J.num(c, "user_id") == me && J.str(c, "type").equals(r.get("trade_type"))) {
                out.add(0, J.obj("id", J.num(c, "id"), "title", "Commission", "descr", "+" + J.num(c, "amount"),
                        "commission_money", String.valueOf(J.num(c, "amount")), "total", String.valueOf(J.num(c, "amount")),
                        "create_time", date(J.num(c, "create_time"), "yyyy-MM-dd HH:mm"), "promoter_id", me));
            }
        }
        return slice(r, out);
    }

    /** The caller's VIP purchases, newest first. */
    static Object vipOrders(Req r) {
        long me = r.uid();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : r.store.purchases) {
            if (J.num(c, "user_id") == me && "vip".equals(J.str(c, "kind"))) {
                out.add(0, J.obj("title", J.str(c, "name"), "create_time", date(J.num(c, "create_time"), "yyyy-MM-dd HH:mm"),
                        "descr", "-" + J.str(c, "price") + " coins"));
            }
        }
        return slice(r, out);
    }

    // ---- mounts (props) and headwear ----

    static JsonObject prop(Store st, long propId) {
        for (JsonObject p : st.props) {
            if (J.num(p, "id") == propId) {
                return p;
            }
        }
        return null;
    }

    /** The user's mounts that have not expired, with what the catalogue says of them. */
    static List<JsonObject> ownedProps(Store st, long userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : st.userProps) {
            JsonObject p = prop(st, J.num(o, "props_id"));
            if (J.num(o, "user_id") == userId && J.num(o, "expire") > now() && p != null) {
                out.add(J.obj("id", J.num(o, "id"), "props_id", J.num(p, "id"), "name", J.str(p, "name"), "icon", J.str(p, "icon"),
                        "is_use", J.num(o, "is_use"), "expire_time", "until " + date(J.num(o, "expire"), "yyyy-MM-dd"), "item", p.get("item")));
            }
        }
        return out;
    }

    /** Page "p": the caller's mounts (first page only) and the catalogue's others. */
    static Object propsDetail(Req r) {
        long me = r.uid();
        List<JsonObject> owned = ownedProps(r.store, me);
        List<JsonObject> others = new ArrayList<>();
        for (JsonObject p : r.store.props) {
            boolean has = false;
            for (JsonObject o : owned) {
                has |= J.num(o, "props_id") == J.num(p, "id");
            }
            if (!has) {
                JsonObject row = p.deepCopy();
                row.addProperty("is_use", 0);
                others.add(row);
            }
        }
        return J.obj("user_props", r.num("p", 1) <= 1 ? owned : new ArrayList<>(), "props", r.page(others));
    }

    /** Buys (or with renew extends) a mount for the days of the chosen price item. */
    static Object payProps(Req r) {
        JsonObject me = r.user();
        long itemId = r.num("id", -1);
        JsonObject prop = null;
        JsonObject item = null;
        for (JsonObject p : r.store.props) {
            for (com.google.gson.JsonElement e : p.getAsJsonArray("item")) {
                if (J.num(e.getAsJsonObject(), "item_id") == itemId) {
                    prop = p;
                    item = e.getAsJsonObject();
                }
            }
        }
        if (item == null) {
            throw Fail.error("no such mount");
        }
        spend(r, me, J.num(item, "price"));
        JsonObject owned = null;
        for (JsonObject o : r.store.userProps) {
            if (J.num(o, "user_id") == J.num(me, "user_id") && J.num(o, "props_id") == J.num(prop, "id") && J.num(o, "expire") > now()) {
                owned = o;
            }
        }
        if (owned == null) {
            owned = J.obj("id", r.store.nextId(), "user_id", J.num(me, "user_id"), "props_id", J.num(prop, "id"), "is_use", 0, "expire", now());
            r.store.userProps.add(owned);
        }
        owned.addProperty("expire", J.num(owned, "expire") + J.num(item, "days") * 86400);
        r.store.purchases.add(J.obj("user_id", J.num(me, "user_id"), "kind", "props", "name", J.str(prop, "name") + " " + J.str(item, "unit"),
                "price", J.str(item, "price"), "create_time", now()));
        return new BackendServer.Envelope(null).with("msg", "Bought " + J.str(prop, "name"));
    }

    /** Rides one of the caller's mounts (the others are taken off), or takes it off when it is on. */
    static Object useProps(Req r) {
        long me = r.uid();
        JsonObject chosen = null;
        for (JsonObject o : r.store.userProps) {
            chosen = J.num(o, "user_id") == me && J.num(o, "id") == r.num("id", -1) && J.num(o, "expire") > now() ? o : chosen;
        }
        if (chosen == null) {
            throw Fail.error("you don't have this mount");
        }
        int use = J.num(chosen, "is_use") == 1 ? 0 : 1;
        for (JsonObject o : r.store.userProps) {
            if (J.num(o, "user_id") == me) {
                o.addProperty("is_use", 0);
            }
        }
        chosen.addProperty("is_use", use);
        return new BackendServer.Envelope(J.obj("id", J.num(chosen, "id"), "is_use", use)).with("msg", use == 1 ? "Mount on" : "Mount off");
    }

    /** Page "p" of the user's headwear that has not expired. */
    static Object headwear(Req r) {
        long userId = r.num("user_id", r.uid());
        JsonObject u = r.store.user(userId);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : r.store.userHeadwear) {
            if (J.num(h, "user_id") == userId && J.num(h, "expire") > now()) {
                out.add(J.obj("id", J.num(h, "id"), "name", J.str(h, "name"), "headwear_icon", J.str(h, "headwear_icon"),
                        "is_use", J.num(h, "is_use"), "expire_time", "until " + date(J.num(h, "expire"), "yyyy-MM-dd"), "avatar", J.str(u, "avatar")));
            }
        }
        return r.page(out);
    }

    /** Wears one of the caller's headwear (taking off the others), or takes it off. */
    static Object useHeadwear(Req r) {
        long me = r.uid();
        JsonObject chosen = null;
        for (JsonObject h : r.store.userHeadwear) {
            chosen = J.num(h, "user_id") == me && J.num(h, "id") == r.num("id", -1) && J.num(h, "expire") > now() ? h : chosen;
        }
        if (chosen == null) {
            throw Fail.error("you don't have this headwear");
        }
        int use = J.num(chosen, "is_use") == 1 ? 0 : 1;
        for (JsonObject h : r.store.userHeadwear) {
            if (J.num(h, "user_id") == me) {
                h.addProperty("is_use", 0);
            }
        }
        chosen.addProperty("is_use", use);
        JsonObject u = r.user();
        u.getAsJsonObject("noble").addProperty("headwear_icon", use == 1 ? J.str(chosen, "headwear_icon") : "");
        return new BackendServer.Envelope(J.obj("id", J.num(chosen, "id"), "is_use", use)).with("msg", use == 1 ? "Headwear on" : "Headwear off");
    }

    // ---- guard gifts and ranks ----

    /** The guard gifts of the catalogue (sent in a room like any gift) and the rules. */
    static Object guardGifts(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : r.store.gifts) {
            if ("guard".equals(J.str(g, "type"))) {
                out.add(J.obj("id", J.num(g, "id"), "name", J.str(g, "name"), "picture_url", J.str(g, "icon"), "price", J.str(g, "price"),
                        "badge", "", "show_params", "", "tips", "", "user_millet", "0", "type", 1));
            }
        }
        return J.obj("guardGift", out, "guardRules", J.str(r.store.settings, "guard_rules"));
    }

    /**
     * A guard gift sent in a room (paid like any gift) makes the sender the receiver's guard for 30 days a gift, counted
     * on from a guard that has not ended yet; his score adds the coins. The renewed guard stands last (the newest).
     */
    static void guardBought(Store st, JsonObject gift, long userId, long anchorId, long amount, long cost) {
        if (!"guard".equals(J.str(gift, "type"))) {
            return;
        }
        JsonObject g = J.obj("user_id", userId, "anchor_id", anchorId, "score", 0, "end_time", now());
        for (JsonObject had : st.guards) {
            g = J.num(had, "user_id") == userId && J.num(had, "anchor_id") == anchorId ? had : g;
        }
        st.guards.remove(g);
        g.addProperty("gift_id", J.num(gift, "id"));
        g.addProperty("name", J.str(gift, "name"));
        g.addProperty("score", J.num(g, "score") + cost);
        g.addProperty("end_time", Math.max(now(), J.num(g, "end_time")) + amount * 30 * 86400);
        st.guards.add(g);
    }

    /** All users by the coins they got (field "to_uid") or gave ("user_id") within the interval (d, w, m). */
    static List<JsonObject> rank(Req r, String field) {
        String interval = r.get("interval");
        long since = "d".equals(interval) ? now() - 86400 : "w".equals(interval) ? now() - 7 * 86400 : "m".equals(interval) ? now() - 30 * 86400 : 0;
        Map<Long, Long> sums = sums(r.store, field, since);
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<Long, Long> e : sums.entrySet()) {
            JsonObject u = r.store.user(e.getKey());
            if (u == null) {
                continue;
            }
            JsonObject row = r.store.card(u, r.userOrNull());
            row.addProperty("millet", String.valueOf(e.getValue()));
            row.addProperty("is_show", J.num(u, "rank_stealth") == 1 ? "0" : "1");
            row.addProperty("is_follow", J.str(row, "is_follow"));
            row.addProperty("verified", J.str(u, "verified"));
            row.addProperty("pretty_number", J.str(u, "pretty_number"));
            out.add(row);
        }
        out.sort(Comparator.comparingLong((JsonObject o) -> J.num(o, "millet")).reversed());
        return out;
    }

    /** The coins of the gifts since then, summed by the user in the field ("to_uid" got, "user_id" gave). */
    static Map<Long, Long> sums(Store st, String field, long since) {
        Map<Long, Long> sums = new LinkedHashMap<>();
        for (JsonObject g : st.giftLog) {
            if (J.num(g, "create_time") >= since) {
                sums.merge(J.num(g, field), J.num(g, "cost"), Long::sum);
            }
        }
        return sums;
    }
}
