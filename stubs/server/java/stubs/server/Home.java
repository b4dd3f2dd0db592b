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

    /** The videos the caller may see (VideoArea.visibleTo, as the other video lists), newest first, each with the viewer's own marks (is_zan, is_collect, is_follow) as the video calls give them. */
    static List<JsonObject> videos(Req r, boolean youthOnly) {
        JsonObject viewer = r.userOrNull();
        List<JsonObject> out = new ArrayList<>();
        for (int i = r.store.videos.size() - 1; i >= 0; i--) {
            JsonObject v = r.store.videos.get(i);
            if (VideoArea.visibleTo(r.store, v, viewer) && (!youthOnly || J.num(v, "is_teenager") == 1)) {
                out.add(VideoArea.seen(r.store, v, viewer));
            }
        }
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
