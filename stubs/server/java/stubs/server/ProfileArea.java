// Part of the stand-in for the app's backend: profiles and the social graph (profile edits, photo wall, visitors, tags, follow lists, finding friends, invites).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Works on the accounts of Login.java and the follows of Users.java; its own state is the Store's profile block. */
final class ProfileArea {
    /** A nickname may change once in this many days. */
    static final int RENAME_DAYS = 7;
    static final int MAX_NICKNAME = 20;
    static final int MAX_SIGN = 30;
    /** Tags a user may choose for himself, and impressions one user may give another. */
    static final int MAX_OWN_TAGS = 6;
    static final int MAX_IMPRESSIONS = 3;
    /** A friend code inside a pasted slogan: 【CODE】. */
    static final Pattern CODE = Pattern.compile("【([0-9A-Za-z]+)】");

    private ProfileArea() {
    }

    static void register(BackendServer s) {
        seed(s.store);
        s.on("User.saveInfo", ProfileArea::saveInfo);
        s.on("User.saveAvatar", r -> saveImage(r, "avatar"));
        s.on("User.saveCover", r -> saveImage(r, "cover"));
        s.on("User.nextRenickTime", ProfileArea::nextRename);
        s.on("Common.getQiniuToken", ProfileArea::uploadToken);
        s.on("Useralbum.savaPhoto", ProfileArea::savePhotoWall);
        s.on("UserAlbum.getList", r -> page(r, album(r.store, r.uid())));
        s.on("UserAlbum.save", ProfileArea::addPhoto);
        s.on("UserAlbum.delete", ProfileArea::deletePhoto);
        s.on("vsitor.addVsitor", ProfileArea::visit);
        s.on("vsitor.getList", ProfileArea::visitors);
        s.on("Personal.getUserVideo", ProfileArea::userVideos);
        s.on("Personal.getLikeList", ProfileArea::likedVideos);
        s.on("User.getAllImpression", r -> r.store.tags);
        s.on("User.getUserImpression", r -> tags(r.store, r.store.userTags.get(r.uid())));
        s.on("User.saveUserImpression", ProfileArea::saveOwnTags);
        s.on("Room.impression", ProfileArea::impressions);
        s.on("Room.saveImpression", ProfileArea::saveImpressions);
        s.on("Follow.followList", ProfileArea::followList);
        s.on("Follow.fansList", ProfileArea::fansList);
        s.on("Friends.getFriendsList", ProfileArea::friendsList);
        s.on("Friends.recommend", ProfileArea::recommend);
        s.on("Friends.unrecommend", ProfileArea::unrecommend);
        s.on("Friends.getfriendcode", ProfileArea::friendCode);
        s.on("Friends.addbooks", ProfileArea::addPhoneBook);
        s.on("Friends.bookslist", ProfileArea::phoneBookFriends);
        s.on("User.searchUser", ProfileArea::searchUser);
        s.on("Invite.generate", ProfileArea::invite);
        s.on("Invite.getList", ProfileArea::invited);
        s.on("Friends.generate", ProfileArea::myCode);
        s.on("Common.getRegionTree", r -> regionTree());
        s.http.createContext("/qr/", ex -> qrImage(s.store, ex));
        s.http.createContext("/poster/", ex -> qrImage(s.store, ex));
    }

    /** The hometown picker's regions: province, then each city with its districts after a colon. */
    static final String[][] REGIONS = {
            {"Guangdong", "Guangzhou:Tianhe,Yuexiu,Haizhu", "Shenzhen:Futian,Nanshan,Luohu"},
            {"Zhejiang", "Hangzhou:Xihu,Shangcheng,Binjiang", "Ningbo:Haishu,Jiangbei"},
            {"Sichuan", "Chengdu:Jinjiang,Wuhou,Qingyang", "Mianyang:Fucheng,Youxian"}};

    /** The regions as the app reads them: [{id, provincename, city: [{id, cityname, area: [{id, areaname}]}]}]. */
    static List<JsonObject> regionTree() {
        List<JsonObject> provinces = new ArrayList<>();
        for (int p = 0; p < REGIONS.length; p++) {
            List<JsonObject> cities = new ArrayList<>();
            for (int c = 1; c < REGIONS[p].length; c++) {
                String[] city = REGIONS[p][c].split(":");
                List<JsonObject> areas = new ArrayList<>();
                for (String area : city[1].split(",")) {
                    areas.add(J.obj("id", (p + 1) * 10000 + c * 100 + areas.size() + 1, "areaname", area));
                }
                cities.add(J.obj("id", (p + 1) * 10000 + c * 100, "cityname", city[0], "area", areas));
            }
            provinces.add(J.obj("id", (p + 1) * 10000, "provincename", REGIONS[p][0], "city", cities));
        }
        return provinces;
    }

    /** What an operator configures: the tags offered. */
    static void seed(Store st) {
        // the invite posters' backgrounds: each poster is one colour with the user's QR code on it
        st.posters.addAll(java.util.Arrays.asList("#FF6FA8", "#2DB7FF", "#35C46A"));
        String[][] tags = {{"Sunny", "#FF9F2D"}, {"Funny", "#2DB7FF"}, {"Gentle", "#FF6FA8"}, {"Sporty", "#35C46A"},
                {"Foodie", "#FF7A45"}, {"Music lover", "#8B5CF6"}, {"Gamer", "#3B82F6"}, {"Traveller", "#14B8A6"},
                {"Night owl", "#6366F1"}, {"Bookworm", "#A16207"}, {"Good singer", "#EC4899"}, {"Pet lover", "#F59E0B"}};
        for (int i = 0; i < tags.length; i++) {
            st.tags.add(J.obj("id", String.valueOf(i + 1), "name", tags[i][0], "color", tags[i][1]));
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The profile fields of this area that every reading of an account carries (Users.self calls it). */
    static void profile(Store st, JsonObject out) {
        long id = J.num(out, "user_id");
        List<String> wall = new ArrayList<>();
        for (JsonObject photo : album(st, id)) {
            wall.add(J.str(photo, "image"));
        }
        out.add("photo_wall_image", J.arr(wall));
        List<String> names = new ArrayList<>();
        for (JsonObject tag : tags(st, st.userTags.get(id))) {
            names.add(J.str(tag, "name"));
        }
        out.addProperty("impression", String.join(",", names));
        int likes = 0;
        for (JsonObject v : st.videos) {
            if (J.num(v, "user_id") == id && J.num(v, "status") == 1) {
                likes += st.videoLikes.getOrDefault(J.num(v, "id"), new HashSet<>()).size();
            }
        }
        out.addProperty("like_num", likes);
        out.addProperty("like_num_str", String.valueOf(likes));
        out.addProperty("follow_num_str", J.str(out, "follow_num"));
        out.addProperty("fans_num_str", J.str(out, "fans_num"));
        out.addProperty("vistor_num", visitorsOf(st, id).size());
        JsonObject room = st.liveRoomOf(id);
        out.addProperty("is_online", room == null ? "0" : "1");
        out.addProperty("anchor_level", J.str(out, "level"));
        for (String field : new String[]{"voice_sign", "voice_time", "height", "weight"}) {
            if (!out.has(field)) {
                out.addProperty(field, "");
            }
        }
    }

    /** Whether the viewer blocked the user (Users.other calls it). */
    static void seenBy(Store st, JsonObject out, JsonObject viewer) {
        Set<Long> blocked = viewer == null ? null : st.blacklists.get(J.num(viewer, "user_id"));
        out.addProperty("is_black", blocked != null && blocked.contains(J.num(out, "user_id")) ? "1" : "0");
        out.addProperty("is_follow", J.str(out, "is_follow"));
    }

    /** One page by offset (or page "p") and "length" (or "page_size"). */
    static <T> List<T> page(Req r, List<T> all) {
        int size = (int) r.num("length", r.num("page_size", 20));
        long pageNo = r.num("p", r.num("page", 0));
        int from = (int) (pageNo > 0 ? (pageNo - 1) * size : r.num("offset", 0));
        if (size <= 0 || from < 0 || from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    // --- profile edits ---

    /** Sets the fields sent; a nickname only when it is not empty, not too long and the last change is RENAME_DAYS old. */
    static Object saveInfo(Req r) {
        JsonObject u = r.user();
        long id = J.num(u, "user_id");
        if (r.fields.containsKey("nickname")) {
            String nickname = r.get("nickname").trim();
            if (nickname.isEmpty()) {
                throw Fail.error("The nickname cannot be empty");
            }
            if (nickname.length() > MAX_NICKNAME) {
                throw Fail.error("The nickname can have at most " + MAX_NICKNAME + " characters");
            }
            if (!nickname.equals(J.str(u, "nickname"))) {
                long next = nextRename(r.store, id);
                if (next > now()) {
                    throw Fail.error("You can change your nickname again from " + day(next));
                }
                u.addProperty("nickname", nickname);
                r.store.renamed.put(id, now());
            }
        }
        if (r.fields.containsKey("sign")) {
            String sign = r.get("sign");
            if (sign.length() > MAX_SIGN) {
                throw Fail.error("The signature can have at most " + MAX_SIGN + " characters");
            }
            u.addProperty("sign", sign);
        }
        if (r.fields.containsKey("gender")) {
            long gender = r.num("gender", -1);
            if (gender < 0 || gender > 2) {
                throw Fail.error("unknown gender");
            }
            u.addProperty("gender", gender);
        }
        if (r.fields.containsKey("birthday")) {
            try {
                LocalDate born = LocalDate.parse(r.get("birthday"));
                LocalDate today = LocalDate.now(ZoneOffset.UTC);
                if (born.isAfter(today)) {
                    throw Fail.error("The birthday cannot be in the future");
                }
                u.addProperty("birthday", born.toString());
                u.addProperty("age", Period.between(born, today).getYears());
            } catch (DateTimeParseException e) {
                throw Fail.error("The birthday must look like 1995-03-07");
            }
        }
        for (String field : new String[]{"height", "weight", "voice_time"}) {
            if (r.fields.containsKey(field)) {
                if (r.num(field, -1) < 0) {
                    throw Fail.error(field + " must be a number");
                }
                u.addProperty(field, String.valueOf(r.num(field, 0)));
            }
        }
        for (String field : new String[]{"province_id", "city_id", "district_id"}) {
            if (r.fields.containsKey(field)) {
                u.addProperty(field, r.num(field, 0));
            }
        }
        for (String field : new String[]{"voice_sign", "avatar"}) {
            if (r.fields.containsKey(field)) {
                u.addProperty(field, r.get(field));
            }
        }
        return Users.self(r.store, u);
    }

    static Object saveImage(Req r, String field) {
        r.user().addProperty(field, r.need(field));
        return null;
    }

    /** When (seconds) the user may change his nickname again: now if he never did. */
    static long nextRename(Store st, long id) {
        Long last = st.renamed.get(id);
        return last == null ? 0 : last + RENAME_DAYS * 86400L;
    }

    static String day(long seconds) {
        return LocalDate.ofEpochDay(seconds / 86400).toString();
    }

    static Object nextRename(Req r) {
        long next = nextRename(r.store, r.uid());
        String tip = next > now() ? "You can change your nickname again from " + day(next)
                : "A nickname can be changed once every " + RENAME_DAYS + " days";
        return J.obj("tip", tip, "next_time", next);
    }

    /**
     * An upload token for the storage service, in its form (access key : signature : policy), with the
     * key the file will have and the URL it will be read from.
     */
    static Object uploadToken(Req r) {
        long id = r.uid();
        String type = r.get("type").isEmpty() ? "file" : r.get("type").replaceAll("[^0-9A-Za-z_]", "");
        String key = type + "/" + id + "/" + r.store.newCode() + Long.toString(System.nanoTime(), 36);
        String policy = Base64.getUrlEncoder().encodeToString(
                J.obj("scope", "valnovo:" + key, "deadline", now() + 3600).toString().getBytes());
        String token = "valnovo:" + Long.toHexString(r.store.nextId()) + ":" + policy;
        return J.obj("token", token, "key", key, "url", r.store.base + "files/" + key);
    }

    // --- photo wall ---

    static List<JsonObject> album(Store st, long id) {
        return st.albums.computeIfAbsent(id, k -> new ArrayList<>());
    }

    static JsonObject photo(Store st, String image) {
        return J.obj("id", String.valueOf(st.nextId()), "image", image, "thumb", image, "create_time", now());
    }

    /** The photo wall as the profile editor saves it: the whole list of images, comma-separated, first first. */
    static Object savePhotoWall(Req r) {
        List<JsonObject> photos = album(r.store, r.uid());
        List<JsonObject> kept = new ArrayList<>();
        for (String image : r.get("image").split(",")) {
            if (image.trim().isEmpty()) {
                continue;
            }
            JsonObject found = null;
            for (JsonObject p : photos) {
                if (J.str(p, "image").equals(image.trim())) {
                    found = p;
                }
            }
            kept.add(found != null ? found : photo(r.store, image.trim()));
        }
        photos.clear();
        photos.addAll(kept);
        return null;
    }

    static Object addPhoto(Req r) {
        List<JsonObject> photos = album(r.store, r.uid());
        photos.add(0, photo(r.store, r.need("image")));
        return photos;
    }

    static Object deletePhoto(Req r) {
        String id = r.need("id");
        if (!album(r.store, r.uid()).removeIf(p -> J.str(p, "id").equals(id))) {
            throw Fail.error("This photo does not exist");
        }
        return null;
    }

    // --- visitors ---

    static List<JsonObject> visitorsOf(Store st, long id) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = st.visits.size() - 1; i >= 0; i--) {
            if (J.num(st.visits.get(i), "to_user_id") == id) {
                out.add(st.visits.get(i));
            }
        }
        return out;
    }

    /** The caller opened the page of to_user_id; his own page is no visit. */
    static Object visit(Req r) {
        long me = r.uid();
        long to = r.num("to_user_id", -1);
        if (r.store.user(to) == null) {
            throw Fail.error("no such user");
        }
        if (to != me) {
            r.store.visits.removeIf(v -> J.num(v, "user_id") == me && J.num(v, "to_user_id") == to);
            r.store.visits.add(J.obj("user_id", me, "to_user_id", to, "create_time", now()));
        }
        return true;
    }

    /** Who visited the caller, the latest first. */
    static Object visitors(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : visitorsOf(r.store, r.uid())) {
            JsonObject u = r.store.user(J.num(v, "user_id"));
            list.add(J.obj("userId", J.num(u, "user_id"), "nickname", J.str(u, "nickname"), "avatar", J.str(u, "avatar"),
                    "gender", J.str(u, "gender"), "age", J.num(u, "age"), "level", J.num(u, "level"),
                    "createTime", java.time.Instant.ofEpochSecond(J.num(v, "create_time")).toString()
                            .replace('T', ' ').replace("Z", "")));
        }
        return J.obj("total", list.size(), "list", page(r, list));
    }

    static Object userVideos(Req r) {
        long id = J.num(Users.target(r), "user_id");
        return page(r, VideoArea.list(r, v -> J.num(v, "user_id") == id));
    }

    static Object likedVideos(Req r) {
        long id = J.num(Users.target(r), "user_id");
        return page(r, VideoArea.list(r, v -> r.store.videoLikes.getOrDefault(J.num(v, "id"), new HashSet<>()).contains(id)));
    }

    // --- tags and impressions ---

    static List<JsonObject> tags(Store st, List<String> ids) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids == null ? new ArrayList<String>() : ids) {
            for (JsonObject tag : st.tags) {
                if (J.str(tag, "id").equals(id)) {
                    out.add(tag);
                }
            }
        }
        return out;
    }

    /** The known tag ids of a comma-separated list, each once, at most max. */
    static List<String> tagIds(Req r, int max) {
        Set<String> ids = new LinkedHashSet<>();
        for (String id : r.get("ids").split(",")) {
            if (!id.trim().isEmpty()) {
                if (tags(r.store, Arrays.asList(id.trim())).isEmpty()) {
                    throw Fail.error("unknown tag " + id.trim());
                }
                ids.add(id.trim());
            }
        }
        if (ids.size() > max) {
            throw Fail.error("At most " + max + " tags can be chosen");
        }
        return new ArrayList<>(ids);
    }

    static Object saveOwnTags(Req r) {
        r.store.userTags.put(r.uid(), tagIds(r, MAX_OWN_TAGS));
        return null;
    }

    /** Every tag, with user_select 1 on those the caller gave the user and num: how many people gave it. */
    static Object impressions(Req r) {
        long me = r.uid();
        long to = J.num(Users.target(r), "user_id");
        List<String> mine = r.store.impressions.getOrDefault(me + ":" + to, new ArrayList<>());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject tag : r.store.tags) {
            int num = 0;
            for (java.util.Map.Entry<String, List<String>> e : r.store.impressions.entrySet()) {
                if (e.getKey().endsWith(":" + to) && e.getValue().contains(J.str(tag, "id"))) {
                    num++;
                }
            }
            JsonObject item = tag.deepCopy();
            item.addProperty("user_select", mine.contains(J.str(tag, "id")) ? 1 : 0);
            item.addProperty("num", num);
            out.add(item);
        }
        return out;
    }

    static Object saveImpressions(Req r) {
        long me = r.uid();
        long to = J.num(Users.target(r), "user_id");
        if (to == me) {
            throw Fail.error("You cannot give yourself an impression");
        }
        List<String> ids = tagIds(r, MAX_IMPRESSIONS);
        if (ids.isEmpty()) {
            throw Fail.error("Choose at least one tag");
        }
        r.store.impressions.put(me + ":" + to, ids);
        return new BackendServer.Envelope(null).with("msg", "Impression saved");
    }

    // --- follow lists ---

    /** A user as the follow, fan and friend lists show him to the viewer. */
    static JsonObject row(Store st, long id, JsonObject viewer) {
        JsonObject u = st.user(id);
        JsonObject out = st.card(u, viewer);
        out.addProperty("user_id", String.valueOf(id));
        out.addProperty("is_follow", J.str(out, "is_follow"));
        out.addProperty("verified", J.str(u, "verified"));
        out.addProperty("is_creation", J.str(u, "is_creation"));
        out.addProperty("age", J.num(u, "age"));
        return out;
    }

    static Object followList(Req r) {
        JsonObject me = r.user();
        List<JsonObject> out = new ArrayList<>();
        List<Long> ids = new ArrayList<>(r.store.followed(J.num(Users.target(r), "user_id")));
        for (int i = ids.size() - 1; i >= 0; i--) {
            out.add(row(r.store, ids.get(i), me));
        }
        return page(r, out);
    }

    static Object fansList(Req r) {
        JsonObject me = r.user();
        List<JsonObject> out = new ArrayList<>();
        for (long id : Users.fans(r.store, J.num(Users.target(r), "user_id"))) {
            out.add(0, row(r.store, id, me));
        }
        return page(r, out);
    }

    /** Friends: those who follow the caller back. */
    static Object friendsList(Req r) {
        JsonObject me = r.user();
        long myId = J.num(me, "user_id");
        List<JsonObject> out = new ArrayList<>();
        for (long id : r.store.followed(myId)) {
            if (r.store.follows(id, myId)) {
                out.add(row(r.store, id, me));
            }
        }
        return page(r, out);
    }

    // --- finding friends ---

    /** A user as the friend finder shows him: friend_id, and addbook_id (the id unrecommend takes). */
    static JsonObject friend(Store st, JsonObject u, JsonObject viewer, String tip) {
        long id = J.num(u, "user_id");
        return J.obj("friend_id", String.valueOf(id), "addbook_id", String.valueOf(id), "nickname", J.str(u, "nickname"),
                "avatar", J.str(u, "avatar"), "gender", J.str(u, "gender"), "level", J.num(u, "level"),
                "sign", J.str(u, "sign"), "is_follow", st.follows(J.num(viewer, "user_id"), id) ? "1" : "0", "tip", tip);
    }

    /** Users the caller does not follow and did not set aside, those most followed by whom he follows first. */
    static Object recommend(Req r) {
        JsonObject me = r.user();
        long myId = J.num(me, "user_id");
        Set<Long> away = r.store.unrecommended.getOrDefault(myId, new HashSet<>());
        List<Object[]> found = new ArrayList<>();
        for (JsonObject u : r.store.users.values()) {
            long id = J.num(u, "user_id");
            if (id == myId || away.contains(id) || r.store.follows(myId, id)) {
                continue;
            }
            int common = 0;
            for (long mine : r.store.followed(myId)) {
                if (r.store.follows(mine, id)) {
                    common++;
                }
            }
            String tip = common > 0 ? "Followed by " + common + " you follow"
                    : r.store.follows(id, myId) ? "Follows you" : "New on the app";
            found.add(new Object[]{common + (r.store.follows(id, myId) ? 1000 : 0), friend(r.store, u, me, tip)});
        }
        found.sort((a, b) -> (Integer) b[0] - (Integer) a[0]);
        List<JsonObject> out = new ArrayList<>();
        for (Object[] f : found) {
            out.add((JsonObject) f[1]);
        }
        return page(r, out);
    }

    static Object unrecommend(Req r) {
        long id = r.num("id", -1);
        if (r.store.user(id) == null) {
            throw Fail.error("no such user");
        }
        r.store.unrecommended.computeIfAbsent(r.uid(), k -> new HashSet<>()).add(id);
        return new BackendServer.Envelope(null).with("msg", "This user will not be recommended again");
    }

    /** The slogan that finds the caller (or the user "friend" names) when it is pasted into the app. */
    static Object friendCode(Req r) {
        JsonObject u = r.get("friend").isEmpty() ? r.user() : byIdOrCode(r.store, r.get("friend"));
        if (u == null) {
            r.user();
            throw Fail.error("no such user");
        }
        String code = J.str(u, "invite_code");
        return J.obj("code", code, "avatar", J.str(u, "avatar"),
                "text", "Find me, " + J.str(u, "nickname") + ", on the app: copy this message and open it. 【" + code + "】");
    }

    static JsonObject byIdOrCode(Store st, String text) {
        JsonObject u = Login.byInviteCode(st, text.trim());
        if (u == null) {
            try {
                u = st.user(Long.parseLong(text.trim()));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return u;
    }

    /** The friend code in a pasted text: the one in 【】, or the whole text. */
    static String codeIn(String text) {
        Matcher m = CODE.matcher(text);
        return m.find() ? m.group(1) : text.trim();
    }

    /** Keeps the caller's phone book: data is a JSON array of {p: [numbers], n: name}. */
    static Object addPhoneBook(Req r) {
        List<JsonObject> book = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(r.need("data")).getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject();
                for (JsonElement p : c.has("p") ? c.getAsJsonArray("p") : new JsonArray()) {
                    String phone = p.getAsString().replaceAll("[^0-9]", "");
                    if (!phone.isEmpty()) {
                        book.add(J.obj("name", J.str(c, "n"), "phone", phone));
                    }
                }
            }
        } catch (RuntimeException e) {
            throw Fail.error("the phone book could not be read");
        }
        r.store.phoneBooks.put(r.uid(), book);
        return null;
    }

    /** The caller's contacts who have an account here. */
    static Object phoneBookFriends(Req r) {
        JsonObject me = r.user();
        long myId = J.num(me, "user_id");
        List<JsonObject> out = new ArrayList<>();
        Set<Long> seen = new HashSet<>();
        for (JsonObject c : r.store.phoneBooks.getOrDefault(myId, new ArrayList<>())) {
            String phone = J.str(c, "phone");
            for (JsonObject u : r.store.users.values()) {
                String own = J.str(u, "phone");
                long id = J.num(u, "user_id");
                if (id != myId && !own.isEmpty() && (phone.equals(own) || phone.endsWith(own) || own.endsWith(phone)) && seen.add(id)) {
                    JsonObject f = friend(r.store, u, me, "");
                    f.addProperty("addbook_name", J.str(c, "name"));
                    out.add(f);
                }
            }
        }
        return page(r, out);
    }

    /** Users whose nickname holds the keyword, or whose id or pretty number is it. */
    static Object searchUser(Req r) {
        JsonObject me = r.user();
        String keyword = r.get("keyword").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> out = new ArrayList<>();
        if (keyword.isEmpty()) {
            return out;
        }
        for (JsonObject u : r.store.users.values()) {
            if (J.str(u, "nickname").toLowerCase(Locale.ROOT).contains(keyword) || J.str(u, "user_id").equals(keyword)
                    || keyword.equals(J.str(u, "pretty_number"))) {
                JsonObject row = row(r.store, J.num(u, "user_id"), me);
                row.addProperty("is_official", 0);
                out.add(row);
            }
        }
        return page(r, out);
    }

    // --- invites ---

    static List<JsonObject> invitedBy(Store st, long id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : st.users.values()) {
            if (J.num(u, "inviter_id") == id) {
                out.add(0, u);
            }
        }
        return out;
    }

    /** The caller's (or the user "anchor" names) invite code, link and posters. */
    static Object invite(Req r) {
        JsonObject me = r.user();
        JsonObject u = r.get("anchor").isEmpty() ? me : byIdOrCode(r.store, r.get("anchor"));
        if (u == null) {
            throw Fail.error("no such user");
        }
        String code = J.str(u, "invite_code");
        String url = inviteUrl(r.store, code);
        return J.obj("user_id", J.str(u, "user_id"), "nickname", J.str(u, "nickname"), "avatar", J.str(u, "avatar"),
                "invite_code", code, "url", url, "img_url", J.str(u, "avatar"), "allImageUrl", posters(r.store, code),
                "invite_people_num", invitedBy(r.store, J.num(u, "user_id")).size(), "reward_millet", 0,
                "invite_apply_url", url);
    }

    static String inviteUrl(Store st, String code) {
        return st.base + "h5/invite.html?invite_code=" + code;
    }

    /** The caller's own code card: name, id and the address of a QR image of his invite link. */
    static Object myCode(Req r) {
        JsonObject u = r.user();
        return J.obj("user_id", J.str(u, "user_id"), "nickname", J.str(u, "nickname"),
                "img_url", r.store.base + "qr/" + J.str(u, "invite_code") + ".png");
    }

    /** The addresses of the user's invite posters, one for each of the store's poster backgrounds. */
    static List<String> posters(Store st, String code) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < st.posters.size(); i++) {
            out.add(st.base + "poster/" + i + "/" + code + ".png");
        }
        return out;
    }

    /**
     * qr/CODE.png: a PNG QR code of the invite link of the user with that invite code; poster/N/CODE.png: that
     * code on the N-th poster background; 404 for no such user or poster.
     */
    static void qrImage(Store st, com.sun.net.httpserver.HttpExchange ex) throws java.io.IOException {
        String path = ex.getRequestURI().getPath();
        String code = path.replaceFirst("^/(qr|poster/\\d+)/", "").replaceFirst("\\.png$", "");
        JsonObject u;
        int background = -1;
        synchronized (st) {
            u = Login.byInviteCode(st, code);
            if (path.startsWith("/poster/")) {
                int n = Integer.parseInt(path.split("/")[2]);
                u = n < st.posters.size() ? u : null;
                background = n < st.posters.size() ? Integer.parseInt(st.posters.get(n).substring(1), 16) : -1;
            }
        }
        if (u == null) {
            Pages.send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        try {
            com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter()
                    .encode(inviteUrl(st, code), com.google.zxing.BarcodeFormat.QR_CODE, 300, 300);
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(m.getWidth(), m.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) {
                    img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            if (background >= 0) {
                java.awt.image.BufferedImage poster = new java.awt.image.BufferedImage(540, 960, java.awt.image.BufferedImage.TYPE_INT_RGB);
                java.awt.Graphics2D g = poster.createGraphics();
                g.setColor(new java.awt.Color(background));
                g.fillRect(0, 0, 540, 960);
                g.drawImage(img, 120, 560, null);
                g.dispose();
                img = poster;
            }
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", png);
            Pages.send(ex, 200, "image/png", png.toByteArray());
        } catch (com.google.zxing.WriterException e) {
            Pages.send(ex, 500, "text/plain", new byte[0]);
        }
    }

    /** The users who signed up with the caller's invite code, the latest first. */
    static Object invited(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : invitedBy(r.store, r.uid())) {
            out.add(J.obj("create_time", J.str(u, "create_time"), "user", r.store.card(u, r.user())));
        }
        return page(r, out);
    }
}
