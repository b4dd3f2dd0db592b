package com.valnovo.live.profile;

import static com.valnovo.live.profile.Accounts.create;
import static com.valnovo.live.profile.Accounts.id;
import static com.valnovo.live.profile.Accounts.server;
import static com.valnovo.live.profile.Accounts.startAs;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valnovo.live.AppDriver;
import com.valnovo.live.Gallery;
import com.valnovo.live.Microphone;
import com.valnovo.live.R;
import com.valnovo.live.ui.activity.MyImagePickActivity;
import com.valnovo.live.ui.activity.MyPhotoActivity;
import com.valnovo.live.ui.set.activity.EditProfileActivity;
import com.valnovo.live.ui.set.activity.VoiceTagActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Pictures picked in the phone's gallery reach the profile through the storage upload: a photo on the wall, a new avatar. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the crop screen measures and cuts real bitmaps
@Config(qualifiers = "w360dp-h640dp")
public class PictureUploadTest {

    @BeforeClass
    public static void backend() throws Exception {
        Accounts.backend();
    }

    /** The user opens his profile editor from the mine tab. */
    private static AppDriver editProfile(JsonObject u) {
        AppDriver app = startAs(u);
        app.step("tap:tv_mine");
        app.step("tap:img_edit_data");
        return app;
    }

    /** The user lets the app use the camera and the pictures; the picker lists the gallery's picture: the user ticks it and confirms (of at most max). */
    private static void pick(AppDriver app, int max) {
        app.step("allow");
        assertEquals(app.screen(), MyImagePickActivity.class, app.current().getClass());
        app.step("tap:cbx");
        app.step("tap:" + app.current().getString(R.string.sure) + "(1/" + max + ")");
    }

    private static List<JsonObject> album(JsonObject u) {
        synchronized (server.store) {
            return new ArrayList<>(server.store.albums.getOrDefault(id(u), new ArrayList<>()));
        }
    }

    private static String picture(JsonObject u, String field) {
        synchronized (server.store) {
            JsonObject stored = server.store.user(id(u));
            return stored.has(field) ? stored.get(field).getAsString() : "";
        }
    }

    /** A photo just uploaded to the wall (the gallery's second picture, its row ticked), opened at once: set as the avatar, then deleted (both need the saved photo's URL and id). */
    @Test
    public void aJustUploadedWallPhotoBecomesTheAvatarAndIsThenDeleted() throws Exception {
        File picture = Gallery.put("lake.png", Color.BLUE);
        Gallery.put("shore.png", Color.GREEN); // the newest, listed first
        JsonObject a = create("Wally");
        AppDriver app = editProfile(a);
        app.step("scroll:cl_user_photo_wall");
        app.step("tap:cl_user_photo_wall");
        app.step("tap:tv_right_title");
        app.step("allow");
        app.step("row:rv_image_pick=2"); // after the camera cell and the newest picture
        app.step("tap:" + app.current().getString(R.string.sure) + "(1/9)");
        assertTrue(app.screen(), Gallery.until(app, () -> album(a).size() == 1));
        String image = album(a).get(0).get("image").getAsString();
        assertArrayEquals(Gallery.bytes(picture), Gallery.served(image));
        app.settle(5_000, true);
        RecyclerView grid = app.current().findViewById(R.id.recyclerView_myPhoto);
        assertEquals(1, grid.getAdapter().getItemCount() - 1); // the add cell follows the photos
        app.step("row:recyclerView_myPhoto=0");
        app.step("tap:iv_title_right");
        app.step("tap:text_set_head");
        assertTrue(app.screen(), Gallery.until(app, () -> picture(a, "avatar").equals(image)));
        app.step("tap:iv_title_right");
        app.step("tap:text_delete");
        assertTrue(app.screen(), Gallery.until(app, () -> album(a).isEmpty()));
        assertEquals(app.screen(), MyPhotoActivity.class, app.current().getClass());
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
        app.step("row:rc_photo=0"); // the avatar comes first
        pick(app, 1);
        File cropped = Gallery.cropOutput(app.current());
        app.step("tap:menu_crop");
        assertEquals(app.screen(), EditProfileActivity.class, app.current().getClass());
        assertEquals(before, picture(a, "avatar")); // nothing is saved before the user saves
        app.step("tap:tv_save");
        assertTrue(app.screen(), Gallery.until(app, () -> !picture(a, "avatar").equals(before)));
        assertArrayEquals(Gallery.bytes(cropped), Gallery.served(picture(a, "avatar")));
    }

    @Test
    public void aNewCoverIsCroppedUploadedAndSavedAtOnce() throws Exception {
        Gallery.put("sky.png", Color.CYAN);
        JsonObject a = create("Cora");
        AppDriver app = editProfile(a);
        app.step("scroll:cl_user_photo_bg");
        app.step("tap:cl_user_photo_bg");
        pick(app, 1);
        File cropped = Gallery.cropOutput(app.current());
        app.step("tap:menu_crop");
        assertTrue(app.screen(), Gallery.until(app, () -> !picture(a, "cover").isEmpty()));
        assertArrayEquals(Gallery.bytes(cropped), Gallery.served(picture(a, "cover")));
    }

    @Test
    public void aRecordedVoiceIntroIsConvertedUploadedSavedAndShown() throws Exception {
        JsonObject a = create("Vida");
        AppDriver app = editProfile(a);
        app.step("tap:cl_user_voice_tag");
        app.step("allow");
        app.step("tap:img_not_recorded"); // the recorder asks for the microphone first
        app.step("allow");
        app.step("tap:img_back"); // the screen's clock ran on without a recorder: out and in again
        app.step("tap:cl_user_voice_tag");
        assertEquals(app.screen(), VoiceTagActivity.class, app.current().getClass());
        app.step("tap:img_not_recorded"); // starts; the shown time then counts on
        app.step("tap:img_not_recorded"); // stops
        app.step("tap:img_recording_agree");
        app.step("tap:img_right");
        assertTrue(app.screen(), Gallery.until(app, () -> !picture(a, "voice_sign").isEmpty()));
        assertArrayEquals(Gallery.bytes(Microphone.recorded), Gallery.served(picture(a, "voice_sign")));
        app.settle(500, true);
        assertEquals(app.screen(), EditProfileActivity.class, app.current().getClass());
        assertEquals(app.screen(), app.current().getString(R.string.home_my_infor_modfy_tag),
                ((android.widget.TextView) app.current().findViewById(R.id.tv_user_voice_tag)).getText().toString());
    }
}
