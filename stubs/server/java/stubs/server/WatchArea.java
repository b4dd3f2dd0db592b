// Part of the stand-in for the app's backend: watching live rooms (pay entry, room extras, gifts and backpacks, moderation, red packets, rankings, turntable, channels, movie rooms).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The viewer's side of a live room, on top of Live (rooms) and RoomChat (the socket). Moderation is
 * the room's anchor's and the admins they appoint; a kicked user can't enter the room again while it
 * lasts and a muted one can't chat. Coins move as in RoomChat.sendGift: the sender's bean falls and
 * the receiver's millet rises; props come out of the backpack instead of the coins.
 */
final class WatchArea {
    private static final java.security.SecureRandom RANDOM = new java.security.SecureRandom();

    private WatchArea() {
    }

    static void register(BackendServer s) {
        seed(s.store);
        s.on("Room.livepaa", WatchArea::payRoom);
        s.on("Room.isFollow", r -> J.obj("is_follow", r.store.follows(r.uid(), r.num("user_id", 0)) ? 1 : 0));
        s.on("Room.getLiveAppendInfo", r -> J.obj("follow_remind", r.store.settings.has("follow_remind")
                ? J.str(r.store.settings, "follow_remind") : ""));
        s.on("Room.liveUserPop", WatchArea::userPop);
        s.on("Room.guardList", WatchArea::guards);
        s.on("Room.onlineInRoom", WatchArea::online);
        s.on("Room.onlineAudience", r -> audience(r, Live.room(r)));
        s.on("room.getMoreLive", r -> Live.rooms(r.store, room -> J.num(room, "room_id") != r.num("room_id", -1), Live.byAudience()));
        s.on("api/friend.friend/getLiveRoomMsg", WatchArea::shareRoom);
        s.on("Room.clientLiveIncome", WatchArea::endCard);
        s.on("user.getBean", r -> J.obj("open_type", 0, "bean", J.str(r.user(), "bean")));
        s.on("Gift.getLiveGift", r -> gifts(r.store, "1"));
        s.on("gift.getLuckyGiftList", r -> gifts(r.store, "2"));
        s.on("noble/api/gift/getList", r -> gifts(r.store, "3"));
        // the H5 games of the room's play menu (is_voice 1: a voice room's), as the operator lists them; the menu adds nobility itself
        s.on("activity.getList", r -> r.store.roomGames.stream().filter(g -> J.str(g, "is_voice").equals(r.num("is_voice", 0) == 1 ? "1" : "0")).toArray());
        s.on("star/api/star/get_gift", r -> gifts(r.store, "4"));
        s.on("star/api/star/get_prize_log", WatchArea::starPrizeLog);
        // the room's star bar shows while the operator offers star gifts
        s.on("star/api/config/index", r -> J.obj("is_show", gifts(r.store, "4").isEmpty() ? 0 : 1, "is_show_gift", gifts(r.store, "4").isEmpty() ? 0 : 1,
                "desc", "Star gifts light up the anchor's star"));
        s.on("Props.getUserPackage", WatchArea::backpack);
        s.on("Room.kicking", r -> moderate(r, r.store.kicked, true));
        s.on("Room.shutSpeak", r -> moderate(r, r.store.muted, true));
        s.on("Room.cancelShutSpeak", r -> moderate(r, r.store.muted, false));
        s.on("Room.manageSwitch", WatchArea::manageSwitch);
        s.on("Room.manageList", WatchArea::manageList);
        s.on("Search.user", WatchArea::searchForAdmin);
        s.on("room.delete", WatchArea::superClose);
        s.on("room.superClearScore", WatchArea::superClose);
        s.on("api/RedPacket/liveRedPacket", WatchArea::redPackets);
        s.on("api/RedPacket/openRedPacket", WatchArea::grab);
        s.on("Redpacket.receiveRedPacketList", WatchArea::grabbers);
        s.on("User.getContrRank", r -> J.obj("list", r.page(rank(r.store, r.num("user_id", 0), true, r.get("interval"), r.userOrNull()))));
        s.on("user.getVideoHeroesRank", r -> J.obj("list", r.page(rank(r.store, r.num("user_id", 0), true, r.get("interval"), r.userOrNull()))));
        s.on("user.getLinkMicRank", r -> J.obj("list", r.page(rank(r.store, r.num("user_id", 0), true, r.get("interval"), r.userOrNull()))));
        s.on("User.getOneContrRank", WatchArea::oneRank);
        s.on("Gift.getMyGift", WatchArea::myGifts);
        s.on("Room.liveChannel", r -> r.store.channels);
        s.on("lottery.getLotteryType", r -> r.store.lotteries.stream().map(l -> J.obj("id", J.str(l, "id"), "name", J.str(l, "name")))
                .collect(java.util.stream.Collectors.toList()));
        s.on("lottery.getLotteryDetail", r -> lottery(r, "lottery_type"));
        s.on("lottery.hasLeftChanges", r -> J.obj("hasTotal", chances(r.store, r.uid(), lottery(r, "lottery_id")), "bean", J.num(r.user(), "bean")));
        s.on("lottery.buyLottery", WatchArea::buyDraws);
        s.on("lottery.getReward", WatchArea::draw);
        s.on("lottery.getLuckyValue", r -> (double) r.store.lotteryLuck.getOrDefault(r.uid() + ":" + J.str(lottery(r, "lottery_id"), "id"), 0L));
        s.on("lottery.getLotteryLog", WatchArea::drawLog);
    }

    static void chat(ChatServer c) {
        c.on("Live.sendShare", (from, args) -> RoomChat.line(from, "systemMsg", "shared the broadcast"));
        c.on("Live.sendKicking", WatchArea::sendKicking);
        c.on("Live.sendShutup", WatchArea::sendShutup);
        c.on("RedPacket.sendRedPacket", WatchArea::sendRedPacket);
        c.on("Live.payByLive", WatchArea::payByLive);
    }

    /**
     * What an operator would have set up: turntables and red packets switched on, the channels of the channel picker, and the turntables: 1 free
     * (draw_count a day), 2 and 3 paid (draw_money for one draw and for ten), with the catalog's gifts as prizes. The app tells the turntables'
     * tabs apart by their names (novice_area, advanced_area, lucky_zone), so they carry the app's names.
     */
    static void seed(Store st) {
        st.settings.getAsJsonObject("activity").addProperty("lottery_status", 1);
        st.settings.getAsJsonObject("activity").addProperty("red_packet_status", 1);
        String[][] wheels = {{"1", "新手区", "0", "0", "3"}, {"2", "高级区", "10", "90", "0"}, {"3", "幸运区", "20", "180", "0"}};
        for (String[] w : wheels) {
            List<JsonObject> prizes = new ArrayList<>();
            for (JsonObject g : st.gifts) {
                prizes.add(J.obj("id", J.num(g, "id"), "name", J.str(g, "name"), "image", J.str(g, "icon"), "price", J.str(g, "price")));
            }
            st.lotteries.add(J.obj("id", Integer.parseInt(w[0]), "name", w[1], "lottery_type", w[0],
                    "description", w[1] + ": every paid draw adds 10 luck; at 100 luck the draw wins the dearest prize.",
                    "draw_money", new String[]{w[2], w[3]}, "draw_count", new String[]{w[4]}, "lucky", "0",
                    "lucky_color", "#FF2D52", "lottery_gift", prizes));
        }
        String[][] channels = {{"1", "Music", "Singing and playing"}, {"2", "Games", "Play along"}, {"3", "Chat", "Talk with the anchor"}};
        for (String[] c : channels) {
            st.channels.add(J.obj("id", c[0], "name", c[1], "icon", "", "description", c[2], "sub_channel", "0"));
        }
    }

    static JsonObject other(Req r, String field) {
        JsonObject u = r.store.user(r.num(field, -1));
        if (u == null) {
            throw Fail.error("no such user");
        }
        return u;
    }

    /** A pay room (type 2): its price (type_val) goes from the viewer's coins to the anchor once. */
    static Object payRoom(Req r) {
        JsonObject me = r.user();
        JsonObject room = Live.room(r);
        long price = J.num(room, "type_val");
        Set<Long> paid = r.store.paidRooms.computeIfAbsent(J.num(me, "user_id"), k -> new HashSet<>());
        if (J.num(room, "type") != 2 || paid.contains(J.num(room, "room_id"))) {
            return new ArrayList<>();
        }
        if (!pay(r.store, me, room, price)) {
            throw new Fail(Fail.NO_COINS, "not enough coins");
        }
        paid.add(J.num(room, "room_id"));
        return new ArrayList<>();
    }

    /** The price goes from the viewer's coins to the room's anchor, if the coins cover it. */
    static boolean pay(Store st, JsonObject me, JsonObject room, long price) {
        if (J.num(me, "bean") < price) {
            return false;
        }
        JsonObject anchor = st.user(J.num(room, "user_id"));
        me.addProperty("bean", J.num(me, "bean") - price);
        anchor.addProperty("millet", J.num(anchor, "millet") + price);
        anchor.addProperty("total_millet", J.num(anchor, "total_millet") + price);
        return true;
    }

    /**
     * The room's pay heartbeat (livePay back to the viewer): the app reports each minute watched in a timed
     * room (type 3), which costs its price (type_val) a minute; in a ticket room (type 2) it pays the ticket
     * once. Code 1005 when the coins don't cover it.
     */
    static void payByLive(ChatServer.Conn c, JsonObject args) {
        JsonObject me = RoomChat.login(c);
        JsonObject room = RoomChat.store(c).rooms.get(J.num(args, "room_id"));
        if (me == null || room == null) {
            return;
        }
        Set<Long> paid = RoomChat.store(c).paidRooms.computeIfAbsent(c.userId, k -> new HashSet<>());
        boolean due = J.num(room, "type") == 3 || J.num(room, "type") == 2 && !paid.contains(J.num(room, "room_id"));
        if (!pay(RoomChat.store(c), me, room, due ? J.num(room, "type_val") : 0)) {
            c.tell("livePay", Fail.NO_COINS, "not enough coins");
            return;
        }
        if (J.num(room, "type") == 2) {
            paid.add(J.num(room, "room_id"));
        }
        c.tell("livePay", 0, "paid");
    }

    /** Whether the user may run the room: its anchor, or an admin the anchor appointed. */
    static boolean manages(Store st, JsonObject room, long userId) {
        long anchor = J.num(room, "user_id");
        return anchor == userId || st.roomAdmins.getOrDefault(anchor, new HashSet<>()).contains(userId);
    }

    static JsonObject permission(String name, String identify) {
        return J.obj("name", name, "identify", identify);
    }

    /** The card of a user in a room, with what the caller may do to them. */
    static Object userPop(Req r) {
        JsonObject room = Live.room(r);
        JsonObject u = other(r, "user_id");
        JsonObject me = r.userOrNull();
        long meId = me == null ? 0 : J.num(me, "user_id");
        long id = J.num(u, "user_id");
        long anchorId = J.num(room, "user_id");
        boolean boss = me != null && id != meId && id != anchorId && manages(r.store, room, meId);
        boolean admin = r.store.roomAdmins.getOrDefault(anchorId, new HashSet<>()).contains(id);
        boolean muted = r.store.muted.getOrDefault(J.num(room, "room_id"), new HashSet<>()).contains(id);
        long sent = 0;
        for (JsonObject g : r.store.giftLog) {
            if (J.num(g, "user_id") == id) {
                sent += J.num(g, "cost");
            }
        }
        List<JsonObject> actions = new ArrayList<>();
        if (boss) {
            actions.add(muted ? permission("Unmute", "cancelShutSpeak") : permission("Mute", "shutSpeak"));
            actions.add(permission("Remove from the room", "kicking"));
            actions.add(admin ? permission("Remove as admin", "cancel_manage") : permission("Make admin", "setting_manage"));
        }
        if (me != null && id != meId) {
            actions.add(permission("Block", "pull_black"));
            actions.add(permission("Report", "report_on"));
        }
        JsonObject user = J.obj("user_id", J.str(u, "user_id"), "avatar", J.str(u, "avatar"), "nickname", J.str(u, "nickname"),
                "gender", J.str(u, "gender"), "is_creation", id == meId ? "1" : "0", "address", J.str(u, "city_name"),
                "pretty_number", J.str(u, "pretty_number"), "is_follow", me != null && r.store.follows(meId, id) ? 1 : 0,
                "control_status", admin ? "1" : "0", "sign", J.str(u, "sign"), "followCount", J.str(u, "follow_num"),
                "fansCount", J.str(u, "fans_num"), "level_progress", 0, "level", J.str(u, "level"),
                "total_millet", J.str(u, "total_millet"), "verified", J.str(u, "verified"), "anchor_level", 1,
                "anchor_level_progress", 0, "guard_status", "0", "city_name", J.str(u, "city_name"),
                "is_anchor", J.num(u, "is_anchor"), "vip_status", J.str(u, "vip_status"), "sendCount", String.valueOf(sent));
        int flag = boss ? 1 : 0;
        JsonObject permissions = J.obj("report_on", me != null && id != meId ? 1 : 0, "private_letter", 1,
                "setting_manage", boss && !admin ? 1 : 0, "cancel_manage", boss && admin ? 1 : 0,
                "kicking", flag, "shutSpeak", flag, "close_room", 0, "stop_room", 0, "pull_black", me != null && id != meId ? 1 : 0,
                "send_private_letter", me != null && id != meId ? 1 : 0);
        return J.obj("user", user, "permissions", permissions, "new_permissions", actions, "impression", impressionsOf(r.store, id),
                "noble", u.get("noble"));
    }

    /** The impression tags viewers gave the user (Room.saveImpression), each once. */
    static List<JsonObject> impressionsOf(Store st, long id) {
        Set<String> given = new java.util.LinkedHashSet<>();
        for (Map.Entry<String, List<String>> e : st.impressions.entrySet()) {
            if (e.getKey().endsWith(":" + id)) {
                given.addAll(e.getValue());
            }
        }
        return ProfileArea.tags(st, new ArrayList<>(given));
    }

    /** The anchor's guards, newest first. */
    static Object guards(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = r.store.guards.size() - 1; i >= 0; i--) {
            JsonObject g = r.store.guards.get(i);
            if (J.num(g, "anchor_id") == r.num("user_id", 0)) {
                JsonObject u = r.store.user(J.num(g, "user_id"));
                JsonObject card = r.store.card(u, r.userOrNull());
                card.addProperty("user_millet", J.str(g, "score"));
                card.addProperty("verified", J.str(u, "verified"));
                card.addProperty("is_creation", "0");
                card.addProperty("jump", "");
                out.add(card);
            }
        }
        return r.page(out);
    }

    /** Who is in the room now: the socket's clients, logged-in ones with the coins they gave here. */
    static List<JsonObject> audience(Req r, JsonObject room) {
        Store st = r.store;
        Map<Long, Long> scores = new LinkedHashMap<>();
        for (ChatServer.Conn c : r.server.chat.inRoom(J.num(room, "room_id"))) {
            if (c.userId != 0 && c.userId != J.num(room, "user_id")) {
                scores.put(c.userId, 0L);
            }
        }
        for (JsonObject g : st.giftLog) {
            if (J.num(g, "room_id") == J.num(room, "room_id") && scores.containsKey(J.num(g, "user_id"))) {
                scores.merge(J.num(g, "user_id"), J.num(g, "cost"), Long::sum);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<Long, Long> e : scores.entrySet()) {
            JsonObject u = st.user(e.getKey());
            boolean guard = false;
            for (JsonObject g : st.guards) {
                guard |= J.num(g, "user_id") == e.getKey() && J.num(g, "anchor_id") == J.num(room, "user_id");
            }
            out.add(J.obj("user_id", J.str(u, "user_id"), "nickname", J.str(u, "nickname"), "avatar", J.str(u, "avatar"),
                    "level", J.str(u, "level"), "gender", J.str(u, "gender"), "score", String.valueOf(e.getValue()),
                    "guard", guard, "noble", u.get("noble")));
        }
        out.sort(Comparator.comparingLong((JsonObject o) -> J.num(o, "score")).reversed());
        return out;
    }

    static Object online(Req r) {
        List<JsonObject> list = audience(r, Live.room(r));
        return J.obj("total", list.size(), "data", r.page(list));
    }

    /** What sharing a room to the dynamics posts: its pull address, cover, title and audience. */
    static Object shareRoom(Req r) {
        JsonObject room = Live.room(r);
        return J.obj("room_id", J.str(room, "room_id"), "user_id", J.str(room, "user_id"), "title", J.str(room, "title"),
                "cover_url", J.str(room, "cover_url"), "pull", J.str(room, "pull"), "audience", J.str(room, "audience"));
    }

    /** The card a viewer sees when the broadcast ends: the anchor and other rooms on air. */
    static Object endCard(Req r) {
        JsonObject room = Live.room(r);
        JsonObject a = r.store.user(J.num(room, "user_id"));
        JsonObject me = r.userOrNull();
        return J.obj("user_id", J.str(a, "user_id"), "nickname", J.str(a, "nickname"), "avatar", J.str(a, "avatar"),
                "province", J.str(room, "province"), "city", J.str(room, "city"),
                "is_follow", me != null && r.store.follows(J.num(me, "user_id"), J.num(a, "user_id")) ? 1 : 0,
                "recommendLive", J.obj("item", Live.rooms(r.store, other -> J.num(other, "room_id") != J.num(room, "room_id"), Live.byAudience())));
    }

    /** The gifts of one catalog type (1 plain, 2 lucky, 3 nobility, 4 star stone) as the gift panel reads them. */
    static List<JsonObject> gifts(Store st, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : st.gifts) {
            if (type.equals(J.str(g, "type"))) {
                out.add(giftItem(g));
            }
        }
        return out;
    }

    static JsonObject giftItem(JsonObject g) {
        return J.obj("id", J.str(g, "id"), "name", J.str(g, "name"), "type", J.str(g, "type"), "picture_url", J.str(g, "icon"),
                "small_url", J.str(g, "icon"), "price", J.str(g, "price"), "badge", "", "svga_url", J.str(g, "svga_url"),
                "is_receive", 0, "send_num", "1".equals(J.str(g, "type")) ? SEND_NUM : new ArrayList<>());
    }

    /** The counts a plain gift is sent in, as an operator sets them: the sheet's count button lists them (one alone hides it). */
    static final List<JsonObject> SEND_NUM = List.of(J.obj("id", 1, "num", 1, "name", "一心一意"), J.obj("id", 2, "num", 10, "name", "十全十美"),
            J.obj("id", 3, "num", 99, "name", "长长久久"));

    /** How many of the gift the user holds: what chests gave them less what they gave away. */
    static long held(Store st, long userId, String giftId) {
        long n = -st.propsSpent.getOrDefault(userId, new HashMap<>()).getOrDefault(giftId, 0L);
        for (JsonObject w : st.chestWins) {
            if (J.num(w, "user_id") == userId && giftId.equals(J.str(w, "gift_id"))) {
                n += J.num(w, "count");
            }
        }
        return n;
    }

    /** The caller's props: each gift they hold, with how many. */
    static Object backpack(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : r.store.gifts) {
            long n = held(r.store, r.uid(), J.str(g, "id"));
            if (n > 0) {
                JsonObject item = giftItem(g);
                item.addProperty("num", n);
                out.add(item);
            }
        }
        return out;
    }

    /** Takes amount of the gift out of the user's props (RoomChat.sendGift checked that they hold it). */
    static void takeProps(Store st, long userId, String giftId, long amount) {
        st.propsSpent.computeIfAbsent(userId, k -> new HashMap<>()).merge(giftId, amount, Long::sum);
    }

    static JsonObject lottery(Req r, String field) {
        for (JsonObject l : r.store.lotteries) {
            if (J.str(l, "id").equals(r.get(field))) {
                return l;
            }
        }
        throw Fail.error("no such turntable");
    }

    static boolean free(JsonObject lottery) {
        return J.num(lottery, "id") == 1;
    }

    static String today() {
        return java.time.LocalDate.now().toString();
    }

    /** Draws the user has left: the free ones of today, or the ones bought. */
    static long chances(Store st, long userId, JsonObject lottery) {
        String key = userId + ":" + J.str(lottery, "id");
        if (free(lottery)) {
            long perDay = Long.parseLong(lottery.getAsJsonArray("draw_count").get(0).getAsString());
            return perDay - st.lotteryDraws.getOrDefault(key + ":" + today(), 0L);
        }
        return st.lotteryDraws.getOrDefault(key, 0L);
    }

    /** Buys num draws (1 at draw_money[0] each, 10 at draw_money[1]) of a paid turntable. */
    static Object buyDraws(Req r) {
        JsonObject me = r.user();
        JsonObject l = lottery(r, "lottery_id");
        long num = r.num("num", 0);
        if (free(l) || num <= 0) {
            throw Fail.error("this turntable can't be bought");
        }
        JsonArray money = l.getAsJsonArray("draw_money");
        long cost = num == 10 ? money.get(1).getAsLong() : money.get(0).getAsLong() * num;
        if (J.num(me, "bean") < cost) {
            throw new Fail(Fail.NO_COINS, "not enough coins");
        }
        me.addProperty("bean", J.num(me, "bean") - cost);
        r.store.lotteryDraws.merge(J.num(me, "user_id") + ":" + J.str(l, "id"), num, Long::sum);
        return new ArrayList<>();
    }

    /** Spends num draws: each wins one prize at random (the dearest at full luck); prizes go to the user's props. */
    static Object draw(Req r) {
        JsonObject me = r.user();
        JsonObject l = lottery(r, "lottery_id");
        long num = Math.max(1, r.num("num", 1));
        long meId = J.num(me, "user_id");
        if (chances(r.store, meId, l) < num) {
            throw Fail.error(free(l) ? "no free draws left today" : "buy draws first");
        }
        String key = meId + ":" + J.str(l, "id");
        r.store.lotteryDraws.merge(free(l) ? key + ":" + today() : key, free(l) ? num : -num, Long::sum);
        JsonArray prizes = l.getAsJsonArray("lottery_gift");
        List<JsonObject> won = new ArrayList<>();
        for (long i = 0; i < num; i++) {
            JsonObject prize = prizes.get(RANDOM.nextInt(prizes.size())).getAsJsonObject();
            if (!free(l)) {
                long luck = r.store.lotteryLuck.merge(key, 10L, Long::sum);
                if (luck >= 100) {
                    for (int k = 0; k < prizes.size(); k++) {
                        if (J.num(prizes.get(k).getAsJsonObject(), "price") > J.num(prize, "price")) {
                            prize = prizes.get(k).getAsJsonObject();
                        }
                    }
                    r.store.lotteryLuck.put(key, 0L);
                }
            }
            won.add(prize);
            r.store.chestWins.add(J.obj("user_id", meId, "gift_id", J.num(prize, "id"), "count", 1, "lottery_id", J.num(l, "id"),
                    "create_time", System.currentTimeMillis() / 1000));
        }
        return won;
    }

    /** The name of the gift that a win gave; empty for none. */
    static String wonGift(Req r, JsonObject w) {
        String gift = "";
        for (JsonObject g : r.store.gifts) {
            gift = J.str(g, "id").equals(J.str(w, "gift_id")) ? J.str(g, "name") : gift;
        }
        return gift;
    }

    /** The latest turntable wins of everyone, newest first. */
    static Object drawLog(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = r.store.chestWins.size() - 1; i >= 0 && out.size() < 20; i--) {
            JsonObject w = r.store.chestWins.get(i);
            if (w.has("lottery_id")) {
                String gift = wonGift(r, w);
                out.add(J.obj("nike_name", J.str(r.store.user(J.num(w, "user_id")), "nickname"), "name", gift));
            }
        }
        return out;
    }

    /**
     * The star chests' prize log of the gift sheet's star tab, newest first: what a claimed star chest (star_gift_id) gave.
     * No star gift offers its chest here (is_receive 0, see README), so the log stays empty.
     */
    static Object starPrizeLog(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = r.store.chestWins.size() - 1; i >= 0 && out.size() < 20; i--) {
            JsonObject w = r.store.chestWins.get(i);
            if (w.has("star_gift_id")) {
                String gift = wonGift(r, w);
                out.add(J.obj("name", J.str(r.store.user(J.num(w, "user_id")), "nickname") + " won " + gift + " x" + J.num(w, "count"),
                        "color", "#FFD54F"));
            }
        }
        return out;
    }

    /** Kicks or mutes (on) or unmutes (off) user_id in room_id; only the anchor and the room's admins may. */
    static Object moderate(Req r, Map<Long, Set<Long>> list, boolean on) {
        JsonObject room = Live.room(r);
        long target = J.num(other(r, "user_id"), "user_id");
        if (!manages(r.store, room, r.uid()) || target == J.num(room, "user_id") || target == r.uid()) {
            throw Fail.error("you may not do that in this room");
        }
        Set<Long> set = list.computeIfAbsent(J.num(room, "room_id"), k -> new HashSet<>());
        if (on) {
            set.add(target);
        } else {
            set.remove(target);
        }
        return J.obj("status", 1);
    }

    /** The anchor (anchor_id, else the caller) or one of his admins appoints user_id as an admin of the anchor's rooms, or takes it back: status 1 = now an admin. */
    static Object manageSwitch(Req r) {
        long target = J.num(other(r, "user_id"), "user_id");
        long anchor = r.num("anchor_id", r.uid());
        if (anchor != r.uid() && !r.store.roomAdmins.getOrDefault(anchor, new HashSet<>()).contains(r.uid())) {
            throw Fail.error("you may not do that in this room");
        }
        if (target == anchor) {
            throw Fail.error("you run your own room already");
        }
        Set<Long> admins = r.store.roomAdmins.computeIfAbsent(anchor, k -> new HashSet<>());
        boolean now = admins.add(target) || !admins.remove(target);
        return J.obj("status", now ? 1 : 0);
    }

    static Object manageList(Req r) {
        JsonObject me = r.user();
        List<JsonObject> out = new ArrayList<>();
        for (long id : r.store.roomAdmins.getOrDefault(J.num(me, "user_id"), new HashSet<>())) {
            JsonObject u = r.store.user(id);
            JsonObject card = r.store.card(u, me);
            card.addProperty("verified", J.str(u, "verified"));
            card.addProperty("is_creation", "0");
            card.addProperty("jump", "");
            out.add(card);
        }
        return r.page(out);
    }

    /** The admin list's search (keyword: in the nickname, or the user id): the users found, each with whether he is an admin of the caller's rooms. */
    static Object searchForAdmin(Req r) {
        JsonObject me = r.user();
        String keyword = r.get("keyword").trim().toLowerCase(java.util.Locale.ROOT);
        Set<Long> admins = r.store.roomAdmins.getOrDefault(J.num(me, "user_id"), new HashSet<>());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : r.store.users.values()) {
            long id = J.num(u, "user_id");
            if (!keyword.isEmpty() && id != J.num(me, "user_id") && (J.str(u, "nickname").toLowerCase(java.util.Locale.ROOT).contains(keyword)
                    || J.str(u, "user_id").equals(keyword))) {
                JsonObject card = r.store.card(u, me);
                card.addProperty("is_manage", admins.contains(id) ? "1" : "0");
                card.addProperty("verified", J.str(u, "verified"));
                card.addProperty("is_creation", "0");
                card.addProperty("jump", "bx://router.app.example/personal?user_id=" + id);
                out.add(card);
            }
        }
        return r.page(out);
    }

    /** A super admin's close of someone else's room; nobody here holds that right. */
    static Object superClose(Req r) {
        r.user();
        throw Fail.error("only a super admin may do that");
    }

    /** The room's red packets that still hold money, with a countdown for the timed ones. */
    static Object redPackets(Req r) {
        JsonObject room = Live.room(r);
        long now = System.currentTimeMillis() / 1000;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : r.store.redPackets) {
            if (J.num(p, "room_id") == J.num(room, "room_id") && J.num(p, "left") > 0) {
                JsonObject u = r.store.user(J.num(p, "user_id"));
                out.add(J.obj("id", J.num(p, "id"), "room_id", J.num(p, "room_id"), "user_id", J.num(p, "user_id"),
                        "avatar", J.str(u, "avatar"), "nickname", J.str(u, "nickname"), "price", J.str(p, "price"),
                        "num", J.num(p, "num"), "title", J.str(p, "title"), "send_mode", J.str(p, "send_mode"),
                        "red_type", J.num(p, "red_type"), "status", 1, "create_time", J.num(p, "create_time"),
                        "end_time", J.num(p, "end_time"), "timing_time", Math.max(0, J.num(p, "end_time") - now)));
            }
        }
        return J.obj("count", out.size(), "redList", out);
    }

    /**
     * Sends a red packet into the caller's room (RedPacket.sendRedPacket): price coins split into
     * num shares, at random (red_type 0) or equally (1), open after timing_time seconds.
     */
    static void sendRedPacket(ChatServer.Conn c, JsonObject args) {
        JsonObject me = RoomChat.login(c);
        JsonObject room = store(c).rooms.get(J.num(args, "room_id"));
        long price = J.num(args, "price");
        long num = J.num(args, "num");
        if (me == null || room == null || J.num(room, "is_living") != 1) {
            return;
        }
        if (price <= 0 || num <= 0 || price < num) {
            c.tell("tipMsg", Fail.ERROR, "each share needs at least one coin");
            return;
        }
        if (J.num(me, "bean") < price) {
            c.tell("tipMsg", Fail.NO_COINS, "not enough coins");
            return;
        }
        me.addProperty("bean", J.num(me, "bean") - price);
        long now = System.currentTimeMillis() / 1000;
        JsonArray shares = new JsonArray();
        long rest = price;
        for (long i = num; i > 0; i--) {
            long share = i == 1 ? rest : "1".equals(J.str(args, "red_type")) ? price / num
                    : 1 + (long) (RANDOM.nextDouble() * (2 * (rest - i) / i));
            shares.add(share);
            rest -= share;
        }
        JsonObject p = J.obj("id", store(c).nextId(), "room_id", J.num(room, "room_id"), "user_id", c.userId, "price", price,
                "num", num, "left", num, "title", J.str(args, "title"), "send_mode", J.str(args, "send_mode").isEmpty() ? "1" : J.str(args, "send_mode"),
                "red_type", J.num(args, "red_type"), "create_time", now, "end_time", now + J.num(args, "timing_time"),
                "shares", shares, "grabs", new JsonArray());
        store(c).redPackets.add(p);
        RoomChat.toRoom(c, c.roomId, "send_red_packet", J.obj("red_id", J.str(p, "id"), "user_info", store(c).userInfo(me)));
    }

    static Store store(ChatServer.Conn c) {
        return c.server().server.store;
    }

    static JsonObject packet(Req r) {
        for (JsonObject p : r.store.redPackets) {
            if (J.num(p, "id") == r.num("red_id", -1)) {
                return p;
            }
        }
        throw Fail.error("no such red packet");
    }

    /** Opens a red packet: one share each, once it is due; send_mode 2 packets are for the anchor's fans. */
    static Object grab(Req r) {
        JsonObject me = r.user();
        JsonObject p = packet(r);
        long meId = J.num(me, "user_id");
        JsonArray grabs = p.getAsJsonArray("grabs");
        for (int i = 0; i < grabs.size(); i++) {
            if (J.num(grabs.get(i).getAsJsonObject(), "user_id") == meId) {
                throw Fail.error("you have opened this red packet already");
            }
        }
        if (J.num(p, "end_time") > System.currentTimeMillis() / 1000) {
            throw Fail.error("this red packet is not open yet");
        }
        JsonObject room = r.store.rooms.get(J.num(p, "room_id"));
        if ("2".equals(J.str(p, "send_mode")) && !r.store.follows(meId, J.num(room, "user_id"))) {
            throw Fail.error("follow the anchor to open this red packet");
        }
        if (J.num(p, "left") <= 0) {
            throw Fail.error("the red packet is empty");
        }
        long share = p.getAsJsonArray("shares").get((int) (J.num(p, "num") - J.num(p, "left"))).getAsLong();
        p.addProperty("left", J.num(p, "left") - 1);
        grabs.add(J.obj("user_id", meId, "price", share, "create_time", System.currentTimeMillis() / 1000));
        me.addProperty("bean", J.num(me, "bean") + share);
        return share;
    }

    /** Who opened a red packet and what they got, the luckiest first (RedPacketList). */
    static Object grabbers(Req r) {
        JsonObject p = packet(r);
        List<JsonObject> out = new ArrayList<>();
        JsonArray grabs = p.getAsJsonArray("grabs");
        for (int i = 0; i < grabs.size(); i++) {
            JsonObject g = grabs.get(i).getAsJsonObject();
            JsonObject u = r.store.user(J.num(g, "user_id"));
            out.add(J.obj("username", J.str(u, "nickname"), "avatar", J.str(u, "avatar"), "money", J.str(g, "price"),
                    "create_time", WalletArea.date(J.num(g, "create_time"), "yyyy-MM-dd HH:mm")));
        }
        out.sort(Comparator.comparingLong((JsonObject o) -> J.num(o, "money")).reversed());
        return J.obj("reciveCount", String.valueOf(grabs.size()), "redCount", J.str(p, "num"), "redList", r.page(out));
    }

    /** The givers to user_id (by coins given), or with gave false the receivers from them, within the interval. */
    static List<JsonObject> rank(Store st, long userId, boolean toUser, String interval, JsonObject viewer) {
        long now = System.currentTimeMillis() / 1000;
        long since = "d".equals(interval) ? now - 86400 : "w".equals(interval) ? now - 7 * 86400 : "m".equals(interval) ? now - 30 * 86400 : 0;
        Map<Long, Long> sums = new LinkedHashMap<>();
        for (JsonObject g : st.giftLog) {
            if (J.num(g, toUser ? "to_uid" : "user_id") == userId && J.num(g, "create_time") >= since) {
                sums.merge(J.num(g, toUser ? "user_id" : "to_uid"), J.num(g, "cost"), Long::sum);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<Long, Long> e : sums.entrySet()) {
            JsonObject u = st.user(e.getKey());
            JsonObject row = st.card(u, viewer);
            row.addProperty("millet", String.valueOf(e.getValue()));
            row.addProperty("is_show", J.num(u, "rank_stealth") == 1 ? 0 : 1);
            row.addProperty("pretty_number", J.str(u, "pretty_number"));
            out.add(row);
        }
        out.sort(Comparator.comparingLong((JsonObject o) -> J.num(o, "millet")).reversed());
        for (int i = 0; i < out.size(); i++) {
            out.get(i).addProperty("num", i + 1); // the place, which the room's ranking rows show
        }
        return out;
    }

    /** One user's own place among the givers to user_id. */
    static Object oneRank(Req r) {
        long me = r.uid();
        List<JsonObject> all = rank(r.store, r.num("user_id", 0), true, r.get("interval"), r.user());
        for (int i = 0; i < all.size(); i++) {
            if (J.num(all.get(i), "user_id") == me) {
                return J.obj("rank", i + 1, "millet", J.str(all.get(i), "millet"));
            }
        }
        return J.obj("rank", 0, "millet", "0");
    }

    /** The gifts the user (user_id, else the caller) received, per gift, most first: a room's (live) apart from a short video's (video), as MyGiftRankBean reads them. */
    static Object myGifts(Req r) {
        long me = J.num(Users.target(r), "user_id"); // the card's owner that the app names, else the caller
        Map<String, JsonObject> live = new LinkedHashMap<>(), video = new LinkedHashMap<>();
        long total = 0;
        for (JsonObject g : r.store.giftLog) {
            if (J.num(g, "to_uid") == me) {
                Map<String, JsonObject> per = g.has("video_id") ? video : live;
                JsonObject row = per.computeIfAbsent(J.str(g, "gift_id"), k -> J.obj("gift_id", k, "name", J.str(g, "name"),
                        "picture_url", J.str(g, "picture_url"), "num", 0, "price", J.str(g, "price")));
                row.addProperty("num", J.num(row, "num") + J.num(g, "num"));
                total += J.num(g, "cost");
            }
        }
        List<JsonObject> rooms = new ArrayList<>(live.values()), videos = new ArrayList<>(video.values());
        rooms.sort(Comparator.comparingLong((JsonObject o) -> J.num(o, "num")).reversed());
        videos.sort(Comparator.comparingLong((JsonObject o) -> J.num(o, "num")).reversed());
        return J.obj("total", total, "live", rooms, "video", videos);
    }

    /** An anchor or admin removes a viewer (after Room.kicking): the room is told, the viewer's client leaves. */
    static void sendKicking(ChatServer.Conn c, JsonObject args) {
        JsonObject room = RoomChat.room(c);
        long target = J.num(args, "target_id");
        if (RoomChat.login(c) == null || room == null
                || !store(c).kicked.getOrDefault(c.roomId, new HashSet<>()).contains(target)) {
            return;
        }
        JsonObject u = store(c).user(target);
        RoomChat.toRoom(c, c.roomId, "kickingMsg", J.obj("type", "1", "content", "was removed from the room",
                "user_info", store(c).userInfo(u)));
        for (ChatServer.Conn each : RoomChat.chat(c).inRoom(c.roomId)) {
            if (each.userId == target) {
                each.emit("kickRoom", J.obj("room_id", J.str(room, "room_id"), "user_id", String.valueOf(target),
                        "msg", "you were removed from the room"));
                RoomChat.left(each);
            }
        }
    }

    /** Tells the room that a viewer was muted (status 0) or may speak again (1), after Room.shutSpeak / cancelShutSpeak. */
    static void sendShutup(ChatServer.Conn c, JsonObject args) {
        long target = J.num(args, "target_id");
        boolean muted = store(c).muted.getOrDefault(c.roomId, new HashSet<>()).contains(target);
        if (RoomChat.login(c) == null || RoomChat.room(c) == null || muted != "0".equals(J.str(args, "is_shut"))) {
            return;
        }
        JsonObject u = store(c).user(target);
        RoomChat.toRoom(c, c.roomId, "shutupMsg", J.obj("type", "1", "status", J.str(args, "is_shut"),
                "content", muted ? "was muted" : "may speak again", "user_info", store(c).userInfo(u)));
    }
}
