// Part of the stand-in for the app's backend: it stands in for the storage service (Qiniu) that the app's
// storage SDK uploads images to, at upload/ (where HostType.uploadZone points the SDK), and serves them at files/KEY.
package stubs.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

/**
 * The form upload: a multipart POST of token, key, crc32 and file. The token is one that
 * Common.getQiniuToken hands out (access key : signature : policy); its policy's scope names the
 * key and its deadline must not have passed. The file is kept under its key and read back at
 * files/KEY; the answer is {key, hash} as the SDK reads it, or {error} with the status that says why.
 */
final class UploadArea {
    private UploadArea() {
    }

    static void register(BackendServer s) {
        s.http.createContext("/upload/", ex -> upload(s.store, ex));
        s.http.createContext("/files/", ex -> {
            String key = ex.getRequestURI().getPath().replaceFirst("^/files/", "");
            byte[] file;
            synchronized (s.store) {
                file = s.store.uploadedFiles.get(key);
            }
            String type = URLConnection.guessContentTypeFromName(key);
            Pages.send(ex, file == null ? 404 : 200, type == null ? "application/octet-stream" : type, file == null ? new byte[0] : file);
        });
    }

    static void upload(Store st, HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, byte[]> parts = type == null || !type.contains("boundary=") ? new HashMap<>()
                : multipart(BackendServer.readAll(ex.getRequestBody()), type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        String key = text(parts.get("key"));
        String token = text(parts.get("token"));
        byte[] file = parts.get("file");
        int status = 200;
        JsonObject reply;
        JsonObject policy = policy(token);
        if (policy == null || !policy.has("scope") || !policy.get("scope").getAsString().endsWith(":" + key)) {
            status = 401;
            reply = J.obj("error", "bad token or a key the token does not allow");
        } else if (policy.has("deadline") && policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000) {
            status = 401;
            reply = J.obj("error", "expired token");
        } else if (file == null) {
            status = 400;
            reply = J.obj("error", "file is missing");
        } else if (parts.containsKey("crc32") && !text(parts.get("crc32")).equals(String.valueOf(crc32(file)))) {
            status = 406;
            reply = J.obj("error", "crc32 does not match the file");
        } else {
            synchronized (st) {
                st.uploadedFiles.put(key, file);
            }
            reply = J.obj("key", key, "hash", hash(file));
        }
        Pages.send(ex, status, "application/json", BackendServer.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    /** The policy of a token access key : signature : policy (URL-safe Base64 of JSON); null if it has none. */
    static JsonObject policy(String token) {
        String[] parts = token.split(":");
        try {
            return parts.length != 3 ? null
                    : BackendServer.GSON.fromJson(new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8), JsonObject.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The parts of a multipart/form-data body by name, each its bytes as sent. */
    static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) {
                continue;
            }
            String content = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            parts.put(part.substring(name + 6, part.indexOf('"', name + 6)), content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    static String text(byte[] part) {
        return part == null ? "" : new String(part, StandardCharsets.UTF_8);
    }

    static long crc32(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data);
        return crc.getValue();
    }

    /** The file's hash: URL-safe Base64 of its SHA-1. */
    static String hash(byte[] data) {
        try {
            return Base64.getUrlEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
