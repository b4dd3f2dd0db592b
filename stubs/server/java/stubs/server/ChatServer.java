// Part of the stand-in for the app's backend: the room websocket (RFC 6455 handshake and text frames on plain sockets).
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Frames both ways are text frames holding the JSON as uppercase hex of its UTF-8 bytes, as the app's
 * WsManager/WsChatService send and read them. The app sends {mod, act, api_v, args, sign: {token,
 * user_id}}; the server answers {emit, data} (tipMsg and pkMsg carry code/msg at the root). Acts are
 * routed on "mod.act" to the handlers RoomChat registers, one line each.
 */
public class ChatServer {

    public interface Act {
        void handle(Conn from, JsonObject args);
    }

    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    final BackendServer server;
    private final ServerSocket listener;
    private final Map<String, Act> acts = new HashMap<>();
    final List<Conn> conns = new CopyOnWriteArrayList<>();

    ChatServer(BackendServer server) throws IOException {
        this.server = server;
        listener = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        RoomChat.register(this);
    }

    public int getPort() {
        return listener.getLocalPort();
    }

    public void on(String modAct, Act act) {
        acts.put(modAct.toLowerCase(Locale.ROOT), act);
    }

    void start() {
        Thread accept = new Thread(() -> {
            while (!listener.isClosed()) {
                try {
                    Socket s = listener.accept();
                    synchronized (server.store) {
                        if (server.store.chatRefusals > 0) {
                            server.store.chatRefusals--;
                            s.close();
                            continue;
                        }
                    }
                    Thread t = new Thread(() -> new Conn(s).run(), "ws-" + s.getPort());
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "ws-accept");
        accept.setDaemon(true);
        accept.start();
    }

    void stop() {
        try {
            listener.close();
        } catch (IOException ignored) {
        }
        for (Conn c : conns) {
            c.close();
        }
    }

    /** The clients now in the room. */
    List<Conn> inRoom(long roomId) {
        List<Conn> out = new ArrayList<>();
        for (Conn c : conns) {
            if (c.roomId == roomId) {
                out.add(c);
            }
        }
        return out;
    }

    /** The user's client, in any room, or null. */
    Conn ofUser(long userId) {
        for (Conn c : conns) {
            if (userId != 0 && c.userId == userId) {
                return c;
            }
        }
        return null;
    }

    static String hex(String text) {
        StringBuilder sb = new StringBuilder();
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }

    static String unhex(String hex) {
        hex = hex.replace(" ", "").trim();
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(out, StandardCharsets.UTF_8);
    }

    /** One client connection: who it is (from the sign of its frames) and which room it is in. */
    public class Conn {
        private final Socket socket;
        private OutputStream out;
        /** 0 for a guest or before the first signed frame. */
        long userId;
        String token = "";
        long roomId = -1;

        Conn(Socket socket) {
            this.socket = socket;
        }

        ChatServer server() {
            return ChatServer.this;
        }

        JsonObject user() {
            return server.store.user(userId);
        }

        /** Sends {emit, data} to this client. */
        void emit(String emit, Object data) {
            JsonObject frame = new JsonObject();
            frame.addProperty("emit", emit);
            frame.add("data", BackendServer.GSON.toJsonTree(data));
            send(frame);
        }

        /** Sends {emit, code, msg} to this client (tipMsg, pkMsg). */
        void tell(String emit, int code, String msg) {
            send(J.obj("emit", emit, "code", code, "msg", msg));
        }

        synchronized void send(JsonObject frame) {
            try {
                byte[] payload = hex(BackendServer.GSON.toJson(frame)).getBytes(StandardCharsets.US_ASCII);
                writeFrame(0x1, payload);
            } catch (IOException e) {
                close();
            }
        }

        private void writeFrame(int opcode, byte[] payload) throws IOException {
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            head.write(0x80 | opcode);
            if (payload.length < 126) {
                head.write(payload.length);
            } else if (payload.length < 65536) {
                head.write(126);
                head.write(payload.length >> 8);
                head.write(payload.length & 0xff);
            } else {
                head.write(127);
                for (int i = 7; i >= 0; i--) {
                    head.write((int) ((long) payload.length >> (8 * i)) & 0xff);
                }
            }
            out.write(head.toByteArray());
            out.write(payload);
            out.flush();
        }

        void close() {
            conns.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }

        void run() {
            try {
                InputStream in = socket.getInputStream();
                out = socket.getOutputStream();
                if (!handshake(in)) {
                    socket.close();
                    return;
                }
                conns.add(this);
                DataInputStream data = new DataInputStream(in);
                ByteArrayOutputStream message = new ByteArrayOutputStream();
                while (true) {
                    int b0 = data.readUnsignedByte();
                    int b1 = data.readUnsignedByte();
                    int opcode = b0 & 0x0f;
                    long len = b1 & 0x7f;
                    if (len == 126) {
                        len = data.readUnsignedShort();
                    } else if (len == 127) {
                        len = data.readLong();
                    }
                    byte[] mask = new byte[4];
                    if ((b1 & 0x80) != 0) {
                        data.readFully(mask);
                    }
                    byte[] payload = new byte[(int) len];
                    data.readFully(payload);
                    for (int i = 0; i < payload.length; i++) {
                        payload[i] ^= mask[i % 4];
                    }
                    if (opcode == 0x8) {
                        synchronized (this) {
                            writeFrame(0x8, payload);
                        }
                        break;
                    } else if (opcode == 0x9) {
                        synchronized (this) {
                            writeFrame(0xA, payload);
                        }
                    } else if (opcode == 0x0 || opcode == 0x1 || opcode == 0x2) {
                        message.write(payload);
                        if ((b0 & 0x80) != 0) {
                            received(message.toString(StandardCharsets.UTF_8.name()));
                            message.reset();
                        }
                    }
                }
            } catch (EOFException ignored) {
                // the client went away
            } catch (IOException e) {
                // the connection broke
            } finally {
                gone();
            }
        }

        private boolean handshake(InputStream in) throws IOException {
            Map<String, String> headers = new HashMap<>();
            StringBuilder line = new StringBuilder();
            boolean first = true;
            while (true) {
                int c = in.read();
                if (c < 0) {
                    return false;
                }
                if (c == '\n') {
                    String text = line.toString().trim();
                    line.setLength(0);
                    if (text.isEmpty()) {
                        break;
                    }
                    int colon = text.indexOf(':');
                    if (!first && colon > 0) {
                        headers.put(text.substring(0, colon).trim().toLowerCase(Locale.ROOT), text.substring(colon + 1).trim());
                    }
                    first = false;
                } else {
                    line.append((char) c);
                }
            }
            String key = headers.get("sec-websocket-key");
            if (key == null) {
                out.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return false;
            }
            String accept;
            try {
                accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                        .digest((key + GUID).getBytes(StandardCharsets.US_ASCII)));
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
            StringBuilder reply = new StringBuilder("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\n"
                    + "Connection: Upgrade\r\nSec-WebSocket-Accept: " + accept + "\r\n");
            String protocol = headers.get("sec-websocket-protocol");
            if (protocol != null) {
                reply.append("Sec-WebSocket-Protocol: ").append(protocol.split(",")[0].trim()).append("\r\n");
            }
            out.write(reply.append("\r\n").toString().getBytes(StandardCharsets.US_ASCII));
            out.flush();
            return true;
        }

        private void received(String text) {
            JsonObject frame;
            try {
                frame = JsonParser.parseString(unhex(text)).getAsJsonObject();
            } catch (RuntimeException e) {
                return;
            }
            JsonObject args = frame.has("args") && frame.get("args").isJsonObject() ? frame.getAsJsonObject("args") : new JsonObject();
            JsonObject sign = frame.has("sign") && frame.get("sign").isJsonObject() ? frame.getAsJsonObject("sign") : new JsonObject();
            Act act = acts.get((J.str(frame, "mod") + "." + J.str(frame, "act")).toLowerCase(Locale.ROOT));
            synchronized (server.store) {
                token = J.str(sign, "token");
                Long id = server.store.tokens.get(token);
                userId = id == null ? 0 : id;
                if (act != null) {
                    act.handle(this, args);
                }
            }
        }

        private void gone() {
            conns.remove(this);
            synchronized (server.store) {
                RoomChat.left(this);
            }
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
