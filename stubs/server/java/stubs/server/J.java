// Part of the stand-in for the app's backend: small helpers to build and read JSON objects.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collection;

final class J {
    private J() {
    }

    /** An object from name/value pairs; values go through Gson (numbers, strings, objects, lists). */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.add((String) pairs[i], BackendServer.GSON.toJsonTree(pairs[i + 1]));
        }
        return o;
    }

    static JsonArray arr(Collection<?> items) {
        return BackendServer.GSON.toJsonTree(items).getAsJsonArray();
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static long num(JsonObject o, String name) {
        try {
            return Long.parseLong(str(o, name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
