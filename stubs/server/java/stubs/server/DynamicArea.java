// Part of the stand-in for the app's backend: dynamics (moments): posting, the feeds, likes, deleting; topics, circles, the confession wall.
package stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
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
        s.on("api/friend.friend/mySender", r -> feed(r, d -> J.str(d, "uid").equals(r.get("user_id"))));
        s.on("api/friend.friend/myfollowed", r -> feed(r, d -> r.userOrNull() != null && r.store.follows(r.uid(), J.num(d, "uid"))));
        s.on("api/friend.friend/msg_live", DynamicArea::like);
        s.on("api/friend.friend/delMessage", DynamicArea::delete);
        s.on("api/friend.friend/msgDetail", DynamicArea::detail);
        s.on("api/friend.Comment/CommentMsg", DynamicArea::comment);
        s.on("api/friend.Comment/commentList", DynamicArea::comments);
        s.on("api/friend.topic/getTopdetail", DynamicArea::topic);
        s.on("api/friend.topic/getTopic", r -> J.arr(java.util.Collections.singletonList(J.obj("name", "Topics", "data", r.page(topics(r, ""))))));
        s.on("api/friend.Topic/queryTopic", r -> J.obj("data", r.page(topics(r, r.get("keyword").trim().toLowerCase()))));
        s.on("api/friend.topic/addTopic", DynamicArea::addTopic);
        s.on("api/friend.Circle/createCircle", DynamicArea::createCircle);
        s.on("api/friend.Circle/detailCircle", DynamicArea::circle);
        s.on("api/friend.circle/followCircle", DynamicArea::joinCircle);
        s.on("api/friend.circle/circleList", r -> feed(r, d -> String.valueOf(r.num("circle_id", -1)).equals(J.str(d, "extend_circle")) && videoTab(r, d)));
        s.on("api/friend.Circle/circleMemeberManager", r -> J.arr(members(r, p -> p > 0)));
        s.on("api/friend.Circle/getCommonMember", r -> J.obj("data", r.page(members(r, p -> p == 0))));
        s.on("api/friend.Circle/getEstoppelMember", r -> J.obj("data", r.page(muted(r))));
        s.on("api/friend.Circle/actEstoppel", DynamicArea::mute);
        s.on("api/friend.Circle/actSetAdmin", DynamicArea::setAdmin);
        s.on("api/friend.Circle/actsetexpel", DynamicArea::expel);
        s.on("api/friend.Circle/saveCircle", DynamicArea::saveCircle);
        s.on("api/friend.Circle/dismissCircle", DynamicArea::dismissCircle);
        s.on("api/friend.Profess/lastProfess", DynamicArea::confessions);
        s.on("api/friend.Profess/leaveMsg", DynamicArea::leaveMessage);
        s.on("api/friend.Profess/confessionlist", DynamicArea::messages);
        s.store.confessionLines.put("Sweet", new ArrayList<>(java.util.Arrays.asList(
                J.obj("content", "You are my favourite hello", "fromname", "Anonymous"),
                J.obj("content", "Every song reminds me of you", "fromname", "Anonymous"))));
        s.store.confessionLines.put("Poems", new ArrayList<>(java.util.Collections.singletonList(
                J.obj("content", "Shall I compare thee to a summer's day?", "fromname", "Shakespeare"))));
        s.on("api/friend.Profess/getProfessClassfy", r -> {
            List<JsonObject> classes = new ArrayList<>();
            for (String name : r.store.confessionLines.keySet()) {
                classes.add(J.obj("name", name, "value", String.valueOf(classes.size() + 1)));
            }
            return J.arr(classes);
        });
        s.on("api/friend.Profess/getProfessClassfyList", r -> {
            List<List<JsonObject>> lines = new ArrayList<>(r.store.confessionLines.values());
            int at = (int) r.num("classid", 0) - 1;
            return J.obj("data", r.page(at >= 0 && at < lines.size() ? lines.get(at) : new ArrayList<>()));
        });
        List<JsonObject> reasons = new ArrayList<>();
        for (String reason : new String[]{"Spam or ads", "Harassment", "False information"}) {
            reasons.add(J.obj("id", String.valueOf(reasons.size() + 1), "name", reason));
        }
        s.store.reportReasons.put("dynamic", reasons);
        s.on("api/friend.Circle/getReportClissfiy", DynamicArea::reportReasons);
        s.on("api/friend.friend/report", DynamicArea::report);
        s.on("api/friend.topic/followTopic", DynamicArea::followTopic);
        s.on("api/friend.friend/myFocuse", r -> J.obj("data", r.page(followed(r))));
        s.on("api/friend.topic/tipicList", r -> feed(r, d -> topicIds(d).contains(r.num("topic_id", -1)) && videoTab(r, d)));
        s.on("api/friend.friend/searchDynamic", r -> feed(r, d -> holds(d, r.get("keyword"))));
        s.on("api/search/complexNew", DynamicArea::composite);
        // the replacement knows no distances: nearby lists every dynamic
        s.on("api/friend.friend/nearbyMessage", r -> feed(r, d -> true));
        s.on("api/friend.friend/setFilter", DynamicArea::hide);
        s.on("api/friend.Circle/getCircleMsg", r -> J.obj("data", r.page(circles(r, ""))));
        s.on("api/friend.Circle/searchCircle", r -> J.obj("data", r.page(circles(r, r.get("key_words").trim().toLowerCase()))));
        s.on("api/friend.circle/circleRecomed", DynamicArea::recommendCircles);
        s.on("api/friend.topic/TopicList", DynamicArea::topicList);
        s.on("api/friend.Evaluate/evaluateMsg", DynamicArea::reply);
        s.on("api/friend.Evaluate/evaluateDel", DynamicArea::deleteReply);
        s.on("api/friend.Comment/commentdel", DynamicArea::deleteComment);
        s.on("api/friend.Comment/commentDetail", r -> commentItem(r.store, findComment(r.store, r.num("commentid", -1))));
        s.on("api/friend.friend/atelyConnect", DynamicArea::recentContacts);
        s.on("api/friend.friend/focuseMe", r -> J.obj("data", r.page(users(r, r.store.fans(r.uid())))));
        s.on("api/friend.friend/searchFriend", DynamicArea::searchFriend);
        s.on("api/friend.Profess/delConfessionEvaluate", DynamicArea::deleteMessage);
        s.on("api/friend.Chat/sendMsg", DynamicArea::whisper);
    }

    /** Whether the dynamic's text holds the keyword (any case); an empty keyword finds nothing. */
    static boolean holds(JsonObject d, String keyword) {
        String k = keyword.trim().toLowerCase();
        return !k.isEmpty() && J.str(d, "content").toLowerCase().contains(k);
    }

    /** The caller hides a dynamic (filter_type 2, filter_msg_id) or all of a user's (filter_type 1, filter_id) from his feeds. */
    static Object hide(Req r) {
        long me = r.uid();
        String what;
        if ("1".equals(r.get("filter_type"))) {
            JsonObject u = r.store.user(r.num("filter_id", -1));
            if (u == null || J.num(u, "user_id") == me) {
                throw Fail.error("no such user");
            }
            what = "user:" + J.num(u, "user_id");
        } else {
            what = "dynamic:" + J.num(find(r.store, r.num("filter_msg_id", -1)), "id");
        }
        r.store.dynamicFilters.computeIfAbsent(me, k -> new HashSet<>()).add(what);
        return 1;
    }

    static boolean hidden(Store st, JsonObject d, long viewer) {
        Set<String> hid = st.dynamicFilters.getOrDefault(viewer, new HashSet<>());
        return hid.contains("user:" + J.num(d, "uid")) || hid.contains("dynamic:" + J.num(d, "id"));
    }

    static JsonObject circleItem(Store st, JsonObject c, long viewer) {
        long id = J.num(c, "circle_id");
        return J.obj("circle_id", id, "uid", J.num(c, "uid"), "circle_name", J.str(c, "circle_name"),
                "circle_cover_img", J.str(c, "circle_cover_img"), "circle_background_img", J.str(c, "circle_background_img"),
                "circle_describe", J.str(c, "circle_describe"), "status", 1, "is_recom", 0,
                "follow", membersOf(st, id).containsKey(viewer) ? 1 : 0, "dismiss", 0, "ctime", J.num(c, "ctime"), "utime", 0, "dismiss_time", 0);
    }

    /** The circles (circle_type 2: those the caller is in; else all) whose name holds the keyword, newest first. */
    static List<JsonObject> circles(Req r, String keyword) {
        long me = r.uid();
        List<JsonObject> list = new ArrayList<>();
        for (int i = r.store.circles.size() - 1; i >= 0; i--) {
            JsonObject c = r.store.circles.get(i);
            if ((!"2".equals(r.get("circle_type")) || membersOf(r.store, J.num(c, "circle_id")).containsKey(me))
                    && J.str(c, "circle_name").toLowerCase().contains(keyword)) {
                list.add(circleItem(r.store, c, me));
            }
        }
        return list;
    }

    /** The circles the caller is not in, those with the most members first. */
    static Object recommendCircles(Req r) {
        long me = r.uid();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : r.store.circles) {
            if (!membersOf(r.store, J.num(c, "circle_id")).containsKey(me)) {
                list.add(c);
            }
        }
        list.sort((a, b) -> membersOf(r.store, J.num(b, "circle_id")).size() - membersOf(r.store, J.num(a, "circle_id")).size());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : r.page(list)) {
            out.add(circleItem(r.store, c, me));
        }
        return J.obj("data", out);
    }

    /** The topics, the most followed first, each as its page's head shows it. */
    static Object topicList(Req r) {
        List<JsonObject> list = new ArrayList<>(r.store.dynamicTopics);
        list.sort((a, b) -> r.store.dynamicTopicFollows.getOrDefault(J.num(b, "topic_id"), new HashSet<>()).size()
                - r.store.dynamicTopicFollows.getOrDefault(J.num(a, "topic_id"), new HashSet<>()).size());
        List<Object> out = new ArrayList<>();
        for (JsonObject t : r.page(list)) {
            Map<String, String> one = new java.util.HashMap<>();
            one.put("topic_id", J.str(t, "topic_id"));
            out.add(topic(new Req(r.server, mergeFields(r.fields, one))));
        }
        return J.obj("data", out, "page_count", (list.size() + 17) / 18, "total_count", list.size());
    }

    static Map<String, String> mergeFields(Map<String, String> fields, Map<String, String> more) {
        Map<String, String> all = new LinkedHashMap<>(fields);
        all.putAll(more);
        return all;
    }

    static JsonObject findComment(Store st, long id) {
        for (JsonObject c : st.dynamicComments) {
            if (J.num(c, "id") == id && !c.has("touid")) { // a confession's messages carry touid
                return c;
            }
        }
        throw Fail.error("no such comment");
    }

    static List<JsonObject> repliesTo(Store st, long commentId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : st.dynamicReplies) {
            if (J.num(e, "commentid") == commentId) {
                list.add(e);
            }
        }
        return list;
    }

    static JsonObject userdetail(Store st, long uid) {
        JsonObject u = st.user(uid);
        return J.obj("user_id", uid, "nickname", J.str(u, "nickname"), "avatar", J.str(u, "avatar"));
    }

    /** A comment as the lists and its detail page show it, with its replies, oldest first. */
    static JsonObject commentItem(Store st, JsonObject comment) {
        JsonObject c = comment.deepCopy();
        List<JsonObject> replies = new ArrayList<>();
        for (JsonObject e : repliesTo(st, J.num(c, "id"))) {
            long to = J.num(e, "touid");
            replies.add(J.obj("id", J.num(e, "id"), "commentid", J.num(e, "commentid"), "uid", J.num(e, "uid"),
                    "content", J.str(e, "content"), "create_time", "just now", "like_count", 0, "status", 1,
                    "userlivecheck", 0, "myislive", 0, "userdetail", userdetail(st, J.num(e, "uid")),
                    "touid", to == 0 ? null : userdetail(st, to)));
        }
        c.add("userdetail", userdetail(st, J.num(c, "uid")));
        c.add("Evaluate", J.arr(replies));
        c.addProperty("evaluate_count", replies.size());
        c.addProperty("total", replies.size());
        c.add("privatemsg", J.arr(new ArrayList<>()));
        c.addProperty("create_time", "just now");
        c.addProperty("privateid", "");
        c.addProperty("voice", "");
        c.addProperty("status", 1);
        c.addProperty("like_count", 0);
        c.addProperty("userlivecheck", 0);
        return c;
    }

    /** The caller replies to a comment (commentid) he may see, to its writer or another user (touid); an empty reply is refused. */
    static Object reply(Req r) {
        long me = r.uid();
        JsonObject c = findComment(r.store, r.num("commentid", -1));
        if (!visible(r.store, find(r.store, J.num(c, "fcmid")), me)) {
            throw Fail.error("no such comment");
        }
        if (r.get("content").trim().isEmpty()) {
            throw Fail.error("the reply is empty");
        }
        long to = r.num("touid", J.num(c, "uid"));
        JsonObject e = J.obj("id", r.store.nextId(), "commentid", J.num(c, "id"), "uid", me,
                "touid", r.store.user(to) == null ? J.num(c, "uid") : to, "content", r.get("content"), "create_time", System.currentTimeMillis() / 1000);
        r.store.dynamicReplies.add(e);
        notify(r, J.num(e, "touid"), "comment", ": " + r.get("content"), find(r.store, J.num(c, "fcmid")));
        return J.obj("id", J.num(e, "id"));
    }

    /** The caller deletes his own reply (commentmsgid). */
    static Object deleteReply(Req r) {
        long id = r.num("commentmsgid", -1);
        for (JsonObject e : r.store.dynamicReplies) {
            if (J.num(e, "id") == id) {
                if (J.num(e, "uid") != r.uid()) {
                    throw Fail.error("not your reply");
                }
                r.store.dynamicReplies.remove(e);
                return 1;
            }
        }
        throw Fail.error("no such reply");
    }

    /** The caller deletes his own comment (commentid) and its replies. */
    static Object deleteComment(Req r) {
        JsonObject c = findComment(r.store, r.num("commentid", -1));
        if (J.num(c, "uid") != r.uid()) {
            throw Fail.error("not your comment");
        }
        r.store.dynamicComments.remove(c);
        r.store.dynamicReplies.removeAll(repliesTo(r.store, J.num(c, "id")));
        return 1;
    }

    /** The users as the confession's addressee picker lists them: {user_id, userdetail}. */
    static List<JsonObject> users(Req r, java.util.Collection<Long> ids) {
        List<JsonObject> out = new ArrayList<>();
        for (long id : ids) {
            JsonObject u = r.store.user(id);
            if (u != null) {
                out.add(J.obj("user_id", String.valueOf(id), "userdetail",
                        J.obj("nickname", J.str(u, "nickname"), "avatar", J.str(u, "avatar"), "gender", J.str(u, "gender"))));
            }
        }
        return out;
    }

    /** The users the caller last exchanged private messages with, latest first. */
    static Object recentContacts(Req r) {
        String me = String.valueOf(r.uid());
        Set<String> seen = new java.util.LinkedHashSet<>();
        for (int i = r.store.imMessages.size() - 1; i >= 0; i--) {
            JsonObject m = r.store.imMessages.get(i);
            if (me.equals(J.str(m, "from")) || me.equals(J.str(m, "to"))) {
                seen.add(me.equals(J.str(m, "from")) ? J.str(m, "to") : J.str(m, "from"));
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (String id : seen) {
            JsonObject u;
            try {
                u = r.store.user(Long.parseLong(id));
            } catch (NumberFormatException e) {
                u = null;
            }
            if (u != null) {
                out.add(J.obj("uid", id, "timedeiff", "", "usermsg", J.obj("user_id", id, "nickname", J.str(u, "nickname"),
                        "avatar", J.str(u, "avatar"), "gender", J.str(u, "gender"))));
            }
        }
        return J.obj("data", r.page(out));
    }

    /** The users the caller follows or who follow him whose nickname or id holds key_words. */
    static Object searchFriend(Req r) {
        long me = r.uid();
        String key = r.get("key_words").trim().toLowerCase();
        Set<Long> ids = new java.util.LinkedHashSet<>(r.store.followed(me));
        ids.addAll(r.store.fans(me));
        List<JsonObject> out = new ArrayList<>();
        for (long id : ids) {
            JsonObject u = r.store.user(id);
            if (u != null && !key.isEmpty() && (J.str(u, "nickname").toLowerCase().contains(key) || String.valueOf(id).equals(key))) {
                out.add(J.obj("user_id", String.valueOf(id), "nickname", J.str(u, "nickname"), "avatar", J.str(u, "avatar"), "gender", J.str(u, "gender")));
            }
        }
        return out;
    }

    /** A message under a confession (evalid) is deleted by its writer or by the confession's author. */
    static Object deleteMessage(Req r) {
        long me = r.uid();
        for (JsonObject c : r.store.dynamicComments) {
            if (J.num(c, "id") == r.num("evalid", -1)) {
                if (J.num(c, "uid") != me && J.num(find(r.store, J.num(c, "fcmid")), "uid") != me) {
                    throw Fail.error("not your message");
                }
                r.store.dynamicComments.remove(c);
                return 1;
            }
        }
        throw Fail.error("no such message");
    }

    /** A private message (messages) to the user to_uid, from a dynamic: checked here; the app then sends it over IM itself. */
    static Object whisper(Req r) {
        MessageArea.mayChat(r);
        String me = String.valueOf(r.uid());
        JsonObject to = r.store.user(r.num("to_uid", -1));
        if (to == null || me.equals(J.str(to, "user_id"))) {
            throw Fail.error("no such user");
        }
        if (r.get("messages").trim().isEmpty()) {
            throw Fail.error("the message is empty");
        }
        if (r.store.imBlacklists.getOrDefault(J.str(to, "user_id"), java.util.Collections.emptySet()).contains(me)) {
            throw Fail.error("the receiver has blocked you");
        }
        return 1;
    }

    /** The users the caller follows, as the @ picker lists them. */
    static List<JsonObject> followed(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (long id : r.store.followed(r.uid())) {
            JsonObject u = r.store.user(id);
            if (u != null) {
                out.add(J.obj("user_id", String.valueOf(id), "userdetail",
                        J.obj("nickname", J.str(u, "nickname"), "avatar", J.str(u, "avatar"), "gender", J.str(u, "gender"))));
            }
        }
        return out;
    }

    /** Stores the caller's dynamic; one with no text, picture, video or voice is refused. */
    static Object post(Req r) {
        long me = r.uid();
        if (r.get("content").trim().isEmpty() && r.get("picture").isEmpty() && r.get("video").isEmpty()
                && r.get("voice").isEmpty()) {
            throw Fail.error("the dynamic is empty");
        }
        if (!r.get("extend_circle").isEmpty() && r.store.circleMuted.getOrDefault(
                J.num(findCircle(r.store, Long.parseLong(r.get("extend_circle"))), "circle_id"), new HashSet<>()).contains(me)) {
            throw Fail.error("you are muted in this circle");
        }
        JsonObject d = J.obj("id", r.store.nextId(), "uid", me, "create_time", System.currentTimeMillis() / 1000);
        for (String f : FIELDS) {
            d.addProperty(f, r.get(f));
        }
        if (r.get("systemplus").startsWith("{")) {
            d.add("systemplus", com.google.gson.JsonParser.parseString(r.get("systemplus"))); // a shared room: its id, audience, islive
        }
        r.store.dynamics.add(d);
        for (String f : r.get("privateid").split(",")) {
            if (r.store.user(VideoArea.id(f)) != null) {
                notify(r, VideoArea.id(f), "at", " mentioned you in a post", d);
            }
        }
        return J.obj("id", J.num(d, "id"));
    }

    /** A notice in the message centre of user to (the like, comment and @ lists), whose row opens the dynamic d. */
    static void notify(Req r, long to, String type, String words, JsonObject d) {
        JsonObject me = r.user();
        int before = r.store.messages.size();
        VideoArea.notify(r.store, to, me, type, J.str(me, "nickname") + words, 0);
        if (r.store.messages.size() > before) {
            JsonObject m = r.store.messages.get(before);
            m.addProperty("msg_content", J.str(d, "content"));
            m.addProperty("url", "bx://router.app.example/dynamic?id=" + J.num(d, "id"));
        }
    }

    /** A circle's or topic's 视频 tab asks extend_type 2: its video posts only (a post with a video is extend_type 2). */
    static boolean videoTab(Req r, JsonObject d) {
        return !"2".equals(r.get("extend_type")) || "2".equals(J.str(d, "extend_type"));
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
        return feed(r, filter, new ArrayList<>());
    }

    /**
     * The combined search, as the app's composite list reads it (every row a DynamicData): a title row (render_type
     * 15, "用户") and a row (14) with its usermsg for each user whose nickname or id holds the keyword, a title row
     * "视频" and a row (20) with its small_video for each short video the video search finds, then the dynamics
     * that hold it.
     */
    static Object composite(Req r) {
        JsonObject viewer = r.userOrNull();
        long me = viewer == null ? 0 : J.num(viewer, "user_id");
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject u : r.store.users.values()) {
            if (VideoArea.matches(r.get("keyword"), J.str(u, "nickname"), J.str(u, "user_id"))) {
                if (users.isEmpty()) {
                    users.add(item(r.store, J.obj("uid", J.num(u, "user_id"), "render_type", 15, "content", "用户"), me));
                }
                users.add(item(r.store, J.obj("uid", J.num(u, "user_id"), "render_type", 14), me));
            }
        }
        List<JsonObject> videos = VideoArea.found(r, r.get("keyword"));
        for (JsonObject v : videos) {
            if (v == videos.get(0)) {
                users.add(item(r.store, J.obj("uid", J.num(v, "user_id"), "render_type", 15, "content", "视频"), me));
            }
            users.add(item(r.store, videoRow(v), me));
        }
        return feed(r, d -> holds(d, r.get("keyword")), users);
    }

    /** The rows given, then the dynamics the filter takes, newest first, one page of them. */
    static Object feed(Req r, Predicate<JsonObject> filter, List<JsonObject> list) {
        JsonObject viewer = r.userOrNull();
        long me = viewer == null ? 0 : J.num(viewer, "user_id");
        for (int i = r.store.dynamics.size() - 1; i >= 0; i--) {
            JsonObject d = r.store.dynamics.get(i);
            if (visible(r.store, d, me) && !hidden(r.store, d, me) && filter.test(d)) {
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
        List<JsonObject> titles = new ArrayList<>();
        for (JsonObject t : st.dynamicTopics) {
            if (topicIds(d).contains(J.num(t, "topic_id"))) {
                titles.add(J.obj("topic_id", J.str(t, "topic_id"), "topic_name", J.str(t, "topic_name")));
            }
        }
        detail.add("title", J.arr(titles));
        detail.add("privatemsg", J.arr(new ArrayList<>()));
        List<JsonObject> circles = new ArrayList<>();
        if (!J.str(d, "extend_circle").isEmpty()) {
            JsonObject c = findCircle(st, Long.parseLong(J.str(d, "extend_circle")));
            circles.add(J.obj("circle_id", J.num(c, "circle_id"), "circle_name", J.str(c, "circle_name"), "circle_describe",
                    J.str(c, "circle_describe"), "circle_cover_img", J.str(c, "circle_cover_img"),
                    "circle_background_img", J.str(c, "circle_background_img"), "dismiss", 0));
        }
        detail.add("extend_circledetail", J.arr(circles));
        detail.addProperty("like_num_int", likes(st, id).size());
        detail.addProperty("extend_already_live", likes(st, id).contains(viewer) ? 1 : 0);
        detail.addProperty("comment_num_int", commentsOn(st, id).size());
        detail.addProperty("comment_status", 1);
        detail.addProperty("extend_followed", st.follows(viewer, author) ? 1 : 0);
        detail.addProperty("extend_circlfollowed", circles.isEmpty() || membersOf(st, J.num(circles.get(0), "circle_id")).containsKey(viewer) ? 1 : 0); // 0: the row offers 关注 (join)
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

    /** A short video as the composite search lists it (render_type 20, its small_video), under the video's id: its post page. */
    static JsonObject videoRow(JsonObject v) {
        return J.obj("id", J.num(v, "id"), "uid", J.num(v, "user_id"), "render_type", 20, "content", J.str(v, "describe"),
                "cover_url", J.str(v, "cover_url"), "video", J.str(v, "video_url"), "small_video", v);
    }

    static JsonObject find(Store st, long id) {
        for (JsonObject d : st.dynamics) {
            if (J.num(d, "id") == id) {
                return d;
            }
        }
        for (JsonObject v : st.videos) {
            if (J.num(v, "id") == id && J.num(v, "status") == 1) {
                return videoRow(v);
            }
        }
        throw Fail.error("no such dynamic");
    }

    /** Likes the dynamic (fcmid), or takes the caller's like back. */
    static Object like(Req r) {
        long me = r.uid();
        JsonObject d = find(r.store, r.num("fcmid", -1));
        Set<Long> set = likes(r.store, J.num(d, "id"));
        if (!set.remove(me)) {
            set.add(me);
            notify(r, J.num(d, "uid"), "like", " liked your post", d);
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
        notify(r, J.num(d, "uid"), "comment", ": " + r.get("content"), d);
        return J.obj("id", J.num(c, "id"));
    }

    /** One page of the comments on the dynamic (fcmid), newest first, each with its writer. */
    static Object comments(Req r) {
        List<JsonObject> list = new ArrayList<>();
        List<JsonObject> all = commentsOn(r.store, r.num("fcmid", -1));
        for (int i = all.size() - 1; i >= 0; i--) {
            list.add(commentItem(r.store, all.get(i)));
        }
        List<JsonObject> page = r.page(list);
        return J.obj("data", page, "list", page, "page_count", (list.size() + 19) / 20, "total_count", list.size(), "count", list.size());
    }

    /** The ids of the topics the dynamic was posted under (its title, "3,5"). */
    static List<Long> topicIds(JsonObject d) {
        List<Long> ids = new ArrayList<>();
        for (String t : J.str(d, "title").split(",")) {
            if (!t.trim().isEmpty()) {
                ids.add(Long.parseLong(t.trim()));
            }
        }
        return ids;
    }

    static JsonObject findTopic(Store st, long id) {
        for (JsonObject t : st.dynamicTopics) {
            if (J.num(t, "topic_id") == id) {
                return t;
            }
        }
        throw Fail.error("no such topic");
    }

    /** The topic (topic_id) for its page's head: its name, starter, number of dynamics and whether the caller follows it. */
    static Object topic(Req r) {
        JsonObject viewer = r.userOrNull();
        long me = viewer == null ? 0 : J.num(viewer, "user_id");
        JsonObject t = findTopic(r.store, r.num("topic_id", -1));
        long id = J.num(t, "topic_id");
        long count = r.store.dynamics.stream().filter(d -> topicIds(d).contains(id) && visible(r.store, d, me)).count();
        Set<Long> fans = r.store.dynamicTopicFollows.computeIfAbsent(id, k -> new HashSet<>());
        JsonObject u = r.store.user(J.num(t, "uid"));
        return J.obj("topic_id", id, "topic_name", J.str(t, "topic_name"), "dynamic", String.valueOf(count),
                "hot", fans.size(), "myfollowed", fans.contains(me) ? 1 : 0,
                "userMsg", J.obj("user_id", J.str(u, "user_id"), "nickname", J.str(u, "nickname"), "avatar", J.str(u, "avatar")));
    }

    /** Follows the topic (topic_id), or takes the caller's follow back: "1" followed, "0" not. */
    static Object followTopic(Req r) {
        long me = r.uid();
        Set<Long> fans = r.store.dynamicTopicFollows.computeIfAbsent(J.num(findTopic(r.store, r.num("topic_id", -1)), "topic_id"), k -> new HashSet<>());
        if (fans.remove(me)) {
            return "0";
        }
        fans.add(me);
        return "1";
    }

    /** The reasons a dynamic, a comment or a circle member may be reported for, as the report page lists them. */
    static Object reportReasons(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject x : r.store.reportReasons.get("dynamic")) {
            list.add(J.obj("id", J.num(x, "id"), "child_name", J.str(x, "name")));
        }
        return J.arr(list);
    }

    /** A report (report_type 2: the dynamic report_msg_id) for one or more of the reasons ("1,3") with a note and the uploaded pictures' URLs. */
    static Object report(Req r) {
        long me = r.uid();
        if (r.get("type").isEmpty()) {
            throw Fail.error("choose a reason");
        }
        for (String reason : r.get("type").split(",")) {
            if (r.store.reportReasons.get("dynamic").stream().noneMatch(x -> reason.trim().equals(J.str(x, "id")))) {
                throw Fail.error("choose a reason");
            }
        }
        String target = "dynamic:" + r.get("report_type");
        if ("2".equals(r.get("report_type"))) {
            // a comment's menu sends its comment's id under the dynamic's report type
            long id = r.num("report_msg_id", -1);
            if (r.store.dynamics.stream().noneMatch(d -> J.num(d, "id") == id)) {
                findComment(r.store, id);
                target = "dynamic:comment";
            }
        }
        r.store.reports.add(J.obj("user_id", me, "reason", r.get("type"), "to_uid", r.get("report_uid"),
                "target_id", r.get("report_msg_id"), "target_type", target, "content", r.get("report_msg"),
                "images", r.get("report_img"), "create_time", System.currentTimeMillis() / 1000));
        return 1;
    }

    static JsonObject findCircle(Store st, long id) {
        for (JsonObject c : st.circles) {
            if (J.num(c, "circle_id") == id) {
                return c;
            }
        }
        throw Fail.error("no such circle");
    }

    static Map<Long, Integer> membersOf(Store st, long circleId) {
        return st.circleMembers.computeIfAbsent(circleId, k -> new LinkedHashMap<>());
    }

    /** The caller founds a circle with a name, a description, a cover and a background; he is its first member. */
    static Object createCircle(Req r) {
        long me = r.uid();
        for (String f : new String[]{"circle_name", "circle_describe", "circle_cover_img", "circle_background_img"}) {
            if (r.get(f).trim().isEmpty()) {
                throw Fail.error(f + " is empty");
            }
        }
        JsonObject c = J.obj("circle_id", r.store.nextId(), "circle_name", r.get("circle_name"), "circle_describe", r.get("circle_describe"),
                "circle_cover_img", r.get("circle_cover_img"), "circle_background_img", r.get("circle_background_img"),
                "uid", me, "ctime", System.currentTimeMillis() / 1000);
        r.store.circles.add(c);
        membersOf(r.store, J.num(c, "circle_id")).put(me, 1);
        return J.obj("circle_id", J.num(c, "circle_id"));
    }

    /** The circle (circle_id) its founder may change, as its management page sends it. */
    static JsonObject founded(Req r) {
        JsonObject c = findCircle(r.store, r.num("circle_id", -1));
        if (J.num(c, "uid") != r.uid()) {
            throw Fail.error("only the founder manages his circle");
        }
        return c;
    }

    /**
     * The confession wall, newest first: each confession (a dynamic of type 6 naming its one
     * addressee in privateid) with the two users and how many the author has sent that addressee so far.
     */
    static Object confessions(Req r) {
        List<JsonObject> list = new ArrayList<>();
        Map<String, Integer> sent = new LinkedHashMap<>();
        for (JsonObject d : r.store.dynamics) {
            if (!"6".equals(J.str(d, "type"))) {
                continue;
            }
            String pair = J.num(d, "uid") + ">" + J.str(d, "privateid");
            sent.merge(pair, 1, Integer::sum);
            JsonObject u = r.store.user(J.num(d, "uid")), to = r.store.user(Long.parseLong(J.str(d, "privateid")));
            JsonObject detail = J.obj("content", J.str(d, "content"), "cover_url", J.str(d, "cover_url"), "voice", J.str(d, "voice"),
                    "usermsg", J.obj("user_id", String.valueOf(J.num(d, "uid")), "nickname", J.str(u, "nickname"),
                            "avatar", J.str(u, "avatar"), "gender", J.str(u, "gender")),
                    "privatemsg", J.obj("user_id", J.str(d, "privateid"), "nickname", J.str(to, "nickname"),
                            "avatar", J.str(to, "avatar"), "gender", J.str(to, "gender")));
            list.add(0, J.obj("id", J.num(d, "id"), "fcmid", J.num(d, "id"), "alreadysend", sent.get(pair),
                    "commentNumber", commentsOn(r.store, J.num(d, "id")).size(), "difftime", "just now", "msgdetail", detail));
        }
        return J.obj("data", r.page(list), "page_count", (list.size() + 19) / 20, "total_count", list.size());
    }

    /** A message left under a confession on the wall (fcmid), to a user (touid) or to none. */
    static Object leaveMessage(Req r) {
        JsonObject d = find(r.store, r.num("fcmid", -1));
        if (!"6".equals(J.str(d, "type")) || r.get("content").trim().isEmpty()) {
            throw Fail.error(r.get("content").trim().isEmpty() ? "the message is empty" : "no such confession");
        }
        JsonObject c = J.obj("id", r.store.nextId(), "fcmid", J.num(d, "id"), "uid", r.uid(), "content", r.get("content"),
                "imgs", r.get("imgs"), "touid", r.get("touid"), "create_time", System.currentTimeMillis() / 1000);
        r.store.dynamicComments.add(c);
        return J.obj("id", J.num(c, "id"));
    }

    /** The messages under a confession (fcmid), newest first, with their writers and the users they answer. */
    static Object messages(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : commentsOn(r.store, r.num("fcmid", -1))) {
            JsonObject u = r.store.user(J.num(c, "uid"));
            JsonObject to = J.str(c, "touid").isEmpty() ? null : r.store.user(Long.parseLong(J.str(c, "touid")));
            list.add(0, J.obj("id", J.str(c, "id"), "content", J.str(c, "content"), "timediff", "just now",
                    "userdetail", J.obj("user_id", J.num(c, "uid"), "nickname", J.str(u, "nickname"), "avatar", J.str(u, "avatar")),
                    "touserdetail", to == null ? J.obj("user_id", "") : J.obj("user_id", J.str(c, "touid"), "nickname", J.str(to, "nickname"))));
        }
        return J.obj("data", r.page(list));
    }

    /** The founder changes his circle's name, description, cover and background; none may be empty. */
    static Object saveCircle(Req r) {
        JsonObject c = founded(r);
        for (String f : new String[]{"circle_name", "circle_describe", "circle_cover_img", "circle_background_img"}) {
            if (r.get(f).trim().isEmpty()) {
                throw Fail.error(f + " is empty");
            }
        }
        for (String f : new String[]{"circle_name", "circle_describe", "circle_cover_img", "circle_background_img"}) {
            c.addProperty(f, r.get(f));
        }
        return 1;
    }

    /** The founder disbands his circle: its members go, and its dynamics stay as plain dynamics. */
    static Object dismissCircle(Req r) {
        JsonObject c = founded(r);
        long id = J.num(c, "circle_id");
        r.store.circles.remove(c);
        r.store.circleMembers.remove(id);
        r.store.circleMuted.remove(id);
        for (JsonObject d : r.store.dynamics) {
            if (String.valueOf(id).equals(J.str(d, "extend_circle"))) {
                d.addProperty("extend_circle", "");
                d.addProperty("type", "2");
            }
        }
        return 1;
    }

    /** The circle (circle_id) for its page's head, with its founder and whether the caller is a member. */
    static Object circle(Req r) {
        JsonObject viewer = r.userOrNull();
        long me = viewer == null ? 0 : J.num(viewer, "user_id");
        JsonObject c = findCircle(r.store, r.num("circle_id", -1));
        long id = J.num(c, "circle_id");
        JsonObject u = r.store.user(J.num(c, "uid"));
        long count = r.store.dynamics.stream().filter(d -> String.valueOf(id).equals(J.str(d, "extend_circle"))).count();
        JsonObject out = c.deepCopy();
        out.addProperty("uid", String.valueOf(J.num(c, "uid")));
        out.addProperty("ctime", J.str(c, "ctime"));
        out.addProperty("circle_update_day", "");
        out.addProperty("circilenums", String.valueOf(count));
        out.addProperty("myfollow", membersOf(r.store, id).containsKey(me) ? 1 : 0);
        out.add("userdetail", J.obj("user_id", J.num(u, "user_id"), "nickname", J.str(u, "nickname"), "avatar", J.str(u, "avatar")));
        return out;
    }

    /** The caller joins the circle (circle_id), or leaves it; its founder stays. */
    static Object joinCircle(Req r) {
        long me = r.uid();
        Map<Long, Integer> members = membersOf(r.store, J.num(findCircle(r.store, r.num("circle_id", -1)), "circle_id"));
        if (members.getOrDefault(me, 0) == 1) {
            throw Fail.error("the founder cannot leave his circle");
        }
        if (members.remove(me) != null) {
            return "0";
        }
        members.put(me, 0);
        return "1";
    }

    static JsonObject member(Store st, long circleId, long uid, int power) {
        JsonObject u = st.user(uid);
        return J.obj("circle_id", String.valueOf(circleId), "uid", uid, "power", power, "difftime", "",
                "umsg", J.obj("avatar", J.str(u, "avatar"), "nickname", J.str(u, "nickname"), "gender", J.str(u, "gender"), "difftime", ""));
    }

    /** The members of the circle (circle_id) whose power passes the filter. */
    static List<JsonObject> members(Req r, Predicate<Integer> power) {
        long id = J.num(findCircle(r.store, r.num("circle_id", -1)), "circle_id");
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<Long, Integer> m : membersOf(r.store, id).entrySet()) {
            if (power.test(m.getValue())) {
                list.add(member(r.store, id, m.getKey(), m.getValue()));
            }
        }
        return list;
    }

    static List<JsonObject> muted(Req r) {
        long id = J.num(findCircle(r.store, r.num("circle_id", -1)), "circle_id");
        List<JsonObject> list = new ArrayList<>();
        for (long uid : r.store.circleMuted.getOrDefault(id, new HashSet<>())) {
            list.add(member(r.store, id, uid, membersOf(r.store, id).getOrDefault(uid, 0)));
        }
        return list;
    }

    /** The circle's founder or an admin mutes (status 1) a plain member (uid), or lets him speak again (status 0). */
    static Object mute(Req r) {
        long me = r.uid();
        long id = J.num(findCircle(r.store, r.num("circle_id", -1)), "circle_id");
        Map<Long, Integer> members = membersOf(r.store, id);
        long uid = r.num("uid", -1);
        int mine = members.getOrDefault(me, 0), theirs = members.getOrDefault(uid, -1);
        if (mine == 0) {
            throw Fail.error("only the founder or an admin may mute");
        }
        if (theirs != 0 && !(mine == 1 && theirs == 2)) {
            throw Fail.error("not a member you may mute");
        }
        Set<Long> muted = r.store.circleMuted.computeIfAbsent(id, k -> new HashSet<>());
        if ("1".equals(r.get("status"))) {
            muted.add(uid);
        } else {
            muted.remove(uid);
        }
        return 1;
    }

    /** The founder makes a member an admin (power 2) or an admin a plain member again (power 0). */
    static Object setAdmin(Req r) {
        JsonObject c = founded(r);
        Map<Long, Integer> members = membersOf(r.store, J.num(c, "circle_id"));
        long uid = r.num("uid", -1);
        int power = (int) r.num("power", -1);
        if (!members.containsKey(uid) || members.get(uid) == 1 || power != 0 && power != 2) {
            throw Fail.error("not a member whose role may change");
        }
        members.put(uid, power);
        return 1;
    }

    /** The founder expels an admin or a member, an admin a plain member: he leaves the circle and its mute list. */
    static Object expel(Req r) {
        long id = J.num(findCircle(r.store, r.num("circle_id", -1)), "circle_id");
        Map<Long, Integer> members = membersOf(r.store, id);
        long uid = r.num("uid", -1);
        int mine = members.getOrDefault(r.uid(), 0), theirs = members.getOrDefault(uid, -1);
        if (mine == 0 || !(theirs == 0 || mine == 1 && theirs == 2)) {
            throw Fail.error("not a member you may expel");
        }
        members.remove(uid);
        r.store.circleMuted.getOrDefault(id, new HashSet<>()).remove(uid);
        return 1;
    }

    /** The topics whose name holds the keyword, newest first, as the topic picker lists them. */
    static List<JsonObject> topics(Req r, String keyword) {
        List<JsonObject> list = new ArrayList<>();
        for (int i = r.store.dynamicTopics.size() - 1; i >= 0; i--) {
            JsonObject t = r.store.dynamicTopics.get(i);
            if (J.str(t, "topic_name").toLowerCase().contains(keyword)) {
                list.add(topicItem(r.store, t));
            }
        }
        return list;
    }

    static JsonObject topicItem(Store st, JsonObject t) {
        return J.obj("topic_id", J.num(t, "topic_id"), "topic_name", J.str(t, "topic_name"), "uid", J.str(t, "uid"),
                "ctime", J.str(t, "ctime"), "hot", String.valueOf(st.dynamicTopicFollows.getOrDefault(J.num(t, "topic_id"), new HashSet<>()).size()),
                "is_hot", "0", "is_recom", "0", "status", "1");
    }

    /** The caller starts a topic (topic_name); a name already taken gives that topic. */
    static Object addTopic(Req r) {
        long me = r.uid();
        String name = r.get("topic_name").trim();
        if (name.isEmpty()) {
            throw Fail.error("the topic has no name");
        }
        for (JsonObject t : r.store.dynamicTopics) {
            if (J.str(t, "topic_name").equalsIgnoreCase(name)) {
                return topicItem(r.store, t);
            }
        }
        JsonObject t = J.obj("topic_id", r.store.nextId(), "topic_name", name, "uid", me, "ctime", System.currentTimeMillis() / 1000);
        r.store.dynamicTopics.add(t);
        return topicItem(r.store, t);
    }
}
