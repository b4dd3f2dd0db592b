package com.valnovo.live.profile;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;

import com.valnovo.live.AppDriver;
import com.yalantis.ucrop.UCrop;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The phone's gallery as the media store lists it to the app's picker: the one picture a test put there. */
public class Gallery extends ContentProvider {
    static File picture;

    /** A new picture of this colour, the only one in the gallery. */
    public static File put(String name, int color) throws IOException {
        picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Robolectric.setupContentProvider(Gallery.class, "media");
        return picture;
    }

    /** The user crops on the crop screen: it writes its output (here the picked picture as it is) and hands it back as the crop library does. */
    public static File crop(Activity crop) throws IOException {
        Uri cropped = crop.getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        File out = new File(cropped.getPath());
        out.getParentFile().mkdirs();
        Uri picked = crop.getIntent().getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Files.copy(new File(picked.getPath()).toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        crop.setResult(Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        crop.finish();
        return out;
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

    /** The bytes of a file. */
    public static byte[] bytes(File f) throws IOException {
        return Files.readAllBytes(f.toPath());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor c = new MatrixCursor(projection);
        c.addRow(new Object[]{1L, picture.getName(), picture.getPath(), picture.length(), "1", "Camera", 1L, 0});
        return c;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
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
