// Part of the stand-in for the app's backend: users and their social graph (User, Personal, Follow, Friends, Message).
package stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Profiles, follows and the message centre's counters. */
final class Users {
    private Users() {
    }

    static void register(BackendServer s) {
        s.on("User.getUserInfo", Users::getUserInfo);
        s.on("Personal.getHomeInfo", Users::homeInfo);
        s.on("Follow.follow", Users::follow);
        s.on("Follow.currentFollow", Users::currentFollow);
        s.on("Follow.recommend", Users::recommend);
        s.on("Friends.friendcodeto", Users::friendByCode);
        s.on("Message.getUnreadTotal", r -> J.obj("unread_total", unread(r.store, r.uid(), null)));
        s.on("Message.index", Users::messageCentre);
        s.on("User.getIsLive", Users::liveRoom);
        s.on("User.getGift", Users::giftsReceived);
    }

    /** The account as its owner sees it, with the counts taken from the store. */
    static JsonObject self(Store st, JsonObject u) {
        JsonObject out = u.deepCopy();
        long id = J.num(u, "user_id");
        out.addProperty("follow_num", st.followed(id).size());
        out.addProperty("fans_num", fans(st, id).size());
        ProfileArea.profile(st, out);
        return out;
    }

    /** Another user's page as the viewer sees it: no phone, whether the viewer follows them, whether they are live. */
    static JsonObject other(Store st, JsonObject u, JsonObject viewer) {
        JsonObject out = self(st, u);
        out.remove("phone");
        out.remove("invite_code");
        out.addProperty("is_follow", viewer != null && st.follows(J.num(viewer, "user_id"), J.num(u, "user_id")) ? 1 : 0);
        out.addProperty("is_live", st.liveRoomOf(J.num(u, "user_id")) == null ? 0 : 1);
        ProfileArea.seenBy(st, out, viewer);
        return out;
    }

    static List<Long> fans(Store st, long id) {
        List<Long> out = new ArrayList<>();
        for (Map.Entry<Long, java.util.Set<Long>> e : st.follows.entrySet()) {
            if (e.getValue().contains(id)) {
                out.add(e.getKey());
            }
        }
        return out;
    }

    /** The user named by user_id; without one, the caller. */
    static JsonObject target(Req r) {
        if (r.get("user_id").isEmpty()) {
            return r.user();
        }
        JsonObject u = r.store.user(r.num("user_id", -1));
        if (u == null) {
            throw Fail.error("no such user");
        }
        return u;
    }

    /** The caller's own account (user_id, when sent, names another account to read). */
    static Object getUserInfo(Req r) {
        JsonObject me = r.user();
        JsonObject u = r.get("user_id").isEmpty() ? me : target(r);
        return u == me ? self(r.store, u) : other(r.store, u, me);
    }

    static Object homeInfo(Req r) {
        return other(r.store, target(r), r.userOrNull());
    }

    /** Follows the user, or unfollows when already following; status 1 = following now. */
    static Object follow(Req r) {
        long me = r.uid();
        long id = J.num(target(r), "user_id");
        if (id == me) {
            throw Fail.error("you cannot follow yourself");
        }
        java.util.Set<Long> set = r.store.followed(me);
        boolean now = set.add(id) || !set.remove(id);
        if (now) {
            r.store.messages.add(J.obj("to_user_id", id, "cat_type", "follow", "from_user_id", me,
                    "summary", J.str(r.user(), "nickname") + " followed you", "read", 0,
                    "create_time", System.currentTimeMillis() / 1000));
        }
        return J.obj("status", now ? 1 : 0, "is_follow", now ? 1 : 0);
    }

    /** The users the caller follows, those broadcasting first. */
    static Object currentFollow(Req r) {
        JsonObject me = r.user();
        List<JsonObject> live = new ArrayList<>();
        List<JsonObject> rest = new ArrayList<>();
        for (long id : r.store.followed(J.num(me, "user_id"))) {
            JsonObject card = r.store.card(r.store.user(id), me);
            (J.num(card, "is_live") == 1 ? live : rest).add(card);
        }
        live.addAll(rest);
        return J.obj("totals", live.size(), "list", r.page(live));
    }

    /** Users the caller does not follow yet, anchors first. */
    static Object recommend(Req r) {
        JsonObject me = r.user();
        long myId = J.num(me, "user_id");
        List<JsonObject> anchors = new ArrayList<>();
        List<JsonObject> rest = new ArrayList<>();
        for (JsonObject u : r.store.users.values()) {
            long id = J.num(u, "user_id");
            if (id != myId && !r.store.follows(myId, id)) {
                (J.num(u, "is_anchor") == 1 ? anchors : rest).add(r.store.card(u, me));
            }
        }
        anchors.addAll(rest);
        return r.page(anchors);
    }

    /** Whether the user is an anchor and the room they are broadcasting in (0 = none). */
    static Object liveRoom(Req r) {
        JsonObject u = target(r);
        JsonObject room = r.store.liveRoomOf(J.num(u, "user_id"));
        return J.obj("is_anchor", J.str(u, "is_anchor"), "room_id", room == null ? 0 : J.num(room, "room_id"),
                "anchor_lv", J.num(u, "level"));
    }

    /** Gifts the user has received, newest first. */
    static Object giftsReceived(Req r) {
        long id = J.num(target(r), "user_id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : r.store.giftLog) {
            if (J.num(g, "to_uid") == id) {
                out.add(0, g);
            }
        }
        return r.page(out);
    }

    /** The user whose invite code was pasted; an unknown code answers an empty user_id. */
    static Object friendByCode(Req r) {
        JsonObject u = Login.byInviteCode(r.store, ProfileArea.codeIn(r.get("codestr")));
        if (u == null) {
            return J.obj("user_id", "");
        }
        JsonObject me = r.userOrNull();
        return J.obj("user_id", J.str(u, "user_id"), "nickname", J.str(u, "nickname"), "avatar", J.str(u, "avatar"),
                "is_follow", me != null && r.store.follows(J.num(me, "user_id"), J.num(u, "user_id")) ? 1 : 0);
    }

    static int unread(Store st, long userId, String catType) {
        int n = 0;
        for (JsonObject m : st.messages) {
            if (J.num(m, "to_user_id") == userId && J.num(m, "read") == 0
                    && (catType == null || catType.equals(J.str(m, "cat_type")))) {
                n++;
            }
        }
        return n;
    }

    /** The message centre: the four round entries (like, comment, at, follow) then the list rows. */
    static Object messageCentre(Req r) {
        long me = r.uid();
        // each entry's icon a plain colour of its own, served at files/ as an upload is
        String[][] rows = {{"like", "点赞", "like_film", "E53935"}, {"comment", "评论", "", "1E88E5"}, {"at", "@我", "", "43A047"},
                {"follow", "粉丝", "", "FB8C00"}, {"system", "系统消息", "", "5E35B1"}, {"reward", "打赏", "", "FDD835"},
                {"system_shop_push", "账户通知", "", "00897B"}};
        List<JsonObject> out = new ArrayList<>();
        for (String[] row : rows) {
            JsonObject last = null;
            for (JsonObject m : r.store.messages) {
                if (J.num(m, "to_user_id") == me && row[0].equals(J.str(m, "cat_type"))) {
                    last = m;
                }
            }
            String url = "bx://router.app.example/message_list?cat_type=" + row[0] + (row[2].isEmpty() ? "" : "&type=" + row[2]);
            String icon = "msg/" + row[0] + ".png";
            r.store.uploadedFiles.computeIfAbsent(icon, k -> AnchorArea.plainPicture(Integer.parseInt(row[3], 16)));
            out.add(J.obj("cat_type", row[0], "title", row[1], "icon", r.store.base + "files/" + icon, "url", url,
                    "unread", unread(r.store, me, row[0]), "summary", J.str(last, "summary"),
                    "last_send_time", last == null ? "" : J.str(last, "create_time")));
        }
        return out;
    }
}
