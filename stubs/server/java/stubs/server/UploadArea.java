// Part of the stand-in for the app's backend: it stands in for the storage service (Qiniu) that the app's
// storage SDK uploads images and videos to, at upload/ (where HostType.uploadZone points the SDK), and serves them at files/KEY.
package stubs.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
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
 * A file over the SDK's put threshold comes in chunks (chunk()): mkblk/SIZE starts a block with its
 * first chunk, bput/CTX/OFFSET adds the next, mkfile/SIZE/.../key/KEY joins the blocks its body's contexts name.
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
        String path = ex.getRequestURI().getPath().replaceFirst("^/upload/+", "");
        if (!path.isEmpty()) {
            chunk(st, ex, path.split("/"));
            return;
        }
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

    /**
     * A request of the chunked upload, as the SDK sends it (Authorization: UpToken TOKEN, the bytes as the body):
     * mkblk and bput answer {ctx, crc32 of the chunk, offset in the block}; mkfile stores the joined blocks under
     * the key and answers as the form upload does.
     */
    static void chunk(Store st, HttpExchange ex, String[] path) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        byte[] body = BackendServer.readAll(ex.getRequestBody());
        JsonObject policy = policy(auth == null ? "" : auth.replaceFirst("^UpToken ", ""));
        int status = 200;
        JsonObject reply;
        synchronized (st) {
            try {
                if (policy == null || policy.has("deadline") && policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000) {
                    status = 401;
                    reply = J.obj("error", "bad or expired token");
                } else if (path[0].equals("mkblk") && path.length == 2 && Integer.parseInt(path[1]) >= body.length
                        && Integer.parseInt(path[1]) <= 4 << 20) {
                    reply = block(st, Integer.parseInt(path[1]), body);
                } else if (path[0].equals("bput") && path.length == 3 && st.uploadBlocks.containsKey(path[1])
                        && st.uploadBlocks.get(path[1]).length == Integer.parseInt(path[2])
                        && st.uploadBlocks.get(path[1]).length + body.length <= st.uploadBlockSizes.get(path[1])) {
                    byte[] before = st.uploadBlocks.remove(path[1]);
                    byte[] block = Arrays.copyOf(before, before.length + body.length);
                    System.arraycopy(body, 0, block, before.length, body.length);
                    reply = block(st, st.uploadBlockSizes.remove(path[1]), block);
                    reply.addProperty("crc32", crc32(body));
                } else if (path[0].equals("mkfile") && path.length >= 2) {
                    String key = null;
                    for (int i = 2; i + 1 < path.length; i += 2) {
                        if (path[i].equals("key")) key = new String(Base64.getUrlDecoder().decode(path[i + 1]), StandardCharsets.UTF_8);
                    }
                    java.io.ByteArrayOutputStream file = new java.io.ByteArrayOutputStream();
                    for (String ctx : new String(body, StandardCharsets.UTF_8).split(",")) {
                        byte[] block = st.uploadBlocks.get(ctx);
                        if (block == null || block.length != st.uploadBlockSizes.get(ctx)) {
                            file = null;
                            break;
                        }
                        file.write(block);
                    }
                    if (key == null || !policy.has("scope") || !policy.get("scope").getAsString().endsWith(":" + key)) {
                        status = 401;
                        reply = J.obj("error", "a key the token does not allow");
                    } else if (file == null || file.size() != Long.parseLong(path[1])) {
                        status = 400;
                        reply = J.obj("error", "the blocks do not make the file");
                    } else {
                        for (String ctx : new String(body, StandardCharsets.UTF_8).split(",")) {
                            st.uploadBlocks.remove(ctx);
                            st.uploadBlockSizes.remove(ctx);
                        }
                        st.uploadedFiles.put(key, file.toByteArray());
                        reply = J.obj("key", key, "hash", hash(file.toByteArray()));
                    }
                } else {
                    status = 400;
                    reply = J.obj("error", "no such block, or a chunk out of place");
                }
            } catch (IllegalArgumentException e) { // a size or a key that is no number or no Base64
                status = 400;
                reply = J.obj("error", "bad request: " + e.getMessage());
            }
        }
        Pages.send(ex, status, "application/json", BackendServer.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    /** A block of this size holding these bytes so far, under a new context; its answer. */
    private static JsonObject block(Store st, int size, byte[] bytes) {
        String ctx = "ctx" + ++st.uploadContexts;
        st.uploadBlocks.put(ctx, bytes);
        st.uploadBlockSizes.put(ctx, size);
        return J.obj("ctx", ctx, "crc32", crc32(bytes), "offset", bytes.length);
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
