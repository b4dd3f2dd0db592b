package com.valnovo.live;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;

/**
 * The phone's media decoder: a source the player opens (install(), called by Gallery.install) or the
 * metadata retriever reads (registered for every run in robolectric.properties) has the length its MP3 or
 * ADTS frames or its MP4 header give; one it can't read (a link with nothing behind it) never gets ready.
 * The retriever's frames of an MP4 opened by its path or a file descriptor (as Glide opens a video for its
 * thumbnail) are plain pictures of the video's size (getFrameAtTime).
 */
@Implements(MediaMetadataRetriever.class)
public class Decoder extends ShadowMediaMetadataRetriever {
    /** The file descriptor the retriever was given, with the source's offset and length in it; null for a path or URL. */
    private FileDescriptor fd;
    private long fdOffset, fdLength;

    static void install() {
        if (ReflectionHelpers.<java.util.Optional<?>>getStaticField(ShadowMediaPlayer.class, "mediaInfoProvider").isPresent()) return;
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            int ms = length(ReflectionHelpers.<String>getField(source, "dataSource"));
            // unread: a stream waited for, never ready (a minute long when read at once)
            return new ShadowMediaPlayer.MediaInfo(ms > 0 ? ms : 60_000, ms > 0 ? 0 : -1);
        });
    }

    @Override
    public void setDataSource(DataSource dataSource) {
        super.setDataSource(dataSource);
        fd = null;
    }

    @Implementation
    @Override
    protected void setDataSource(FileDescriptor fd, long offset, long length) {
        super.setDataSource(fd, offset, length);
        this.fd = fd;
        fdOffset = offset;
        fdLength = length;
    }

    @Implementation
    @Override
    protected String extractMetadata(int keyCode) {
        String given = super.extractMetadata(keyCode);
        if (given != null || keyCode != MediaMetadataRetriever.METADATA_KEY_DURATION) return given;
        int ms = length(source());
        return ms > 0 ? String.valueOf(ms) : null;
    }

    /** The bytes of the source the retriever was given (as read() reads them); null if none or unread. */
    private byte[] source() {
        if (fd != null) {
            try {
                // not closed: the descriptor is the app's; an unlimited length (setDataSource(fd)) ends at the file's end
                FileChannel in = new FileInputStream(fd).getChannel();
                return read(in, fdOffset, Math.min(in.size(), fdOffset + fdLength));
            } catch (IOException | RuntimeException e) {
                return null;
            }
        }
        Object source = ReflectionHelpers.getField(this, "dataSource");
        return source == null ? null : read(ReflectionHelpers.<String>getField(source, "dataSource"));
    }

    /**
     * A frame the app asks for: one given to the retriever (addFrame), else for an MP4 with a picture track
     * a frame of the track's size (fitted into the asked size for a scaled one) in one plain colour: this
     * decoder reads the headers, not the pictures. Null for a source with no picture.
     */
    @Implementation
    @Override
    protected Bitmap getScaledFrameAtTime(long timeUs, int option, int dstWidth, int dstHeight) {
        Bitmap given = super.getScaledFrameAtTime(timeUs, option, dstWidth, dstHeight);
        return given != null ? given : frame(dstWidth, dstHeight);
    }

    @Implementation
    @Override
    protected Bitmap getFrameAtTime(long timeUs, int option) {
        Bitmap given = super.getFrameAtTime(timeUs, option);
        return given != null ? given : frame(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    @Implementation
    @Override
    protected Bitmap getFrameAtTime(long timeUs, int option, MediaMetadataRetriever.BitmapParams params) {
        Bitmap given = super.getFrameAtTime(timeUs, option, params);
        return given != null ? given : frame(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    @Implementation
    @Override
    protected Bitmap getFrameAtTime() {
        Bitmap given = super.getFrameAtTime();
        return given != null ? given : frame(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    private Bitmap frame(int maxWidth, int maxHeight) {
        int[] size = pictureSize(source());
        if (size == null) return null;
        float scale = Math.min(1f, Math.min(maxWidth / (float) size[0], maxHeight / (float) size[1]));
        Bitmap b = Bitmap.createBitmap(Math.max(1, Math.round(size[0] * scale)), Math.max(1, Math.round(size[1] * scale)), Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF37474F);
        return b;
    }

    /** Width and height of an MP4's first track with a picture (its track header), null if none. */
    static int[] pictureSize(byte[] b) {
        for (int i = 4; b != null && i + 5 <= b.length; i++) {
            if (b[i] == 't' && b[i + 1] == 'k' && b[i + 2] == 'h' && b[i + 3] == 'd') {
                int at = i + (b[i + 4] == 1 ? 92 : 80); // version 1 has 64-bit times
                if (at + 8 > b.length) continue;
                int w = (int) (u32(b, at) >> 16), h = (int) (u32(b, at + 4) >> 16);
                if (w > 0 && h > 0) return new int[]{w, h};
            }
        }
        return null;
    }

    /**
     * The bytes a source's length is read from (a path, a file:// or http(s) URL): of an MP4 file only its movie box
     * (the media data is not read), else the whole source; null if it can't be read.
     */
    static byte[] read(String source) {
        try {
            if (source.startsWith("http")) {
                HttpURLConnection c = (HttpURLConnection) new URL(source).openConnection();
                c.setConnectTimeout(3000);
                c.setReadTimeout(10_000);
                if (c.getResponseCode() != 200) return null;
                try (InputStream in = c.getInputStream()) {
                    return in.readAllBytes();
                }
            }
            File f = new File(source.startsWith("file:") ? Uri.parse(source).getPath() : source);
            try (RandomAccessFile in = new RandomAccessFile(f, "r")) {
                return read(in.getChannel(), 0, in.length());
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** The bytes from start to end of a file: of an MP4 there only its movie box. */
    static byte[] read(FileChannel in, long start, long end) throws IOException {
        ByteBuffer head = ByteBuffer.allocate(16);
        for (long at = start; at + 8 <= end; ) {
            readFully(in, head.clear().limit(8), at);
            long size = u32(head.array(), 0);
            if (size == 1) {
                readFully(in, head.limit(16), at + 8);
                size = u32(head.array(), 8) << 32 | u32(head.array(), 12);
            } else if (size == 0) {
                size = end - at;
            }
            String type = new String(head.array(), 4, 4, StandardCharsets.ISO_8859_1);
            if (at == start && !type.equals("ftyp") || size < 8) break; // no MP4
            if (type.equals("moov") && size < Integer.MAX_VALUE) return readFully(in, ByteBuffer.allocate((int) size), at).array();
            at += size;
        }
        return readFully(in, ByteBuffer.allocate((int) (end - start)), start).array();
    }

    /** Fills the buffer from its position on with the file's bytes from this place. */
    private static ByteBuffer readFully(FileChannel in, ByteBuffer b, long at) throws IOException {
        while (b.hasRemaining()) {
            int n = in.read(b, at);
            if (n < 0) throw new java.io.EOFException();
            at += n;
        }
        return b;
    }

    /** The playing length in ms of a source (a path, a file:// or http(s) URL), 0 if it can't be read. */
    static int length(String source) {
        return length(read(source));
    }

    /** The playing length in ms of a source's bytes as read() gives them, 0 if none. */
    private static int length(byte[] b) {
        if (b == null) return 0;
        // an MP4's movie header: its duration over its time scale
        for (int i = 4; i + 24 <= b.length; i++) {
            if (b[i] == 'm' && b[i + 1] == 'v' && b[i + 2] == 'h' && b[i + 3] == 'd' && b[i + 4] == 0) {
                long scale = u32(b, i + 16), duration = u32(b, i + 20);
                return scale > 0 ? (int) (duration * 1000 / scale) : 0;
            }
        }
        int i = b.length > 10 && b[0] == 'I' && b[1] == 'D' && b[2] == '3' ? 10 + ((b[6] & 0x7f) << 21 | (b[7] & 0x7f) << 14 | (b[8] & 0x7f) << 7 | (b[9] & 0x7f)) : 0;
        long samples = 0, rate = 0;
        while (i + 7 <= b.length && (b[i] & 0xff) == 0xff && (b[i + 1] & 0xe0) == 0xe0) {
            int size;
            if ((b[i + 1] & 0x16) == 0x10) { // ADTS (AAC): 1024 samples a frame
                rate = new int[]{96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350, 0, 0, 0}[(b[i + 2] >> 2) & 0xf];
                size = (b[i + 3] & 0x3) << 11 | (b[i + 4] & 0xff) << 3 | (b[i + 5] & 0xe0) >> 5;
                samples += 1024;
            } else if ((b[i + 1] & 0x06) == 0x02) { // MPEG audio layer III
                int version = (b[i + 1] >> 3) & 0x3; // 3: MPEG 1, 2: MPEG 2, 0: MPEG 2.5
                int kbps = version == 3 ? new int[]{0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 0}[(b[i + 2] >> 4) & 0xf]
                        : new int[]{0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160, 0}[(b[i + 2] >> 4) & 0xf];
                rate = new int[]{44100, 48000, 32000, 0}[(b[i + 2] >> 2) & 0x3] >> (version == 3 ? 0 : version == 2 ? 1 : 2);
                if (rate == 0) break;
                int perFrame = version == 3 ? 1152 : 576;
                size = perFrame / 8 * kbps * 1000 / (int) rate + ((b[i + 2] >> 1) & 1);
                samples += perFrame;
            } else {
                break;
            }
            if (size <= 0) break;
            i += size;
        }
        return rate > 0 ? (int) (samples * 1000 / rate) : 0;
    }

    private static long u32(byte[] b, int i) {
        return (b[i] & 0xffL) << 24 | (b[i + 1] & 0xff) << 16 | (b[i + 2] & 0xff) << 8 | (b[i + 3] & 0xff);
    }

}
