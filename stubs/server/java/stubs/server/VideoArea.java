// Part of the stand-in for the app's backend: short videos (Video, Comment, Collection, Share, Behavior), music, topics, locations and search.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * store.videos holds each video as the lists show it (VideoInfo's fields, counts as strings) with
 * the publisher's choices (visible 0 public, 1 friends, 2 private, 3 strangers); one without music or
 * place carries them with empty fields, as the lists read them unchecked. What depends on the
 * viewer (is_zan, is_collect, is_follow, is_self, treasure_chest) is added by {@link #seen}. A video
 * is published in three steps: Common.getQcludSign hands out an upload signature (kept in
 * store.uploadSigns), the app PUTs the files to vod/NAME?sign=... ({@link #vod}), then Video.publish
 * names the uploaded file's URL.
 */
final class VideoArea {
    private VideoArea() {
    }

    static void register(BackendServer s) {
        seed(s.store);
        s.on("Common.getQcludSign", VideoArea::uploadSign);
        s.http.createContext("/vod/", ex -> vod(s.store, ex));
        s.on("Video.publish", VideoArea::publish);
        s.on("Video.detail", r -> seen(r.store, video(r, "id"), r.userOrNull()));
        s.on("Video.support", VideoArea::like);
        s.on("Video.playFilm", VideoArea::play);
        s.on("Behavior.watch", VideoArea::watch);
        s.on("Video.unLike", VideoArea::dislike);
        s.on("Video.download", VideoArea::download);
        s.on("Video.delOwnFilm", VideoArea::delete);
        s.on("Video.ownPublishFilm", r -> r.page(list(r, v -> J.num(v, "user_id") == r.uid())));
        s.on("Comment.commentList", r -> comments(r, 0));
        s.on("Comment.subCommentList", r -> comments(r, r.num("comment_id", -1)));
        s.on("Comment.comment", VideoArea::comment);
        s.on("Comment.like", VideoArea::likeComment);
        s.on("Comment.delete", VideoArea::deleteComment);
        s.on("Video.getRewardGift", VideoArea::rewardGifts);
        s.on("Video.giveReward", VideoArea::giveReward);
        s.on("Video.getRewardRank", r -> r.page(rewardRank(r.store, J.num(video(r, "video_id"), "id"), r.userOrNull())));
        s.on("Video.preOpenReward", VideoArea::preOpenChest);
        s.on("Video.openReward", VideoArea::openChest);
        s.on("Share.getParams", VideoArea::shareParams);
        s.on("Share.shareResult", VideoArea::shareResult);
        s.on("Collection.add", VideoArea::collect);
        s.on("Collection.ownList", VideoArea::collected);
        s.on("Feedback.complaint", VideoArea::report);
        s.on("Friends.getFriends", VideoArea::friends);
        s.on("Friends.search", r -> friendsMatching(r, r.get("key_words")));
        s.on("Topic.getTopic", r -> r.page(topicList(r.store)));
        s.on("topic.topicByVideo", VideoArea::topicDetail);
        s.on("topic.topicByVideoPages", r -> r.page(list(r, v -> hasTopic(v, r.num("topic_id", -1)))));
        s.on("Video.locationDetail", VideoArea::locationDetail);
        s.on("Video.videosByLocation", r -> r.page(list(r, v -> J.num(v, "location_id") == r.num("location_id", -1))));
        s.on("Music.home", VideoArea::musicHome);
        s.on("Music.sliderAd", r -> J.obj("contents", r.store.sliders.getOrDefault("music", new ArrayList<>())));
        s.on("Music.recommend", VideoArea::recommendMusic);
        s.on("Music.categoryList", r -> J.obj("title", "Song lists", "item", r.store.musicCategories));
        s.on("Music.musicsByCategory", r -> r.page(music(r, m -> J.num(m, "category_id") == r.num("category_id", -1))));
        s.on("Music.search", r -> r.page(music(r, m -> matches(r.get("words"), J.str(m, "title"), J.str(m, "singer")))));
        s.on("Music.detailByMusicId", r -> musicSeen(r.store, music(r.store, r.num("music_id", -1)), r.userOrNull()));
        s.on("Music.videosByMusicId", r -> r.page(list(r, v -> J.num(v, "music_id") == r.num("music_id", -1))));
        s.on("Search.index", VideoArea::searchHome);
        s.on("Search.complex", VideoArea::search);
    }

    /** What an operator configures: the music catalogue and its song lists, the first topics, the treasure chest's gifts. */
    static void seed(Store st) {
        String[][] categories = {{"1", "Pop"}, {"2", "Dance"}, {"3", "Calm"}};
        for (String[] c : categories) {
            st.musicCategories.add(J.obj("category_id", Long.parseLong(c[0]), "title", c[1], "icon", ""));
        }
        String[][] songs = {{"Summer Walk", "The Breeze", "1"}, {"Night Drive", "Neon Lane", "2"},
                {"Morning Tea", "Quiet Rooms", "3"}, {"Jump Around", "The Breeze", "2"}};
        for (String[] m : songs) {
            long id = st.nextId();
            st.music.add(J.obj("music_id", id, "title", m[0], "singer", m[1], "category_id", Long.parseLong(m[2]),
                    "image", "", "link", st.base + "media/music/" + id + ".mp3",
                    "lrc", st.base + "media/music/" + id + ".lrc", "duration", 30,
                    "recommend", 1, "user_id", 0));
        }
        String[][] topics = {{"Travel", "Places worth the trip"}, {"Food", "What we cook and eat"}, {"Dance", "Moves of the week"}};
        for (String[] t : topics) {
            long id = st.nextId();
            st.topics.put(id, J.obj("topic_id", id, "title", t[0], "descr", t[1], "icon", "", "user_id", 0));
        }
    }

    static long id(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** A video gets a treasure chest with its first tip. */
    static boolean hasChest(Store st, long videoId) {
        for (JsonObject g : st.giftLog) {
            if (J.num(g, "video_id") == videoId) {
                return !chestGifts(st).isEmpty();
            }
        }
        return false;
    }

    /** What a video's treasure chest holds: the two cheapest gifts of the catalogue. */
    static List<JsonObject> chestGifts(Store st) {
        List<JsonObject> gifts = new ArrayList<>(st.gifts);
        gifts.sort((a, b) -> Long.compare(J.num(a, "price"), J.num(b, "price")));
        return gifts.subList(0, Math.min(2, gifts.size()));
    }

    // --- videos ---

    interface Keep {
        boolean keep(JsonObject video);
    }

    /** The video the field names; fails (code 1) when there is none or it was deleted. */
    static JsonObject video(Req r, String field) {
        long id = r.num(field, -1);
        for (JsonObject v : r.store.videos) {
            if (J.num(v, "id") == id && J.num(v, "status") == 1) {
                return v;
            }
        }
        throw Fail.error("the video does not exist or was deleted");
    }

    /** Whether the viewer may see the video: its author always; others as its visible setting says. */
    static boolean visibleTo(Store st, JsonObject v, JsonObject viewer) {
        long author = J.num(v, "user_id");
        long me = viewer == null ? 0 : J.num(viewer, "user_id");
        if (author == me || J.num(v, "status") != 1) {
            return author == me && J.num(v, "status") == 1;
        }
        switch ((int) J.num(v, "visible")) {
            case 1:
                return me != 0 && st.follows(me, author) && st.follows(author, me);
            case 2:
                return false;
            case 3:
                return me == 0 || !st.follows(author, me);
            default:
                return true;
        }
    }

    /** The videos the caller may see that the filter keeps, newest first, as the caller sees them. */
    static List<JsonObject> list(Req r, Keep keep) {
        JsonObject viewer = r.userOrNull();
        List<JsonObject> out = new ArrayList<>();
        for (int i = r.store.videos.size() - 1; i >= 0; i--) {
            JsonObject v = r.store.videos.get(i);
            if (visibleTo(r.store, v, viewer) && keep.keep(v)) {
                out.add(seen(r.store, v, viewer));
            }
        }
        return out;
    }

    /** The video with the viewer's own marks, the counts as they stand now and its publish time as the rows show it. */
    static JsonObject seen(Store st, JsonObject v, JsonObject viewer) {
        long id = J.num(v, "id");
        long me = viewer == null ? 0 : J.num(viewer, "user_id");
        long author = J.num(v, "user_id");
        JsonObject out = v.deepCopy();
        JsonObject u = st.user(author);
        JsonObject room = st.liveRoomOf(author);
        out.addProperty("nickname", J.str(u, "nickname"));
        out.addProperty("avatar", J.str(u, "avatar"));
        out.addProperty("publish_time", MessageArea.timeBefore(J.num(v, "publish_time"))); // the rows show it as it comes
        out.addProperty("is_zan", st.videoLikes.getOrDefault(id, Collections.emptySet()).contains(me) ? 1 : 0);
        out.addProperty("is_collect", collection(st, me, "video").contains(id) ? 1 : 0);
        out.addProperty("is_follow", me != 0 && st.follows(me, author) ? 1 : 0);
        out.addProperty("is_self", me == author ? 1 : 0);
        out.addProperty("is_live", room == null ? 0 : 1);
        out.addProperty("room_id", room == null ? "" : J.str(room, "room_id"));
        out.addProperty("zan_sum", String.valueOf(st.videoLikes.getOrDefault(id, Collections.emptySet()).size()));
        out.addProperty("comment_sum", String.valueOf(commentCount(st, id)));
        out.addProperty("collection_sum", String.valueOf(collectors(st, "video", id)));
        out.addProperty("treasure_chest", me != 0 && me != author && !st.chestsOpened.getOrDefault(id, Collections.emptySet()).contains(me)
                && hasChest(st, id) ? "1" : "0");
        out.add("reward_rank", J.arr(rewardRank(st, id, viewer).subList(0, Math.min(3, rewardRank(st, id, viewer).size()))));
        return out;
    }

    /** A signature for one upload, kept for the files the upload PUTs. */
    static Object uploadSign(Req r) {
        String sign = r.store.newToken(-1);
        r.store.tokens.remove(sign);
        r.store.uploadSigns.put(sign, r.uid());
        return J.obj("sign", sign);
    }

    /**
     * The video service: PUT vod/NAME?sign=SIGN keeps the file under the video the signature uploads
     * (one id a signature) and answers {file_id, url}; GET vod/ID/NAME gives the file back (404 if none).
     */
    static void vod(Store st, HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().replaceFirst("^/vod/", "");
        if (!"PUT".equals(ex.getRequestMethod())) {
            byte[] file;
            synchronized (st) {
                file = st.vodFiles.get(name);
            }
            String type = URLConnection.guessContentTypeFromName(name);
            Pages.send(ex, file == null ? 404 : 200, type == null ? "application/octet-stream" : type, file == null ? new byte[0] : file);
            return;
        }
        byte[] body = BackendServer.readAll(ex.getRequestBody());
        Map<String, String> query = new HashMap<>();
        BackendServer.parseForm(ex.getRequestURI().getRawQuery(), query);
        JsonObject reply;
        synchronized (st) {
            String sign = query.getOrDefault("sign", "");
            if (!st.uploadSigns.containsKey(sign) || !name.matches("[\\w-]+(\\.\\w+)?")) {
                reply = J.obj("code", Fail.BAD_TOKEN, "msg", "unknown upload signature or bad file name", "data", null);
            } else {
                long id = st.vodUploads.computeIfAbsent(sign, k -> st.nextId());
                st.vodFiles.put(id + "/" + name, body);
                reply = J.obj("code", 0, "msg", "", "data", J.obj("file_id", String.valueOf(id), "url", st.base + "vod/" + id + "/" + name));
            }
        }
        Pages.send(ex, 200, "application/json; charset=utf-8", BackendServer.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Publishes an uploaded video: its file and cover, the description with its topics and @friends,
     * who may see it, its music and place. The same upload_id again (a retry) gives the video already published.
     */
    static Object publish(Req r) {
        JsonObject me = r.user();
        long myId = J.num(me, "user_id");
        String url = r.need("video_url");
        String uploadId = r.get("upload_id");
        for (JsonObject v : r.store.videos) {
            if (!uploadId.isEmpty() && uploadId.equals(J.str(v, "upload_id")) && J.num(v, "user_id") == myId) {
                return seen(r.store, v, me);
            }
        }
        long id = r.store.nextId();
        JsonArray topicGroup = new JsonArray();
        for (String t : r.get("topic").split(",")) {
            JsonObject topic = topic(r.store, t.trim(), myId);
            if (topic != null) {
                topicGroup.add(J.obj("topic_id", J.str(topic, "topic_id"), "title", J.str(topic, "title"), "descr", J.str(topic, "descr"),
                        "participate_num", ""));
            }
        }
        JsonArray friendGroup = new JsonArray();
        for (String f : r.get("friends").split(",")) {
            JsonObject friend = f.trim().isEmpty() ? null : r.store.user(id(f));
            if (friend != null) {
                friendGroup.add(J.obj("user_id", J.str(friend, "user_id"), "nickname", J.str(friend, "nickname")));
                r.store.messages.add(J.obj("to_user_id", J.num(friend, "user_id"), "cat_type", "at", "from_user_id", myId,
                        "summary", J.str(me, "nickname") + " mentioned you in a video", "film_id", id, "read", 0,
                        "create_time", System.currentTimeMillis() / 1000));
            }
        }
        JsonObject location = null;
        if (!r.get("location_name").isEmpty()) {
            location = location(r.store, r.get("poi_id"), r.get("location_name"), r.get("lng"), r.get("lat"));
        }
        JsonObject music = music(r.store, r.num("music_id", -1));
        JsonObject v = J.obj("id", id, "video_id", String.valueOf(id), "user_id", String.valueOf(myId), "upload_id", uploadId,
                "describe", r.get("describe"), "short_title", r.get("title"), "video_url", url, "cover_url", r.get("cover_url"),
                "animate_url", "", "duration", r.get("duration"), "file_size", "", "width", 0, "height", 0, "jump", "",
                "zan_sum", "0", "comment_sum", "0", "play_sum", "0", "collection_sum", "0", "share_sum", "0",
                "status", 1, "status_desc", "", "is_teenager", 0, "visible", r.num("visible", 0), "is_down", r.get("is_down"),
                "publish_time", String.valueOf(System.currentTimeMillis() / 1000), "is_ad", 0,
                "topic_group", topicGroup, "friend_group", friendGroup, "comment_list", new JsonArray(),
                "location", J.obj("name", J.str(location, "name"), "url", "", "location_id", J.str(location, "id")),
                "location_id", location == null ? 0 : J.num(location, "id"),
                "music", music == null ? J.obj("music_id", "", "title", "", "singer", "", "image", "", "link", "", "lrc", "")
                        : musicSeen(r.store, music, me), "music_id", music == null ? 0 : J.num(music, "music_id"),
                "goods_id", r.get("goods_id"), "goods_type", r.get("goods_type"));
        r.store.videos.add(v);
        me.addProperty("video_num", J.num(me, "video_num") + 1);
        me.addProperty("film_num", J.num(me, "film_num") + 1);
        return seen(r.store, v, me);
    }

    /** Likes the video when status (the like state the app showed) is 0, takes the like back when it is 1. */
    static Object like(Req r) {
        JsonObject me = r.user();
        JsonObject v = video(r, "id");
        long id = J.num(v, "id");
        Set<Long> likes = r.store.videoLikes.computeIfAbsent(id, k -> new HashSet<>());
        boolean was = likes.contains(J.num(me, "user_id"));
        boolean now = r.get("status").isEmpty() ? !was : r.num("status", 0) != 1;
        if (now && !was) {
            likes.add(J.num(me, "user_id"));
            notify(r.store, J.num(v, "user_id"), me, "like", J.str(me, "nickname") + " liked your video", id);
        } else if (!now) {
            likes.remove(J.num(me, "user_id"));
        }
        return J.obj("status", now ? 1 : 0, "total", String.valueOf(likes.size()));
    }

    static void notify(Store st, long to, JsonObject from, String type, String summary, long videoId) {
        if (to != J.num(from, "user_id")) {
            st.messages.add(J.obj("to_user_id", to, "cat_type", type, "from_user_id", J.num(from, "user_id"),
                    "summary", summary, "film_id", videoId, "read", 0, "create_time", System.currentTimeMillis() / 1000));
        }
    }

    /** One more play of the video. */
    static Object play(Req r) {
        JsonObject v = video(r, "id");
        v.addProperty("play_sum", String.valueOf(J.num(v, "play_sum") + 1));
        return J.obj("play_sum", J.str(v, "play_sum"));
    }

    /** Watch records ({video_id, duration in ms, ...}) sent in a batch: each counts as a play of that video. */
    static Object watch(Req r) {
        JsonElement data = JsonParser.parseString(r.need("data"));
        int counted = 0;
        for (JsonElement e : data.isJsonArray() ? data.getAsJsonArray() : new JsonArray()) {
            long id = J.num(e.getAsJsonObject(), "video_id");
            for (JsonObject v : r.store.videos) {
                if (J.num(v, "id") == id) {
                    v.addProperty("play_sum", String.valueOf(J.num(v, "play_sum") + 1));
                    counted++;
                }
            }
        }
        return J.obj("count", counted);
    }

    /** "Not interested": the video leaves the caller's feeds. */
    static Object dislike(Req r) {
        long id = J.num(video(r, "id"), "id");
        Set<Long> set = collection(r.store, r.uid(), "dislike");
        boolean now = set.add(id) || !set.remove(id);
        return J.obj("status", now ? 1 : 0, "total", String.valueOf(set.size()));
    }

    /** The file to save, when its author allows downloads (download_switch); "" otherwise. */
    static Object download(Req r) {
        JsonObject v = video(r, "id");
        JsonObject author = r.store.user(J.num(v, "user_id"));
        boolean allowed = J.num(v, "user_id") == r.uid() || J.num(author, "download_switch") == 1;
        if (allowed) {
            JsonObject me = r.user();
            me.addProperty("download_num", J.num(me, "download_num") + 1);
        }
        return J.obj("down_url", allowed ? J.str(v, "video_url") : "");
    }

    /** Deletes one of the caller's own videos. */
    static Object delete(Req r) {
        JsonObject v = video(r, "id");
        JsonObject me = r.user();
        if (J.num(v, "user_id") != J.num(me, "user_id")) {
            throw Fail.error("you can only delete your own videos");
        }
        v.addProperty("status", 0);
        me.addProperty("video_num", Math.max(0, J.num(me, "video_num") - 1));
        me.addProperty("film_num", Math.max(0, J.num(me, "film_num") - 1));
        return new BackendServer.Envelope(null).with("msg", "Deleted");
    }

    // --- comments ---

    static int commentCount(Store st, long videoId) {
        int n = 0;
        for (JsonObject c : st.comments) {
            if (J.num(c, "video_id") == videoId) {
                n++;
            }
        }
        return n;
    }

    /** A comment as the lists read it; a top-level one with its first two replies. */
    static JsonObject commentSeen(Store st, JsonObject c, long me) {
        long id = J.num(c, "comment_id");
        JsonObject u = st.user(J.num(c, "user_id"));
        JsonObject out = c.deepCopy();
        out.addProperty("nickname", J.str(u, "nickname"));
        out.addProperty("avatar", J.str(u, "avatar"));
        out.addProperty("is_anchor", J.str(u, "is_anchor"));
        out.addProperty("publish_time", MessageArea.timeBefore(J.num(c, "publish_time"))); // the rows show it as it comes
        Set<Long> likes = st.commentLikes.getOrDefault(id, Collections.emptySet());
        out.addProperty("is_like", likes.contains(me) ? 1 : 0);
        out.addProperty("like_count", String.valueOf(likes.size()));
        JsonObject replied = J.num(c, "reply_id") == 0 ? null : comment(st, J.num(c, "reply_id"));
        out.addProperty("reply_nickname", replied == null ? "" : J.str(st.user(J.num(replied, "user_id")), "nickname"));
        if (J.num(c, "top_id") == 0) {
            List<JsonObject> replies = replies(st, id);
            out.addProperty("reply_count", String.valueOf(replies.size()));
            JsonArray children = new JsonArray();
            for (JsonObject child : replies.subList(0, Math.min(2, replies.size()))) {
                children.add(commentSeen(st, child, me));
            }
            out.add("child_list", children);
        }
        return out;
    }

    static JsonObject comment(Store st, long id) {
        for (JsonObject c : st.comments) {
            if (J.num(c, "comment_id") == id) {
                return c;
            }
        }
        return null;
    }

    static List<JsonObject> replies(Store st, long topId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.comments) {
            if (J.num(c, "top_id") == topId) {
                out.add(c);
            }
        }
        return out;
    }

    /** Top-level comments of the video, newest first (topId 0), or the replies under one, oldest first; by offset and length. */
    static Object comments(Req r, long topId) {
        JsonObject v = video(r, "video_id");
        long me = r.userOrNull() == null ? 0 : J.num(r.userOrNull(), "user_id");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject c : topId == 0 ? r.store.comments : replies(r.store, topId)) {
            if (J.num(c, "video_id") == J.num(v, "id") && (topId != 0 || J.num(c, "top_id") == 0)) {
                if (topId == 0) {
                    all.add(0, c);
                } else {
                    all.add(c);
                }
            }
        }
        int from = (int) Math.max(0, r.num("offset", 0));
        int length = (int) r.num("length", 20);
        List<JsonObject> out = new ArrayList<>();
        for (int i = from; i < all.size() && out.size() < length; i++) {
            out.add(commentSeen(r.store, all.get(i), me));
        }
        return out;
    }

    /** A comment on the video (reply_id 0) or a reply to one of its comments; content may not be blank. */
    static Object comment(Req r) {
        JsonObject me = r.user();
        JsonObject v = video(r, "video_id");
        String content = r.get("content").trim();
        if (content.isEmpty()) {
            throw Fail.error("the comment is empty");
        }
        long replyId = r.num("reply_id", 0);
        JsonObject replied = replyId == 0 ? null : comment(r.store, replyId);
        if (replyId != 0 && (replied == null || J.num(replied, "video_id") != J.num(v, "id"))) {
            throw Fail.error("the comment replied to was deleted");
        }
        long topId = replied == null ? 0 : J.num(replied, "top_id") == 0 ? replyId : J.num(replied, "top_id");
        JsonArray friends = new JsonArray();
        for (String f : r.get("friends").split(",")) {
            JsonObject friend = f.trim().isEmpty() ? null : r.store.user(id(f));
            if (friend != null) {
                friends.add(J.obj("user_id", J.str(friend, "user_id"), "nickname", J.str(friend, "nickname")));
            }
        }
        long id = r.store.nextId();
        JsonObject c = J.obj("comment_id", String.valueOf(id), "video_id", J.str(v, "id"), "user_id", J.str(me, "user_id"),
                "content", content, "reply_id", replyId, "top_id", topId, "friend_group", friends,
                "publish_time", String.valueOf(System.currentTimeMillis() / 1000));
        r.store.comments.add(c);
        String summary = J.str(me, "nickname") + ": " + content;
        notify(r.store, replied == null ? J.num(v, "user_id") : J.num(replied, "user_id"), me, "comment", summary, J.num(v, "id"));
        for (JsonElement f : friends) {
            notify(r.store, J.num(f.getAsJsonObject(), "user_id"), me, "at", summary, J.num(v, "id"));
        }
        return J.obj("now_comment_data", commentSeen(r.store, c, J.num(me, "user_id")),
                "video_comment_count", String.valueOf(commentCount(r.store, J.num(v, "id"))));
    }

    static Object likeComment(Req r) {
        long me = r.uid();
        JsonObject c = comment(r.store, r.num("comment_id", -1));
        if (c == null) {
            throw Fail.error("the comment was deleted");
        }
        Set<Long> likes = r.store.commentLikes.computeIfAbsent(J.num(c, "comment_id"), k -> new HashSet<>());
        boolean now = likes.add(me) || !likes.remove(me);
        return J.obj("status", now ? 1 : 0, "total", String.valueOf(likes.size()));
    }

    /** Deletes a comment (and its replies): its writer or the video's author may. total = the video's comments left. */
    static Object deleteComment(Req r) {
        long me = r.uid();
        JsonObject c = comment(r.store, r.num("comment_id", -1));
        if (c == null) {
            throw Fail.error("the comment was deleted");
        }
        long videoId = J.num(c, "video_id");
        JsonObject v = null;
        for (JsonObject x : r.store.videos) {
            if (J.num(x, "id") == videoId) {
                v = x;
            }
        }
        if (J.num(c, "user_id") != me && J.num(v, "user_id") != me) {
            throw Fail.error("you can only delete your own comments");
        }
        long id = J.num(c, "comment_id");
        r.store.comments.removeIf(x -> J.num(x, "comment_id") == id || J.num(x, "top_id") == id);
        return J.obj("status", 1, "total", String.valueOf(commentCount(r.store, videoId)));
    }

    // --- rewards and the treasure chest ---

    /** Who tipped the video most, with their coins: {user_id, nickname, avatar, give_coin, rank, is_follow}. */
    static List<JsonObject> rewardRank(Store st, long videoId, JsonObject viewer) {
        List<long[]> totals = new ArrayList<>();
        for (JsonObject g : st.giftLog) {
            if (J.num(g, "video_id") != videoId) {
                continue;
            }
            long[] found = null;
            for (long[] t : totals) {
                if (t[0] == J.num(g, "user_id")) {
                    found = t;
                }
            }
            if (found == null) {
                found = new long[]{J.num(g, "user_id"), 0};
                totals.add(found);
            }
            found[1] += J.num(g, "cost");
        }
        totals.sort((a, b) -> Long.compare(b[1], a[1]));
        List<JsonObject> out = new ArrayList<>();
        for (long[] t : totals) {
            JsonObject u = st.user(t[0]);
            out.add(J.obj("user_id", String.valueOf(t[0]), "nickname", J.str(u, "nickname"), "avatar", J.str(u, "avatar"),
                    "give_coin", String.valueOf(t[1]), "rank", out.size() + 1,
                    "is_follow", viewer != null && st.follows(J.num(viewer, "user_id"), t[0]) ? 1 : 0));
        }
        return out;
    }

    /** The gifts one may tip the video with, the caller's coins and the top tippers. */
    static Object rewardGifts(Req r) {
        JsonObject me = r.user();
        JsonObject v = video(r, "video_id");
        List<JsonObject> gifts = new ArrayList<>();
        for (JsonObject g : r.store.gifts) {
            gifts.add(J.obj("id", J.str(g, "id"), "name", J.str(g, "name"), "icon", J.str(g, "icon"), "price", J.num(g, "price"),
                    "is_msg", 1, "num", 0));
        }
        List<JsonObject> rank = rewardRank(r.store, J.num(v, "id"), me);
        return J.obj("coin", J.num(me, "bean"), "gift", gifts, "rank", rank.subList(0, Math.min(3, rank.size())));
    }

    /** Tips the video's author with a gift: its price comes off the caller's coins (1005 when they are too few). */
    static Object giveReward(Req r) {
        JsonObject me = r.user();
        JsonObject v = video(r, "video_id");
        JsonObject to = r.store.user(J.num(v, "user_id"));
        if (J.num(to, "user_id") == J.num(me, "user_id")) {
            throw Fail.error("you cannot tip your own video");
        }
        JsonObject gift = null;
        for (JsonObject g : r.store.gifts) {
            if (J.str(g, "id").equals(r.need("gift_id"))) {
                gift = g;
            }
        }
        if (gift == null) {
            throw Fail.error("no such gift");
        }
        long cost = J.num(gift, "price");
        if (J.num(me, "bean") < cost) {
            throw new Fail(Fail.NO_COINS, "not enough coins, please recharge");
        }
        me.addProperty("bean", J.num(me, "bean") - cost);
        me.addProperty("total_bean", J.num(me, "total_bean") + cost);
        to.addProperty("millet", J.num(to, "millet") + cost);
        to.addProperty("total_millet", J.num(to, "total_millet") + cost);
        long videoId = J.num(v, "id");
        r.store.giftLog.add(J.obj("id", r.store.nextId(), "gift_id", J.num(gift, "id"), "name", J.str(gift, "name"),
                "picture_url", J.str(gift, "icon"), "price", cost, "num", 1, "cost", cost, "user_id", J.num(me, "user_id"),
                "to_uid", J.num(to, "user_id"), "room_id", 0, "video_id", videoId, "message", r.get("message"),
                "create_time", System.currentTimeMillis() / 1000));
        notify(r.store, J.num(to, "user_id"), me, "reward", J.str(me, "nickname") + " tipped your video with " + J.str(gift, "name"), videoId);
        List<JsonObject> rank = rewardRank(r.store, videoId, me);
        return new BackendServer.Envelope(J.obj("bean", J.str(me, "bean"), "rank", rank.subList(0, Math.min(3, rank.size()))))
                .with("msg", "Thank you for the tip");
    }

    /** Opens the chest of a tipped video for the caller: once per viewer, never on one's own video. */
    static Object preOpenChest(Req r) {
        JsonObject me = r.user();
        JsonObject v = video(r, "video_id");
        long id = J.num(v, "id");
        if (J.num(v, "user_id") == J.num(me, "user_id") || !hasChest(r.store, id)) {
            throw Fail.error("this video has no chest for you");
        }
        if (!r.store.chestsOpened.computeIfAbsent(id, k -> new HashSet<>()).add(J.num(me, "user_id"))) {
            throw Fail.error("you have already opened this chest");
        }
        r.store.chestTaps.put(id + ":" + J.num(me, "user_id"), 0L);
        return J.obj("status", 1);
    }

    /** What the opened chest gives the caller, kept in store.chestWins: its gifts, one more of each per ten taps (digg_num), once. */
    static Object openChest(Req r) {
        JsonObject me = r.user();
        JsonObject v = video(r, "video_id");
        Long opened = r.store.chestTaps.remove(J.num(v, "id") + ":" + J.num(me, "user_id"));
        if (opened == null) {
            throw Fail.error("open the chest first");
        }
        long count = 1 + Math.max(0, r.num("digg_num", 0)) / 10;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : chestGifts(r.store)) {
            out.add(J.obj("id", J.str(g, "id"), "name", J.str(g, "name"), "icon", J.str(g, "icon"), "count", String.valueOf(count)));
            r.store.chestWins.add(J.obj("user_id", J.num(me, "user_id"), "video_id", J.num(v, "id"), "gift_id", J.num(g, "id"), "count", count));
        }
        return out;
    }

    // --- share, collections, reports ---

    /** What a share carries: a link to the video (type film), the user's page (type personal) or a circle (type circle), and a key for its result. */
    static Object shareParams(Req r) {
        r.user();
        String type = r.get("type");
        String key = r.store.newToken(-1);
        r.store.tokens.remove(key);
        JsonObject out;
        if ("personal".equals(type)) {
            JsonObject u = Users.target(r);
            out = J.obj("title", J.str(u, "nickname"), "descr", J.str(u, "sign"), "thumb", J.str(u, "avatar"),
                    "url", r.store.base + "h5/user.html?user_id=" + J.str(u, "user_id"));
        } else if ("dynamic".equals(type)) {
            JsonObject d = DynamicArea.find(r.store, r.num("target_id", -1));
            if (!DynamicArea.visible(r.store, d, r.uid())) {
                throw Fail.error("no such dynamic");
            }
            String[] pictures = J.str(d, "picture").split(",");
            out = J.obj("title", J.str(r.store.user(J.num(d, "uid")), "nickname"), "descr", J.str(d, "content"),
                    "thumb", pictures[0], "url", r.store.base + "h5/dynamic.html?id=" + J.num(d, "id"));
        } else if ("live".equals(type)) {
            JsonObject room = Live.room(r);
            out = J.obj("title", J.str(r.store.user(J.num(room, "user_id")), "nickname"), "descr", J.str(room, "title"),
                    "thumb", J.str(room, "cover_url"), "url", r.store.base + "h5/live.html?room_id=" + J.num(room, "room_id"));
        } else if ("topic".equals(type)) {
            JsonObject t = DynamicArea.findTopic(r.store, r.num("target_id", -1));
            out = J.obj("title", "#" + J.str(t, "topic_name") + "#", "descr", J.str(r.store.user(J.num(t, "uid")), "nickname"),
                    "thumb", J.str(r.store.user(J.num(t, "uid")), "avatar"), "url", r.store.base + "h5/topic.html?id=" + J.num(t, "topic_id"));
        } else if ("circle".equals(type)) {
            JsonObject c = DynamicArea.findCircle(r.store, r.num("target_id", -1));
            out = J.obj("title", J.str(c, "circle_name"), "descr", J.str(c, "circle_describe"),
                    "thumb", J.str(c, "circle_cover_img"), "url", r.store.base + "h5/circle.html?id=" + J.num(c, "circle_id"));
        } else {
            JsonObject v = video(r, "target_id");
            out = J.obj("title", J.str(r.store.user(J.num(v, "user_id")), "nickname"), "descr", J.str(v, "describe"),
                    "thumb", J.str(v, "cover_url"), "url", r.store.base + "h5/video.html?id=" + J.str(v, "id"));
            r.store.shareKeys.put(key, J.num(v, "id"));
        }
        out.addProperty("share_key", key);
        out.addProperty("share_image", false);
        r.store.shareKeys.putIfAbsent(key, 0L);
        return out;
    }

    /** A share that went out (status 1) counts once on its video. */
    static Object shareResult(Req r) {
        Long videoId = r.store.shareKeys.remove(r.need("share_key"));
        if (videoId == null) {
            throw Fail.error("unknown share");
        }
        String sum = "0";
        for (JsonObject v : r.store.videos) {
            if (J.num(v, "id") == videoId && r.num("status", 0) == 1) {
                v.addProperty("share_sum", String.valueOf(J.num(v, "share_sum") + 1));
            }
            if (J.num(v, "id") == videoId) {
                sum = J.str(v, "share_sum");
            }
        }
        return J.obj("share_sum", sum);
    }

    /** The ids of one kind ("video", "music", "topic", "location", "dislike") the user keeps. */
    static Set<Long> collection(Store st, long userId, String type) {
        return st.collections.computeIfAbsent(type + ":" + userId, k -> new java.util.LinkedHashSet<>());
    }

    static int collectors(Store st, String type, long id) {
        int n = 0;
        for (java.util.Map.Entry<String, Set<Long>> e : st.collections.entrySet()) {
            if (e.getKey().startsWith(type + ":") && e.getValue().contains(id)) {
                n++;
            }
        }
        return n;
    }

    /**
     * Collects the target (type video, music, topic or location), or gives it up: status, when sent, is
     * the state the app showed (1 = collected); without it the state flips.
     */
    static Object collect(Req r) {
        JsonObject me = r.user();
        String type = r.need("type");
        long id = r.num("target_id", -1);
        boolean exists;
        switch (type) {
            case "video":
                exists = J.num(video(r, "target_id"), "id") == id;
                break;
            case "music":
                exists = music(r.store, id) != null;
                break;
            case "topic":
                exists = r.store.topics.containsKey(id);
                break;
            case "location":
                exists = r.store.locations.containsKey(id);
                break;
            default:
                throw Fail.error("unknown type " + type);
        }
        if (!exists) {
            throw Fail.error("the " + type + " does not exist");
        }
        Set<Long> set = collection(r.store, J.num(me, "user_id"), type);
        boolean now = r.get("status").isEmpty() ? !set.contains(id) : r.num("status", 0) != 1;
        if (now) {
            set.add(id);
        } else {
            set.remove(id);
        }
        me.addProperty("collection_num", collection(r.store, J.num(me, "user_id"), "video").size());
        return J.obj("status", now ? 1 : 0, "total", String.valueOf(collectors(r.store, type, id)));
    }

    /** The caller's collections of one type, the latest first. */
    static Object collected(Req r) {
        JsonObject me = r.user();
        String type = r.need("type");
        List<Long> ids = new ArrayList<>(collection(r.store, J.num(me, "user_id"), type));
        Collections.reverse(ids);
        List<JsonObject> out = new ArrayList<>();
        for (long id : ids) {
            JsonObject item = null;
            if ("video".equals(type)) {
                for (JsonObject v : r.store.videos) {
                    if (J.num(v, "id") == id && visibleTo(r.store, v, me)) {
                        item = seen(r.store, v, me);
                    }
                }
            } else if ("music".equals(type)) {
                item = music(r.store, id) == null ? null : musicSeen(r.store, music(r.store, id), me);
            } else if ("topic".equals(type)) {
                item = r.store.topics.containsKey(id) ? topicSeen(r.store, r.store.topics.get(id), me) : null;
            } else if ("location".equals(type)) {
                item = r.store.locations.containsKey(id) ? locationSeen(r, r.store.locations.get(id), me) : null;
            }
            if (item != null) {
                out.add(item);
            }
        }
        return r.page(out);
    }

    /** A report of a video, comment or user for one of the reasons Feedback.reportList offers. */
    static Object report(Req r) {
        JsonObject me = r.user();
        String reason = r.need("id");
        boolean known = false;
        for (List<JsonObject> reasons : r.store.reportReasons.values()) {
            for (JsonObject x : reasons) {
                known |= reason.equals(J.str(x, "id"));
            }
        }
        if (!known) {
            throw Fail.error("choose a reason");
        }
        r.store.reports.add(J.obj("user_id", J.num(me, "user_id"), "reason", reason, "to_uid", r.get("to_uid"),
                "target_id", r.get("target_id"), "target_type", r.get("target_type"), "content", r.get("content"),
                "create_time", System.currentTimeMillis() / 1000));
        return new BackendServer.Envelope(null).with("msg", "Thank you, we will look into it");
    }

    // --- friends to mention ---

    static JsonObject friendCard(JsonObject u) {
        return J.obj("user_id", J.str(u, "user_id"), "nickname", J.str(u, "nickname"), "avatar", J.str(u, "avatar"),
                "gender", J.num(u, "gender"), "level", J.num(u, "level"), "vip_status", J.num(u, "vip_status"),
                "verified", J.num(u, "verified"), "is_creation", J.num(u, "is_creation"));
    }

    /** Whom the caller may @: those he follows; on the first page the mutual ones come as contacts. */
    static Object friends(Req r) {
        long me = r.uid();
        List<JsonObject> contact = new ArrayList<>();
        List<JsonObject> follows = new ArrayList<>();
        for (long id : r.store.followed(me)) {
            JsonObject u = r.store.user(id);
            (r.store.follows(id, me) ? contact : follows).add(friendCard(u));
        }
        return J.obj("contact", r.num("offset", 0) == 0 ? contact : new ArrayList<>(), "follows", r.page(follows));
    }

    static Object friendsMatching(Req r, String words) {
        long me = r.uid();
        List<JsonObject> out = new ArrayList<>();
        for (long id : r.store.followed(me)) {
            JsonObject u = r.store.user(id);
            if (matches(words, J.str(u, "nickname"), J.str(u, "user_id"))) {
                out.add(friendCard(u));
            }
        }
        return out;
    }

    // --- topics and places ---

    /** The topic with this id or title; a new title starts a topic of the user. */
    static JsonObject topic(Store st, String idOrTitle, long userId) {
        if (idOrTitle.isEmpty()) {
            return null;
        }
        for (JsonObject t : st.topics.values()) {
            if (J.str(t, "topic_id").equals(idOrTitle) || J.str(t, "title").equalsIgnoreCase(idOrTitle.replace("#", ""))) {
                return t;
            }
        }
        long id = st.nextId();
        JsonObject t = J.obj("topic_id", id, "title", idOrTitle.replace("#", ""), "descr", "", "icon", "", "user_id", userId);
        st.topics.put(id, t);
        return t;
    }

    static boolean hasTopic(JsonObject v, long topicId) {
        for (JsonElement t : v.getAsJsonArray("topic_group")) {
            if (J.num(t.getAsJsonObject(), "topic_id") == topicId) {
                return true;
            }
        }
        return false;
    }

    static JsonObject topicSeen(Store st, JsonObject t, JsonObject viewer) {
        long id = J.num(t, "topic_id");
        long videos = 0;
        long plays = 0;
        for (JsonObject v : st.videos) {
            if (J.num(v, "status") == 1 && hasTopic(v, id)) {
                videos++;
                plays += J.num(v, "play_sum");
            }
        }
        JsonObject out = t.deepCopy();
        out.addProperty("id", id);
        out.addProperty("participate_num", String.valueOf(videos));
        out.addProperty("play_total", String.valueOf(plays));
        out.addProperty("collection_sum", String.valueOf(collectors(st, "topic", id)));
        out.addProperty("is_collection", viewer != null && collection(st, J.num(viewer, "user_id"), "topic").contains(id) ? 1 : 0);
        return out;
    }

    /** Topics, the most used first. */
    static List<JsonObject> topicList(Store st) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : st.topics.values()) {
            out.add(topicSeen(st, t, null));
        }
        out.sort((a, b) -> Long.compare(J.num(b, "participate_num"), J.num(a, "participate_num")));
        return out;
    }

    /** A topic's page: its numbers, whether the caller collected it, and its first videos. */
    static Object topicDetail(Req r) {
        JsonObject t = r.store.topics.get(r.num("topic_id", -1));
        if (t == null) {
            throw Fail.error("no such topic");
        }
        JsonObject out = topicSeen(r.store, t, r.userOrNull());
        out.add("video", J.arr(r.page(list(r, v -> hasTopic(v, J.num(t, "topic_id"))))));
        return out;
    }

    /** The place with this POI id or name; a new one is kept from the publisher's map pick. */
    static JsonObject location(Store st, String poiId, String name, String lng, String lat) {
        for (JsonObject l : st.locations.values()) {
            if (!poiId.isEmpty() ? poiId.equals(J.str(l, "poi_id")) : name.equals(J.str(l, "name"))) {
                return l;
            }
        }
        long id = st.nextId();
        JsonObject l = J.obj("id", id, "poi_id", poiId, "name", name, "street_address", name, "city_name", "", "lng", coordinate(lng),
                "lat", coordinate(lat),
                "cover", "", "comment_score", "0");
        st.locations.put(id, l);
        return l;
    }

    static double coordinate(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonObject locationSeen(Req r, JsonObject l, JsonObject viewer) {
        long id = J.num(l, "id");
        Set<Long> visitors = new HashSet<>(); // who published a video here has been here
        String cover = "";
        for (JsonObject v : r.store.videos) {
            if (J.num(v, "status") == 1 && J.num(v, "location_id") == id) {
                visitors.add(J.num(v, "user_id"));
                cover = J.str(v, "cover_url");
            }
        }
        JsonObject out = l.deepCopy();
        out.addProperty("cover", cover);
        out.addProperty("goto_num", String.valueOf(visitors.size()));
        out.addProperty("is_collect", viewer != null && collection(r.store, J.num(viewer, "user_id"), "location").contains(id) ? 1 : 0);
        return out;
    }

    static Object locationDetail(Req r) {
        JsonObject l = r.store.locations.get(r.num("location_id", -1));
        if (l == null) {
            throw Fail.error("no such place");
        }
        return locationSeen(r, l, r.userOrNull());
    }

    // --- music ---

    interface MusicKeep {
        boolean keep(JsonObject music);
    }

    static JsonObject music(Store st, long id) {
        for (JsonObject m : st.music) {
            if (J.num(m, "music_id") == id) {
                return m;
            }
        }
        return null;
    }

    static JsonObject musicSeen(Store st, JsonObject m, JsonObject viewer) {
        JsonObject out = m.deepCopy();
        long id = J.num(m, "music_id");
        out.addProperty("is_collect", viewer != null && collection(st, J.num(viewer, "user_id"), "music").contains(id) ? 1 : 0);
        int used = 0;
        for (JsonObject v : st.videos) {
            if (J.num(v, "status") == 1 && J.num(v, "music_id") == id) {
                used++;
            }
        }
        out.addProperty("use_num", used);
        return out;
    }

    static List<JsonObject> music(Req r, MusicKeep keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : r.store.music) {
            if (keep.keep(m)) {
                out.add(musicSeen(r.store, m, r.userOrNull()));
            }
        }
        return out;
    }

    /** A row per song list, each with its first songs. */
    static Object musicHome(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : r.store.musicCategories) {
            List<JsonObject> songs = music(r, m -> J.num(m, "category_id") == J.num(c, "category_id"));
            out.add(J.obj("category_id", J.num(c, "category_id"), "title", J.str(c, "title"), "item", songs.subList(0, Math.min(3, songs.size()))));
        }
        return out;
    }

    static Object recommendMusic(Req r) {
        return J.obj("title", "Recommended", "item", r.page(music(r, m -> J.num(m, "recommend") == 1)));
    }

    // --- search ---

    /** Every word of the query is in one of the texts (case does not matter); an empty query matches nothing. */
    static boolean matches(String query, String... texts) {
        String[] words = query.trim().toLowerCase(Locale.ROOT).split("\\s+");
        if (words[0].isEmpty()) {
            return false;
        }
        String all = String.join(" ", texts).toLowerCase(Locale.ROOT);
        for (String w : words) {
            if (!all.contains(w)) {
                return false;
            }
        }
        return true;
    }

    /** The search page: the operator's hot words and the most played videos. */
    static Object searchHome(Req r) {
        List<JsonObject> videos = list(r, v -> true);
        videos.sort((a, b) -> Long.compare(J.num(b, "play_sum"), J.num(a, "play_sum")));
        return J.obj("hot_keywords", r.store.settings.get("hot_keywords"), "recommends", videos.subList(0, Math.min(10, videos.size())));
    }

    /** The videos whose text, topics or author hold every word of the query. */
    static List<JsonObject> found(Req r, String q) {
        return list(r, v -> {
            StringBuilder text = new StringBuilder(J.str(v, "describe") + " " + J.str(v, "short_title"));
            for (JsonElement t : v.getAsJsonArray("topic_group")) {
                text.append(' ').append(J.str(t.getAsJsonObject(), "title"));
            }
            return matches(q, text.toString(), J.str(r.store.user(J.num(v, "user_id")), "nickname"));
        });
    }

    /** Users (by name or id), videos (by their text, topics or author), live rooms (by title or anchor); type all gives the first of each. */
    static Object search(Req r) {
        String q = r.get("keyword");
        JsonObject me = r.userOrNull();
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject u : r.store.users.values()) {
            if (matches(q, J.str(u, "nickname"), J.str(u, "user_id"), J.str(u, "pretty_number"))) {
                JsonObject card = r.store.card(u, me);
                card.addProperty("age", J.num(u, "age"));
                card.addProperty("verified", J.num(u, "verified"));
                card.addProperty("is_official", 0);
                users.add(card);
            }
        }
        List<JsonObject> videos = found(r, q);
        List<JsonObject> lives = new ArrayList<>();
        for (JsonObject room : r.store.rooms.values()) {
            if (J.num(room, "is_living") == 1 && matches(q, J.str(room, "title"), J.str(r.store.user(J.num(room, "user_id")), "nickname"))) {
                lives.add(Live.listed(r.store, room));
            }
        }
        switch (r.get("type")) {
            case "user":
                return r.page(users);
            case "film":
                return r.page(videos);
            case "live":
                return r.page(lives);
            default:
                return J.obj("user", first(users, 3), "film", first(videos, 4), "live", first(lives, 4));
        }
    }

    static JsonObject first(List<JsonObject> all, int n) {
        return J.obj("list", all.subList(0, Math.min(n, all.size())), "more_status", all.size() > n ? 1 : 0);
    }
}
