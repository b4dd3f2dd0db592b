// Stand-in transport of the IM stand-in: the IM service is the backend replacement's im/* calls (at the valnovo.api setting), so that clients in several processes talk; each logged-in user's session polls it for his incoming messages, those that came while he was away first.
package com.tencent.imsdk.v2;

import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class IMTransport {
    /** Where the service hands a logged-in user his incoming messages. */
    interface Inbox {
        void onMessage(V2TIMMessage message, long totalUnread);
    }

    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_USER_SIG_INVALID = 70003;
    static final int ERR_IN_PEER_BLACKLIST = 20007;
    /** The service can't be reached (no valnovo.api setting, or no answer). */
    static final int ERR_NO_SERVICE = 9501;
    private static final long POLL_MS = 300;

    /** One user's session with the service and the thread that polls it. */
    private static final class Session implements Runnable {
        final String base;
        final String userID;
        final String id;
        final Inbox inbox;
        final V2TIMUserInfo profile;
        volatile boolean open = true;
        long lastSeq;

        Session(String base, String userID, String id, Inbox inbox, V2TIMUserInfo profile, long lastSeq) {
            this.base = base;
            this.userID = userID;
            this.id = id;
            this.inbox = inbox;
            this.profile = profile;
            this.lastSeq = lastSeq;
        }

        @Override
        public void run() {
            while (open) {
                try {
                    Thread.sleep(POLL_MS);
                    JSONObject answer = post(base, "im/poll", "session", id, "after", String.valueOf(lastSeq));
                    if (answer.optInt("code", -1) != 0) {
                        // kicked by a newer login of this user: stop; the service out of reach: try again
                        open = open && answer.optInt("code", -1) == ERR_NO_SERVICE;
                        continue;
                    }
                    JSONObject data = answer.getJSONObject("data");
                    JSONArray messages = data.getJSONArray("messages");
                    for (int i = 0; i < messages.length(); i++) {
                        JSONObject m = messages.getJSONObject(i);
                        lastSeq = Math.max(lastSeq, m.getLong("seq"));
                        inbox.onMessage(message(m), data.getLong("unread"));
                    }
                } catch (InterruptedException e) {
                    return;
                } catch (JSONException e) {
                    // an answer of another shape: try again
                }
            }
        }
    }

    private static final Map<String, Session> sSessions = new ConcurrentHashMap<>();
    private static final AtomicLong sLastSeq = new AtomicLong();

    private IMTransport() {
    }

    /** Opens a session with the user sig the app server issued; a user's newer session replaces his older one. */
    static int login(String userID, String userSig, Inbox inbox) {
        if (TextUtils.isEmpty(userID)) {
            return ERR_INVALID_PARAMETERS;
        }
        if (TextUtils.isEmpty(userSig)) {
            return ERR_USER_SIG_INVALID;
        }
        String base = System.getProperty("valnovo.api");
        if (base == null) {
            return ERR_NO_SERVICE;
        }
        JSONObject answer = post(base, "im/login", "user_id", userID, "user_sig", userSig);
        int code = answer.optInt("code", ERR_NO_SERVICE);
        JSONObject data = answer.optJSONObject("data");
        if (code != 0 || data == null) {
            return code != 0 ? code : ERR_NO_SERVICE;
        }
        Session session = new Session(base, userID, data.optString("session"), inbox, user(data.optJSONObject("profile")),
                data.optLong("seq"));
        close(sSessions.put(userID, session));
        Thread poller = new Thread(session, "im-poll-" + userID);
        poller.setDaemon(true);
        poller.start();
        return 0;
    }

    static void logout(String userID, Inbox inbox) {
        Session session = sSessions.get(userID);
        if (session != null && session.inbox == inbox && sSessions.remove(userID, session)) {
            close(session);
            post(session.base, "im/logout", "session", session.id);
        }
    }

    private static void close(Session session) {
        if (session != null) {
            session.open = false;
        }
    }

    static String nextMsgID(String userID) {
        return userID + "-" + System.currentTimeMillis() + "-" + sLastSeq.incrementAndGet();
    }

    /** The logged-in user's profile as others see it. */
    static V2TIMUserInfo profile(String userID) {
        Session session = sSessions.get(userID);
        V2TIMUserInfo info = new V2TIMUserInfo();
        info.userID = userID;
        if (session != null && session.profile != null) {
            info.nickName = session.profile.nickName;
            info.faceUrl = session.profile.faceUrl;
        }
        return info;
    }

    static void setProfile(String userID, String nickName, String faceUrl) {
        Session session = sSessions.get(userID);
        if (session == null) {
            return;
        }
        List<String> form = new ArrayList<>();
        form.add("session");
        form.add(session.id);
        if (nickName != null) {
            session.profile.nickName = nickName;
            form.add("nickName");
            form.add(nickName);
        }
        if (faceUrl != null) {
            session.profile.faceUrl = faceUrl;
            form.add("faceUrl");
            form.add(faceUrl);
        }
        post(session.base, "im/profile", form.toArray(new String[0]));
    }

    /**
     * Hands a one-to-one message (a picture with its file's bytes) to the service, which keeps it unread for its receiver until he reads it; its
     * answer {code, msg, data}: a picture's address in data.image; a refusal's msg is the error's description, as the IM service gives it to the sender.
     */
    static JSONObject sendC2C(V2TIMMessage message) {
        Session session = sSessions.get(message.sender.userID);
        if (TextUtils.isEmpty(message.receiver) || session == null) {
            return new JSONObject(Map.of("code", session == null ? ERR_NO_SERVICE : ERR_INVALID_PARAMETERS, "msg", "send failed"));
        }
        String custom = message.customElem == null ? "" : Base64.encodeToString(message.customElem.getData(), Base64.NO_WRAP);
        String image = "";
        String imageName = "";
        if (message.imageElem != null) {
            File file = new File(message.imageElem.path);
            try {
                image = Base64.encodeToString(Files.readAllBytes(file.toPath()), Base64.NO_WRAP);
                imageName = file.getName();
            } catch (IOException e) {
                return new JSONObject(Map.of("code", ERR_INVALID_PARAMETERS, "msg", "the picture can't be read"));
            }
        }
        return post(session.base, "im/send", "session", session.id, "to", message.receiver, "msg_id", message.msgID,
                "text", message.text == null ? "" : message.text, "custom", custom, "image", image, "image_name", imageName);
    }

    static long totalUnread(String userID) {
        Session session = sSessions.get(userID);
        JSONObject data = session == null ? null : post(session.base, "im/unread", "session", session.id).optJSONObject("data");
        return data == null ? 0 : data.optLong("total");
    }

    /** Marks the peer's messages to the user read; the user's unread count after it (0 when the service did not answer). */
    static long markRead(String userID, String peer) {
        Session session = sSessions.get(userID);
        JSONObject data = session == null ? null : post(session.base, "im/read", "session", session.id, "peer", peer).optJSONObject("data");
        return data == null ? 0 : data.optLong("total");
    }

    /** The last count messages between the user and the peer, oldest first; null when the service did not answer. */
    static List<V2TIMMessage> history(String userID, String peer, int count) {
        Session session = sSessions.get(userID);
        JSONObject answer = session == null ? new JSONObject() : post(session.base, "im/history", "session", session.id,
                "peer", peer, "count", String.valueOf(count));
        JSONArray data = answer.optJSONArray("data");
        if (data == null) {
            return null;
        }
        List<V2TIMMessage> messages = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            try {
                messages.add(message(data.getJSONObject(i)));
            } catch (JSONException e) {
                // a message of another shape: left out
            }
        }
        return messages;
    }

    /** A message as the service hands it on: {msg_id, sender, to, text, custom (base64), image (the picture's address)}. */
    private static V2TIMMessage message(JSONObject m) throws JSONException {
        String custom = m.optString("custom");
        V2TIMMessage message = new V2TIMMessage(m.optString("msg_id"), user(m.getJSONObject("sender")), m.optString("to"),
                TextUtils.isEmpty(custom) ? m.optString("text") : null,
                TextUtils.isEmpty(custom) ? null : new V2TIMCustomElem(Base64.decode(custom, Base64.NO_WRAP)));
        if (!TextUtils.isEmpty(m.optString("image"))) {
            message.imageElem = new V2TIMImageElem(null, m.optString("image"));
        }
        message.timestamp = m.optLong("time", message.timestamp);
        return message;
    }

    static List<V2TIMFriendOperationResult> changeBlacklist(String owner, List<String> userIDs, boolean add) {
        Session session = sSessions.get(owner);
        List<V2TIMFriendOperationResult> results = new ArrayList<>();
        JSONObject answer = session == null ? new JSONObject() : post(session.base, "im/blacklist", "session", session.id,
                "add", add ? "1" : "0", "user_ids", TextUtils.join(",", userIDs));
        JSONArray data = answer.optJSONArray("data");
        for (int i = 0; i < userIDs.size(); i++) {
            JSONObject r = data == null ? null : data.optJSONObject(i);
            results.add(r == null ? new V2TIMFriendOperationResult(userIDs.get(i), ERR_NO_SERVICE, "no answer")
                    : new V2TIMFriendOperationResult(userIDs.get(i), r.optInt("code"), r.optString("desc")));
        }
        return results;
    }

    private static V2TIMUserInfo user(JSONObject json) {
        V2TIMUserInfo info = new V2TIMUserInfo();
        if (json != null) {
            info.userID = json.optString("userID");
            info.nickName = json.optString("nickName");
            info.faceUrl = json.optString("faceUrl");
        }
        return info;
    }

    /** Posts the form (name, value, ...) to the service; the {code, msg, data} answer, or code ERR_NO_SERVICE. */
    private static JSONObject post(String base, String path, String... form) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < form.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(URLEncoder.encode(form[i], "UTF-8")).append('=')
                        .append(URLEncoder.encode(form[i + 1], "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            for (int n; in != null && (n = in.read(chunk)) > 0; ) {
                buffer.write(chunk, 0, n);
            }
            return new JSONObject(new String(buffer.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            JSONObject failed = new JSONObject();
            try {
                failed.put("code", ERR_NO_SERVICE).put("msg", String.valueOf(e));
            } catch (JSONException ignored) {
                // a put of a plain value does not fail
            }
            return failed;
        }
    }
}
