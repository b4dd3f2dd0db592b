// Part of the stand-in for the app's backend: dynamics (moments): posting, the feeds, likes, deleting.
package stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

/**
 * The app names these calls api/friend.friend/...; its state is the Store's dynamic block. A dynamic
 * is seen by everyone, but one with msg_type 4 (private) only by its author and one with msg_type 2
 * (friends) only by its author and the users who follow each other with him.
 */
final class DynamicArea {
    /** What a post stores of its form, as it sent them. */
    static final String[] FIELDS = {"content", "picture", "video", "voice", "voice_time", "type", "msg_type", "title",
            "extend_type", "extend_circle", "render_type", "cover_url", "dynamic_title", "address", "location",
            "privateid", "extend_talk"};

    private DynamicArea() {
    }

    static void register(BackendServer s) {
        s.on("api/friend.friend/subMsg", DynamicArea::post);
        s.on("api/friend.friend/getMsg", r -> feed(r, d -> kind(r, d)));
        s.on("api/friend.friend/myfollowed", r -> feed(r, d -> r.userOrNull() != null && r.store.follows(r.uid(), J.num(d, "uid"))));
        s.on("api/friend.friend/msg_live", DynamicArea::like);
        s.on("api/friend.friend/delMessage", DynamicArea::delete);
        s.on("api/friend.friend/msgDetail", DynamicArea::detail);
        s.on("api/friend.Comment/CommentMsg", DynamicArea::comment);
        s.on("api/friend.Comment/commentList", DynamicArea::comments);
    }

    /** Stores the caller's dynamic; one with no text, picture, video or voice is refused. */
    static Object post(Req r) {
        long me = r.uid();
        if (r.get("content").trim().isEmpty() && r.get("picture").isEmpty() && r.get("video").isEmpty()
                && r.get("voice").isEmpty()) {
            throw Fail.error("the dynamic is empty");
        }
        JsonObject d = J.obj("id", r.store.nextId(), "uid", me, "create_time", System.currentTimeMillis() / 1000);
        for (String f : FIELDS) {
            d.addProperty(f, r.get(f));
        }
        r.store.dynamics.add(d);
        return J.obj("id", J.num(d, "id"));
    }

    /** The sort tabs: type 3 the dynamics posted in a circle, extend_type 3 the voice ones, else all. */
    static boolean kind(Req r, JsonObject d) {
        if ("3".equals(r.get("type")) && J.str(d, "extend_circle").isEmpty()) {
            return false;
        }
        return !"3".equals(r.get("extend_type")) || "3".equals(J.str(d, "extend_type"));
    }

    static boolean visible(Store st, JsonObject d, long viewer) {
        long author = J.num(d, "uid");
        String scope = J.str(d, "msg_type");
        return author == viewer || !"4".equals(scope)
                && (!"2".equals(scope) || st.follows(viewer, author) && st.follows(author, viewer));
    }

    /** One page of the dynamics the caller (0 for a guest) may see that pass the filter, newest first. */
    static Object feed(Req r, Predicate<JsonObject> filter) {
        JsonObject viewer = r.userOrNull();
        long me = viewer == null ? 0 : J.num(viewer, "user_id");
        List<JsonObject> list = new ArrayList<>();
        for (int i = r.store.dynamics.size() - 1; i >= 0; i--) {
            JsonObject d = r.store.dynamics.get(i);
            if (visible(r.store, d, me) && filter.test(d)) {
                list.add(item(r.store, d, me));
            }
        }
        return J.obj("data", r.page(list), "page_count", (list.size() + 19) / 20, "total_count", list.size());
    }

    static Set<Long> likes(Store st, long id) {
        return st.dynamicLikes.computeIfAbsent(id, k -> new HashSet<>());
    }

    /** The dynamic as the lists show it (DynamicData with its msgdetail), seen by the viewer. */
    static JsonObject item(Store st, JsonObject d, long viewer) {
        long id = J.num(d, "id"), author = J.num(d, "uid");
        JsonObject u = st.user(author);
        JsonObject detail = d.deepCopy();
        for (String f : FIELDS) {
            if (!detail.has(f)) {
                detail.addProperty(f, "");
            }
        }
        List<String> pictures = new ArrayList<>();
        List<JsonObject> imgs = new ArrayList<>();
        for (String p : J.str(d, "picture").split(",")) {
            if (!p.isEmpty()) {
                pictures.add(p);
                imgs.add(J.obj("size", 0, "format", "", "width", 0, "height", 0, "smallpicture", p));
            }
        }
        int render = (int) J.num(d, "render_type");
        detail.addProperty("render_type", render);
        detail.addProperty("type", J.num(d, "type"));
        detail.addProperty("msg_type", J.num(d, "msg_type"));
        detail.addProperty("voice_time", J.num(d, "voice_time"));
        detail.add("picture", J.arr(pictures));
        detail.add("smallpicture", J.arr(pictures));
        detail.add("imgs_detail", J.arr(imgs));
        detail.add("title", J.arr(new ArrayList<>()));
        detail.add("privatemsg", J.arr(new ArrayList<>()));
        detail.add("extend_circledetail", J.arr(new ArrayList<>()));
        detail.addProperty("like_num_int", likes(st, id).size());
        detail.addProperty("extend_already_live", likes(st, id).contains(viewer) ? 1 : 0);
        detail.addProperty("comment_num_int", commentsOn(st, id).size());
        detail.addProperty("comment_status", 1);
        detail.addProperty("extend_followed", st.follows(viewer, author) ? 1 : 0);
        detail.addProperty("extend_circlfollowed", 1);
        detail.addProperty("difftime", "just now");
        for (String f : new String[]{"lat", "lng", "icon"}) {
            detail.addProperty(f, "");
        }
        detail.add("usermsg", J.obj("user_id", String.valueOf(author), "nickname", J.str(u, "nickname"),
                "avatar", J.str(u, "avatar"), "gender", J.str(u, "gender"), "level", J.num(u, "level"),
                "sign", J.str(u, "sign"), "is_follow", st.follows(viewer, author) ? 1 : 0,
                "vip_status", J.str(u, "vip_status"), "birthday", "", "city_name", "", "invite_code", "", "phone", "",
                "millet", "0", "fans_num_str", "0", "film_num_str", "0", "like_num_str", "0", "is_black", "0",
                "is_creation", "0", "is_official", "0", "rank_stealth", "0", "verified", "0", "vip_expire_str", ""));
        return J.obj("id", id, "fcmid", id, "uid", author, "is_own", author == viewer ? 1 : 0, "is_recommend", 0,
                "status", 1, "type", J.num(d, "type"), "msg_type", J.num(d, "msg_type"), "extend_type", J.str(d, "extend_type"),
                "create_time", J.str(d, "create_time"), "difftime", "just now", "videoPlay", false, "msgdetail", detail);
    }

    static JsonObject find(Store st, long id) {
        for (JsonObject d : st.dynamics) {
            if (J.num(d, "id") == id) {
                return d;
            }
        }
        throw Fail.error("no such dynamic");
    }

    /** Likes the dynamic (fcmid), or takes the caller's like back. */
    static Object like(Req r) {
        long me = r.uid();
        Set<Long> set = likes(r.store, J.num(find(r.store, r.num("fcmid", -1)), "id"));
        if (!set.remove(me)) {
            set.add(me);
        }
        return J.obj("like_num", set.size());
    }

    /** Deletes the caller's own dynamic (msg_id). */
    static Object delete(Req r) {
        JsonObject d = find(r.store, r.num("msg_id", -1));
        if (J.num(d, "uid") != r.uid()) {
            throw Fail.error("not your dynamic");
        }
        r.store.dynamics.remove(d);
        r.store.dynamicLikes.remove(J.num(d, "id"));
        r.store.dynamicComments.removeAll(commentsOn(r.store, J.num(d, "id")));
        return 1;
    }

    /** The dynamic (msg_id) as its detail page shows it, if the caller may see it. */
    static Object detail(Req r) {
        JsonObject viewer = r.userOrNull();
        long me = viewer == null ? 0 : J.num(viewer, "user_id");
        JsonObject d = find(r.store, r.num("msg_id", -1));
        if (!visible(r.store, d, me)) {
            throw Fail.error("no such dynamic");
        }
        return item(r.store, d, me).get("msgdetail");
    }

    static List<JsonObject> commentsOn(Store st, long dynamicId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : st.dynamicComments) {
            if (J.num(c, "fcmid") == dynamicId) {
                list.add(c);
            }
        }
        return list;
    }

    /** Comments on the dynamic (fcmid) with text or images (imgs); an empty one is refused. */
    static Object comment(Req r) {
        long me = r.uid();
        JsonObject d = find(r.store, r.num("fcmid", -1));
        if (!visible(r.store, d, me)) {
            throw Fail.error("no such dynamic");
        }
        if (r.get("content").trim().isEmpty() && r.get("imgs").isEmpty()) {
            throw Fail.error("the comment is empty");
        }
        JsonObject c = J.obj("id", r.store.nextId(), "fcmid", J.num(d, "id"), "uid", me, "content", r.get("content"),
                "imgs", r.get("imgs"), "create_time", System.currentTimeMillis() / 1000);
        r.store.dynamicComments.add(c);
        return J.obj("id", J.num(c, "id"));
    }

    /** One page of the comments on the dynamic (fcmid), newest first, each with its writer. */
    static Object comments(Req r) {
        List<JsonObject> list = new ArrayList<>();
        List<JsonObject> all = commentsOn(r.store, r.num("fcmid", -1));
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject c = all.get(i).deepCopy();
            JsonObject u = r.store.user(J.num(c, "uid"));
            c.add("userdetail", J.obj("user_id", J.num(u, "user_id"), "nickname", J.str(u, "nickname"), "avatar", J.str(u, "avatar")));
            c.add("Evaluate", J.arr(new ArrayList<>()));
            c.add("privatemsg", J.arr(new ArrayList<>()));
            c.addProperty("create_time", "just now");
            c.addProperty("privateid", "");
            c.addProperty("voice", "");
            c.addProperty("status", 1);
            c.addProperty("like_count", 0);
            list.add(c);
        }
        List<JsonObject> page = r.page(list);
        return J.obj("data", page, "list", page, "page_count", (list.size() + 19) / 20, "total_count", list.size(), "count", list.size());
    }
}
