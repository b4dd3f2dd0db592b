// Part of the stand-in for the app's backend: the home feeds (Home.appHome, the youth-mode list, Follow.dynamics).
package stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Feeds built from the store's videos (store.videos, newest last) and live rooms. */
final class Home {
    private Home() {
    }

    static void register(BackendServer s) {
        s.on("Home.appHome", r -> r.page(videos(r, false)));
        s.on("video/getTeenagerVideoList", r -> r.page(videos(r, true)));
        s.on("Follow.dynamics", Home::followDynamics);
    }

    /** Public videos, newest first, each with whether the viewer follows its author. */
    static List<JsonObject> videos(Req r, boolean youthOnly) {
        JsonObject viewer = r.userOrNull();
        List<JsonObject> out = new ArrayList<>();
        for (int i = r.store.videos.size() - 1; i >= 0; i--) {
            JsonObject v = r.store.videos.get(i);
            if (J.num(v, "status") == 1 && (!youthOnly || J.num(v, "is_teenager") == 1)) {
                out.add(seenBy(r.store, v, viewer));
            }
        }
        return out;
    }

    static JsonObject seenBy(Store st, JsonObject video, JsonObject viewer) {
        JsonObject out = video.deepCopy();
        JsonObject author = st.user(J.num(video, "user_id"));
        out.addProperty("nickname", J.str(author, "nickname"));
        out.addProperty("avatar", J.str(author, "avatar"));
        out.addProperty("is_follow", viewer != null && st.follows(J.num(viewer, "user_id"), J.num(video, "user_id")) ? 1 : 0);
        return out;
    }

    /** Videos and live rooms of the users the caller follows. */
    static Object followDynamics(Req r) {
        JsonObject me = r.user();
        long myId = J.num(me, "user_id");
        List<JsonObject> videos = new ArrayList<>();
        for (JsonObject v : videos(r, false)) {
            if (r.store.follows(myId, J.num(v, "user_id"))) {
                videos.add(v);
            }
        }
        List<JsonObject> live = new ArrayList<>();
        for (JsonObject room : r.store.rooms.values()) {
            if (J.num(room, "is_living") == 1 && r.store.follows(myId, J.num(room, "user_id"))) {
                live.add(Live.listed(r.store, room));
            }
        }
        return J.obj("video", r.page(videos), "live", r.num("offset", 0) == 0 ? live : new ArrayList<>());
    }
}
