// Part of the stand-in for the app's backend: the H5 pages the app opens in its web views, and the music files it plays.
package stubs.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * h5/... answers a plain page named by its path (h5/team/index.html, h5/H5/myLabourUnion.html, the
 * h5_urls of initApp ...). media/music/ID.mp3 answers the song of the catalogue as an MP3 of silence
 * of the song's duration, media/music/ID.lrc its words (LRC, a line every 3 s); an unknown song is 404.
 */
final class Pages {
    /** One MPEG-1 Layer III frame (32 kbit/s, 44.1 kHz, mono) whose zero side info decodes as 1152 samples of silence. */
    static final int FRAME_BYTES = 144 * 32000 / 44100;

    private Pages() {
    }

    static void register(BackendServer s) {
        s.http.createContext("/h5/", ex -> send(ex, 200, "text/html; charset=utf-8", page(ex.getRequestURI().getPath())));
        s.http.createContext("/media/music/", ex -> music(s.store, ex));
    }

    static byte[] page(String path) {
        String name = path.replaceFirst("^/h5/", "").replaceFirst("\\.html?$", "").replaceAll("[^\\w/.-]", "");
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + name + "</title></head><body><h1>" + name + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    static void music(Store st, HttpExchange ex) throws IOException {
        String file = ex.getRequestURI().getPath().replaceFirst("^/media/music/", "");
        String id = file.replaceFirst("\\.(mp3|lrc)$", "");
        long seconds = -1;
        synchronized (st) {
            for (JsonObject m : st.music) {
                if (J.str(m, "music_id").equals(id)) {
                    seconds = J.num(m, "duration");
                }
            }
        }
        if (seconds < 0) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        if (file.endsWith(".lrc")) {
            String[] words = {"Hello sun, hello sky", "Walking slow down the road", "Every step a little song", "Hum along, hum along",
                    "Clouds roll by, we stay", "One more time, nice and low"};
            StringBuilder lrc = new StringBuilder();
            for (int i = 0; i * 3 < seconds; i++) {
                lrc.append(String.format("[%02d:%02d.00]%s\n", i * 3 / 60, i * 3 % 60, words[i % words.length]));
            }
            send(ex, 200, "text/plain; charset=utf-8", lrc.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        int frames = (int) ((seconds * 44100 + 1151) / 1152);
        byte[] mp3 = new byte[frames * FRAME_BYTES];
        for (int i = 0; i < mp3.length; i += FRAME_BYTES) {
            mp3[i] = (byte) 0xFF;
            mp3[i + 1] = (byte) 0xFB;
            mp3[i + 2] = (byte) 0x10;
            mp3[i + 3] = (byte) 0xC0;
        }
        send(ex, 200, "audio/mpeg", mp3);
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // a HEAD request (the song check before singing) gets the headers alone
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, body.length == 0 || head ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(head ? new byte[0] : body);
        }
    }
}
