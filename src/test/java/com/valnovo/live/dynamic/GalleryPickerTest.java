package com.valnovo.live.dynamic;

import static com.valnovo.live.dynamic.DynamicTest.circle;
import static com.valnovo.live.dynamic.DynamicTest.dynamics;
import static com.valnovo.live.dynamic.DynamicTest.scrollTo;
import static com.valnovo.live.profile.Accounts.create;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.valnovo.live.AppDriver;
import com.valnovo.live.profile.Accounts;
import com.valnovo.live.ui.activity.MyImagePickActivity;
import com.valnovo.live.ui.dynamic.activity.CircleManagementActivity;
import com.yalantis.ucrop.UCrop;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/** The app's gallery picker on its own path: a circle's new cover picked, cropped, sent to the upload. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class GalleryPickerTest {

    @BeforeClass
    public static void backend() throws Exception {
        Accounts.backend();
    }

    /** The phone's gallery as the media store lists it: the one picture in it. */
    public static class Gallery extends ContentProvider {
        static File picture;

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

    /** The founder picks a picture in the app's gallery picker: it goes to the crop screen, and the cropped one to the upload. */
    @Test
    public void aCoverPickedInTheGalleryIsCroppedAndUploaded() throws Exception {
        Gallery.picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "lake.png");
        try (FileOutputStream out = new FileOutputStream(Gallery.picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Robolectric.setupContentProvider(Gallery.class, "media");
        JsonObject s = create("Sid");
        circle(s, "Kite fliers", "Windy today");
        AppDriver app = dynamics(s);
        scrollTo(app, "Kite fliers");
        app.step("tap:Kite fliers");
        app.step("tap:img_right");
        app.step("tap:rl_circle_cover");
        assertEquals(app.screen(), MyImagePickActivity.class, app.current().getClass());
        app.step("tap:cbx");
        app.step("tap:" + app.current().getString(com.valnovo.live.R.string.sure) + "(1/1)");
        Activity crop = app.current();
        assertEquals(app.screen(), Uri.fromFile(Gallery.picture), crop.getIntent().getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        // The user crops: the crop screen writes its output and hands it back as it does.
        Uri cropped = crop.getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        new File(cropped.getPath()).getParentFile().mkdirs();
        java.nio.file.Files.copy(Gallery.picture.toPath(), new File(cropped.getPath()).toPath());
        crop.setResult(Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        crop.finish();
        app.settle(1, false); // back on the screen, before the upload can answer
        assertEquals(app.screen(), CircleManagementActivity.class, app.current().getClass());
        // The cropped picture goes to the storage upload as the new cover.
        assertTrue(app.screen(), app.shows(app.current().getString(com.valnovo.live.R.string.uploadingnow)));
    }
}
