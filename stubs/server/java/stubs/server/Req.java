// Part of the stand-in for the app's backend: one call's form fields and the caller found by its access_token.
package stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The form fields of a call (query and body together) and the store, read by the handlers. */
public class Req {
    public final BackendServer server;
    public final Store store;
    public final Map<String, String> fields;

    Req(BackendServer server, Map<String, String> fields) {
        this.server = server;
        this.store = server.store;
        this.fields = fields;
    }

    /** The field, or "" when it was not sent. */
    public String get(String name) {
        String value = fields.get(name);
        return value == null ? "" : value;
    }

    /** The field, which the call must carry. */
    public String need(String name) {
        String value = get(name);
        if (value.isEmpty()) {
            throw Fail.error(name + " is required");
        }
        return value;
    }

    public long num(String name, long otherwise) {
        try {
            return Long.parseLong(get(name).trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    public String token() {
        return get("access_token");
    }

    /** The user id the token belongs to: 0 for a guest, null for an unknown token. */
    public Long tokenUser() {
        return store.tokens.get(token());
    }

    /** The logged-in caller; a guest gets 1003, an unknown token 1000. */
    public JsonObject user() {
        Long id = tokenUser();
        if (id == null) {
            throw new Fail(Fail.BAD_TOKEN, "access_token missing or invalid");
        }
        if (id == 0) {
            throw new Fail(Fail.NEED_LOGIN, "please log in");
        }
        return store.users.get(id);
    }

    /** The logged-in caller, or null for a guest. */
    public JsonObject userOrNull() {
        Long id = tokenUser();
        return id == null || id == 0 ? null : store.users.get(id);
    }

    public long uid() {
        return user().get("user_id").getAsLong();
    }

    /** One page of the list: by "offset" (and "page_size" or "length"), or by page number "p"/"page"/"page_index". */
    public <T> List<T> page(List<T> all) {
        int size = (int) num("page_size", num("length", 20));
        long pageNo = num("p", num("page", num("page_index", 0)));
        int from = (int) (pageNo > 0 ? (pageNo - 1) * size : num("offset", 0));
        if (from < 0 || from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
