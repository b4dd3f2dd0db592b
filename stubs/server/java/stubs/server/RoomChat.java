// Part of the stand-in for the app's backend: what the room websocket does with each mod.act (Live, LinkMic, Pk).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins clients to rooms and relays a room's chat, likes, follows, gifts, link-mic and PK actions to
 * the room's clients as the emits the app routes on. A guest may watch; acting needs a login
 * (tipMsg code 1003); a gift the coins don't cover answers tipMsg code 1005 to the sender only.
 */
final class RoomChat {
    private RoomChat() {
    }

    static void register(ChatServer c) {
        c.on("Live.heart", (from, args) -> { });
        c.on("Live.create", RoomChat::create);
        c.on("Live.enter", RoomChat::enter);
        c.on("Live.switchRoom", RoomChat::enter);
        c.on("Live.joinAgain", RoomChat::enter);
        c.on("Live.exitRoom", (from, args) -> left(from));
        c.on("Live.sendMsg", RoomChat::sendMsg);
        c.on("Live.sendLighting", RoomChat::sendLighting);
        c.on("Live.sendFollow", (from, args) -> line(from, "followMsg", "followed the anchor"));
        c.on("Live.sendGift", RoomChat::sendGift);
        c.on("Live.close", RoomChat::close);
        c.on("Live.sendControl", RoomChat::sendControl);
        c.on("LinkMic.reply", RoomChat::linkReply);
        c.on("LinkMic.invite", RoomChat::linkInvite);
        c.on("LinkMic.allow", RoomChat::linkAllow);
        c.on("LinkMic.deny", RoomChat::linkDeny);
        c.on("LinkMic.finish", RoomChat::linkFinish);
        c.on("Pk.requestPk", RoomChat::requestPk);
        c.on("Pk.startPk", RoomChat::startPk);
        c.on("Pk.refusePk", RoomChat::refusePk);
        c.on("Pk.endPk", RoomChat::endPk);
        c.on("Pk.systemMatch", RoomChat::systemMatch);
        WatchArea.chat(c);
        AnchorArea.chat(c);
        ShopArea.chat(c);
    }

    static ChatServer chat(ChatServer.Conn c) {
        return c.server();
    }

    static Store store(ChatServer.Conn c) {
        return c.server().server.store;
    }

    static JsonObject room(ChatServer.Conn c) {
        return store(c).rooms.get(c.roomId);
    }

    /** The caller's account; a guest is told to log in and gets null. */
    static JsonObject login(ChatServer.Conn c) {
        if (c.userId == 0) {
            c.tell("tipMsg", Fail.NEED_LOGIN, "please log in");
            return null;
        }
        return c.user();
    }

    /** Sends {emit, data} to every client in the room. */
    static void toRoom(ChatServer.Conn c, long roomId, String emit, Object data) {
        for (ChatServer.Conn each : chat(c).inRoom(roomId)) {
            each.emit(emit, data);
        }
    }

    static void join(ChatServer.Conn c, long roomId) {
        if (c.roomId != roomId) {
            left(c);
        }
        c.roomId = roomId;
        audience(c, roomId);
    }

    static void audience(ChatServer.Conn c, long roomId) {
        JsonObject room = store(c).rooms.get(roomId);
        int total = chat(c).inRoom(roomId).size();
        if (room != null) {
            room.addProperty("audience", total);
        }
        toRoom(c, roomId, "onlineTotal", J.obj("total", String.valueOf(total)));
        toRoom(c, roomId, "allAudienceList", viewers(c, room, roomId));
    }

    /** The logged-in viewers in the room (its anchor aside), each with the coins he gave in it (score). */
    static List<JsonObject> viewers(ChatServer.Conn c, JsonObject room, long roomId) {
        List<JsonObject> out = new ArrayList<>();
        for (ChatServer.Conn each : chat(c).inRoom(roomId)) {
            if (each.userId == 0 || room != null && each.userId == J.num(room, "user_id")) {
                continue;
            }
            long score = 0;
            for (JsonObject g : store(c).giftLog) {
                score += J.num(g, "user_id") == each.userId && J.num(g, "room_id") == roomId ? J.num(g, "cost") : 0;
            }
            JsonObject u = each.user();
            out.add(J.obj("user_id", J.str(u, "user_id"), "nickname", J.str(u, "nickname"), "avatar", J.str(u, "avatar"),
                    "level", String.valueOf(J.num(u, "level")), "noble", u.get("noble"), "score", String.valueOf(score)));
        }
        return out;
    }

    /** The anchor's own client joins its room. */
    static void create(ChatServer.Conn c, JsonObject args) {
        JsonObject room = store(c).rooms.get(J.num(args, "room_id"));
        if (room == null || J.num(room, "user_id") != c.userId) {
            c.tell("tipMsg", Fail.ERROR, "this is not your room");
            return;
        }
        join(c, J.num(room, "room_id"));
    }

    /** A viewer joins; the room sees enterMsg. */
    static void enter(ChatServer.Conn c, JsonObject args) {
        JsonObject room = store(c).rooms.get(J.num(args, "room_id"));
        if (room == null || J.num(room, "is_living") != 1) {
            c.tell("tipMsg", Fail.ERROR, "this broadcast has ended");
            return;
        }
        join(c, J.num(room, "room_id"));
        if (c.userId != 0) {
            store(c).roomViewers.computeIfAbsent(c.roomId, k -> new java.util.HashSet<>()).add(c.userId);
            toRoom(c, c.roomId, "enterMsg", said(c, "entered the room", "0"));
        }
    }

    static void left(ChatServer.Conn c) {
        long roomId = c.roomId;
        c.roomId = -1;
        if (roomId >= 0) {
            JsonObject room = store(c).rooms.get(roomId);
            if (room != null && J.num(room, "user_id") == c.userId) {
                room.remove("pk_match"); // an anchor waiting for a random match leaves the waiting
            }
            for (int i = room == null ? -1 : links(room).size() - 1; i >= 0; i--) { // his links end with him (a kick too)
                JsonObject l = links(room).get(i).getAsJsonObject();
                if (J.num(l, "user_id") == c.userId) {
                    links(room).remove(i);
                    if ("active".equals(J.str(l, "status"))) {
                        toRoom(c, roomId, "finish_link_mic", J.obj("content", "the link has ended", "link_mic_data", linkData(store(c), room, l)));
                    }
                }
            }
            audience(c, roomId);
        }
    }

    /** data {type, content, user_info} as the room's chat lines carry it. */
    static JsonObject said(ChatServer.Conn c, String content, String type) {
        return J.obj("type", type, "content", content, "user_id", String.valueOf(c.userId),
                "user_info", store(c).userInfo(c.user()));
    }

    static void line(ChatServer.Conn c, String emit, String content) {
        if (login(c) != null && c.roomId >= 0) {
            toRoom(c, c.roomId, emit, said(c, content, "1"));
        }
    }

    /** Type "1" is a chat line (chatMsg), type "2" a barrage (chatAllMsg). */
    static void sendMsg(ChatServer.Conn c, JsonObject args) {
        if (login(c) == null || c.roomId < 0) {
            return;
        }
        if (store(c).muted.getOrDefault(c.roomId, new java.util.HashSet<>()).contains(c.userId)) {
            c.tell("tipMsg", Fail.ERROR, "you are muted in this room");
            return;
        }
        String type = J.str(args, "type").isEmpty() ? "1" : J.str(args, "type");
        toRoom(c, c.roomId, "2".equals(type) ? "chatAllMsg" : "chatMsg", said(c, J.str(args, "content"), type));
    }

    /** Each like floats a heart for the room (showLighting); a user's first like in a room is also a chat line. */
    static void sendLighting(ChatServer.Conn c, JsonObject args) {
        JsonObject room = room(c);
        if (login(c) == null || room == null) {
            return;
        }
        JsonArray likers = room.has("likers") ? room.getAsJsonArray("likers") : new JsonArray();
        room.add("likers", likers);
        if (!likers.contains(BackendServer.GSON.toJsonTree(c.userId))) {
            likers.add(c.userId);
            toRoom(c, c.roomId, "lightMsg", said(c, "liked the broadcast", "1"));
        }
        toRoom(c, c.roomId, "showLighting", J.obj("icon", "livelight_1", "user_id", String.valueOf(c.userId)));
    }

    /** A gift goes to the room it names (room_id), which the sender must be in. Pays gift price x amount from the sender's coins to the anchor (or to_user_id), records a guard gift as a guard (WalletArea), then shows it to the room. */
    static void sendGift(ChatServer.Conn c, JsonObject args) {
        JsonObject me = login(c);
        JsonObject room = room(c);
        if (me == null || room == null) {
            return;
        }
        if (!J.str(args, "room_id").isEmpty() && J.num(args, "room_id") != c.roomId) {
            c.tell("tipMsg", Fail.ERROR, "you are not in that room");
            return;
        }
        JsonObject gift = null;
        for (JsonObject g : store(c).gifts) {
            if (J.str(g, "id").equals(J.str(args, "gift_id"))) {
                gift = g;
            }
        }
        if (gift == null) {
            c.tell("tipMsg", Fail.ERROR, "no such gift");
            return;
        }
        long amount = Math.max(1, J.num(args, "gift_amount"));
        long cost = J.num(gift, "price") * amount;
        boolean prop = "props".equals(J.str(args, "type"));
        if (prop ? WatchArea.held(store(c), c.userId, J.str(gift, "id")) < amount : J.num(me, "bean") < cost) {
            c.tell("tipMsg", prop ? Fail.ERROR : Fail.NO_COINS, prop ? "not enough of that prop" : "not enough coins");
            return;
        }
        long toId = J.num(args, "to_user_id") > 0 ? J.num(args, "to_user_id") : J.num(room, "user_id");
        JsonObject to = store(c).user(toId);
        if (to == null) {
            c.tell("tipMsg", Fail.ERROR, "no such user");
            return;
        }
        if (prop) {
            WatchArea.takeProps(store(c), c.userId, J.str(gift, "id"), amount);
        } else {
            me.addProperty("bean", J.num(me, "bean") - cost);
            me.addProperty("total_bean", J.num(me, "total_bean") + cost);
        }
        to.addProperty("millet", J.num(to, "millet") + cost);
        to.addProperty("total_millet", J.num(to, "total_millet") + cost);
        store(c).giftLog.add(J.obj("id", store(c).nextId(), "gift_id", J.num(gift, "id"), "name", J.str(gift, "name"),
                "picture_url", J.str(gift, "icon"), "price", J.str(gift, "price"), "num", amount, "cost", cost,
                "user_id", c.userId, "to_uid", toId, "room_id", c.roomId, "type", 1, "scene", "live",
                "create_time", System.currentTimeMillis() / 1000));
        WalletArea.guardBought(store(c), gift, c.userId, toId, amount, cost);
        JsonObject data = said(c, "sent " + J.str(gift, "name") + " x" + amount, "1");
        data.add("gift_info", J.obj("id", J.str(gift, "id"), "name", J.str(gift, "name"), "icon", J.str(gift, "icon"),
                "type", J.str(gift, "type"), "svga_url", J.str(gift, "svga_url"), "price", J.str(gift, "price")));
        data.addProperty("gift_amount", String.valueOf(amount));
        data.addProperty("total_multi", String.valueOf(amount));
        data.addProperty("anchor_income", J.str(to, "total_millet"));
        data.addProperty("total_score", J.str(to, "total_millet"));
        data.addProperty("to_user_id", J.str(to, "user_id"));
        data.add("anchor_info", J.obj("user_id", J.str(to, "user_id"), "nickname", J.str(to, "nickname")));
        toRoom(c, c.roomId, "giftMsg", data);
        toRoom(c, c.roomId, "showGift", data);
        AnchorArea.pkGift(c, room, cost);
    }

    /** The anchor ends the broadcast: the room gets close and is no longer listed. */
    static void close(ChatServer.Conn c, JsonObject args) {
        JsonObject room = store(c).rooms.get(J.num(args, "room_id"));
        if (room == null || J.num(room, "user_id") != c.userId) {
            c.tell("tipMsg", Fail.ERROR, "this is not your room");
            return;
        }
        room.addProperty("is_living", 0);
        room.addProperty("end_time", System.currentTimeMillis() / 1000);
        toRoom(c, J.num(room, "room_id"), "close", J.obj("room_id", J.str(room, "room_id"), "content", "the broadcast has ended"));
        for (ChatServer.Conn other : chat(c).inRoom(J.num(room, "room_id"))) {
            other.roomId = -1;
        }
    }

    /** The room's anchor or an admin makes a viewer (target_id) an admin of the anchor's rooms from the viewer's card (after Room.manageSwitch): the room is told (controlMsg). */
    static void sendControl(ChatServer.Conn c, JsonObject args) {
        JsonObject room = room(c);
        JsonObject u = store(c).user(J.num(args, "target_id"));
        if (login(c) == null || room == null || u == null || !WatchArea.manages(store(c), room, c.userId)
                || J.num(u, "user_id") == J.num(room, "user_id")) {
            return;
        }
        store(c).roomAdmins.computeIfAbsent(J.num(room, "user_id"), k -> new java.util.HashSet<>()).add(J.num(u, "user_id"));
        JsonObject info = store(c).userInfo(u);
        info.addProperty("control_status", "1");
        toRoom(c, c.roomId, "controlMsg", J.obj("type", "1", "content", "is now a room admin", "user_info", info));
    }

    // ---- link-mic: entries {link_mic_id, user_id, status: reply | invite | active, since: when it went active} in room.links ----

    static JsonArray links(JsonObject room) {
        if (!room.has("links")) {
            room.add("links", new JsonArray());
        }
        return room.getAsJsonArray("links");
    }

    static JsonObject link(JsonObject room, String linkMicId) {
        for (int i = 0; i < links(room).size(); i++) {
            JsonObject l = links(room).get(i).getAsJsonObject();
            if (J.str(l, "link_mic_id").equals(linkMicId)) {
                return l;
            }
        }
        return null;
    }

    static JsonObject linkData(Store st, JsonObject room, JsonObject l) {
        JsonObject u = st.user(J.num(l, "user_id"));
        String stream = J.str(room, "stream") + "_" + J.str(l, "user_id");
        return J.obj("link_mic_id", J.str(l, "link_mic_id"), "room_id", J.str(room, "room_id"),
                "user_id", J.str(l, "user_id"), "nickname", J.str(u, "nickname"), "avatar", J.str(u, "avatar"),
                "user_push", "rtmp://127.0.0.1/live/" + stream, "user_pull", "rtmp://127.0.0.1/live/" + stream,
                "link_mic_duration", String.valueOf(l.has("since") ? (System.currentTimeMillis() - J.num(l, "since")) / 1000 : 0),
                "link_audience", "0", "link_fans", "0");
    }

    static JsonObject newLink(ChatServer.Conn c, JsonObject room, long userId, String status) {
        JsonObject l = J.obj("link_mic_id", String.valueOf(store(c).nextId()), "user_id", userId, "status", status);
        links(room).add(l);
        return l;
    }

    /** Tells the anchor how many have applied and who. */
    static void replies(ChatServer.Conn c, JsonObject room) {
        List<JsonObject> avatars = new ArrayList<>();
        int replies = 0;
        int active = 0;
        for (int i = 0; i < links(room).size(); i++) {
            JsonObject l = links(room).get(i).getAsJsonObject();
            if ("reply".equals(J.str(l, "status"))) {
                replies++;
                avatars.add(J.obj("avatar", J.str(store(c).user(J.num(l, "user_id")), "avatar")));
            } else if ("active".equals(J.str(l, "status"))) {
                active++;
            }
        }
        ChatServer.Conn anchor = chat(c).ofUser(J.num(room, "user_id"));
        if (anchor != null) {
            anchor.emit("refresh_reply_linkmic", J.obj("link_mic_data", J.obj("reply_total", String.valueOf(replies),
                    "active_total", String.valueOf(active), "link_mic_total", String.valueOf(active),
                    "is_remind", "1", "data", avatars)));
        }
    }

    /** A viewer asks to join the anchor; asking again while his request waits is the same request. */
    static void linkReply(ChatServer.Conn c, JsonObject args) {
        JsonObject room = room(c);
        if (login(c) == null || room == null) {
            return;
        }
        if (!waits(room, c.userId)) {
            newLink(c, room, c.userId, "reply");
        }
        replies(c, room);
    }

    static boolean waits(JsonObject room, long userId) {
        for (int i = 0; i < links(room).size(); i++) {
            JsonObject l = links(room).get(i).getAsJsonObject();
            if (J.num(l, "user_id") == userId && "reply".equals(J.str(l, "status"))) {
                return true;
            }
        }
        return false;
    }

    /** The anchor invites a viewer (invite_uid). */
    static void linkInvite(ChatServer.Conn c, JsonObject args) {
        JsonObject room = room(c);
        if (login(c) == null || room == null || J.num(room, "user_id") != c.userId) {
            return;
        }
        ChatServer.Conn guest = chat(c).ofUser(J.num(args, "invite_uid"));
        if (guest == null || guest.roomId != c.roomId) {
            c.tell("tipMsg", Fail.ERROR, "that user is not in the room");
            return;
        }
        JsonObject l = newLink(c, room, guest.userId, "invite");
        guest.emit("invite_link_mic", J.obj("content", J.str(c.user(), "nickname") + " invites you to join",
                "link_mic_data", linkData(store(c), room, l)));
    }

    /** The anchor allows an application, or the invited viewer accepts: the room sees every active link. */
    static void linkAllow(ChatServer.Conn c, JsonObject args) {
        JsonObject room = room(c);
        JsonObject l = room == null ? null : link(room, J.str(args, "link_mic_id"));
        if (login(c) == null || l == null) {
            return;
        }
        boolean anchor = J.num(room, "user_id") == c.userId;
        if (!(anchor && "reply".equals(J.str(l, "status"))) && !(J.num(l, "user_id") == c.userId && "invite".equals(J.str(l, "status")))) {
            return;
        }
        l.addProperty("status", "active");
        l.addProperty("since", System.currentTimeMillis());
        List<JsonObject> active = new ArrayList<>();
        for (int i = 0; i < links(room).size(); i++) {
            JsonObject each = links(room).get(i).getAsJsonObject();
            if ("active".equals(J.str(each, "status"))) {
                active.add(linkData(store(c), room, each));
            }
        }
        toRoom(c, c.roomId, "build_all_link_mic", active);
        replies(c, room);
    }

    /** The anchor turns an application down, or the invited viewer declines; the other side is told. */
    static void linkDeny(ChatServer.Conn c, JsonObject args) {
        JsonObject room = room(c);
        JsonObject l = room == null ? null : link(room, J.str(args, "link_mic_id"));
        if (login(c) == null || l == null || (J.num(room, "user_id") != c.userId && J.num(l, "user_id") != c.userId)) {
            return;
        }
        links(room).remove(l);
        long other = J.num(room, "user_id") == c.userId ? J.num(l, "user_id") : J.num(room, "user_id");
        ChatServer.Conn to = chat(c).ofUser(other);
        if (to != null) {
            to.emit("deny_link_mic", J.obj("content", J.str(c.user(), "nickname") + " declined the link",
                    "link_mic_data", linkData(store(c), room, l)));
        }
        replies(c, room);
    }

    /** Either side ends a link: the room sees finish_link_mic. */
    static void linkFinish(ChatServer.Conn c, JsonObject args) {
        JsonObject room = room(c);
        JsonObject l = room == null ? null : link(room, J.str(args, "link_mic_id"));
        if (login(c) == null || l == null || (J.num(room, "user_id") != c.userId && J.num(l, "user_id") != c.userId)) {
            return;
        }
        links(room).remove(l);
        toRoom(c, c.roomId, "finish_link_mic", J.obj("content", "the link has ended", "link_mic_data", linkData(store(c), room, l)));
    }

    // ---- PK between two anchors' rooms: room.pk_id, pk_room_id, pk_active (1 in the asking room) ----

    static JsonObject anchorInfo(Store st, JsonObject room) {
        JsonObject a = st.user(J.num(room, "user_id"));
        return J.obj("user_id", J.str(a, "user_id"), "room_id", J.str(room, "room_id"), "nickname", J.str(a, "nickname"),
                "avatar", J.str(a, "avatar"), "gender", J.str(a, "gender"), "level", J.str(a, "level"),
                "vip_status", J.str(a, "vip_status"), "cover_url", J.str(room, "cover_url"), "city", J.str(room, "city"),
                "audience", J.str(room, "audience"), "pull", J.str(room, "pull"), "jump", J.str(room, "pull"),
                "pull_url", J.str(room, "pull"), "streamId", J.str(room, "stream"), "guard_list", AnchorArea.guardList(st, J.num(a, "user_id")));
    }

    /** Anchor A asks anchor B (target_id) for a PK; B gets askPk. */
    static void requestPk(ChatServer.Conn c, JsonObject args) {
        Store st = store(c);
        JsonObject mine = room(c);
        JsonObject theirs = st.liveRoomOf(J.num(args, "target_id"));
        ChatServer.Conn target = chat(c).ofUser(J.num(args, "target_id"));
        if (login(c) == null || mine == null || J.num(mine, "user_id") != c.userId) {
            return;
        }
        if (theirs == null || target == null || theirs.has("pk_id") || mine.has("pk_id")) {
            c.tell("pkMsg", Fail.ERROR, "that anchor cannot take a PK now");
            return;
        }
        mine.add("pk_ask", J.obj("target_id", J.num(args, "target_id"), "pk_type", J.str(args, "pk_type"),
                "pk_duration", J.str(args, "pk_duration"), "pk_topic", J.str(args, "pk_topic"), "ac_topic", J.str(args, "ac_topic")));
        target.emit("askPk", J.obj("pk_type", J.str(args, "pk_type"), "pk_duration", J.str(args, "pk_duration"),
                "pk_topic", J.str(args, "pk_topic"), "ac_topic", J.str(args, "ac_topic"),
                "active_info", anchorInfo(st, mine), "target_info", anchorInfo(st, theirs)));
    }

    /** B accepts A's (active_id) request: both rooms get beginPk. */
    static void startPk(ChatServer.Conn c, JsonObject args) {
        Store st = store(c);
        JsonObject active = st.liveRoomOf(J.num(args, "active_id"));
        JsonObject target = st.liveRoomOf(c.userId);
        if (login(c) == null || active == null || target == null || !active.has("pk_ask")
                || J.num(active.getAsJsonObject("pk_ask"), "target_id") != c.userId) {
            return;
        }
        JsonObject ask = active.getAsJsonObject("pk_ask");
        active.remove("pk_ask");
        begin(c, active, target, ask);
    }

    /** The PK between the asking room (active) and the target room begins: both rooms get beginPk, the clock runs. */
    static void begin(ChatServer.Conn c, JsonObject active, JsonObject target, JsonObject ask) {
        Store st = store(c);
        active.remove("pk_match");
        target.remove("pk_match");
        String pkId = String.valueOf(st.nextId());
        active.addProperty("pk_id", pkId);
        active.addProperty("pk_room_id", J.num(target, "room_id"));
        active.addProperty("pk_active", 1);
        target.addProperty("pk_id", pkId);
        target.addProperty("pk_room_id", J.num(active, "room_id"));
        target.addProperty("pk_active", 0);
        JsonObject data = J.obj("pk_id", pkId, "pk_type", J.str(ask, "pk_type"), "pk_duration", J.str(ask, "pk_duration"),
                "energy", 0.5, "active_info", anchorInfo(st, active), "target_info", anchorInfo(st, target));
        toRoom(c, J.num(active, "room_id"), "beginPk", data);
        toRoom(c, J.num(target, "room_id"), "beginPk", data);
        AnchorArea.startClock(c, active, ask);
    }

    /**
     * A random match (pk_type): another anchor on air, in no PK, who asked for the same type and is still waiting
     * (room.pk_match) is the asking side and the PK begins, for the operator's default length; else this room waits.
     */
    static void systemMatch(ChatServer.Conn c, JsonObject args) {
        Store st = store(c);
        JsonObject mine = room(c);
        if (login(c) == null || mine == null || J.num(mine, "user_id") != c.userId) {
            return;
        }
        if (mine.has("pk_id")) {
            c.tell("pkMsg", Fail.ERROR, "you are in a PK already");
            return;
        }
        String type = J.str(args, "pk_type");
        for (JsonObject other : st.rooms.values()) {
            if (other != mine && type.equals(J.str(other, "pk_match")) && J.num(other, "is_living") == 1 && !other.has("pk_id")) {
                begin(c, other, mine, J.obj("pk_type", type,
                        "pk_duration", J.str(st.pkOptions.getAsJsonObject("user_defined"), "pk_duration")));
                return;
            }
        }
        mine.addProperty("pk_match", type);
    }

    /** B turns A's (active_id) request down: A is told. */
    static void refusePk(ChatServer.Conn c, JsonObject args) {
        JsonObject active = store(c).liveRoomOf(J.num(args, "active_id"));
        if (login(c) == null || active == null || !active.has("pk_ask")
                || J.num(active.getAsJsonObject("pk_ask"), "target_id") != c.userId) {
            return;
        }
        active.remove("pk_ask");
        ChatServer.Conn asker = chat(c).ofUser(J.num(args, "active_id"));
        if (asker != null) {
            asker.tell("pkMsg", Fail.ERROR, J.str(c.user(), "nickname") + " declined the PK");
        }
    }

    /** Either anchor ends the PK: before its result he gives it up (the result, then endPk after the punishment time); after it, endPk now. */
    static void endPk(ChatServer.Conn c, JsonObject args) {
        JsonObject mine = store(c).liveRoomOf(c.userId);
        if (login(c) == null || mine == null || !J.str(mine, "pk_id").equals(J.str(args, "pk_id"))) {
            return;
        }
        if (!AnchorArea.result(c, mine, c)) {
            finishPk(c, mine);
        }
    }

    /** The PK ends: both rooms leave it and get endPk. */
    static void finishPk(ChatServer.Conn c, JsonObject mine) {
        JsonObject other = store(c).rooms.get(J.num(mine, "pk_room_id"));
        AnchorArea.stopClock("acing " + J.str(mine, "pk_id"));
        for (JsonObject room : new JsonObject[]{mine, other}) {
            if (room != null) {
                room.remove("pk_id");
                room.remove("pk_room_id");
                room.remove("pk_active");
                toRoom(c, J.num(room, "room_id"), "endPk", new JsonObject());
            }
        }
    }
}
