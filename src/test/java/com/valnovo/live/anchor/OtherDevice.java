package com.valnovo.live.anchor;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.WebSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/** Another user's phone on the room socket (a viewer, an anchor), speaking the app's hex-coded frames. */
public final class OtherDevice implements WebSocket.Listener {
    final List<JsonObject> received = new CopyOnWriteArrayList<>();
    private final StringBuilder part = new StringBuilder();
    private final WebSocket socket;
    private final String token;

    public OtherDevice(int port, String token) throws Exception {
        this.token = token;
        socket = HttpClient.newHttpClient().newWebSocketBuilder()
                .buildAsync(URI.create("ws://127.0.0.1:" + port), this).get(10, TimeUnit.SECONDS);
    }

    /** Sends {mod, act, args, sign} as the app does; args as name/value pairs. */
    public void send(String mod, String act, String... args) throws Exception {
        JsonObject a = new JsonObject();
        for (int i = 0; i < args.length; i += 2) a.addProperty(args[i], args[i + 1]);
        send(mod, act, a);
    }

    /** Sends {mod, act, args, sign} as the app does. */
    public void send(String mod, String act, JsonObject a) throws Exception {
        JsonObject sign = new JsonObject();
        sign.addProperty("token", token);
        JsonObject frame = new JsonObject();
        frame.addProperty("mod", mod);
        frame.addProperty("act", act);
        frame.add("args", a);
        frame.add("sign", sign);
        StringBuilder hex = new StringBuilder();
        for (byte b : frame.toString().getBytes(StandardCharsets.UTF_8)) hex.append(String.format("%02X", b & 0xff));
        socket.sendText(hex, true).get(10, TimeUnit.SECONDS);
    }

    /** The data of the frames received so far with this emit. */
    public List<JsonObject> emits(String emit) {
        List<JsonObject> out = new CopyOnWriteArrayList<>();
        for (JsonObject f : received) {
            if (f.has("emit") && emit.equals(f.get("emit").getAsString())) out.add(f);
        }
        return out;
    }

    @Override
    public CompletionStage<?> onText(WebSocket ws, CharSequence data, boolean last) {
        part.append(data);
        if (last) {
            String hex = part.toString();
            part.setLength(0);
            byte[] bytes = new byte[hex.length() / 2];
            for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            received.add(JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject());
        }
        ws.request(1);
        return null;
    }
}
