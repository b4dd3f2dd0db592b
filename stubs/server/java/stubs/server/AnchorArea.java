// Part of the stand-in for the app's backend: going live as an anchor (anchor applications and the real-name check, the anchor's room, PK, link-mic).
package stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * An account becomes an anchor by applying (anchor/apply) and passing the real-name check
 * (User.verification): there is no operator review here, so a personal application is granted as
 * soon as both are in. The anchor's room is made by Live.makeRoom; this area adds what the anchor's
 * screen calls while on air and after it (ackLive, liveIncome), the PK clock and score on top of
 * RoomChat's PK acts, and the link-mic lists.
 */
final class AnchorArea {
    /** applyStatus types as the app reads them: 0 apply, 1 real-name check next, 4 granted. */
    static final int NOT_APPLIED = 0;
    static final int NEEDS_REAL_NAME = 1;
    static final int GRANTED = 4;

    private static final ScheduledExecutorService CLOCK = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "pk-clock");
        t.setDaemon(true);
        return t;
    });
    /** pk id -> the running PK clock. */
    private static final Map<String, ScheduledFuture<?>> CLOCKS = new HashMap<>();

    private AnchorArea() {
    }

    static void register(BackendServer s) {
        seed(s.store);
        s.on("anchor/getConfig", r -> r.store.anchorConfig);
        s.on("anchor/applyStatus", AnchorArea::applyStatus);
        s.on("anchor/apply", AnchorArea::apply);
        s.on("User.verification", AnchorArea::verification);
        // which real-name page the app opens: 1 the new one, else the old one
        s.on("user.openVerifyPage", r -> J.obj("open_type", J.num(r.store.anchorConfig, "verify_page_type")));
        s.on("Room.ackLive", AnchorArea::ackLive);
        s.on("Room.joinAgainAck", r -> J.obj("status", J.num(Live.room(r), "is_living") == 1 ? 1 : 0));
        s.on("Common.networkStatusLog", AnchorArea::networkLog);
        s.on("Room.liveIncome", AnchorArea::income);
        s.on("Pk.defaultPkOption", r -> r.store.pkOptions);
        s.on("Pk.friendsList", AnchorArea::pkFriends);
        s.on("Room.pkRank", AnchorArea::pkRank);
        s.on("Room.getLinkReplyList", r -> r.page(linkList(r, "reply")));
        s.on("Room.getLinkMicList", r -> r.page(linkList(r, "active")));
        s.on("room.openMic", AnchorArea::openMic);
        s.on("Room.musicHome", VideoArea::musicHome);
        s.on("Music.reportUseMusic", AnchorArea::sing);
        s.on("Music.useMusicList", AnchorArea::sung);
        s.on("Music.lrcReport", AnchorArea::lyricsReport);
        s.on("voice/api/index/get_usersig", r -> J.obj("usersig", J.str((JsonObject) MessageArea.imUser(r), "userSig")));
        s.on("voice/api/index/get_backgroud", r -> r.store.voiceBackgrounds);
        s.on("voice/api/index/get_reply_member_list", AnchorArea::seatQueue);
        s.on("Room.getLiveActiveUser", AnchorArea::activeUsers);
    }

    static void chat(ChatServer c) {
        c.on("Live.change", AnchorArea::change);
        c.on("Live.switchRoomMode", AnchorArea::switchMode);
        c.on("LinkMic.setLic", (from, args) -> setLinkMic(from, J.num(args, "room_id"), J.str(args, "status")));
        c.on("Pk.verifyPk", AnchorArea::verifyPk);
        c.on("Voice.setTitlelVoice", (from, args) -> setVoiceRoom(from, args, "title", "voiceSetTitleMsg"));
        c.on("Voice.setBackgroundUrlVoice", (from, args) -> setVoiceRoom(from, args, "background_url", "voiceSetBackgroundUrlMsg"));
        c.on("Voice.setContentVoice", (from, args) -> setVoiceRoom(from, args, "content", "voiceSetContentMsg"));
        c.on("Voice.setControl", (from, args) -> setVoiceRoom(from, args, "seat_apply", "voicesetControlMsg"));
        c.on("Voice.voiceLinkMic", AnchorArea::applySeat);
        c.on("Voice.allowLic", AnchorArea::allowSeat);
        c.on("Voice.denyLic", AnchorArea::denySeat);
        c.on("Voice.exitVoice", (from, args) -> leaveSeat(from, RoomChat.room(from), from.userId));
        c.on("Voice.removeUser", (from, args) -> {
            JsonObject room = RoomChat.room(from);
            if (room != null && J.num(room, "user_id") == from.userId) {
                leaveSeat(from, room, J.num(args, "to_user_id"));
            }
        });
        c.on("Voice.upVoice", AnchorArea::upSeat);
        c.on("Voice.cancleVoiceLinkMic", AnchorArea::cancelApply);
        c.on("Voice.swithPositionVoice", AnchorArea::moveSeat);
        c.on("Voice.setPositon", AnchorArea::lockSeat);
        c.on("Voice.voiceShutSpeak", (from, args) -> mute(from, from.userId, true, "voiceSpeakMsg"));
        c.on("Voice.cancelVoiceSpeak", (from, args) -> mute(from, from.userId, false, "voiceOpenSpeakMsg"));
        c.on("Voice.voiceShutSpeakByAnchor", (from, args) -> muteByAnchor(from, args, true, "voiceByAnchorSpeakMsg"));
        c.on("Voice.cancelVoiceSpeakByAnchor", (from, args) -> muteByAnchor(from, args, false, "voiceOpenByAnchorSpeakMsg"));
        c.on("Voice.anchorInviteUser", AnchorArea::inviteToSeat);
        c.on("Voice.hostUserExitRoom", (from, args) -> {
            JsonObject room = RoomChat.room(from);
            if (room != null && J.num(room, "user_id") == from.userId) {
                RoomChat.toRoom(from, J.num(room, "room_id"), "hostUserExitMsg", J.obj("user_id", String.valueOf(from.userId),
                        "is_exit", J.str(args, "is_exit")));
            }
        });
    }

    /** What an operator configures: who may apply, and the PK choices. */
    static void seed(Store st) {
        // open_anchor_type 2: anyone may apply, and the home screen's menu offers it (appInit hands it out too)
        st.settings.addProperty("open_anchor_type", 2);
        st.anchorConfig = J.obj("person_apply", 1, "agent_apply", 0, "open_anchor_type", 2, "verify", 1,
                "carry_goods_status", 0, "front_status", 0, "verify_page_type", 0);
        // each background and PK mode picture a plain colour of its own, served at files/ as an upload is
        String[][] backgrounds = {{"Starry night", "1A237E"}, {"Sunset beach", "FF7043"}};
        for (String[] b : backgrounds) {
            String key = "voice/" + b[0].toLowerCase().replace(' ', '_') + ".png";
            st.uploadedFiles.put(key, plainPicture(Integer.parseInt(b[1], 16)));
            st.voiceBackgrounds.add(J.obj("id", st.voiceBackgrounds.size() + 1, "name", b[0], "type", 1, "sort", st.voiceBackgrounds.size(),
                    "status", 1, "create_time", now(), "image_url", st.base + "files/" + key));
        }
        st.uploadedFiles.put("pk/friend.png", plainPicture(0x43A047));
        st.uploadedFiles.put("pk/rand.png", plainPicture(0x8E24AA));
        st.pkOptions = J.obj("pk_default", J.obj("pk_topic", List.of("Who gets more gifts", "Sing-off"),
                        "ac_topic", List.of("Sing a song", "Dance for ten seconds"), "pk_duration", List.of("180", "300", "600")),
                "user_defined", J.obj("pk_duration", "300", "pk_topic", "", "ac_topic", ""));
        st.pkModes.add(J.obj("pk_type", "friend", "title", "Friend PK", "desc", "Invite a followed anchor who is live",
                "image", st.base + "files/pk/friend.png", "width", 126, "height", 178));
        st.pkModes.add(J.obj("pk_type", "rand", "title", "Random PK", "desc", "Meet any anchor who is waiting for a match",
                "image", st.base + "files/pk/rand.png", "width", 126, "height", 178));
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** A PNG of 126 x 178 in one colour. */
    static byte[] plainPicture(int rgb) {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(126, 178, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                img.setRGB(x, y, rgb);
            }
        }
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", png);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return png.toByteArray();
    }

    // ---- becoming an anchor ----

    static Object applyStatus(Req r) {
        JsonObject me = r.user();
        int type = J.num(me, "is_anchor") == 1 ? GRANTED
                : r.store.anchorApplications.containsKey(J.num(me, "user_id")) ? NEEDS_REAL_NAME : NOT_APPLIED;
        return J.obj("is_ok", type == GRANTED ? 1 : 0, "type", type);
    }

    /** A personal application; it is granted at once when the account has passed the real-name check. */
    static Object apply(Req r) {
        JsonObject me = r.user();
        String kind = r.need("apply_type");
        if (J.num(r.store.anchorConfig, kind) != 1) {
            throw Fail.error("applications of this kind are not open");
        }
        JsonObject application = r.store.anchorApplications.computeIfAbsent(J.num(me, "user_id"),
                id -> J.obj("apply_id", r.store.nextId(), "user_id", id, "apply_type", kind, "create_time", now()));
        grantIfVerified(me, r.store);
        return J.obj("apply_id", J.num(application, "apply_id"), "user_id", J.num(me, "user_id"), "verified", J.num(me, "verified"));
    }

    static void grantIfVerified(JsonObject me, Store st) {
        if (J.num(me, "verified") == 1 && st.anchorApplications.containsKey(J.num(me, "user_id"))) {
            me.addProperty("is_anchor", 1);
        }
    }

    /** The real-name form: name, document number (a mainland ID card number must be valid) and three photos. */
    static Object verification(Req r) {
        JsonObject me = r.user();
        String name = r.get("name").trim();
        String number = r.get("card_num").trim();
        String type = r.get("idcard_type").isEmpty() ? "SFZ" : r.get("idcard_type");
        if (name.isEmpty()) {
            throw Fail.error("enter your real name");
        }
        if (number.isEmpty() || "SFZ".equals(type) && !idCardValid(number)) {
            throw Fail.error("enter a valid ID number");
        }
        for (String photo : new String[]{"hand_idcard", "front_idcard", "back_idcard"}) {
            if (r.get(photo).isEmpty()) {
                throw Fail.error("all three ID photos are needed");
            }
        }
        r.store.verifications.put(J.num(me, "user_id"), J.obj("name", name, "card_num", number, "idcard_type", type,
                "hand_idcard", r.get("hand_idcard"), "front_idcard", r.get("front_idcard"), "back_idcard", r.get("back_idcard"),
                "create_time", now()));
        me.addProperty("verified", 1);
        if ("1".equals(r.get("is_anchor"))) {
            grantIfVerified(me, r.store);
        }
        return new BackendServer.Envelope(new JsonObject()).with("msg", J.num(me, "is_anchor") == 1
                ? "Real-name check passed: you can go live now" : "Real-name check passed");
    }

    /** 18 characters, the last a check digit over the first 17 (ISO 7064 MOD 11-2, X for 10). */
    static boolean idCardValid(String number) {
        if (!number.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (number.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(number.charAt(17));
    }

    // ---- on air ----

    static JsonObject ownRoom(Req r) {
        JsonObject room = Live.room(r);
        if (J.num(room, "user_id") != r.uid()) {
            throw Fail.error("this is not your room");
        }
        return room;
    }

    /** The anchor's client says whether its stream is being pushed (ack 1) or not. */
    static Object ackLive(Req r) {
        JsonObject room = ownRoom(r);
        room.addProperty("push_ack", r.num("ack", 0));
        return new JsonObject();
    }

    static Object networkLog(Req r) {
        r.store.networkLogs.add(J.obj("user_id", r.uid(), "scene", r.get("scene"), "upload_rate", r.get("upload_rate"),
                "download_rate", r.get("download_rate"), "network_status", r.get("network_status"), "num", r.get("num"),
                "create_time", now()));
        return new JsonObject();
    }

    /** What the broadcast made: gifts to the anchor in the room, likes, viewers, new fans and how long it ran. */
    static Object income(Req r) {
        JsonObject room = ownRoom(r);
        long roomId = J.num(room, "room_id");
        long anchorId = J.num(room, "user_id");
        long profit = 0;
        for (JsonObject g : r.store.giftLog) {
            if (J.num(g, "room_id") == roomId && J.num(g, "to_uid") == anchorId) {
                profit += J.num(g, "cost");
            }
        }
        long end = J.num(room, "is_living") == 1 ? now() : J.num(room, "end_time");
        long seconds = Math.max(0, end - J.num(room, "create_time"));
        JsonObject a = r.store.user(anchorId);
        return J.obj("user_id", J.str(a, "user_id"), "nickname", J.str(a, "nickname"), "avatar", J.str(a, "avatar"),
                "profit", String.valueOf(profit), "live_like", String.valueOf(room.has("likers") ? room.getAsJsonArray("likers").size() : 0),
                "total_audience", String.valueOf(r.store.roomViewers.getOrDefault(roomId, new HashSet<>()).size()),
                "new_fans", String.valueOf(Math.max(0, fans(r.store, anchorId) - J.num(room, "fans_at_start"))),
                "duration", String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    static long fans(Store st, long anchorId) {
        long n = 0;
        for (Long fan : st.users.keySet()) {
            if (st.follows(fan, anchorId)) {
                n++;
            }
        }
        return n;
    }

    /** The anchor's app goes to the background (status 0) or comes back (1); the room is told. */
    static void change(ChatServer.Conn c, JsonObject args) {
        JsonObject room = RoomChat.store(c).rooms.get(J.num(args, "room_id"));
        if (room == null || J.num(room, "user_id") != c.userId) {
            return;
        }
        room.addProperty("anchor_status", J.str(args, "status"));
        RoomChat.toRoom(c, J.num(room, "room_id"), "systemMsg", J.obj("type", "1", "content",
                "1".equals(J.str(args, "status")) ? "The anchor is back" : "The anchor stepped away for a moment"));
    }

    /** The anchor changes the entry type (0 free, 1 password ...); the room hears it (a viewer's app asks to pay or to open VIP). */
    static void switchMode(ChatServer.Conn c, JsonObject args) {
        JsonObject room = RoomChat.store(c).rooms.get(J.num(args, "room_id"));
        if (room == null || J.num(room, "user_id") != c.userId) {
            c.tell("tipMsg", Fail.ERROR, "this is not your room");
            return;
        }
        String type = J.str(args, "type");
        // 0 (free) and 4 (VIP) carry no value: RoomSetDialogFragment sends both with an empty type_val.
        boolean noValue = "0".equals(type) || "4".equals(type);
        if (!noValue && J.str(args, "type_val").isEmpty()) {
            c.send(J.obj("emit", "switchMode", "code", "1", "msg", "set a value for this room type",
                    "data", J.obj("type", type, "type_val", J.str(args, "type_val"), "content", "")));
            return;
        }
        room.addProperty("type", type);
        room.addProperty("type_val", "0".equals(type) ? "" : J.str(args, "type_val"));
        // content: what the viewer's app asks him in its dialog (pay, open VIP, or leave).
        String content = "2".equals(type) ? "Entering costs " + J.str(args, "type_val") + " coins"
                : "3".equals(type) ? "Watching costs " + J.str(args, "type_val") + " coins a minute"
                : "4".equals(type) ? "This room is for VIP members: open VIP to keep watching"
                : "5".equals(type) ? "This room needs level " + J.str(args, "type_val") : "";
        JsonObject changed = J.obj("emit", "switchMode", "code", "0", "msg", "the room type is changed",
                "data", J.obj("type", type, "type_val", "0".equals(type) ? "0" : J.str(args, "type_val"), "content", content));
        for (ChatServer.Conn each : RoomChat.chat(c).inRoom(J.num(room, "room_id"))) {
            each.send(changed);
        }
    }

    // ---- PK ----

    /** Anchors on air whom the caller follows: the ones he can ask for a PK. */
    static Object pkFriends(Req r) {
        long me = r.uid();
        List<JsonObject> page = r.page(Live.rooms(r.store, room -> J.num(room, "user_id") != me && r.store.follows(me, J.num(room, "user_id")),
                Live.byAudience()));
        // The friend PK sheet shows msg in place of an empty list.
        return page.isEmpty() ? new BackendServer.Envelope(page).with("msg", "No anchor you follow is live now") : page;
    }

    /** Who gave the most to the room's side of its current (or last) PK. */
    static Object pkRank(Req r) {
        JsonObject room = Live.room(r);
        return new ArrayList<>(rank(r.store, J.str(room, "pk_id").isEmpty() ? J.str(room, "last_pk_id") : J.str(room, "pk_id"),
                J.num(room, "room_id")));
    }

    static List<JsonObject> rank(Store st, String pkId, long roomId) {
        Map<Long, Long> coins = new LinkedHashMap<>();
        for (JsonObject g : st.pkGifts) {
            if (J.str(g, "pk_id").equals(pkId) && J.num(g, "room_id") == roomId) {
                coins.merge(J.num(g, "user_id"), J.num(g, "cost"), Long::sum);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        coins.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue())).forEach(e -> {
            JsonObject u = st.user(e.getKey());
            out.add(J.obj("user_id", e.getKey(), "nickname", J.str(u, "nickname"), "avatar", J.str(u, "avatar"),
                    "coin", e.getValue(), "pretty_number", J.str(u, "pretty_number"), "noble", u.get("noble")));
        });
        return out;
    }

    static long energy(Store st, String pkId, long roomId) {
        long sum = 0;
        for (JsonObject g : st.pkGifts) {
            if (J.str(g, "pk_id").equals(pkId) && J.num(g, "room_id") == roomId) {
                sum += J.num(g, "cost");
            }
        }
        return sum;
    }

    /** The PK's two rooms: the one that asked first. */
    static JsonObject[] sides(Store st, JsonObject room) {
        JsonObject other = st.rooms.get(J.num(room, "pk_room_id"));
        return J.num(room, "pk_active") == 1 ? new JsonObject[]{room, other} : new JsonObject[]{other, room};
    }

    /** Both rooms see the score: energy is the asking side's share (0.5 while nobody gave). */
    static JsonObject energyData(Store st, JsonObject active, JsonObject target) {
        String pkId = J.str(active, "pk_id");
        long a = energy(st, pkId, J.num(active, "room_id"));
        long t = energy(st, pkId, J.num(target, "room_id"));
        return J.obj("active_energy", String.valueOf(a), "target_energy", String.valueOf(t),
                "energy", a + t == 0 ? 0.5 : (double) a / (a + t),
                "active_rank", rank(st, pkId, J.num(active, "room_id")), "target_rank", rank(st, pkId, J.num(target, "room_id")));
    }

    /** A gift was sent in a room: during its PK it counts for that room's side. */
    static void pkGift(ChatServer.Conn c, JsonObject room, long cost) {
        Store st = RoomChat.store(c);
        if (room.has("pk_id") && !decided(room)) {
            st.pkGifts.add(J.obj("pk_id", J.str(room, "pk_id"), "room_id", J.num(room, "room_id"), "user_id", c.userId, "cost", cost));
            JsonObject[] both = sides(st, room);
            if (both[0] != null && both[1] != null) {
                JsonObject data = energyData(st, both[0], both[1]);
                for (JsonObject side : both) {
                    RoomChat.toRoom(c, J.num(side, "room_id"), "updatePkEnergy", data);
                }
            }
        }
    }

    /** RoomChat.startPk began the PK asked for (pk_duration seconds): the clock ticks (pking) until the result. */
    static void startClock(ChatServer.Conn c, JsonObject active, JsonObject ask) {
        Store st = RoomChat.store(c);
        String pkId = J.str(active, "pk_id");
        long end = now() + Math.max(1, J.num(ask, "pk_duration"));
        for (JsonObject side : new JsonObject[]{active, st.rooms.get(J.num(active, "pk_room_id"))}) {
            side.addProperty("pk_end", end);
            side.addProperty("pk_type", J.str(ask, "pk_type"));
        }
        CLOCKS.put(pkId, CLOCK.scheduleAtFixedRate(() -> {
            synchronized (st) {
                JsonObject room = st.rooms.get(J.num(active, "room_id"));
                if (!pkId.equals(J.str(room, "pk_id")) || decided(room)) {
                    stopClock(pkId);
                    return;
                }
                long left = Math.max(0, end - now());
                for (JsonObject side : sides(st, room)) {
                    RoomChat.toRoom(c, J.num(side, "room_id"), "pking", J.obj("time", String.valueOf(left)));
                }
                if (left == 0) {
                    result(c, room, null);
                }
            }
        }, 1, 1, TimeUnit.SECONDS));
    }

    static void stopClock(String pkId) {
        ScheduledFuture<?> f = CLOCKS.remove(pkId);
        if (f != null) {
            f.cancel(false);
        }
    }

    /** Whether the room's PK has its result (the last PK decided is this one). */
    static boolean decided(JsonObject room) {
        return room.has("pk_id") && J.str(room, "pk_id").equals(J.str(room, "last_pk_id"));
    }

    /** The punishment time after a PK's result, in seconds. */
    static final long PUNISHMENT = 30;

    /**
     * The PK is decided (time is up, or an anchor ends it): both rooms get pkResult, win_status from
     * the asking side's view (1 won, -1 lost, 0 draw; he who gave it up lost), but the anchor who gave it up (quit), whose screen
     * has left the PK already; then the punishment time ticks (acing, the text and the seconds left) and
     * the PK ends (endPk). False when there is no PK to decide.
     */
    static boolean result(ChatServer.Conn c, JsonObject room, ChatServer.Conn quit) {
        Store st = RoomChat.store(c);
        JsonObject[] both = sides(st, room);
        if (decided(room) || both[0] == null || both[1] == null) {
            return false;
        }
        String pkId = J.str(room, "pk_id");
        stopClock(pkId);
        long a = energy(st, pkId, J.num(both[0], "room_id"));
        long t = energy(st, pkId, J.num(both[1], "room_id"));
        // an anchor who gives it up loses it ("本场比赛失利", the app warns him)
        String win = quit != null ? (room == both[0] ? "-1" : "1") : a > t ? "1" : a < t ? "-1" : "0";
        for (JsonObject side : both) {
            side.addProperty("last_pk_id", pkId);
            for (ChatServer.Conn each : RoomChat.chat(c).inRoom(J.num(side, "room_id"))) {
                if (each != quit) {
                    each.emit("pkResult", J.obj("win_status", win, "active_energy", String.valueOf(a), "target_energy", String.valueOf(t)));
                }
            }
        }
        long end = now() + PUNISHMENT;
        CLOCKS.put("acing " + pkId, CLOCK.scheduleAtFixedRate(() -> {
            synchronized (st) {
                if (!pkId.equals(J.str(both[0], "pk_id"))) {
                    stopClock("acing " + pkId);
                    return;
                }
                long left = Math.max(0, end - now());
                for (JsonObject side : both) {
                    RoomChat.toRoom(c, J.num(side, "room_id"), "acing", J.obj("text", "Punishment ", "time", String.valueOf(left)));
                }
                if (left == 0) {
                    RoomChat.finishPk(c, both[0]);
                }
            }
        }, 1, 1, TimeUnit.SECONDS));
        return true;
    }

    /** A viewer who enters during a PK gets its state: beginPk, the score and the time left. */
    static void verifyPk(ChatServer.Conn c, JsonObject args) {
        Store st = RoomChat.store(c);
        JsonObject room = RoomChat.room(c);
        if (room == null || !J.str(room, "pk_id").equals(J.str(args, "pk_id"))) {
            return;
        }
        JsonObject[] both = sides(st, room);
        if (both[0] == null || both[1] == null) {
            return;
        }
        c.emit("beginPk", J.obj("pk_id", J.str(room, "pk_id"), "pk_type", J.str(both[0], "pk_type"), "energy", 0.5,
                "active_info", followed(st, RoomChat.anchorInfo(st, both[0]), c.userId),
                "target_info", followed(st, RoomChat.anchorInfo(st, both[1]), c.userId)));
        c.emit("updatePkEnergy", energyData(st, both[0], both[1]));
        c.emit("pking", J.obj("time", String.valueOf(Math.max(0, J.num(room, "pk_end") - now()))));
    }

    /** A PK anchor's info as one viewer gets it: is_follow, whether he follows that anchor (the other anchor's banner offers 关注 by it). */
    static JsonObject followed(Store st, JsonObject info, long viewerId) {
        info.addProperty("is_follow", st.follows(viewerId, J.num(info, "user_id")) ? 1 : 0);
        return info;
    }

    /** The anchor's guards as the PK panel lists them (GuardListBean), the latest first. */
    static List<JsonObject> guardList(Store st, long anchorId) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = st.guards.size() - 1; i >= 0; i--) {
            JsonObject g = st.guards.get(i);
            JsonObject u = st.user(J.num(g, "user_id"));
            if (J.num(g, "anchor_id") == anchorId && u != null) {
                out.add(J.obj("user_id", J.str(u, "user_id"), "nickname", J.str(u, "nickname"), "avatar", J.str(u, "avatar"),
                        "level", J.str(u, "level"), "gender", J.str(u, "gender"), "vip_status", J.str(u, "vip_status"),
                        "verified", J.str(u, "verified"), "sign", J.str(u, "sign"), "user_millet", J.str(g, "score"),
                        "is_creation", "0", "jump", ""));
            }
        }
        return out;
    }

    // ---- link-mic ----

    /** The room's link-mic entries of one status, as the anchor's lists show them. */
    static List<JsonObject> linkList(Req r, String status) {
        JsonObject room = Live.room(r);
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < RoomChat.links(room).size(); i++) {
            JsonObject l = RoomChat.links(room).get(i).getAsJsonObject();
            if (status.equals(J.str(l, "status"))) {
                JsonObject entry = RoomChat.linkData(r.store, room, l);
                JsonObject u = r.store.user(J.num(l, "user_id"));
                entry.addProperty("gender", J.str(u, "gender"));
                entry.addProperty("level", J.str(u, "level"));
                entry.addProperty("jump", "");
                entry.addProperty("is_video", "1");
                entry.addProperty("is_speak", "1");
                entry.addProperty("create_time_str", "");
                out.add(entry);
            }
        }
        return out;
    }

    /** The anchor opens (1) or closes (0) link-mic applications for the room. */
    static Object openMic(Req r) {
        JsonObject room = ownRoom(r);
        room.addProperty("link_mic_status", r.num("status", 0) == 1 ? 1 : 0);
        return new JsonObject();
    }

    static void setLinkMic(ChatServer.Conn c, long roomId, String status) {
        JsonObject room = RoomChat.store(c).rooms.get(roomId);
        if (room != null && J.num(room, "user_id") == c.userId) {
            room.addProperty("link_mic_status", "1".equals(status) ? 1 : 0);
        }
    }

    // ---- movie rooms (room model 2): everyone in the room watches the same film, from when the room opened ----

    /** The film of a movie room as entering it gives it (null for other rooms): how far it has played, in seconds. */
    static JsonObject film(JsonObject room) {
        if (J.num(room, "room_model") != 2) {
            return null;
        }
        long started = J.num(room, "create_time");
        return J.obj("title", J.str(room, "title"), "notice", J.str(room, "content"), "duration", 0, "video_rate", "720P",
                "start_time", String.valueOf(started), "start_time_stamp", String.valueOf(now() - started), "ad", new ArrayList<>());
    }

    // ---- K-song ----

    static JsonObject song(Req r) {
        for (JsonObject m : r.store.music) {
            if (J.str(m, "music_id").equals(r.get("music_id"))) {
                return m;
            }
        }
        throw Fail.error("no such song");
    }

    /** The caller picked the song to sing. */
    static Object sing(Req r) {
        r.store.songsSung.add(J.obj("user_id", r.uid(), "music_id", J.str(song(r), "music_id"), "create_time", now()));
        return new JsonObject();
    }

    /** The songs the caller has sung, the latest first, with how often. */
    static Object sung(Req r) {
        long me = r.uid();
        Map<String, Long> times = new LinkedHashMap<>();
        for (int i = r.store.songsSung.size() - 1; i >= 0; i--) {
            JsonObject s = r.store.songsSung.get(i);
            if (J.num(s, "user_id") == me) {
                times.merge(J.str(s, "music_id"), 1L, Long::sum);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : r.store.music) {
            if (times.containsKey(J.str(m, "music_id"))) {
                JsonObject seen = VideoArea.musicSeen(r.store, m, r.userOrNull());
                seen.addProperty("use_num", String.valueOf(times.get(J.str(m, "music_id"))));
                out.add(seen);
            }
        }
        List<String> order = new ArrayList<>(times.keySet());
        out.sort((a, b) -> Integer.compare(order.indexOf(J.str(a, "music_id")), order.indexOf(J.str(b, "music_id"))));
        return r.page(out);
    }

    /** A singer says the song's lyrics are wrong. */
    static Object lyricsReport(Req r) {
        r.store.reports.add(J.obj("user_id", r.uid(), "reason", "lyrics", "to_uid", 0, "target_id", J.str(song(r), "music_id"),
                "target_type", "music_lrc", "content", r.get("content"), "create_time", now()));
        return new JsonObject();
    }

    // ---- voice chat rooms: seats 1..8 (1 in a radio room, room_model 5) around the anchor's seat 0 ----

    /** The anchor sets the room's title, background, introduction or seat rule; the room is told. */
    static void setVoiceRoom(ChatServer.Conn c, JsonObject args, String field, String emit) {
        JsonObject room = RoomChat.room(c);
        if (room == null || J.num(room, "user_id") != c.userId) {
            c.tell("tipMsg", Fail.ERROR, "only the room's anchor can change that");
            return;
        }
        room.addProperty(field, J.str(args, field));
        RoomChat.toRoom(c, J.num(room, "room_id"), emit, J.obj(field, J.str(args, field)));
    }

    static Map<Integer, Long> seats(Store st, JsonObject room) {
        return st.voiceSeats.computeIfAbsent(J.num(room, "room_id"), k -> new HashMap<>());
    }

    /** A listener asks for a seat (position, or any free one); the anchor is told. */
    static void applySeat(ChatServer.Conn c, JsonObject args) {
        Store st = RoomChat.store(c);
        JsonObject room = RoomChat.room(c);
        if (RoomChat.login(c) == null || room == null || seats(st, room).containsValue(c.userId)) {
            return;
        }
        st.voiceApplies.removeIf(a -> J.num(a, "user_id") == c.userId);
        JsonObject apply = J.obj("voice_link_mic_id", String.valueOf(st.nextId()), "room_id", J.num(room, "room_id"),
                "user_id", c.userId, "position", J.str(args, "position"));
        st.voiceApplies.add(apply);
        // the anchor's app is told (it seats the listener at once where the room needs no approval)
        ChatServer.Conn anchor = RoomChat.chat(c).ofUser(J.num(room, "user_id"));
        if (anchor != null) {
            JsonObject u = st.user(c.userId);
            anchor.emit("voice_invite_link_mic_data", J.obj("voice_link_mic_id", J.str(apply, "voice_link_mic_id"), "content", "",
                    "userinfo", J.obj("user_id", J.str(u, "user_id"), "nickname", J.str(u, "nickname"), "avatar", J.str(u, "avatar"))));
        }
    }

    static JsonObject seatApply(Store st, String id) {
        for (JsonObject a : st.voiceApplies) {
            if (J.str(a, "voice_link_mic_id").equals(id)) {
                return a;
            }
        }
        return null;
    }

    /** The anchor seats an applicant, or the invited user takes the seat offered: the room sees voicePostionMsg. */
    static void allowSeat(ChatServer.Conn c, JsonObject args) {
        Store st = RoomChat.store(c);
        JsonObject room = RoomChat.room(c);
        JsonObject a = seatApply(st, J.str(args, "voice_link_mic_id"));
        if (room == null || a == null || J.num(a, "room_id") != J.num(room, "room_id")
                || c.userId != (J.num(a, "invited") == 1 ? J.num(a, "user_id") : J.num(room, "user_id"))) {
            return;
        }
        if (seat(c, room, J.num(a, "user_id"), (int) J.num(a, "position"))) {
            st.voiceApplies.remove(a);
        }
    }

    /** Seats the user at position, or at the first free seat when it is taken, locked or none; false when none is free. */
    static boolean seat(ChatServer.Conn c, JsonObject room, long userId, int position) {
        Store st = RoomChat.store(c);
        Map<Integer, Long> seats = seats(st, room);
        if (seats.containsValue(userId)) {
            return false;
        }
        if (!free(st, room, position)) {
            position = 0;
            for (int p = 1; p <= seatCount(room) && position == 0; p++) {
                position = free(st, room, p) ? p : 0;
            }
        }
        if (position == 0) {
            c.tell("tipMsg", Fail.ERROR, "every seat is taken");
            return false;
        }
        seats.put(position, userId);
        RoomChat.toRoom(c, J.num(room, "room_id"), "voicePostionMsg", seatData(st, room, userId, position));
        return true;
    }

    static int seatCount(JsonObject room) {
        return J.num(room, "room_model") == 5 ? 1 : 8;
    }

    static boolean free(Store st, JsonObject room, int position) {
        return position >= 1 && position <= seatCount(room) && !seats(st, room).containsKey(position)
                && !locked(st, room).contains(position);
    }

    static Set<Integer> locked(Store st, JsonObject room) {
        return st.voiceLocked.computeIfAbsent(J.num(room, "room_id"), k -> new HashSet<>());
    }

    static Set<Long> muted(Store st, JsonObject room) {
        return st.voiceMuted.computeIfAbsent(J.num(room, "room_id"), k -> new HashSet<>());
    }

    /** A voice room's seats as the enter and room answers give them (voice: host_user and postion 1..n); none for other rooms. */
    static JsonObject seatsAnswer(Store st, JsonObject room) {
        long model = J.num(room, "room_model");
        List<JsonObject> out = new ArrayList<>();
        if (model != 4 && model != 5) {
            return J.obj("postion", out);
        }
        for (int p = 1; p <= seatCount(room); p++) {
            Long id = seats(st, room).get(p);
            JsonObject seat = J.obj("position", p, "has_user", id == null ? 0 : 1, "postion_type", locked(st, room).contains(p) ? "2" : "0");
            if (id != null) {
                seat.add("user", seatUser(st, room, id));
            }
            out.add(seat);
        }
        return J.obj("host_user", seatUser(st, room, J.num(room, "user_id")), "postion", out);
    }

    static JsonObject seatUser(Store st, JsonObject room, long userId) {
        JsonObject u = st.user(userId);
        return J.obj("user_id", J.str(u, "user_id"), "avatar", J.str(u, "avatar"), "gender", J.num(u, "gender"), "total_score", "0",
                "is_speak", "0", "is_anchor_speak", muted(st, room).contains(userId) ? "1" : "0", "nickname", J.str(u, "nickname"),
                "noble", u.get("noble"), "is_exit", "0");
    }

    /** A seated user as voicePostionMsg and voiceSwithPostionMsg give him. */
    static JsonObject seatData(Store st, JsonObject room, long userId, int position) {
        JsonObject u = st.user(userId);
        return J.obj("user_id", J.str(u, "user_id"), "is_anchor_speak", muted(st, room).contains(userId) ? 1 : 0,
                "position", position, "gender", J.num(u, "gender"), "total_score", "0", "avatar", J.str(u, "avatar"),
                "nickname", J.str(u, "nickname"), "is_speak", "1", "stream", J.str(room, "stream") + "_" + J.str(u, "user_id"),
                "noble", u.get("noble"));
    }

    /** A listener takes a free seat himself; where the room asks approval (seat_apply 1) it is a request. */
    static void upSeat(ChatServer.Conn c, JsonObject args) {
        JsonObject room = RoomChat.room(c);
        if (RoomChat.login(c) == null || room == null) {
            return;
        }
        if (J.num(room, "seat_apply") == 1) {
            applySeat(c, args);
        } else {
            seat(c, room, c.userId, (int) J.num(args, "position"));
        }
    }

    /** A listener takes back his request for a seat; the anchor's count of requests is told. */
    static void cancelApply(ChatServer.Conn c, JsonObject args) {
        Store st = RoomChat.store(c);
        JsonObject room = RoomChat.room(c);
        if (room == null || !st.voiceApplies.removeIf(a -> J.num(a, "user_id") == c.userId && J.num(a, "invited") == 0)) {
            return;
        }
        ChatServer.Conn anchor = RoomChat.chat(c).ofUser(J.num(room, "user_id"));
        if (anchor != null) {
            anchor.emit("cancle_voice_link_mic", J.obj("user_id", String.valueOf(c.userId)));
        }
    }

    /** A seated user moves to a free seat: the room sees voiceSwithPostionMsg. */
    static void moveSeat(ChatServer.Conn c, JsonObject args) {
        Store st = RoomChat.store(c);
        JsonObject room = RoomChat.room(c);
        int to = (int) J.num(args, "position");
        if (room == null || !seats(st, room).containsValue(c.userId)) {
            return;
        }
        if (!free(st, room, to)) {
            c.tell("tipMsg", Fail.ERROR, "that seat is not free");
            return;
        }
        seats(st, room).values().remove(c.userId);
        seats(st, room).put(to, c.userId);
        RoomChat.toRoom(c, J.num(room, "room_id"), "voiceSwithPostionMsg", seatData(st, room, c.userId, to));
    }

    /** The anchor locks (type 2) or opens (0) an empty seat: the room sees voiceSetTypePostionMsg. */
    static void lockSeat(ChatServer.Conn c, JsonObject args) {
        Store st = RoomChat.store(c);
        JsonObject room = RoomChat.room(c);
        int position = (int) J.num(args, "position");
        if (room == null || J.num(room, "user_id") != c.userId || position < 1 || position > seatCount(room)
                || seats(st, room).containsKey(position)) {
            return;
        }
        int type = J.num(args, "type") == 2 ? 2 : 0;
        if (type == 2) {
            locked(st, room).add(position);
        } else {
            locked(st, room).remove(position);
        }
        RoomChat.toRoom(c, J.num(room, "room_id"), "voiceSetTypePostionMsg", J.obj("position", position, "type", type));
    }

    /** A seated user (or the anchor) turns his own microphone off or on; the room is told. */
    static void mute(ChatServer.Conn c, long userId, boolean off, String emit) {
        Store st = RoomChat.store(c);
        JsonObject room = RoomChat.room(c);
        if (room == null || J.num(room, "user_id") != userId && !seats(st, room).containsValue(userId)) {
            return;
        }
        if (off) {
            muted(st, room).add(userId);
        } else {
            muted(st, room).remove(userId);
        }
        RoomChat.toRoom(c, J.num(room, "room_id"), emit, J.obj("user_id", String.valueOf(userId),
                "is_anchor_speak", userId != c.userId && off ? 1 : 0, "handle_user", String.valueOf(c.userId)));
    }

    /** The anchor turns a seated user's microphone off or on. */
    static void muteByAnchor(ChatServer.Conn c, JsonObject args, boolean off, String emit) {
        JsonObject room = RoomChat.room(c);
        if (room != null && J.num(room, "user_id") == c.userId) {
            mute(c, J.num(args, "to_user_id"), off, emit);
        }
    }

    /** The anchor offers a listener in the room a seat (position, or any free one); the listener is asked. */
    static void inviteToSeat(ChatServer.Conn c, JsonObject args) {
        Store st = RoomChat.store(c);
        JsonObject room = RoomChat.room(c);
        long userId = J.num(args, "invite_uid");
        ChatServer.Conn invitee = RoomChat.chat(c).ofUser(userId);
        if (room == null || J.num(room, "user_id") != c.userId || seats(st, room).containsValue(userId)) {
            return;
        }
        if (invitee == null || invitee.roomId != J.num(room, "room_id")) {
            c.tell("tipMsg", Fail.ERROR, "that user is not in the room");
            return;
        }
        st.voiceApplies.removeIf(a -> J.num(a, "user_id") == userId);
        JsonObject invite = J.obj("voice_link_mic_id", String.valueOf(st.nextId()), "room_id", J.num(room, "room_id"),
                "user_id", userId, "position", J.str(args, "position"), "invited", 1);
        st.voiceApplies.add(invite);
        JsonObject me = st.user(c.userId);
        invitee.emit("voice_invite_link_mic_data", J.obj("voice_link_mic_id", J.str(invite, "voice_link_mic_id"),
                "content", J.str(me, "nickname") + " invites you to take a seat",
                "userinfo", J.obj("user_id", J.str(me, "user_id"), "nickname", J.str(me, "nickname"), "avatar", J.str(me, "avatar"))));
    }

    /** The anchor turns an applicant down, or the invited user declines; the other side is told. */
    static void denySeat(ChatServer.Conn c, JsonObject args) {
        Store st = RoomChat.store(c);
        JsonObject room = RoomChat.room(c);
        JsonObject a = seatApply(st, J.str(args, "voice_link_mic_id"));
        boolean invited = a != null && J.num(a, "invited") == 1;
        if (room == null || a == null || c.userId != (invited ? J.num(a, "user_id") : J.num(room, "user_id"))) {
            return;
        }
        st.voiceApplies.remove(a);
        ChatServer.Conn other = RoomChat.chat(c).ofUser(invited ? J.num(room, "user_id") : J.num(a, "user_id"));
        if (other != null) {
            other.tell("tipMsg", Fail.ERROR, invited ? J.str(st.user(c.userId), "nickname") + " declined your invitation to a seat"
                    : "the anchor declined your request for a seat");
        }
    }

    /** The user leaves his seat (or the anchor clears it): the room sees voiceExitPostionMsg. */
    static void leaveSeat(ChatServer.Conn c, JsonObject room, long userId) {
        if (room == null) {
            return;
        }
        Map<Integer, Long> seats = seats(RoomChat.store(c), room);
        for (Map.Entry<Integer, Long> e : new ArrayList<>(seats.entrySet())) {
            if (e.getValue() == userId) {
                seats.remove(e.getKey());
                muted(RoomChat.store(c), room).remove(userId);
                RoomChat.toRoom(c, J.num(room, "room_id"), "voiceExitPostionMsg", J.obj("exit_link_mic_data",
                        J.obj("user_id", String.valueOf(userId), "position", e.getKey())));
            }
        }
    }

    /** Who waits for a seat in the room, first come first. */
    static Object seatQueue(Req r) {
        JsonObject room = Live.room(r);
        List<JsonObject> queue = new ArrayList<>();
        for (JsonObject a : r.store.voiceApplies) {
            if (J.num(a, "room_id") == J.num(room, "room_id") && J.num(a, "invited") == 0) {
                JsonObject u = r.store.user(J.num(a, "user_id"));
                queue.add(J.obj("user_id", J.str(u, "user_id"), "avatar", J.str(u, "avatar"), "gender", J.str(u, "gender"),
                        "nickname", J.str(u, "nickname"), "level", J.str(u, "level"), "voice_link_mic_id", J.str(a, "voice_link_mic_id")));
            }
        }
        return J.obj("common_list", r.page(queue), "first_data", new ArrayList<>());
    }

    /** The logged-in listeners now in the room; is_link_mic 1 for those on a seat or linked. */
    static Object activeUsers(Req r) {
        JsonObject room = Live.room(r);
        List<JsonObject> out = new ArrayList<>();
        for (ChatServer.Conn c : r.server.chat.inRoom(J.num(room, "room_id"))) {
            JsonObject u = r.store.user(c.userId);
            if (u == null || c.userId == J.num(room, "user_id")) {
                continue;
            }
            boolean linked = seats(r.store, room).containsValue(c.userId);
            for (int i = 0; i < RoomChat.links(room).size(); i++) {
                JsonObject l = RoomChat.links(room).get(i).getAsJsonObject();
                linked |= J.num(l, "user_id") == c.userId && "active".equals(J.str(l, "status"));
            }
            out.add(J.obj("user_id", J.str(u, "user_id"), "avatar", J.str(u, "avatar"), "nickname", J.str(u, "nickname"),
                    "gender", J.str(u, "gender"), "level", J.str(u, "level"), "jump", "", "is_link_mic", linked ? 1 : 0));
        }
        return r.page(out);
    }
}
