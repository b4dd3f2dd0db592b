package com.valnovo.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.yalantis.ucrop.UCrop;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The phone's media, as the start installs it (AppDriver.launch calls install()):
 * the gallery as the media store lists it to the app (authority "media"): the pictures and videos named
 * by -Dgallery=FILE,FILE and those put() there, newest first; the camera (Camera: it sees the picture
 * -Dcamera=FILE names, else the gallery's newest); the decoder (Decoder); and the shared storage.
 */
public class Gallery extends ContentProvider {
    /** In the order they came: the last is the newest. */
    static final List<File> FILES = new ArrayList<>();
    static final String[] COLUMNS = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE, "bucket_id", "bucket_display_name",
            MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.MediaColumns.TITLE,
            "orientation", "duration"};

    /** The gallery, the camera and the decoder, registered with the running app. */
    public static void install() {
        for (String name : System.getProperty("gallery", "").split(",")) {
            File f = new File(name.trim()).getAbsoluteFile();
            if (!name.trim().isEmpty() && !FILES.contains(f)) FILES.add(0, f);
        }
        Robolectric.setupContentProvider(Gallery.class, "media");
        Application app = RuntimeEnvironment.getApplication();
        ComponentName camera = new ComponentName(app, Camera.class);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capture);
        Decoder.install();
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("storage"); // the phone's shared storage (Environment.isExternalStorageManager reads it)
    }

    /** Puts a file (a picture or a video) into the gallery, as the newest. */
    public static File put(File file) {
        FILES.remove(file.getAbsoluteFile());
        FILES.add(file.getAbsoluteFile());
        return file;
    }

    /** A new picture of this colour (40x30 PNG) put into the gallery. */
    public static File put(String name, int color) throws IOException {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return put(picture);
    }

    /** A new MP4 file of this length with a 320x240 picture track (its headers; no frames), not yet in the gallery. */
    public static File clip(String name, int ms) throws IOException {
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(24 + 216 + 16);
        b.putInt(24).put("ftypisom".getBytes()).putInt(512).put("isommp41".getBytes());
        b.putInt(216).put("moov".getBytes()).putInt(108).put("mvhd".getBytes()).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(ms);
        b.putInt(0x10000).putShort((short) 0x100).put(new byte[10]);
        matrix(b).put(new byte[24]).putInt(2);
        b.putInt(100).put("trak".getBytes()).putInt(92).put("tkhd".getBytes()).putInt(3).putInt(0).putInt(0).putInt(1).putInt(0).putInt(ms)
                .put(new byte[16]);
        matrix(b).putInt(320 << 16).putInt(240 << 16);
        b.putInt(16).put("mdat".getBytes()).putLong(0);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), b.array());
        return f;
    }

    private static java.nio.ByteBuffer matrix(java.nio.ByteBuffer b) {
        return b.putInt(0x10000).putInt(0).putInt(0).putInt(0).putInt(0x10000).putInt(0).putInt(0).putInt(0).putInt(0x40000000);
    }

    /** The gallery's files that are there, newest first. */
    static List<File> files() {
        List<File> all = new ArrayList<>();
        for (File f : FILES) if (f.isFile()) all.add(0, f);
        return all;
    }

    /** What the camera sees: the picture -Dcamera names, else the gallery's newest picture; null if none. */
    static Bitmap view() {
        String named = System.getProperty("camera", "");
        if (!named.isEmpty()) return BitmapFactory.decodeFile(named);
        for (File f : files()) if (mime(f).startsWith("image/")) return BitmapFactory.decodeFile(f.getPath());
        return null;
    }

    static String mime(File f) {
        String name = f.getName().toLowerCase(Locale.ROOT), ext = name.substring(name.lastIndexOf('.') + 1);
        switch (ext) {
            case "jpg": case "jpeg": return "image/jpeg";
            case "png": case "gif": case "webp": case "bmp": return "image/" + ext;
            case "mp4": case "3gp": case "webm": return "video/" + (ext.equals("3gp") ? "3gpp" : ext);
            case "mkv": return "video/x-matroska";
            default: return "application/octet-stream";
        }
    }

    /** Lets the app run until done holds (10 s at most); whether it does. */
    public static boolean until(AppDriver app, BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) app.settle(100, false);
        return done.getAsBoolean();
    }

    /** The bytes a URL serves; empty unless it answers 200. */
    public static byte[] served(String url) throws IOException {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return r.code() == 200 ? r.body().bytes() : new byte[0];
        }
    }

    /** The file the crop screen writes its crop to. */
    public static File cropOutput(Activity crop) {
        return new File(((Uri) crop.getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI)).getPath());
    }

    /** The bytes of a file. */
    public static byte[] bytes(File f) throws IOException {
        return Files.readAllBytes(f.toPath());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The images (.../images/...), the videos (.../video/...) or all files; a selection on mime_type keeps the given types. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        String kind = uri.getPathSegments().contains("images") ? "image/" : uri.getPathSegments().contains("video") ? "video/" : "";
        List<String> columns = Arrays.asList(projection == null ? COLUMNS : projection);
        MatrixCursor c = new MatrixCursor(columns.toArray(new String[0]));
        long now = System.currentTimeMillis() / 1000;
        List<File> files = files();
        for (int n = 0; n < files.size(); n++) {
            File f = files.get(n);
            String mime = mime(f);
            if (!mime.startsWith(kind) || mime.startsWith("application/")) continue;
            if (selection != null && selection.contains(MediaStore.MediaColumns.MIME_TYPE) && args != null && !Arrays.asList(args).contains(mime)) continue;
            File folder = f.getParentFile();
            Object[] row = new Object[columns.size()];
            for (int i = 0; i < row.length; i++) {
                switch (columns.get(i)) {
                    case MediaStore.MediaColumns._ID: row[i] = (long) files.size() - n; break;
                    case MediaStore.MediaColumns.DISPLAY_NAME: row[i] = f.getName(); break;
                    case MediaStore.MediaColumns.TITLE: row[i] = f.getName().replaceFirst("\\.[^.]*$", ""); break;
                    case MediaStore.MediaColumns.DATA: row[i] = f.getPath(); break;
                    case MediaStore.MediaColumns.SIZE: row[i] = f.length(); break;
                    case MediaStore.MediaColumns.MIME_TYPE: row[i] = mime; break;
                    case "bucket_id": row[i] = String.valueOf(folder.getPath().hashCode()); break;
                    case "bucket_display_name": row[i] = folder.getName(); break;
                    case MediaStore.MediaColumns.DATE_ADDED: case MediaStore.MediaColumns.DATE_MODIFIED: row[i] = now - n; break;
                    case "orientation": row[i] = 0; break;
                    case "duration": row[i] = mime.startsWith("video/") ? (long) Decoder.length(f.getPath()) : 0L; break;
                    default: row[i] = null;
                }
            }
            c.addRow(row);
        }
        return c;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
