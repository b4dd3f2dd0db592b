// Part of the stand-in for the app's backend: the start of the app (Common, Packages, Feedback, Yunxin, Slider, beauty).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** Settings and tokens the app fetches when it starts, and the other Common.* calls. */
final class App {
    private App() {
    }

    static void register(BackendServer s) {
        seed(s.store);
        s.open("Common.getprivate", App::getprivate);
        s.open("Common.appInit", App::appInit);
        s.open("Common.refreshToken", App::refreshToken);
        s.open("api/beauty/index", App::beauty);
        s.on("Common.getCancelProtocol", r -> J.str(r.store.settings, "cancel_protocol"));
        s.on("Common.getNotices", App::getNotices);
        s.on("Common.sendSmsCode", App::sendSmsCode);
        s.on("Packages.getLastPackage", r -> lastPackage(r.store));
        s.on("Feedback.reportList", App::reportList);
        s.on("Yunxin.createUserId", App::imUser);
        s.on("Slider.getSliderArt", r -> J.obj("ad", J.obj("contents", slider(r.store, "live_hot")), "articleList", GuideArea.headlines(r.store)));
        s.on("Slider.getRecommendSlider", r -> J.obj("contents", slider(r.store, "recommend_anchor")));
    }

    /** What an operator configures: switches, H5 pages, units, the agreements, report reasons. */
    static void seed(Store st) {
        JsonObject urls = new JsonObject();
        for (String page : new String[]{"about", "help", "level", "creative", "pub_rule", "reg_protocol", "taoke_help",
                "goods_share", "privacy_protocol", "rec_protocol", "pk_explain", "pk_record", "millet_desc",
                "task_setting", "charm_desc", "task_center", "flow_desc", "anchor_agree", "service_agree",
                "teenager_desc_url", "account_desc_url", "team", "agent", "create_agent", "distribute",
                "exchange_transfer", "third_sdk_dir", "lukcy_desc", "luckybox_url", "sweet_url", "noble_url",
                "inviter_user"}) {
            urls.addProperty(page, st.base + "h5/" + page + ".html");
        }
        // The room's treasure box and confession pages: the app adds its token with '&', and DialogLiveGame reads
        // the sheet's height from the address.
        for (String sheet : new String[]{"luckybox_url", "sweet_url"}) {
            urls.addProperty(sheet, st.base + "h5/" + sheet + ".html?height=0.6");
        }
        // The pages the app knows by their address (Constants.getTaskIndexUrl and the like).
        for (String[] page : new String[][]{{"task_center", "task"}, {"team", "team"}, {"agent", "agent"}}) {
            urls.addProperty(page[0], st.base + "h5/" + page[1] + "/index.html");
        }
        st.settings = J.obj(
                "video", J.obj("video_is_close", 0),
                "oneforone", J.obj("oneforone_is_open", 1),
                "activity", J.obj("lucky_status", 1, "lottery_status", 1, "red_packet_status", 1,
                        "is_dynamic_open", 1, "is_user_task_open", 1, "agent_front_status", 1, "team_status", 1,
                        "private_letter_status", 1),
                "pk_list_show", 0,
                "h5_urls", urls,
                "voice", J.obj("sdkappid", "0"),
                "distribute", J.obj("distribute_status", 1, "distribute_name", "commission"),
                "firstinvest", J.obj("firstinvest", 1),
                // app_balance_unit names what is withdrawn, the income (beans): the withdraw page pairs it with the millet unit.
                // The units start with a space: the app joins them straight to a number or a word ("x60 coins", "提现 beans").
                "app_base_info", J.obj("live_room_name", "Live room", "agent_name", "Agent", "app_name", "Valnovo",
                        "app_prefix_name", "", "app_account_name", "ID", "app_recharge_unit", " coins",
                        "app_balance_unit", " beans", "app_millet_unit", " beans", "contact_tel", ""),
                "open_anchor_type", 0,
                "register", J.obj("one_key_login", 0, "invite_code", 1),
                "hot_keywords", new ArrayList<>(),
                "refresh_text", new ArrayList<>(),
                "live_nav", new ArrayList<>(),
                "app_start", J.obj("contents", new ArrayList<>(), "config", J.obj("countdown", 3)),
                "phone_code", J.obj("area", "China", "code", "86"),
                "charge_rec_duration", 0,
                "water_marker", "",
                "customer_service", J.obj("link", "", "type", 1),
                "shop", J.obj("is_shop_open", 1, "user_shop", 1),
                "weapp_appid", "",
                "teenager", J.obj("teenager_model_switch", 1),
                "android_app_hidden", 1,
                // Beauty SDK licence: none here, so beauty stays off.
                "beauty", J.obj("beauty_status", "0", "beauty_android_key", ""),
                "cancel_protocol", "Withdrawing consent to the privacy policy clears this app's data on the phone and closes the app.");
        st.privacy = J.obj("alert_title", "Service agreement and privacy policy",
                "alert_content", "Please read 《Service Agreement》 and 《Privacy Policy》 before using the app.",
                "login_service_title", "《Service Agreement》", "login_service_url", J.str(urls, "reg_protocol"),
                "login_private_title", "《Privacy Policy》", "login_private_url", J.str(urls, "privacy_protocol"));
        List<JsonObject> film = new ArrayList<>();
        List<JsonObject> user = new ArrayList<>();
        String[] reasons = {"Pornography", "Violence", "Fraud", "Spam", "Other"};
        for (int i = 0; i < reasons.length; i++) {
            film.add(J.obj("id", String.valueOf(i + 1), "name", reasons[i]));
            user.add(J.obj("id", String.valueOf(i + 1), "name", reasons[i]));
        }
        st.reportReasons.put("film", film);
        st.reportReasons.put("user", user);
    }

    /**
     * The operator's switches given as name=value (blank ones skipped): each name is a number field of the settings, at
     * their top (pk_list_show, open_anchor_type, android_app_hidden) or in one of their groups (activity.is_dynamic_open...).
     */
    static void setSwitches(Store st, String... switches) {
        for (String sw : switches) {
            if (sw.isBlank()) {
                continue;
            }
            String[] nv = sw.trim().split("=", 2);
            JsonObject at = null;
            for (String group : st.settings.keySet()) {
                if (st.settings.get(group).isJsonObject() && st.settings.getAsJsonObject(group).has(nv[0])) {
                    at = st.settings.getAsJsonObject(group);
                }
            }
            at = at == null && st.settings.has(nv[0]) ? st.settings : at;
            if (at == null || nv.length < 2 || !at.get(nv[0]).isJsonPrimitive() || !at.getAsJsonPrimitive(nv[0]).isNumber()) {
                throw new IllegalArgumentException("not a switch of the settings: " + sw);
            }
            at.addProperty(nv[0], Integer.parseInt(nv[1].trim()));
        }
    }

    static Object getprivate(Req r) {
        return r.store.privacy;
    }

    /** The settings plus the newest release, and the caller's token when a user sends it (else a fresh guest token). */
    static Object appInit(Req r) {
        JsonObject data = r.store.settings.deepCopy();
        data.remove("cancel_protocol");
        data.remove("beauty");
        data.addProperty("access_token", r.userOrNull() != null ? r.token() : r.store.newToken(0));
        data.add("last_package", lastPackage(r.store));
        return data;
    }

    /** A new token for the caller's account; an unknown or empty token gets a new guest token. */
    static Object refreshToken(Req r) {
        Long id = r.tokenUser();
        if (id != null) {
            r.store.tokens.remove(r.token());
        }
        return J.obj("access_token", r.store.newToken(id == null ? 0 : id));
    }

    static Object beauty(Req r) {
        return new BackendServer.Envelope(J.obj("beauty", r.store.settings.get("beauty")));
    }

    static JsonObject lastPackage(Store st) {
        return st.packages.isEmpty() ? null : st.packages.get(st.packages.size() - 1);
    }

    /** Notices the device (mark) has not confirmed; with an id, confirms that notice. */
    static Object getNotices(Req r) {
        Set<String> seen = r.store.noticesSeen.computeIfAbsent(r.get("mark"), k -> new java.util.HashSet<>());
        if (!r.get("id").isEmpty()) {
            seen.add(r.get("id"));
            return new ArrayList<>();
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : r.store.notices) {
            if (!seen.contains(J.str(n, "id"))) {
                out.add(n);
            }
        }
        return out;
    }

    /** Keeps a new code for the phone in the store (there is no SMS); limit = seconds before the next one. */
    static Object sendSmsCode(Req r) {
        String phone = r.need("phone");
        String code = r.store.newCode();
        r.store.smsCodes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return J.obj("limit", 60);
    }

    static Object reportList(Req r) {
        List<JsonObject> list = r.store.reportReasons.get(r.get("target").isEmpty() ? "film" : r.get("target"));
        return list == null ? new ArrayList<>() : list;
    }

    /** The IM login of the caller. There is no IM service here, so no user signature is made. */
    static Object imUser(Req r) {
        JsonObject u = r.user();
        return J.obj("user_id", J.str(u, "user_id"), "token", r.token(), "userSig", "");
    }

    static JsonArray slider(Store st, String name) {
        List<JsonObject> list = st.sliders.get(name);
        return J.arr(list == null ? new ArrayList<>() : list);
    }
}
