// Part of the stand-in for the app's backend: the in-memory store that every handler reads and writes.
package stubs.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Everything the server knows, kept in memory. Handlers run one at a time while holding this object's
 * lock; a test that changes the store while the server runs takes the same lock. The settings, gift
 * list and report reasons are what a backend's operator would have configured; each area fills its
 * own part when the server starts (App.register, Live.register).
 */
public class Store {
    /** http://127.0.0.1:port/ of the HTTP server. */
    public final String base;
    /** Port of the room websocket handed out in the room answers. */
    public final int wsPort;
    /** How many of the next room websocket connections are dropped at once (a brief network fault). */
    public int chatRefusals;

    /** access_token -> user id; 0 for a guest's token. */
    public final Map<String, Long> tokens = new HashMap<>();
    public final Map<Long, JsonObject> users = new LinkedHashMap<>();
    public final Map<Long, String> passwords = new HashMap<>();
    /** phone -> the last code sent to it. There is no SMS: a test reads the code here. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** user id -> ids of the users they follow. */
    public final Map<Long, Set<Long>> follows = new HashMap<>();
    public final Map<Long, JsonObject> rooms = new LinkedHashMap<>();
    public final List<JsonObject> videos = new ArrayList<>();
    /** Gifts sent: {id, gift_id, name, picture_url, price, num, cost, user_id (sender), to_uid, room_id, create_time}. */
    public final List<JsonObject> giftLog = new ArrayList<>();
    /** Notifications: {to_user_id, cat_type (like, comment, at, follow, system, reward, ...), title, summary, read, create_time}. */
    public final List<JsonObject> messages = new ArrayList<>();

    /** What initApp hands out besides the token (switches, H5 URLs, units ...). */
    public JsonObject settings = new JsonObject();
    /** The privacy agreement getprivate shows before the first start. */
    public JsonObject privacy = new JsonObject();
    /** App releases, newest last, as getLastPackage answers them. */
    public final List<JsonObject> packages = new ArrayList<>();
    /** Newcomer notices of getNotices: {id, title, content, url}. */
    public final List<JsonObject> notices = new ArrayList<>();
    /** Per device mark: ids of the notices already confirmed. */
    public final Map<String, Set<String>> noticesSeen = new HashMap<>();
    /** Banners per slider name: {image: {common}, url, title}. */
    public final Map<String, List<JsonObject>> sliders = new HashMap<>();
    /** Entries per nav_type of Room.getNavTree: {id, name, icon, link}. */
    public final Map<String, List<JsonObject>> navs = new HashMap<>();
    /** Report reasons per target ("film", "user", ...): {id, name}. */
    public final Map<String, List<JsonObject>> reportReasons = new HashMap<>();
    /** Gift catalog: {id, name, icon, price, type, file, size, svga_url}. */
    public final List<JsonObject> gifts = new ArrayList<>();

    // --- MessageArea: private chat (the IM stand-in's service), greetings and 1v1 prices ---
    /** IM user id -> the user sig Yunxin.createUserId issued to it. */
    public final Map<String, String> imSigs = new HashMap<>();
    /** IM session -> IM user id; imCurrent: IM user id -> his newest session (an older one is kicked). */
    public final Map<String, String> imSessions = new HashMap<>();
    public final Map<String, String> imCurrent = new HashMap<>();
    /** Private messages, oldest first: {seq, msg_id, from, to, text, custom (base64), image (its address), time, read, delivered}. */
    public final List<JsonObject> imMessages = new ArrayList<>();
    /** IM user id -> the ids he blocked (their messages to him are refused). */
    public final Map<String, Set<String>> imBlacklists = new HashMap<>();
    /** IM user id -> {nickName, faceUrl} he set; unset parts fall back to his account. */
    public final Map<String, JsonObject> imProfiles = new HashMap<>();
    /** Greeting phrases of oneforone/api/im/say. */
    public final List<String> greetings = new ArrayList<>();
    /** Price choices per type (voice_price, video_price, message_price): {price, desc}. */
    public final Map<String, List<JsonObject>> priceChoices = new HashMap<>();
    /** Live guide articles (GuideArea), newest first: {title, subtitle, author, h5_url, imageList, release_time}. */
    public final List<JsonObject> articles = new ArrayList<>();

    // --- Account area (AccountArea.java) ---
    /** Interest tags offered: {id, name}. */
    public final List<JsonObject> interests = new ArrayList<>();
    /** user id -> ids of the interest tags they chose. */
    public final Map<Long, Set<String>> userInterests = new HashMap<>();
    /** user id -> ids of the users they blocked, in the order blocked. */
    public final Map<Long, Set<Long>> blacklists = new HashMap<>();
    /** user id -> youth-mode password. */
    public final Map<Long, String> teenPasswords = new HashMap<>();
    /** Feedback sent: {user_id, content, contact, cover_url, create_time}. */
    public final List<JsonObject> feedback = new ArrayList<>();
    /** Calling codes by initial: {title, list: [{area, code, pinyin}]}. */
    public final List<JsonObject> phoneCodes = new ArrayList<>();
    // --- end of the account area ---

    // --- Video area (VideoArea.java): likes, comments, collections, rewards, music, topics, places ---
    /** video id -> ids of the users who like it; comment id -> the same for comments. */
    public final Map<Long, Set<Long>> videoLikes = new HashMap<>();
    public final Map<Long, Set<Long>> commentLikes = new HashMap<>();
    /** Comments, oldest first: {comment_id, video_id, user_id, content, reply_id, top_id (0 = top level), friend_group, publish_time}. */
    public final List<JsonObject> comments = new ArrayList<>();
    /** "type:user id" (video, music, topic, location, dislike) -> ids kept, in the order added. */
    public final Map<String, Set<Long>> collections = new HashMap<>();
    /** Music catalogue {music_id, title, singer, category_id, image, link, lrc, duration, recommend} and its song lists {category_id, title, icon}. */
    public final List<JsonObject> music = new ArrayList<>();
    public final List<JsonObject> musicCategories = new ArrayList<>();
    /** Topics {topic_id, title, descr, icon, user_id} and places {id, poi_id, name, street_address, city_name, lng, lat}. */
    public final Map<Long, JsonObject> topics = new LinkedHashMap<>();
    public final Map<Long, JsonObject> locations = new LinkedHashMap<>();
    /** video id -> viewers who opened its chest; "video:user" -> chest opened and not yet emptied; what chests gave {user_id, video_id, gift_id, count}. */
    public final Map<Long, Set<Long>> chestsOpened = new HashMap<>();
    public final Map<String, Long> chestTaps = new HashMap<>();
    public final List<JsonObject> chestWins = new ArrayList<>();
    /** 1v1 calls begun: {from, to, type (1 voice, 0 video), price a minute, begin}. */
    public final List<JsonObject> calls = new ArrayList<>();
    /** Upload signature -> the user it was given to; share key -> the video shared (0 = a user page). */
    public final Map<String, Long> uploadSigns = new HashMap<>();
    public final Map<String, Long> shareKeys = new HashMap<>();
    /** Upload signature -> the id of the video its files make; "id/name" -> a file uploaded under it (VideoArea.vod serves it). */
    public final Map<String, Long> vodUploads = new HashMap<>();
    public final Map<String, byte[]> vodFiles = new HashMap<>();
    // --- upload (storage service stand-in, UploadArea) ---
    /** Storage key -> the file uploaded under it (read at files/KEY). */
    public final Map<String, byte[]> uploadedFiles = new HashMap<>();
    /** Chunked upload: block context -> the block's bytes so far and its size as mkblk gave it (UploadArea.chunk). */
    public final Map<String, byte[]> uploadBlocks = new HashMap<>();
    public final Map<String, Integer> uploadBlockSizes = new HashMap<>();
    public long uploadContexts;
    /** Reports {user_id, reason, to_uid, target_id, target_type, content, images, create_time}. */
    public final List<JsonObject> reports = new ArrayList<>();
    // --- end of the video area ---

    // --- Watch area (WatchArea.java): pay rooms, room admins, kicks and mutes, guards, red packets, props, channels ---
    /** user id -> ids of the pay rooms they paid to enter. */
    public final Map<Long, Set<Long>> paidRooms = new HashMap<>();
    /** anchor id -> ids of the admins they appointed for their rooms. */
    public final Map<Long, Set<Long>> roomAdmins = new HashMap<>();
    /** room id -> ids of the users removed from it / muted in it. */
    public final Map<Long, Set<Long>> kicked = new HashMap<>();
    public final Map<Long, Set<Long>> muted = new HashMap<>();
    /** Guards bought: {user_id, anchor_id, score}. */
    public final List<JsonObject> guards = new ArrayList<>();
    /** Red packets: {id, room_id, user_id, price, num, left, title, send_mode, red_type, create_time, end_time, shares, grabs}. */
    public final List<JsonObject> redPackets = new ArrayList<>();
    /** user id -> gift id -> props given away; a user holds what chests and turntables gave (chestWins) less this. */
    public final Map<Long, Map<String, Long>> propsSpent = new HashMap<>();
    /** Turntables {id, name, description, draw_money, draw_count, lottery_gift}; "user:lottery" (paid) or "user:lottery:day" (free used) -> draws; "user:lottery" -> luck. */
    public final List<JsonObject> lotteries = new ArrayList<>();
    /** The H5 games of the rooms' play menus an operator configured: {title, icon, url, anchor_url, is_voice ("1" voice rooms)}. */
    public final List<JsonObject> roomGames = new ArrayList<>();
    public final Map<String, Long> lotteryDraws = new HashMap<>();
    public final Map<String, Long> lotteryLuck = new HashMap<>();
    /** Live channels of Room.liveChannel: {id, name, icon, description, sub_channel}. */
    public final List<JsonObject> channels = new ArrayList<>();
    // --- end of the watch area ---

    // --- Profile area (ProfileArea.java): photo wall, nickname changes, visitors, tags, phone books, invite posters ---
    /** user id -> the photos of their album (the photo wall), newest first: {id, image, thumb, create_time}. */
    public final Map<Long, List<JsonObject>> albums = new HashMap<>();
    /** user id -> when (seconds) they last changed their nickname. */
    public final Map<Long, Long> renamed = new HashMap<>();
    /** Visits, oldest first: {user_id (the visitor), to_user_id, create_time}; a visitor's new visit replaces his older one. */
    public final List<JsonObject> visits = new ArrayList<>();
    /** Personality and impression tags an operator configured: {id, name, color}. */
    public final List<JsonObject> tags = new ArrayList<>();
    /** user id -> ids of the tags they chose for themselves, in the order chosen. */
    public final Map<Long, List<String>> userTags = new HashMap<>();
    /** "giver:user" -> ids of the impression tags the giver chose for the user. */
    public final Map<String, List<String>> impressions = new HashMap<>();
    /** user id -> the phone book they uploaded: {name, phone}. */
    public final Map<Long, List<JsonObject>> phoneBooks = new HashMap<>();
    /** user id -> ids of the users they asked not to be recommended again. */
    public final Map<Long, Set<Long>> unrecommended = new HashMap<>();
    /** Invite poster backgrounds an operator configured ("#RRGGBB"); ProfileArea draws each user's posters on them. */
    public final List<String> posters = new ArrayList<>();
    // --- end of the profile area ---

    // --- Anchor area (AnchorArea.java): applications, real-name checks, network samples, viewers, PK ---
    /** What anchor/getConfig answers: which applications are open (person_apply, agent_apply ...) and open_anchor_type. */
    public JsonObject anchorConfig = new JsonObject();
    /** user id -> his anchor application {apply_id, user_id, apply_type, create_time}. */
    public final Map<Long, JsonObject> anchorApplications = new HashMap<>();
    /** user id -> his real-name form {name, card_num, idcard_type, hand_idcard, front_idcard, back_idcard, create_time}. */
    public final Map<Long, JsonObject> verifications = new HashMap<>();
    /** Network samples the anchors' apps report while on air. */
    public final List<JsonObject> networkLogs = new ArrayList<>();
    /** room id -> ids of the logged-in users who entered it. */
    public final Map<Long, Set<Long>> roomViewers = new HashMap<>();
    /** The PK choices an operator configured (Pk.defaultPkOption). */
    public JsonObject pkOptions = new JsonObject();
    /** The PK modes the anchor's PK sheet offers (pk_conf of the room answer): {pk_type, title, desc, image, width, height}. */
    public final List<JsonObject> pkModes = new ArrayList<>();
    /** Gifts given during PKs: {pk_id, room_id, user_id, cost}. */
    public final List<JsonObject> pkGifts = new ArrayList<>();
    /** Songs picked to sing in K-song: {user_id, music_id, create_time}. */
    public final List<JsonObject> songsSung = new ArrayList<>();
    /** Voice room backgrounds an operator configured: {id, name, image_url, type, sort, status, create_time}. */
    public final List<JsonObject> voiceBackgrounds = new ArrayList<>();
    /** room id -> seat position -> the user on it (voice rooms). */
    public final Map<Long, Map<Integer, Long>> voiceSeats = new HashMap<>();
    /** Requests for a voice room seat, and the anchor's invitations (invited 1): {voice_link_mic_id, room_id, user_id, position}. */
    public final List<JsonObject> voiceApplies = new ArrayList<>();
    /** room id -> the seated users whose microphone is off (by themselves or the anchor). */
    public final Map<Long, Set<Long>> voiceMuted = new HashMap<>();
    /** room id -> the seat positions the anchor locked. */
    public final Map<Long, Set<Integer>> voiceLocked = new HashMap<>();
    // --- end of the anchor area ---

    // --- Wallet area (WalletArea.java): recharge orders, payout accounts and withdrawals, VIP, mounts, headwear ---
    /** Recharge packages {id, bean_num, price}; VIP plans {id, name, price, days} and privileges {name, icon, url}. */
    public final List<JsonObject> rechargePlans = new ArrayList<>();
    public final List<JsonObject> vipPlans = new ArrayList<>();
    public final List<JsonObject> vipMenus = new ArrayList<>();
    /** Nobility plans the noble page offers: {id, name, price (coins), days}. */
    public final List<JsonObject> noblePlans = new ArrayList<>();
    /** Commission income of the distribution (invitees' spending), as the operator books it: {user_id, type (film, live, other, friend), amount, create_time}. */
    public final List<JsonObject> commissions = new ArrayList<>();
    /** order_no -> recharge or shop opening (order_type taoke) order {order_no, order_type, user_id, price, bean_num, status (0 unpaid, 1 paid), pay_method, create_time, pay_time}. */
    public final Map<String, JsonObject> orders = new LinkedHashMap<>();
    /** Coins spent in the wallet: {user_id, kind (vip, props), name, price, create_time}. */
    public final List<JsonObject> purchases = new ArrayList<>();
    /** Payout accounts {id, user_id, account_type (0 Alipay, 1 WeChat), account, real_name, card_name} and withdrawals {number, user_id, millet, rmb, status, ...}. */
    public final List<JsonObject> payoutAccounts = new ArrayList<>();
    public final List<JsonObject> withdrawals = new ArrayList<>();
    /** Mounts {id, name, icon, describe, price_desc, item: [{item_id, price, unit, discount, days}]}; owned {id, user_id, props_id, is_use, expire}. */
    public final List<JsonObject> props = new ArrayList<>();
    public final List<JsonObject> userProps = new ArrayList<>();
    /** Headwear owned: {id, user_id, name, headwear_icon, is_use, expire}. */
    public final List<JsonObject> userHeadwear = new ArrayList<>();
    /** The first-charge offer's tiers {id, price (yuan), title, gift: [{type (2 coins, 3 mount), coin, props, carnum, ...}]}: its switch is settings' firstinvest. */
    public final List<JsonObject> firstChargeTiers = new ArrayList<>();

    /**
     * Marks the unpaid order paid and credits its coins: what the payment service's notice would do. There is
     * no payment service here, so only a test's own call pays; false when the order is unknown or already paid.
     */
    public synchronized boolean payOrder(String orderNo) {
        JsonObject order = orders.get(orderNo);
        if (order == null || J.num(order, "status") != 0) {
            return false;
        }
        order.addProperty("status", 1);
        order.addProperty("pay_time", System.currentTimeMillis() / 1000);
        JsonObject u = users.get(J.num(order, "user_id"));
        WalletArea.firstChargeRewards(this, order); // a first buyer's recharge at an offer tier's price brings its gifts
        u.addProperty("bean", J.num(u, "bean") + J.num(order, "bean_num"));
        if ("taoke".equals(J.str(order, "order_type"))) {
            // A shop's opening fee: a reviewed application opens the shop, one not yet reviewed waits for the review.
            u.addProperty("taoke_shop", J.num(u, "taoke_shop") == 7 ? 1 : 2);
        }
        return true;
    }
    // --- end of the wallet area ---

    // --- Shop host (ShopHost.java): coupons of the anchors' shops, goods SKUs ---
    /** Coupons a shop's seller made: {coupon_type_id, site_id (the anchor's user id), money, at_least, goods_type, validity_type, start_time, end_time}. */
    public final List<JsonObject> coupons = new ArrayList<>();
    /** user id -> ids of the coupons he received. */
    public final Map<Long, Set<Long>> couponsTaken = new HashMap<>();
    /** sku_id -> a goods' SKU {sku_id, goods_id, price, stock, sku_image, sku_spec_format, goods_spec_format}; the goods stored add theirs. */
    public final Map<Long, JsonObject> skus = new HashMap<>();
    // --- end of the shop host ---

    // --- Shop area (ShopArea.java): the anchors' shop windows ---
    /** shop id -> a shop {id, user_id, title, desc, bg_img, status, create_time}; a seller opens it outside the app. */
    public final Map<Long, JsonObject> shops = new LinkedHashMap<>();
    /** Goods categories of the shops: {cate_id, shop_id, cate_name, sort, status}. */
    public final List<JsonObject> shopCates = new ArrayList<>();
    /** Goods in the shop windows: {id, shop_id, cate_id, goods_id, title, img, price, volume, status (1 on sale), is_top, top_time, create_time}. */
    public final List<JsonObject> shopGoods = new ArrayList<>();
    /** room id -> the goods its anchor put on sale in the room: {goods_id, goods_type, site_id, live_status, top_time, add_time, content}. */
    public final Map<Long, List<JsonObject>> liveGoods = new HashMap<>();
    // --- end of the shop area ---

    // --- Dynamic area (DynamicArea.java): dynamics (moments), their likes and comments ---
    /** Dynamics, oldest first: {id, uid, content, picture, video, voice, voice_time, type, msg_type, title (topic ids), extend_type, extend_circle, render_type, cover_url, dynamic_title, address, location, privateid, create_time}. */
    public final List<JsonObject> dynamics = new ArrayList<>();
    /** dynamic id -> ids of the users who like it. */
    public final Map<Long, Set<Long>> dynamicLikes = new HashMap<>();
    /** Comments on dynamics, oldest first: {id, fcmid, uid, content, imgs, create_time}. */
    public final List<JsonObject> dynamicComments = new ArrayList<>();
    /** Topics, oldest first: {topic_id, topic_name, uid, ctime}; a dynamic's title holds their ids. */
    public final List<JsonObject> dynamicTopics = new ArrayList<>();
    /** topic id -> ids of the users who follow it. */
    public final Map<Long, Set<Long>> dynamicTopicFollows = new HashMap<>();
    /** Circles, oldest first: {circle_id, circle_name, circle_describe, circle_cover_img, circle_background_img, uid, ctime}. */
    public final List<JsonObject> circles = new ArrayList<>();
    /** circle id -> its members, user id -> power (1 the founder, 2 an admin, 0 a member), in joining order. */
    public final Map<Long, Map<Long, Integer>> circleMembers = new HashMap<>();
    /** circle id -> ids of the members muted in it. */
    public final Map<Long, Set<Long>> circleMuted = new HashMap<>();
    /** The operator's recommended confession lines by class name, as the release screen offers them: {content, fromname}. */
    public final Map<String, List<JsonObject>> confessionLines = new LinkedHashMap<>();
    /** Replies to dynamics' comments, oldest first: {id, commentid, uid, touid, content, create_time}. */
    public final List<JsonObject> dynamicReplies = new ArrayList<>();
    /** user id -> what he hid from his feeds: "user:ID" (all of a user's dynamics) or "dynamic:ID". */
    public final Map<Long, Set<String>> dynamicFilters = new HashMap<>();
    // --- end of the dynamic area ---

    private long lastId = 10000;
    private final SecureRandom random = new SecureRandom();

    Store(String base, int wsPort) {
        this.base = base;
        this.wsPort = wsPort;
    }

    public synchronized long nextId() {
        return ++lastId;
    }

    /** A fresh token for the user (0 = a guest). */
    public String newToken(long userId) {
        String token = String.format("%016x%016x", random.nextLong(), random.nextLong());
        tokens.put(token, userId);
        return token;
    }

    public String newCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    /** The last SMS code sent to the phone, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public JsonObject userByPhone(String phone) {
        for (JsonObject u : users.values()) {
            if (phone.equals(J.str(u, "phone"))) {
                return u;
            }
        }
        return null;
    }

    public JsonObject user(long id) {
        return users.get(id);
    }

    /** A new account with the fields the app stores after a login. */
    public JsonObject newUser(String phone) {
        long id = nextId();
        JsonObject u = J.obj("user_id", id, "nickname", "user" + id, "avatar", "", "cover", "", "gender", 0,
                "status", 1, "create_time", System.currentTimeMillis() / 1000, "phone", phone, "birthday", "",
                "sign", "", "age", 0, "level", 1, "vip_status", 0, "vip_expire", 0, "verified", 0, "is_creation", 0,
                "is_anchor", 0, "bean", 0, "fre_bean", 0, "total_bean", 0, "millet", 0, "fre_millet", 0,
                "his_millet", 0, "total_millet", 0, "millet_status", 0, "cash_status", 0, "pay_status", 0,
                "province_id", 0, "city_id", 0, "district_id", 0, "province_name", "", "city_name", "",
                "district_name", "", "fans_num", 0, "follow_num", 0, "collection_num", 0, "download_num", 0,
                "video_num", 0, "film_num", 0, "like_num", 0, "like_num_str", "0", "isset_pwd", 0,
                "comment_push", 1, "like_push", 1, "follow_push", 1, "follow_new_push", 1, "follow_live_push", 1,
                "recommend_push", 1, "msg_push", 1, "rank_stealth", 0, "bind_weixin", 0, "bind_qq", 0,
                "download_switch", 1, "autoplay_switch", 1, "taoke_shop", 0, "shop_id", 0, "pdd_pid", "",
                "teenager_model_open", 0, "instance_id", "", "relation_id", "", "pretty_number", "",
                "invite_code", Long.toString(id, 36).toUpperCase(), "noble", noNoble());
        users.put(id, u);
        return u;
    }

    static JsonObject noNoble() {
        return J.obj("is_noble", 0, "title", "", "medal_icon", "", "headwear_icon", "", "card_icon", "",
                "bubble_color", "", "barrage_color", "", "barrage_all_color", "", "enter_url", "", "identify", "",
                "noble_title_icon", "");
    }

    public boolean follows(long fan, long star) {
        Set<Long> set = follows.get(fan);
        return set != null && set.contains(star);
    }

    public Set<Long> followed(long fan) {
        return follows.computeIfAbsent(fan, k -> new HashSet<>());
    }

    /** The users who follow the star, by id. */
    public Set<Long> fans(long star) {
        Set<Long> out = new TreeSet<>();
        for (Map.Entry<Long, Set<Long>> f : follows.entrySet()) {
            if (f.getValue().contains(star)) {
                out.add(f.getKey());
            }
        }
        return out;
    }

    /** The room the user is broadcasting in now, or null. */
    public JsonObject liveRoomOf(long userId) {
        for (JsonObject room : rooms.values()) {
            if (J.num(room, "user_id") == userId && J.num(room, "is_living") == 1) {
                return room;
            }
        }
        return null;
    }

    /** A user as list entries show one, seen by the viewer (null for a guest). */
    public JsonObject card(JsonObject u, JsonObject viewer) {
        long id = J.num(u, "user_id");
        JsonObject room = liveRoomOf(id);
        return J.obj("user_id", id, "nickname", J.str(u, "nickname"), "avatar", J.str(u, "avatar"),
                "gender", J.num(u, "gender"), "level", J.num(u, "level"), "sign", J.str(u, "sign"),
                "vip_status", J.num(u, "vip_status"), "is_anchor", J.num(u, "is_anchor"),
                "fans_num", J.num(u, "fans_num"), "follow_num", J.num(u, "follow_num"),
                "is_follow", viewer != null && follows(J.num(viewer, "user_id"), id) ? 1 : 0,
                "is_live", room == null ? 0 : 1, "room_id", room == null ? "" : J.str(room, "room_id"),
                "noble", u.get("noble"));
    }

    /** The sender as socket frames carry it (data.user_info). */
    public JsonObject userInfo(JsonObject u) {
        return J.obj("user_id", J.str(u, "user_id"), "nice_name", J.str(u, "nickname"), "nickname", J.str(u, "nickname"),
                "avatar", J.str(u, "avatar"), "gender", J.str(u, "gender"), "level", J.str(u, "level"),
                "vip_status", J.str(u, "vip_status"), "guard_status", "0", "control_status", "0", "medal", "",
                "pretty_number", J.str(u, "pretty_number"), "noble", u.get("noble"));
    }
}
