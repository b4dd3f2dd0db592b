// Part of the stand-in for the app's backend: the message centre's lists (Message.getList, replyMsg), private chat (Yunxin, sendPrivateMessage and the IM stand-in's im/* service) and the 1v1 greetings and prices.
package stubs.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The message centre lists the notifications other areas leave in store.messages ({to_user_id, cat_type,
 * from_user_id, title, summary, content, url, film_id, ...}); a list once read counts as read. The im/*
 * calls are the IM stand-in's service (IMTransport): they take no access_token but the user sig that
 * Yunxin.createUserId issued, then the session that im/login opened.
 */
final class MessageArea {
    static final int IM_INVALID_PARAMETERS = 6017;
    static final int IM_KICKED = 6208;
    static final int IM_USER_SIG_INVALID = 70003;
    static final int IM_IN_PEER_BLACKLIST = 20007;
    private static final SecureRandom RANDOM = new SecureRandom();

    private MessageArea() {
    }

    static void register(BackendServer s) {
        seed(s.store);
        s.on("Message.getList", MessageArea::list);
        s.on("Message.replyMsg", MessageArea::reply);
        s.on("message.sendPrivateMessage", MessageArea::mayChat);
        s.on("Yunxin.createUserId", MessageArea::imUser);
        s.open("im/login", MessageArea::imLogin);
        s.open("im/logout", MessageArea::imLogout);
        s.open("im/send", MessageArea::imSend);
        s.open("im/poll", MessageArea::imPoll);
        s.open("im/unread", r -> J.obj("total", unread(r.store, imSession(r))));
        s.open("im/read", MessageArea::imRead);
        s.open("im/history", MessageArea::imHistory);
        s.open("im/blacklist", MessageArea::imBlacklist);
        s.open("im/profile", MessageArea::imProfile);
        s.on("oneforone/api/anchor/get_say_user", MessageArea::greetable);
        s.on("oneforone/api/im/say", r -> r.store.greetings);
        s.on("oneforone/api/message/getPriceList", r -> choices(r.store, r.need("type")));
        s.on("oneforone/api/message/setPrice", MessageArea::setPrice);
        s.on("oneforone/api/im/enter_im", MessageArea::chatTop);
        s.on("oneforone/api/message/getPrice", r -> J.obj("voice_price", callPrice(r, 1), "video_price", callPrice(r, 0)));
        s.on("oneforone/api/message/sendTo", MessageArea::callCheck);
        s.on("oneforone/api/message/ackCall", MessageArea::callBegin);
    }

    /** What an operator configures: the IM app id, the greeting phrases and the price choices of calls and messages. */
    static void seed(Store st) {
        // the IM service's app id, which the app's IM login needs (0 = no IM)
        st.settings.getAsJsonObject("voice").addProperty("sdkappid", "1400000001");
        Collections.addAll(st.greetings, "Hi, nice to meet you!", "Hello, are you free to chat?", "Hey, I like your photos.");
        st.settings.add("quick_language", J.arr(new ArrayList<>(java.util.Arrays.asList("Where are you from?", "What do you like to do?", "Good night!"))));
        String[][] units = {{"voice_price", " coins/min"}, {"video_price", " coins/min"}, {"message_price", " coins/message"}};
        for (String[] unit : units) {
            List<JsonObject> list = new ArrayList<>();
            list.add(J.obj("price", 0, "desc", "Default"));
            for (int price : new int[]{10, 20, 50, 100}) {
                list.add(J.obj("price", price, "desc", price + unit[1]));
            }
            st.priceChoices.put(unit[0], list);
        }
    }

    // --- the message centre ---

    /** The caller's notifications of one cat_type, newest first; those listed are read now. */
    static Object list(Req r) {
        long me = r.uid();
        String type = r.need("cat_type");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject m : r.store.messages) {
            if (J.num(m, "to_user_id") == me && type.equals(J.str(m, "cat_type"))) {
                mine.add(0, m);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : r.page(mine)) {
            out.add(row(r.store, m, me));
            m.addProperty("read", 1);
        }
        return out;
    }

    /** One notification with its sender, video and (for a reward) gift, in the fields the centre's lists read. */
    static JsonObject row(Store st, JsonObject m, long me) {
        if (!m.has("id")) {
            m.addProperty("id", st.nextId());
        }
        JsonObject row = m.deepCopy();
        long fromId = J.num(m, "from_user_id");
        JsonObject from = st.user(fromId);
        long videoId = J.num(m, "film_id") != 0 ? J.num(m, "film_id") : J.num(m, "video_id");
        JsonObject video = null;
        for (JsonObject v : st.videos) {
            if (videoId != 0 && J.num(v, "id") == videoId) {
                video = v;
            }
        }
        String summary = J.str(m, "summary");
        row.addProperty("send_uid", fromId == 0 ? "" : String.valueOf(fromId));
        row.addProperty("send_nickname", from == null ? J.str(m, "title") : J.str(from, "nickname"));
        row.addProperty("send_avatar", J.str(from, "avatar"));
        row.addProperty("gender", from == null ? "0" : J.str(from, "gender"));
        row.addProperty("is_follow", from != null && st.follows(me, fromId) ? 1 : 0);
        row.addProperty("time_before", timeBefore(J.num(m, "create_time")));
        row.addProperty("msg_title", J.str(m, "title"));
        row.addProperty("alt", summary);
        row.addProperty("content", m.has("content") ? J.str(m, "content") : summary);
        row.addProperty("film_id", videoId == 0 ? "" : String.valueOf(videoId));
        row.addProperty("video_id", videoId);
        row.addProperty("msg_cover_url", J.str(video, "cover_url"));
        row.addProperty("cover_url", J.str(video, "cover_url"));
        String type = J.str(m, "cat_type");
        // the row's words after the sender (the comment and @ lists print them before the time; the @ list joins
        // them with a tab, which advances to the next 20-pixel tab stop only, so the words end with their own space)
        row.addProperty("at_alt", "comment".equals(type) ? "commented" : "at".equals(type) ? "mentioned you " : "");
        // a row without a link of its own opens its video through the app's router
        String url = J.str(m, "url").isEmpty() && videoId != 0 ? "bx://router.app.example/video_detail?id=" + videoId : J.str(m, "url");
        row.add("content_msg", J.obj("url", url, "cover_url", J.str(video, "cover_url"),
                "fcomment_title", J.str(video, "describe"), "text", summary, "img", J.str(m, "img")));
        row.add("friend_group", J.arr(new ArrayList<>()));
        if (!m.has("msg_status")) {
            row.addProperty("msg_status", "1");
        }
        if ("reward".equals(J.str(m, "cat_type"))) {
            JsonObject gift = null;
            for (JsonObject g : st.giftLog) {
                if (J.num(g, "user_id") == fromId && J.num(g, "to_uid") == me && J.num(g, "video_id") == videoId
                        && J.num(g, "create_time") <= J.num(m, "create_time")) {
                    gift = g;
                }
            }
            row.addProperty("gift_id", J.str(gift, "gift_id"));
            row.addProperty("gift_name", J.str(gift, "name"));
            row.addProperty("picture_url", J.str(gift, "picture_url"));
            row.addProperty("price", J.num(gift, "price"));
            row.addProperty("leave_msg", J.str(gift, "message"));
        }
        return row;
    }

    static String timeBefore(long time) {
        long ago = Math.max(0, System.currentTimeMillis() / 1000 - time);
        return ago < 60 ? "just now" : ago < 3600 ? ago / 60 + " min ago" : ago < 86400 ? ago / 3600 + " h ago" : ago / 86400 + " d ago";
    }

    /** Replies once to a reward the caller received (type reward_gift). */
    static Object reply(Req r) {
        long me = r.uid();
        String content = r.need("content").trim();
        if (content.isEmpty()) {
            throw Fail.error("content is required");
        }
        for (JsonObject m : r.store.messages) {
            if (J.num(m, "to_user_id") == me && "reward".equals(J.str(m, "cat_type")) && r.need("id").equals(J.str(m, "id"))) {
                if ("2".equals(J.str(m, "msg_status"))) {
                    throw Fail.error("you have already replied");
                }
                m.addProperty("reply_msg", content);
                m.addProperty("msg_status", "2");
                return null;
            }
        }
        throw Fail.error("no such reward");
    }

    /** Whether the caller may open a private chat: a logged-in user while private letters are on. */
    static Object mayChat(Req r) {
        r.user();
        JsonObject activity = r.store.settings.getAsJsonObject("activity");
        if (J.num(activity, "private_letter_status") != 1) {
            throw Fail.error("private messages are closed");
        }
        return null;
    }

    // --- private chat: the IM service of the IM stand-in ---

    /** The caller's IM login: his user id and the user sig the IM service takes (one per user). */
    static Object imUser(Req r) {
        String id = J.str(r.user(), "user_id");
        String sig = r.store.imSigs.computeIfAbsent(id, k -> String.format("%016x%016x", RANDOM.nextLong(), RANDOM.nextLong()));
        return J.obj("user_id", id, "token", r.token(), "userSig", sig);
    }

    /** Opens a session for the user sig's owner; his older session is kicked. seq: his last message delivered, after which polls go on. */
    static Object imLogin(Req r) {
        String id = r.get("user_id");
        if (id.isEmpty()) {
            throw new Fail(IM_INVALID_PARAMETERS, "user_id is required");
        }
        if (r.get("user_sig").isEmpty() || !r.get("user_sig").equals(r.store.imSigs.get(id))) {
            throw new Fail(IM_USER_SIG_INVALID, "user sig invalid");
        }
        String session = String.format("%016x%016x", RANDOM.nextLong(), RANDOM.nextLong());
        r.store.imSessions.put(session, id);
        r.store.imCurrent.put(id, session);
        long delivered = 0;
        for (JsonObject m : r.store.imMessages) {
            if (id.equals(J.str(m, "to")) && J.num(m, "delivered") == 1) {
                delivered = J.num(m, "seq");
            }
        }
        return J.obj("session", session, "seq", delivered, "profile", profile(r.store, id));
    }

    static Object imLogout(Req r) {
        r.store.imCurrent.remove(imSession(r));
        return null;
    }

    /** The IM user of the session; a session that a newer login replaced is kicked. */
    static String imSession(Req r) {
        String id = r.store.imSessions.get(r.get("session"));
        if (id == null || !r.get("session").equals(r.store.imCurrent.get(id))) {
            throw new Fail(IM_KICKED, "not logged in, or logged in elsewhere");
        }
        return id;
    }

    static JsonObject profile(Store st, String id) {
        JsonObject set = st.imProfiles.get(id);
        JsonObject account = account(st, id);
        return J.obj("userID", id, "nickName", set != null && set.has("nickName") ? J.str(set, "nickName") : J.str(account, "nickname"),
                "faceUrl", set != null && set.has("faceUrl") ? J.str(set, "faceUrl") : J.str(account, "avatar"));
    }

    /**
     * Stores a one-to-one message (text, or custom in base64) unless the receiver blocked the sender (in the IM
     * service or in the app's blacklist, as the app server's check before a message refuses it); a receiver who
     * charges for messages (fee settings' message_price) gets the price from the sender's coins, refused when they
     * do not cover it.
     */
    static Object imSend(Req r) {
        String me = imSession(r);
        String to = r.get("to");
        if (to.isEmpty() || r.get("text").isEmpty() && r.get("custom").isEmpty() && r.get("image").isEmpty()) {
            throw new Fail(IM_INVALID_PARAMETERS, "receiver and content are required");
        }
        JsonObject sender = account(r.store, me);
        JsonObject receiver = account(r.store, to);
        if (r.store.imBlacklists.getOrDefault(to, Collections.emptySet()).contains(me) || sender != null && receiver != null
                && r.store.blacklists.getOrDefault(J.num(receiver, "user_id"), Collections.emptySet()).contains(J.num(sender, "user_id"))) {
            throw new Fail(IM_IN_PEER_BLACKLIST, "the receiver has blocked you");
        }
        long price = receiver == null ? 0 : J.num(receiver, "message_price");
        if (price > 0 && sender != null) {
            if (J.num(sender, "bean") < price) {
                throw new Fail(Fail.NO_COINS, "Not enough coins: a message to this user costs " + price);
            }
            sender.addProperty("bean", J.num(sender, "bean") - price);
            sender.addProperty("total_bean", J.num(sender, "total_bean") + price);
            receiver.addProperty("millet", J.num(receiver, "millet") + price);
            receiver.addProperty("total_millet", J.num(receiver, "total_millet") + price);
        }
        long seq = r.store.nextId();
        // a picture (base64, with its file name) is kept as the storage keeps an upload, and the message carries its address
        String image = "";
        if (!r.get("image").isEmpty()) {
            String key = "im/" + seq + "-" + r.get("image_name").replaceAll("[^A-Za-z0-9._-]", "_");
            r.store.uploadedFiles.put(key, java.util.Base64.getDecoder().decode(r.get("image")));
            image = r.store.base + "files/" + key;
        }
        JsonObject m = J.obj("seq", seq, "msg_id", r.get("msg_id"), "from", me, "to", to,
                "text", r.get("text"), "custom", r.get("custom"), "image", image, "time", System.currentTimeMillis() / 1000, "read", 0);
        r.store.imMessages.add(m);
        return J.obj("seq", seq, "sender", profile(r.store, me), "image", image);
    }

    /** The app's account of an IM user id, or null (an IM user with no account here). */
    static JsonObject account(Store st, String id) {
        try {
            return st.user(Long.parseLong(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The messages to the caller after seq (with their senders), and his unread count. */
    static Object imPoll(Req r) {
        String me = imSession(r);
        long after = r.num("after", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : r.store.imMessages) {
            if (J.num(m, "seq") > after && me.equals(J.str(m, "to"))) {
                m.addProperty("delivered", 1);
                JsonObject copy = m.deepCopy();
                copy.add("sender", profile(r.store, J.str(m, "from")));
                out.add(copy);
            }
        }
        return J.obj("messages", out, "unread", unread(r.store, me));
    }

    /** The last count (20) messages between the caller and the peer, oldest first, with their senders. */
    static Object imHistory(Req r) {
        String me = imSession(r);
        String peer = r.need("peer");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : r.store.imMessages) {
            String from = J.str(m, "from");
            String to = J.str(m, "to");
            if (me.equals(from) && peer.equals(to) || peer.equals(from) && me.equals(to)) {
                JsonObject copy = m.deepCopy();
                copy.add("sender", profile(r.store, from));
                out.add(copy);
            }
        }
        return out.subList(Math.max(0, out.size() - (int) r.num("count", 20)), out.size());
    }

    /** Marks the messages from the peer to the caller read. */
    static Object imRead(Req r) {
        String me = imSession(r);
        for (JsonObject m : r.store.imMessages) {
            if (me.equals(J.str(m, "to")) && r.get("peer").equals(J.str(m, "from"))) {
                m.addProperty("read", 1);
            }
        }
        return J.obj("total", unread(r.store, me));
    }

    static long unread(Store st, String id) {
        long n = 0;
        for (JsonObject m : st.imMessages) {
            if (id.equals(J.str(m, "to")) && J.num(m, "read") == 0) {
                n++;
            }
        }
        return n;
    }

    /** Adds (add=1) or removes the comma-separated user_ids to or from the caller's blacklist; a result for each. */
    static Object imBlacklist(Req r) {
        String me = imSession(r);
        Set<String> list = r.store.imBlacklists.computeIfAbsent(me, k -> new HashSet<>());
        List<JsonObject> results = new ArrayList<>();
        for (String id : r.get("user_ids").split(",", -1)) {
            id = id.trim();
            if (id.isEmpty()) {
                results.add(J.obj("userID", id, "code", IM_INVALID_PARAMETERS, "desc", "invalid user id"));
                continue;
            }
            if ("1".equals(r.get("add"))) {
                list.add(id);
            } else {
                list.remove(id);
            }
            results.add(J.obj("userID", id, "code", 0, "desc", ""));
        }
        return results;
    }

    /** Sets the nickname and/or face others see on the caller's messages. */
    static Object imProfile(Req r) {
        JsonObject set = r.store.imProfiles.computeIfAbsent(imSession(r), k -> new JsonObject());
        if (r.fields.containsKey("nickName")) {
            set.addProperty("nickName", r.get("nickName"));
        }
        if (r.fields.containsKey("faceUrl")) {
            set.addProperty("faceUrl", r.get("faceUrl"));
        }
        return null;
    }

    /** What the chat page shows above a chat with to_uid: the operator's quick replies and the other user. */
    static Object chatTop(Req r) {
        r.user();
        JsonObject to = r.store.user(r.num("to_uid", 0));
        if (to == null) {
            throw Fail.error("no such user");
        }
        return J.obj("quick_language", r.store.settings.get("quick_language"), "list", J.arr(new ArrayList<>()),
                "to_user", J.obj("nickname", J.str(to, "nickname"), "avatar", J.str(to, "avatar"), "gender", J.num(to, "gender")));
    }

    // --- 1v1: greetings and prices ---

    /** Up to six anchors, in random order, for the caller to greet. */
    static Object greetable(Req r) {
        JsonObject me = r.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : r.store.users.values()) {
            if (J.num(u, "is_anchor") == 1 && J.num(u, "user_id") != J.num(me, "user_id")) {
                out.add(r.store.card(u, me));
            }
        }
        Collections.shuffle(out, RANDOM);
        return out.subList(0, Math.min(6, out.size()));
    }

    // --- 1v1: paid calls (type 1 voice, 0 video, as the chat page numbers them) ---

    /** The callee's price a minute of the call type (0: the default, free). */
    static long callPrice(Req r, long type) {
        JsonObject to = r.store.user(r.num("to_uid", 0));
        if (to == null) {
            throw Fail.error("no such user");
        }
        return J.num(to, type == 0 ? "video_price" : "voice_price");
    }

    /** Before a call: the caller's coins must cover its first minute (1005 otherwise, the app's not-enough-coins code). */
    static Object callCheck(Req r) {
        long price = callPrice(r, r.num("type", 1));
        if (J.num(r.user(), "bean") < price) {
            throw new Fail(Fail.NO_COINS, "Not enough coins: a minute of this call costs " + price);
        }
        return new JsonObject();
    }

    /** A call begins: kept with its price a minute. */
    static Object callBegin(Req r) {
        callCheck(r);
        r.store.calls.add(J.obj("from", J.num(r.user(), "user_id"), "to", r.num("to_uid", 0), "type", r.num("type", 1),
                "price", callPrice(r, r.num("type", 1)), "begin", System.currentTimeMillis() / 1000));
        return null;
    }

    static List<JsonObject> choices(Store st, String type) {
        List<JsonObject> list = st.priceChoices.get(type);
        if (list == null) {
            throw Fail.error("unknown price type " + type);
        }
        return list;
    }

    /** Sets the caller's price of one type to one of its choices. */
    static Object setPrice(Req r) {
        String type = r.need("type");
        long price = r.num("price", -1);
        for (JsonObject choice : choices(r.store, type)) {
            if (J.num(choice, "price") == price) {
                r.user().addProperty(type, price);
                return true;
            }
        }
        throw Fail.error("this price is not offered");
    }
}
