package com.valnovo.live.profile;

import static com.valnovo.live.profile.Accounts.create;
import static com.valnovo.live.profile.Accounts.id;
import static com.valnovo.live.profile.Accounts.server;
import static com.valnovo.live.profile.Accounts.startAs;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valnovo.live.AppDriver;
import com.valnovo.live.R;
import com.valnovo.live.ui.activity.MyImagePickActivity;
import com.valnovo.live.ui.activity.MyPhotoActivity;
import com.valnovo.live.ui.set.activity.EditProfileActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Pictures picked in the phone's gallery reach the profile through the storage upload: a photo on the wall, a new avatar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PictureUploadTest {

    @BeforeClass
    public static void backend() throws Exception {
        Accounts.backend();
    }

    /** The user lets the app use the camera and the pictures, then opens his profile editor from the mine tab. */
    private static AppDriver editProfile(JsonObject u) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO);
        AppDriver app = startAs(u);
        app.step("tap:tv_mine");
        app.step("tap:img_edit_data");
        return app;
    }

    /** The picker lists the gallery's picture: the user ticks it and confirms (of at most max). */
    private static void pick(AppDriver app, int max) {
        assertEquals(app.screen(), MyImagePickActivity.class, app.current().getClass());
        app.step("tap:cbx");
        app.step("tap:" + app.current().getString(R.string.sure) + "(1/" + max + ")");
    }

    private static List<JsonObject> album(JsonObject u) {
        synchronized (server.store) {
            return new ArrayList<>(server.store.albums.getOrDefault(id(u), new ArrayList<>()));
        }
    }

    private static String avatar(JsonObject u) {
        synchronized (server.store) {
            return server.store.user(id(u)).get("avatar").getAsString();
        }
    }

    @Test
    public void aPhotoPickedForTheWallIsUploadedSavedAndShown() throws Exception {
        File picture = Gallery.put("pier.png", Color.MAGENTA);
        JsonObject a = create("Pam");
        AppDriver app = editProfile(a);
        app.step("scroll:cl_user_photo_wall");
        app.step("tap:cl_user_photo_wall");
        assertEquals(app.screen(), MyPhotoActivity.class, app.current().getClass());
        app.step("tap:tv_right_title");
        pick(app, 9);
        assertTrue(app.screen(), Gallery.until(app, () -> album(a).size() == 1));
        assertArrayEquals(Gallery.bytes(picture), Gallery.served(album(a).get(0).get("image").getAsString()));
        assertEquals(app.screen(), MyPhotoActivity.class, app.current().getClass());
        RecyclerView grid = app.current().findViewById(R.id.recyclerView_myPhoto);
        assertEquals(1, grid.getAdapter().getItemCount() - 1); // the add cell follows the photos
    }

    @Test
    public void aNewAvatarIsCroppedUploadedAndSavedOnTheAccount() throws Exception {
        Gallery.put("face.png", Color.YELLOW);
        JsonObject a = create("Ava");
        String before = server.store.base + "files/avatar/first.png";
        synchronized (server.store) { // the avatar she chose when she signed up
            server.store.user(id(a)).addProperty("avatar", before);
        }
        AppDriver app = editProfile(a);
        RecyclerView photos = app.current().findViewById(R.id.rc_photo);
        photos.findViewHolderForAdapterPosition(0).itemView.performClick(); // the avatar comes first
        app.settle(500, true);
        pick(app, 1);
        File cropped = Gallery.crop(app.current());
        app.settle(500, true);
        assertEquals(app.screen(), EditProfileActivity.class, app.current().getClass());
        assertEquals(before, avatar(a)); // nothing is saved before the user saves
        app.step("tap:tv_save");
        assertTrue(app.screen(), Gallery.until(app, () -> !avatar(a).equals(before)));
        assertArrayEquals(Gallery.bytes(cropped), Gallery.served(avatar(a)));
    }
}
