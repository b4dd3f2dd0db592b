// Part of the stand-in for the app's backend: the account and settings calls (password, profile, interests, phone, switches, blacklist, youth mode, feedback, account cancel).
package stubs.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Works on the accounts of Login.java; the state of its own lives in the Store's account block. */
final class AccountArea {
    /** The user fields that User.switchStatus may set, each 0 (off) or 1 (on). */
    static final String[] SWITCHES = {"comment_push", "like_push", "follow_push", "follow_new_push", "recommend_push",
            "follow_live_push", "msg_push", "at_push", "rank_stealth", "download_switch", "autoplay_switch"};
    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountArea() {
    }

    static void register(BackendServer s) {
        seed(s.store);
        s.on("Common.getPhoneCodes", r -> r.store.phoneCodes);
        s.on("User.changePwd", AccountArea::changePwd);
        s.on("Common.getNickname", AccountArea::randomNickname);
        s.on("User.improveUserInfo", AccountArea::improveUserInfo);
        s.on("Interest.index", AccountArea::interests);
        s.on("Interest.save", AccountArea::saveInterests);
        s.on("Account.bindPhone", r -> bindPhone(r, true));
        s.on("User.bindPhone", r -> bindPhone(r, false));
        s.on("User.logOffUser", AccountArea::logOff);
        s.on("User.switchStatus", AccountArea::switchStatus);
        s.on("Blacklist.index", AccountArea::blacklist);
        s.on("Blacklist.add", AccountArea::block);
        s.on("Blacklist.delete", AccountArea::unblock);
        s.on("User.setTeenagerPass", AccountArea::youthOn);
        s.on("User.confirmTeenCode", AccountArea::youthCode);
        s.on("User.releaseTeenagerModel", AccountArea::youthOff);
        s.on("Feedback.viewBack", AccountArea::feedback);
    }

    /** What an operator configures: the interest tags and the calling codes offered. */
    static void seed(Store st) {
        String[] tags = {"Music", "Dance", "Games", "Sports", "Food", "Travel", "Pets", "Fashion", "Comedy", "Films"};
        for (int i = 0; i < tags.length; i++) {
            st.interests.add(J.obj("id", String.valueOf(i + 1), "name", tags[i]));
        }
        String[][] codes = {{"A", "Australia", "61"}, {"C", "Canada", "1"}, {"C", "China", "86"}, {"F", "France", "33"},
                {"G", "Germany", "49"}, {"H", "Hong Kong", "852"}, {"J", "Japan", "81"}, {"S", "Singapore", "65"},
                {"U", "United Kingdom", "44"}, {"U", "United States", "1"}};
        JsonObject group = null;
        for (String[] c : codes) {
            if (group == null || !c[0].equals(J.str(group, "title"))) {
                group = J.obj("title", c[0], "list", new ArrayList<>());
                st.phoneCodes.add(group);
            }
            group.getAsJsonArray("list").add(J.obj("area", c[1], "code", c[2], "pinyin", c[1].toLowerCase()));
        }
    }

    /** A new password; once one is set, the old one must be given too. */
    static Object changePwd(Req r) {
        JsonObject u = r.user();
        String password = r.need("password");
        if (!password.equals(r.get("confirm_password"))) {
            throw Fail.error("the two passwords differ");
        }
        String old = r.store.passwords.get(J.num(u, "user_id"));
        if (old != null && !old.equals(r.get("old_password"))) {
            throw Fail.error("the old password is wrong");
        }
        Login.setPassword(r.store, u, password);
        return new BackendServer.Envelope(null).with("msg", "Password changed");
    }

    /** A nickname no account uses yet. */
    static Object randomNickname(Req r) {
        String[] first = {"Sunny", "Lucky", "Quiet", "Brave", "Happy", "Swift", "Gentle", "Bright"};
        String[] second = {"Fox", "Panda", "Cloud", "River", "Star", "Maple", "Otter", "Comet"};
        String name;
        do {
            name = first[RANDOM.nextInt(first.length)] + second[RANDOM.nextInt(second.length)] + (100 + RANDOM.nextInt(900));
        } while (byNickname(r.store, name) != null);
        return J.obj("nickname", name);
    }

    static JsonObject byNickname(Store st, String nickname) {
        for (JsonObject u : st.users.values()) {
            if (nickname.equals(J.str(u, "nickname"))) {
                return u;
            }
        }
        return null;
    }

    /** A new account's nickname, gender (1 male, 2 female), birthday (yyyy-MM-dd), avatar and inviter. */
    static Object improveUserInfo(Req r) {
        JsonObject u = r.user();
        String nickname = r.need("nickname").trim();
        JsonObject other = byNickname(r.store, nickname);
        if (other != null && other != u) {
            throw Fail.error("this nickname is taken");
        }
        String gender = r.need("gender");
        if (!gender.equals("1") && !gender.equals("2")) {
            throw Fail.error("gender must be 1 or 2");
        }
        String birthday = r.need("birthday");
        if (!birthday.matches("\\d{4}-\\d{2}-\\d{2}")) {
            throw Fail.error("birthday must be yyyy-MM-dd");
        }
        String code = r.get("invite_code").trim();
        if (!code.isEmpty()) {
            JsonObject inviter = Login.byInviteCode(r.store, code);
            if (inviter == null || inviter == u) {
                throw Fail.error("no user has this invite code");
            }
            u.addProperty("inviter_id", J.num(inviter, "user_id"));
        }
        u.addProperty("nickname", nickname);
        u.addProperty("gender", Integer.parseInt(gender));
        u.addProperty("birthday", birthday);
        u.addProperty("age", Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(birthday.substring(0, 4)));
        if (!r.get("avatar").isEmpty()) {
            u.addProperty("avatar", r.get("avatar"));
        }
        return Users.self(r.store, u);
    }

    /** The interest tags, each with selected 1 when the caller chose it. */
    static Object interests(Req r) {
        Set<String> mine = r.store.userInterests.getOrDefault(r.uid(), new LinkedHashSet<>());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject tag : r.store.interests) {
            JsonObject row = tag.deepCopy();
            row.addProperty("selected", mine.contains(J.str(tag, "id")) ? "1" : "0");
            out.add(row);
        }
        return out;
    }

    /** Keeps the tags named by ids ("3,7"; empty clears them) and answers the ids kept. */
    static Object saveInterests(Req r) {
        long me = r.uid();
        Set<String> chosen = new LinkedHashSet<>();
        for (String id : r.get("ids").split(",")) {
            boolean known = false;
            for (JsonObject tag : r.store.interests) {
                known |= J.str(tag, "id").equals(id.trim());
            }
            if (!id.trim().isEmpty() && !known) {
                throw Fail.error("no interest tag " + id.trim());
            }
            if (known) {
                chosen.add(id.trim());
            }
        }
        r.store.userInterests.put(me, chosen);
        return new ArrayList<>(chosen);
    }

    /** Binds the phone (with its SMS code) to the caller; Account.bindPhone answers the account. */
    static Object bindPhone(Req r, boolean answerUser) {
        JsonObject u = r.user();
        String phone = r.need("phone");
        JsonObject owner = r.store.userByPhone(phone);
        if (owner != null && owner != u) {
            throw Fail.error("this phone is bound to another account");
        }
        Login.useCode(r, phone);
        u.addProperty("phone", phone);
        return answerUser ? Login.session(r, u, false) : new BackendServer.Envelope(null).with("msg", "Phone bound");
    }

    /** Cancels the caller's account after an SMS code to its phone: the account and what hangs on it go. */
    static Object logOff(Req r) {
        JsonObject u = r.user();
        long id = J.num(u, "user_id");
        if (!J.str(u, "phone").equals(r.need("phone"))) {
            throw Fail.error("this is not the phone of the account");
        }
        Login.useCode(r, r.get("phone"));
        r.store.users.remove(id);
        r.store.passwords.remove(id);
        r.store.follows.remove(id);
        for (Set<Long> set : r.store.follows.values()) {
            set.remove(id);
        }
        r.store.blacklists.remove(id);
        r.store.userInterests.remove(id);
        r.store.teenPasswords.remove(id);
        r.store.tokens.replaceAll((token, owner) -> owner == id ? 0L : owner);
        return null;
    }

    /** Sets the switches sent (0 or 1 each) and answers the account. */
    static Object switchStatus(Req r) {
        JsonObject u = r.user();
        for (String name : SWITCHES) {
            String value = r.get(name);
            if (value.isEmpty()) {
                continue;
            }
            if (!value.equals("0") && !value.equals("1")) {
                throw Fail.error(name + " must be 0 or 1");
            }
            u.addProperty(name, value);
        }
        return Users.self(r.store, u);
    }

    static Set<Long> blocked(Store st, long userId) {
        return st.blacklists.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    /** The users the caller blocked, last blocked first, by offset. */
    static Object blacklist(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (long id : blocked(r.store, r.uid())) {
            JsonObject u = r.store.user(id);
            if (u != null) {
                out.add(0, J.obj("user_id", J.str(u, "user_id"), "nickname", J.str(u, "nickname"),
                        "avatar", J.str(u, "avatar"), "sign", J.str(u, "sign"), "gender", J.str(u, "gender"),
                        "level", J.str(u, "level"), "vip_status", J.str(u, "vip_status"), "verified", J.str(u, "verified")));
            }
        }
        return r.page(out);
    }

    /** Blocks the user; the caller stops following them. */
    static Object block(Req r) {
        long me = r.uid();
        long id = J.num(Users.target(r), "user_id");
        if (id == me) {
            throw Fail.error("you cannot block yourself");
        }
        blocked(r.store, me).add(id);
        r.store.followed(me).remove(id);
        return new BackendServer.Envelope(null).with("msg", "Added to the blacklist");
    }

    static Object unblock(Req r) {
        long id = r.num("user_id", -1);
        if (!blocked(r.store, r.uid()).remove(id)) {
            throw Fail.error("this user is not on your blacklist");
        }
        return new BackendServer.Envelope(null).with("msg", "Removed from the blacklist");
    }

    /** Turns youth mode on with a password (also how a forgotten one is replaced). */
    static Object youthOn(Req r) {
        JsonObject u = r.user();
        r.store.teenPasswords.put(J.num(u, "user_id"), r.need("password"));
        u.addProperty("teenager_model_open", 1);
        return null;
    }

    /** A forgotten youth-mode password: the SMS code to the account's phone lets a new one be set. */
    static Object youthCode(Req r) {
        JsonObject u = r.user();
        if (!J.str(u, "phone").equals(r.need("phone"))) {
            throw Fail.error("this is not the phone of the account");
        }
        Login.useCode(r, r.get("phone"));
        return null;
    }

    static Object youthOff(Req r) {
        JsonObject u = r.user();
        String password = r.store.teenPasswords.get(J.num(u, "user_id"));
        if (J.num(u, "teenager_model_open") != 1 || password == null) {
            throw Fail.error("youth mode is not on");
        }
        if (!password.equals(r.need("password"))) {
            throw Fail.error("wrong password");
        }
        u.addProperty("teenager_model_open", 0);
        return null;
    }

    /** Keeps the caller's feedback for the operator. */
    static Object feedback(Req r) {
        JsonObject u = r.user();
        r.store.feedback.add(J.obj("user_id", J.num(u, "user_id"), "content", r.need("content"),
                "contact", r.get("contact"), "cover_url", r.get("cover_url"),
                "create_time", System.currentTimeMillis() / 1000));
        return new BackendServer.Envelope(null).with("msg", "Thank you for your feedback");
    }
}
