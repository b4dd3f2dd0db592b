// Part of the stand-in for the app's backend: live rooms (Room.*, api/room/*), their lists, the 1v1 anchor list and the gift catalog.
package stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Rooms are made by anchors (Room.makeRoom) and entered by anyone; the answers name the room
 * websocket (ws://127.0.0.1 and the ChatServer's port). A room stays listed while is_living is 1;
 * Live.close on the socket or Room.closeRoom ends it.
 */
final class Live {
    private Live() {
    }

    static void register(BackendServer s) {
        seed(s.store);
        s.on("Room.makeRoom", Live::makeRoom);
        s.on("Room.verifyRoom", Live::verifyRoom);
        s.on("Room.enterRoom", Live::enterRoom);
        s.on("Room.getRoom", Live::getRoom);
        s.on("Room.closeRoom", Live::closeRoom);
        s.on("Room.getHotLiveList", r -> J.obj("recommendOne", new ArrayList<>(), "recommendTwo", new ArrayList<>(),
                "hotList", r.page(rooms(r.store, room -> true, byAudience()))));
        s.on("Room.liveGetHotLiveList", r -> r.page(rooms(r.store, room -> true, byAudience())));
        s.on("Room.newLiveList", r -> r.page(rooms(r.store, room -> true, newest())));
        s.on("Room.liveList", r -> r.page(rooms(r.store, room -> r.num("nav_type", 0) <= 0
                || J.num(room, "room_channel") == r.num("nav_type", 0), byAudience())));
        s.on("Room.voiceList", r -> r.page(rooms(r.store, room -> r.num("room_model", -1) < 0
                ? J.num(room, "room_model") > 3 : J.num(room, "room_model") == r.num("room_model", -1), byAudience())));
        s.on("api/room/nearbyLiveList", r -> r.page(rooms(r.store, room -> J.num(room, "room_model") <= 3, newest())));
        s.on("api/room/shoppingLiveList", r -> r.page(rooms(r.store, room -> J.num(room, "shop_type") == 1, byAudience())));
        s.on("Room.pkLiveList", Live::pkList);
        s.on("Room.getNavTree", r -> r.store.navs.getOrDefault(r.get("nav_type"), new ArrayList<>()));
        s.on("oneforone/api/anchor/get_list", Live::anchors);
        s.on("Gift.getGiftResources", Live::giftResources);
    }

    /** The gift catalog an operator would have set up: {id, name, icon, price, type (1 = plain, 2 = lucky, 3 = nobility), file, size}. */
    static void seed(Store st) {
        String[][] gifts = {{"1", "Rose", "1", "E53935"}, {"2", "Heart", "10", "EC407A"}, {"3", "Crown", "100", "FDD835"}};
        for (String[] g : gifts) {
            st.gifts.add(J.obj("id", g[0], "name", g[1], "price", Long.parseLong(g[2]), "icon", giftPicture(st, g[0], Integer.parseInt(g[3], 16)),
                    "type", "1", "file", "", "size", 0, "svga_url", ""));
        }
        // one lucky gift (type 2), which the gift panel's 幸运 tab lists
        st.gifts.add(J.obj("id", "4", "name", "Clover", "price", 20L, "icon", giftPicture(st, "4", 0x43A047), "type", "2",
                "file", "", "size", 0, "svga_url", ""));
        // one nobility gift (type 3), which the 贵族 tab lists
        st.gifts.add(J.obj("id", "5", "name", "Sceptre", "price", 500L, "icon", giftPicture(st, "5", 0x8E24AA), "type", "3",
                "file", "", "size", 0, "svga_url", ""));
    }

    /** A gift's picture, a plain colour of its own, served at files/ as an upload is. */
    static String giftPicture(Store st, String id, int rgb) {
        String key = "gift/" + id + ".png";
        st.uploadedFiles.put(key, AnchorArea.plainPicture(rgb));
        return st.base + "files/" + key;
    }

    static JsonObject room(Req r) {
        JsonObject room = r.store.rooms.get(r.num("room_id", -1));
        if (room == null) {
            throw Fail.error("no such room");
        }
        return room;
    }

    /** Opens a room for the calling anchor; an earlier room of theirs is closed. */
    static Object makeRoom(Req r) {
        JsonObject me = r.user();
        if (J.num(me, "is_anchor") != 1) {
            throw Fail.error("apply to become an anchor first");
        }
        JsonObject old = r.store.liveRoomOf(J.num(me, "user_id"));
        if (old != null) {
            old.addProperty("is_living", 0);
        }
        long id = r.store.nextId();
        String stream = "room" + id;
        JsonObject room = J.obj("room_id", id, "user_id", J.num(me, "user_id"), "title", r.get("title"),
                "type", r.num("type", 0), "type_val", r.get("type_val"), "cover_url", r.get("cover_url"),
                "room_channel", r.num("room_channel", 0), "room_model", r.num("room_model", 0), "voice_value", r.num("voice_value", 0),
                "lat", r.get("lat"), "lng", r.get("lng"), "province", J.str(me, "province_name"),
                "city", J.str(me, "city_name"), "stream", stream, "push", "rtmp://127.0.0.1/live/" + stream,
                "pull", "rtmp://127.0.0.1/live/" + stream, "is_living", 1, "audience", 0, "shop_type", J.num(me, "taoke_shop") == 1 ? 1 : 0,
                "barrage", "0", "background_url", r.get("background_url"), "create_time", System.currentTimeMillis() / 1000,
                "fans_at_start", AnchorArea.fans(r.store, J.num(me, "user_id")));
        r.store.rooms.put(id, room);
        return roomAnswer(r.store, room, me);
    }

    /**
     * Whether the caller may go straight in: is_anchor 1 for the room's own anchor, else its entry type; a VIP room (4) or a
     * level room (5, type_val the least level) turns away, with why, a caller who is no VIP or below that level, and is an
     * open room (0) to the others.
     */
    static Object verifyRoom(Req r) {
        JsonObject room = room(r);
        JsonObject me = r.userOrNull();
        boolean own = me != null && J.num(me, "user_id") == J.num(room, "user_id");
        long type = J.num(room, "type");
        boolean admitted = me != null && (type == 4 && J.num(me, "vip_status") == 1
                || type == 5 && J.num(me, "level") >= J.num(room, "type_val"));
        return J.obj("is_anchor", own ? 1 : 0, "type", admitted ? "0" : J.str(room, "type"), "mode", J.str(room, "room_model"),
                "money", J.str(room, "type_val"), "tips", type == 2 ? "Entering costs " + J.str(room, "type_val") + " coins"
                        : type == 3 ? "Watching costs " + J.str(room, "type_val") + " coins a minute"
                        : type == 4 ? "Only VIP members may enter this room" : type == 5 ? "Level " + J.str(room, "type_val") + " or above may enter this room" : "");
    }

    /** Enters a live room (a password room needs its password). */
    static Object enterRoom(Req r) {
        JsonObject room = room(r);
        if (J.num(room, "is_living") != 1) {
            throw Fail.error("this broadcast has ended");
        }
        if (J.num(room, "type") == 1 && !J.str(room, "type_val").equals(r.get("password"))) {
            throw Fail.error("wrong room password");
        }
        JsonObject me = r.userOrNull();
        long meId = me == null ? 0 : J.num(me, "user_id");
        if (J.num(room, "type") == 2 && !r.store.paidRooms.getOrDefault(meId, new java.util.HashSet<>()).contains(J.num(room, "room_id"))) {
            throw Fail.error("pay to enter this room");
        }
        if (r.store.kicked.getOrDefault(J.num(room, "room_id"), new java.util.HashSet<>()).contains(meId)) {
            throw Fail.error("you were removed from this room");
        }
        JsonObject anchor = r.store.user(J.num(room, "user_id"));
        JsonObject bean = roomBean(r.store, room);
        if (bean.has("pk_data")) {
            AnchorArea.followed(r.store, bean.getAsJsonObject("pk_data").getAsJsonObject("active_info"), meId);
            AnchorArea.followed(r.store, bean.getAsJsonObject("pk_data").getAsJsonObject("target_info"), meId);
        }
        return J.obj("video_number", 1, "room", bean, "anchor", anchorBean(r.store, anchor, me), "film", AnchorArea.film(room),
                "user", J.obj("is_super", 0, "identity", 0, "usersig", "", "game_coin", "0",
                        "act_balance", me == null ? "0" : J.str(me, "bean")),
                "activity", J.obj("guard", J.obj("guard_uid", "", "guard_avatar", "", "guard_show", 0)),
                "new_activity", newActivity(r.store, J.num(anchor, "user_id")), "message", new ArrayList<>(), "voice", AnchorArea.seatsAnswer(r.store, room),
                "agent_info", J.obj("name", "", "is_more", 0),
                "noble", me == null ? Store.noNoble() : me.get("noble"), "anchor_noble", anchor.get("noble"));
    }

    /** The anchor's own room again (to go back on air). */
    static Object getRoom(Req r) {
        JsonObject me = r.user();
        JsonObject room = room(r);
        if (J.num(room, "user_id") != J.num(me, "user_id")) {
            throw Fail.error("this is not your room");
        }
        return roomAnswer(r.store, room, me);
    }

    static Object closeRoom(Req r) {
        JsonObject me = r.user();
        JsonObject room = r.get("room_id").isEmpty() ? r.store.liveRoomOf(J.num(me, "user_id")) : room(r);
        if (room == null || J.num(room, "user_id") != J.num(me, "user_id")) {
            throw Fail.error("this is not your room");
        }
        room.addProperty("is_living", 0);
        room.addProperty("end_time", System.currentTimeMillis() / 1000);
        return new ArrayList<>();
    }

    /** The answer of makeRoom and getRoom, as the anchor's screen reads it. */
    static JsonObject roomAnswer(Store st, JsonObject room, JsonObject anchor) {
        return J.obj("room", roomBean(st, room), "anchor", anchorBean(st, anchor, anchor),
                "activity", J.obj("guard", J.obj("guard_uid", "", "guard_avatar", "", "guard_show", 0), "ad_url", ""),
                "new_activity", newActivity(st, J.num(anchor, "user_id")), "pk_conf", st.pkModes, "noble", anchor.get("noble"),
                "voice", AnchorArea.seatsAnswer(st, room));
    }

    /** new_activity: the anchor's guards still in force (NewActivityBean.guard), the latest first; the room's first audience slot shows the first. */
    static JsonObject newActivity(Store st, long anchorId) {
        List<JsonObject> guards = new ArrayList<>();
        for (int i = st.guards.size() - 1; i >= 0; i--) {
            JsonObject g = st.guards.get(i);
            JsonObject u = st.user(J.num(g, "user_id"));
            if (J.num(g, "anchor_id") == anchorId && J.num(g, "end_time") > System.currentTimeMillis() / 1000 && u != null) {
                guards.add(J.obj("guard_uid", J.str(u, "user_id"), "guard_avatar", J.str(u, "avatar"), "guard_show", 1));
            }
        }
        return J.obj("guard", guards);
    }

    /** A room as the room screens read it, with the websocket it talks on. */
    static JsonObject roomBean(Store st, JsonObject room) {
        JsonObject out = room.deepCopy();
        out.remove("likers");
        out.remove("links");
        out.remove("pk_ask");
        out.addProperty("chat_server", "ws://127.0.0.1");
        out.addProperty("chat_server_port", String.valueOf(st.wsPort));
        out.addProperty("user_stream", J.str(room, "stream"));
        out.addProperty("user_pull", "");
        out.addProperty("pull_mix", "");
        out.addProperty("video_number", 1);
        out.addProperty("seat_apply", 0);
        out.addProperty("link_mic_status", 1);
        out.addProperty("is_black_live", "0");
        out.add("link_mic_data", new com.google.gson.JsonArray());
        out.add("video_link_mic_data", new com.google.gson.JsonArray());
        out.addProperty("is_pk", room.has("pk_id") ? 1 : 0);
        out.addProperty("pk_time", "0");
        JsonObject[] both = room.has("pk_id") && !AnchorArea.decided(room) ? AnchorArea.sides(st, room) : null;
        if (both != null && both[0] != null && both[1] != null) {
            // a PK running: the seconds left, both anchors and the score, as a viewer who enters reads them
            out.addProperty("pk_time", String.valueOf(Math.max(0, J.num(room, "pk_end") - AnchorArea.now())));
            out.add("pk_data", J.obj("pk_id", J.str(room, "pk_id"), "pk_type", J.str(both[0], "pk_type"), "energy", 0.5,
                    "active_info", RoomChat.anchorInfo(st, both[0]), "target_info", RoomChat.anchorInfo(st, both[1])));
            out.add("pk_energy", AnchorArea.energyData(st, both[0], both[1]));
        }
        out.addProperty("room_jump", jump(room));
        return out;
    }

    static JsonObject anchorBean(Store st, JsonObject anchor, JsonObject viewer) {
        long id = J.num(anchor, "user_id");
        return J.obj("user_id", J.str(anchor, "user_id"), "nickname", J.str(anchor, "nickname"),
                "avatar", J.str(anchor, "avatar"), "gender", J.str(anchor, "gender"), "level", J.num(anchor, "level"),
                "total_millet", J.str(anchor, "total_millet"), "total_score", J.str(anchor, "total_millet"),
                "act_balance", J.str(anchor, "bean"), "game_coin", "0", "rank", dayRank(st, id),
                "is_follow", viewer != null && st.follows(J.num(viewer, "user_id"), id) ? 1 : 0);
    }

    /** The anchor's place on the day's charm list (Millet.getCharmRank, interval d: the coins of the gifts received), 0 off it. */
    static int dayRank(Store st, long anchorId) {
        java.util.Map<Long, Long> sums = WalletArea.sums(st, "to_uid", System.currentTimeMillis() / 1000 - 86400);
        List<Long> order = new ArrayList<>(sums.keySet());
        order.sort(Comparator.comparingLong((Long u) -> sums.get(u)).reversed());
        return order.indexOf(anchorId) + 1;
    }

    static String jump(JsonObject room) {
        return "bx://router.app.example/enter_room?room_id=" + J.str(room, "room_id") + "&from=list";
    }

    /** A room as the live lists show it (HotLiveListBean). */
    static JsonObject listed(Store st, JsonObject room) {
        JsonObject a = st.user(J.num(room, "user_id"));
        return J.obj("room_id", J.str(room, "room_id"), "user_id", J.str(room, "user_id"),
                "nickname", J.str(a, "nickname"), "avatar", J.str(a, "avatar"), "gender", J.str(a, "gender"),
                "level", J.num(a, "level"), "vip_status", J.str(a, "vip_status"), "sign", J.str(a, "sign"),
                "title", J.str(room, "title"), "cover_url", J.str(room, "cover_url"),
                "audience", J.num(room, "audience"), "is_living", J.str(room, "is_living"),
                "room_model", J.str(room, "room_model"), "type", J.str(room, "type"),
                "province", J.str(room, "province"), "city", J.str(room, "city"), "pull", J.str(room, "pull"),
                "jump", jump(room), "create_time", WalletArea.date(J.num(room, "create_time"), "yyyy-MM-dd HH:mm"), "is_pk", room.has("pk_id") ? "1" : "0",
                "live_type", "0", "status_desc", "", "room_desc", "", "anchor_plate", "", "photo_frame", "", "red_icon", 0);
    }

    static List<JsonObject> rooms(Store st, Predicate<JsonObject> keep, Comparator<JsonObject> order) {
        List<JsonObject> live = new ArrayList<>();
        for (JsonObject room : st.rooms.values()) {
            if (J.num(room, "is_living") == 1 && keep.test(room)) {
                live.add(room);
            }
        }
        live.sort(order);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject room : live) {
            out.add(listed(st, room));
        }
        return out;
    }

    static Comparator<JsonObject> byAudience() {
        return Comparator.comparingLong((JsonObject room) -> J.num(room, "audience")).reversed();
    }

    static Comparator<JsonObject> newest() {
        return Comparator.comparingLong((JsonObject room) -> J.num(room, "create_time")).reversed()
                .thenComparing(Comparator.comparingLong((JsonObject room) -> J.num(room, "room_id")).reversed());
    }

    /** Rooms now in a PK, once per pair: the room that asked (active) and the one that took it (target). */
    static Object pkList(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject room : r.store.rooms.values()) {
            if (J.num(room, "is_living") == 1 && J.num(room, "pk_active") == 1) {
                JsonObject other = r.store.rooms.get(J.num(room, "pk_room_id"));
                if (other != null) {
                    out.add(J.obj("pk_id", J.str(room, "pk_id"), "active_info", listed(r.store, room),
                            "target_info", listed(r.store, other)));
                }
            }
        }
        return r.page(out);
    }

    /** 1v1 anchors for the caller, the newest first: recommend, near (by lat/lng sent) or city. */
    static Object anchors(Req r) {
        JsonObject me = r.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : r.store.users.values()) {
            if (J.num(u, "is_anchor") != 1 || J.num(u, "user_id") == J.num(me, "user_id")) {
                continue;
            }
            if ("city".equals(r.get("type")) && !r.get("city").equals(J.str(u, "city_name"))) {
                continue;
            }
            JsonObject card = r.store.card(u, me);
            card.addProperty("age", J.num(u, "age"));
            card.addProperty("city", J.str(u, "city_name"));
            card.addProperty("distance", "");
            card.addProperty("isOnline", J.num(card, "is_live"));
            out.add(0, card);
        }
        return r.page(out);
    }

    static Object giftResources(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : r.store.gifts) {
            out.add(J.obj("id", J.str(g, "id"), "file", J.str(g, "file"), "size", J.str(g, "size")));
        }
        return out;
    }
}
