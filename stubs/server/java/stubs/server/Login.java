// Part of the stand-in for the app's backend: accounts (Account.*): register, log in by SMS code or password, reset, log out.
package stubs.server;

import com.google.gson.JsonObject;

/** Accounts are keyed by phone. SMS codes come from Common.sendSmsCode and are used up once they log in. */
final class Login {
    private Login() {
    }

    static void register(BackendServer s) {
        s.on("Account.reg", Login::reg);
        s.on("Account.login", Login::login);
        s.on("Account.quickLogin", Login::quickLogin);
        s.on("Account.checkPhone", r -> J.obj("is_reg", r.store.userByPhone(r.need("phone")) == null ? 0 : 1));
        s.on("Account.checkIsPwd", Login::checkIsPwd);
        s.on("Account.resetPwd", Login::resetPwd);
        s.on("Account.getInviteUser", Login::inviteUser);
        s.on("Account.logout", Login::logout);
    }

    /** Register with phone, code and password. */
    static Object reg(Req r) {
        String phone = r.need("phone");
        String password = r.need("password");
        useCode(r, phone);
        if (r.store.userByPhone(phone) != null) {
            throw Fail.error("this phone is already registered");
        }
        JsonObject u = r.store.newUser(phone);
        setPassword(r.store, u, password);
        return session(r, u, true);
    }

    /** Log in with phone (username) and password. */
    static Object login(Req r) {
        JsonObject u = r.store.userByPhone(r.need("username"));
        if (u == null || !r.get("password").equals(r.store.passwords.get(J.num(u, "user_id")))) {
            throw Fail.error("wrong phone number or password");
        }
        return session(r, u, false);
    }

    /** Log in with phone and SMS code; an unknown phone gets a new account (invite_code names who invited it). */
    static Object quickLogin(Req r) {
        String phone = r.need("phone");
        useCode(r, phone);
        JsonObject u = r.store.userByPhone(phone);
        boolean fresh = u == null;
        if (fresh) {
            JsonObject inviter = byInviteCode(r.store, r.get("invite_code"));
            u = r.store.newUser(phone);
            if (inviter != null) {
                u.addProperty("inviter_id", J.num(inviter, "user_id"));
            }
        }
        return session(r, u, fresh);
    }

    /** Success when the phone has a password; 10001 when it has none, 10002 when it is not registered. */
    static Object checkIsPwd(Req r) {
        JsonObject u = r.store.userByPhone(r.need("phone"));
        if (u == null) {
            throw new Fail(10002, "this phone is not registered");
        }
        if (!r.store.passwords.containsKey(J.num(u, "user_id"))) {
            throw new Fail(10001, "no password is set for this phone");
        }
        return null;
    }

    /** Set a new password with phone and SMS code. */
    static Object resetPwd(Req r) {
        String phone = r.need("phone");
        String password = r.need("password");
        if (!r.get("confirm_password").isEmpty() && !password.equals(r.get("confirm_password"))) {
            throw Fail.error("the two passwords differ");
        }
        JsonObject u = r.store.userByPhone(phone);
        if (u == null) {
            throw Fail.error("this phone is not registered");
        }
        useCode(r, phone);
        setPassword(r.store, u, password);
        return new BackendServer.Envelope(null).with("msg", "password set");
    }

    static Object inviteUser(Req r) {
        JsonObject inviter = byInviteCode(r.store, r.need("invite_code"));
        if (inviter == null) {
            throw Fail.error("no user has this invite code");
        }
        return J.obj("user_id", J.str(inviter, "user_id"), "nickname", J.str(inviter, "nickname"),
                "avatar", J.str(inviter, "avatar"));
    }

    /** The token stays usable as a guest's. */
    static Object logout(Req r) {
        r.user();
        r.store.tokens.put(r.token(), 0L);
        return null;
    }

    static void useCode(Req r, String phone) {
        String code = r.need("code");
        if (!code.equals(r.store.smsCodes.get(phone))) {
            throw Fail.error("wrong verification code");
        }
        r.store.smsCodes.remove(phone);
    }

    static void setPassword(Store st, JsonObject u, String password) {
        st.passwords.put(J.num(u, "user_id"), password);
        u.addProperty("isset_pwd", 1);
    }

    static JsonObject byInviteCode(Store st, String code) {
        for (JsonObject u : st.users.values()) {
            if (!code.isEmpty() && code.equalsIgnoreCase(J.str(u, "invite_code"))) {
                return u;
            }
        }
        return null;
    }

    /** The account with a new token, as every login answers it. */
    static JsonObject session(Req r, JsonObject u, boolean fresh) {
        JsonObject out = Users.self(r.store, u);
        out.addProperty("access_token", r.store.newToken(J.num(u, "user_id")));
        out.addProperty("is_new_user", fresh ? "1" : "0");
        out.addProperty("unregistered", "0");
        out.addProperty("need_phone", "0");
        return out;
    }
}
