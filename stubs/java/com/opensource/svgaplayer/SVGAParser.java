// Stand-in for SVGAPlayer (not served; its vector renderer is not rebuilt): the members this app calls.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.zip.InflaterInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Downloads an .svga file off the main thread and reads its frame rate, frame count and first
 * picture (2.x: zlib-packed protobuf; 1.x: zip with movie.spec); the result or the error comes
 * back on the main thread.
 */
public class SVGAParser {
    private static final int DEFAULT_FPS = 20;
    private static final int DEFAULT_FRAMES = 60;
    private final Handler main = new Handler(Looper.getMainLooper());

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    /** Told the audio files of a parsed animation; the stand-in plays no audio and never calls it. */
    public interface PlayCallback {
        void onPlay(List<File> file);
    }

    public SVGAParser(Context context) {
    }

    public void decodeFromURL(final URL url, final ParseCompletion callback, PlayCallback playCallback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SVGAVideoEntity entity = null;
                try {
                    entity = parse(download(url));
                } catch (IOException | RuntimeException e) {
                    entity = null;
                }
                final SVGAVideoEntity result = entity;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (result != null) {
                            callback.onComplete(result);
                        } else {
                            callback.onError();
                        }
                    }
                });
            }
        }, "SVGAParser").start();
    }

    private static byte[] download(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(20000);
        connection.setReadTimeout(20000);
        try (InputStream in = connection.getInputStream()) {
            return readAll(in);
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static SVGAVideoEntity parse(byte[] data) throws IOException {
        if (data.length > 4 && data[0] == 'P' && data[1] == 'K') {
            return parseZip(data);
        }
        byte[] movie = readAll(new InflaterInputStream(new ByteArrayInputStream(data)));
        int[] params = {0, 0};
        byte[] firstImage = null;
        Proto p = new Proto(movie, 0, movie.length);
        while (p.more()) {
            int key = (int) p.varint();
            int field = key >>> 3;
            if ((key & 7) != 2) {
                p.skip(key & 7);
                continue;
            }
            int len = (int) p.varint();
            if (field == 2) {
                Proto q = new Proto(movie, p.pos, p.pos + len);
                while (q.more()) {
                    int k = (int) q.varint();
                    if ((k & 7) == 0 && ((k >>> 3) == 3 || (k >>> 3) == 4)) {
                        params[(k >>> 3) - 3] = (int) q.varint();
                    } else {
                        q.skip(k & 7);
                    }
                }
            } else if (field == 3 && firstImage == null) {
                Proto q = new Proto(movie, p.pos, p.pos + len);
                while (q.more()) {
                    int k = (int) q.varint();
                    if ((k & 7) == 2 && (k >>> 3) == 2) {
                        int l = (int) q.varint();
                        firstImage = new byte[l];
                        System.arraycopy(movie, q.pos, firstImage, 0, l);
                        q.pos += l;
                    } else {
                        q.skip(k & 7);
                    }
                }
            }
            p.pos += len;
        }
        return entity(params[0], params[1], firstImage);
    }

    private static SVGAVideoEntity parseZip(byte[] data) throws IOException {
        int fps = 0;
        int frames = 0;
        byte[] firstImage = null;
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if (entry.getName().endsWith("movie.spec")) {
                    try {
                        JSONObject movie = new JSONObject(new String(readAll(zip), "UTF-8")).getJSONObject("movie");
                        fps = movie.optInt("fps");
                        frames = movie.optInt("frames");
                    } catch (org.json.JSONException e) {
                        // no timing: the defaults apply
                    }
                } else if (firstImage == null && entry.getName().endsWith(".png")) {
                    firstImage = readAll(zip);
                }
            }
        }
        return entity(fps, frames, firstImage);
    }

    private static SVGAVideoEntity entity(int fps, int frames, byte[] image) {
        Bitmap cover = image == null ? null : BitmapFactory.decodeByteArray(image, 0, image.length);
        return new SVGAVideoEntity(fps > 0 ? fps : DEFAULT_FPS, frames > 0 ? frames : DEFAULT_FRAMES, cover);
    }

    /** Reads protobuf wire format. */
    private static final class Proto {
        final byte[] b;
        int pos;
        final int end;

        Proto(byte[] b, int pos, int end) {
            this.b = b;
            this.pos = pos;
            this.end = end;
        }

        boolean more() {
            return pos < end;
        }

        long varint() {
            long result = 0;
            for (int shift = 0; shift < 64 && pos < end; shift += 7) {
                byte x = b[pos++];
                result |= (long) (x & 0x7f) << shift;
                if ((x & 0x80) == 0) {
                    break;
                }
            }
            return result;
        }

        void skip(int wireType) {
            switch (wireType) {
                case 0:
                    varint();
                    break;
                case 1:
                    pos += 8;
                    break;
                case 2:
                    pos += (int) varint();
                    break;
                case 5:
                    pos += 4;
                    break;
                default:
                    pos = end;
                    break;
            }
        }
    }
}
