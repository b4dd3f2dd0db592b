package com.valnovo.live.dynamic;

import static com.valnovo.live.dynamic.DynamicTest.circle;
import static com.valnovo.live.dynamic.DynamicTest.dynamics;
import static com.valnovo.live.dynamic.DynamicTest.scrollTo;
import static com.valnovo.live.profile.Accounts.create;
import static com.valnovo.live.profile.Accounts.id;
import static com.valnovo.live.profile.Accounts.server;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valnovo.live.AppDriver;
import com.valnovo.live.profile.Accounts;
import com.valnovo.live.Gallery;
import com.valnovo.live.ui.activity.MyImagePickActivity;
import com.valnovo.live.ui.dynamic.activity.PostNewActivity;
import com.tencent.liteav.demo.videorecord.UpdateTopicActivity;
import com.valnovo.live.ui.dynamic.activity.CircleManagementActivity;
import com.valnovo.live.ui.dynamic.activity.RepoetActicity;
import com.yalantis.ucrop.UCrop;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Random;

/** The app's gallery picker on its own paths: a circle's new cover, a circle member's report picture; picked, cropped, uploaded and saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the crop screen measures and cuts real bitmaps
@Config(qualifiers = "w360dp-h640dp")
public class GalleryPickerTest {

    @BeforeClass
    public static void backend() throws Exception {
        Accounts.backend();
    }

    @AfterClass
    public static void dynamicsOff() throws ReflectiveOperationException {
        DynamicTest.dynamicsSwitch(false);
    }

    private static String cover(long circle) {
        synchronized (server.store) {
            for (JsonObject c : server.store.circles) {
                if (c.get("circle_id").getAsLong() == circle) return c.has("circle_cover_img") ? c.get("circle_cover_img").getAsString() : "";
            }
            return null;
        }
    }

    /** The founder picks a picture in the app's gallery picker: it goes to the crop screen, the cropped one to the upload, and its URL becomes the cover. */
    @Test
    public void aCoverPickedInTheGalleryIsCroppedUploadedAndSaved() throws Exception {
        File picture = Gallery.put("lake.png", Color.CYAN);
        JsonObject s = create("Sid");
        long id = circle(s, "Kite fliers", "Windy today");
        synchronized (server.store) { // picked when the circle was founded
            server.store.circles.stream().filter(c -> c.get("circle_id").getAsLong() == id).findFirst().get()
                    .addProperty("circle_background_img", server.store.base + "sky.jpg");
        }
        AppDriver app = dynamics(s);
        scrollTo(app, "Kite fliers");
        app.step("tap:Kite fliers");
        app.step("tap:img_right");
        app.step("tap:rl_circle_cover");
        assertEquals(app.screen(), MyImagePickActivity.class, app.current().getClass());
        app.step("tap:cbx");
        app.step("tap:" + app.current().getString(com.valnovo.live.R.string.sure) + "(1/1)");
        Activity crop = app.current();
        assertEquals(app.screen(), Uri.fromFile(picture), crop.getIntent().getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        File cropped = Gallery.cropOutput(crop);
        app.step("tap:menu_crop");
        assertEquals(app.screen(), CircleManagementActivity.class, app.current().getClass());
        // The cropped picture is stored, and the circle's cover is the URL that serves it.
        assertTrue(app.screen(), Gallery.until(app, () -> cover(id).contains("/files/friend_images/")));
        assertArrayEquals(Gallery.bytes(cropped), Gallery.served(cover(id)));
    }

    /**
     * A video from the gallery: the post screen's picker shows it with its thumbnail on its video tab, and the dynamic
     * is posted with the uploaded video (over 4 MB: the storage SDK uploads it in chunks, two blocks).
     */
    @Test
    public void aDynamicWithAVideoFromTheGalleryIsPosted() throws Exception {
        Gallery.put("lake.png", Color.CYAN);
        File clip = Gallery.put(Gallery.clip("kites.mp4", 3000));
        byte[] frames = new byte[5 << 20];
        new Random(5).nextBytes(frames);
        Files.write(clip.toPath(), frames, StandardOpenOption.APPEND);
        JsonObject v = create("Vera");
        AppDriver app = dynamics(v);
        app.step("tap:iv_add");
        app.step("tap:img_image");
        app.step("allow");
        app.step("tap:img_image");
        assertEquals(app.screen(), UpdateTopicActivity.class, app.current().getClass());
        assertTrue(app.screen(), Gallery.until(app, () -> ((ImageView) app.view("iv_thumbnail")).getDrawable() != null));
        app.step("tap:cbx");
        app.step("tap:text_finish");
        app.step("type:et_confession=Kites over the lake");
        app.step("tap:img_right");
        JsonObject posted;
        assertTrue(app.screen(), Gallery.until(app, () -> !(app.current() instanceof PostNewActivity)));
        synchronized (server.store) {
            posted = server.store.dynamics.get(server.store.dynamics.size() - 1);
        }
        assertEquals(id(v), posted.get("uid").getAsLong());
        assertEquals("Kites over the lake", posted.get("content").getAsString());
        assertArrayEquals(Gallery.bytes(clip), Gallery.served(posted.get("video").getAsString()));
    }

    /** A picture ticked on the post screen's photo page, then the page's title tapped: the tick is cleared, and so is the count. */
    @Test
    public void aClearedPhotoPageShowsNoCount() throws Exception {
        Gallery.put("lake.png", Color.CYAN);
        AppDriver app = dynamics(create("Pia"));
        app.step("tap:iv_add");
        app.step("tap:img_image");
        app.step("allow");
        app.step("tap:img_image");
        app.step("swipe:vp_update");
        app.step("tap:cbx");
        assertEquals(app.screen(), "确定(1)", ((TextView) app.view("text_finish")).getText().toString());
        app.step("tap:照片");
        assertEquals(app.screen(), View.GONE, app.current().findViewById(com.valnovo.live.R.id.text_finish).getVisibility());
    }

    /** A picture picked on the post screen, then the add tile after it tapped and the picker left: the picture and the add tile stay. */
    @Test
    public void theAddTileStaysAfterThePickerIsLeft() throws Exception {
        Gallery.put("lake.png", Color.CYAN);
        AppDriver app = dynamics(create("Rhea"));
        app.step("tap:iv_add");
        app.step("tap:img_image");
        app.step("allow");
        app.step("tap:img_image");
        app.step("swipe:vp_update");
        app.step("tap:cbx");
        app.step("tap:text_finish");
        assertEquals(app.screen(), PostNewActivity.class, app.current().getClass());
        app.step("row:rv_image_list=1"); // the add tile
        assertEquals(app.screen(), UpdateTopicActivity.class, app.current().getClass());
        app.step("back");
        assertEquals(app.screen(), PostNewActivity.class, app.current().getClass());
        assertEquals(app.screen(), 2, ((RecyclerView) app.view("rv_image_list")).getAdapter().getItemCount());
    }

    /** The founder reports a member with a picture: a tap on the add slot opens the picker, and the report carries the uploaded picture. */
    @Test
    public void aMemberIsReportedWithAPictureFromTheGallery() throws Exception {
        Gallery.put("proof.png", Color.MAGENTA);
        JsonObject t = create("Tia");
        long circleId = circle(t, "Birdwatchers", "Herons at dawn");
        JsonObject u = create("Ugo");
        synchronized (server.store) {
            server.store.circleMembers.get(circleId).put(id(u), 0);
        }
        AppDriver app = dynamics(t);
        scrollTo(app, "Birdwatchers");
        app.step("tap:Birdwatchers");
        app.step("tap:img_right_2");
        app.step("tap:tv_remove");
        app.step("tap:" + app.current().getString(com.valnovo.live.R.string.report));
        assertEquals(app.screen(), RepoetActicity.class, app.current().getClass());
        app.step("tap:cb_repoet");
        app.step("tap:img_content"); // the add slot
        app.step("allow");
        app.step("tap:img_content"); // the picker opens once the permissions are held
        assertEquals(app.screen(), MyImagePickActivity.class, app.current().getClass());
        app.step("tap:cbx");
        app.step("tap:" + app.current().getString(com.valnovo.live.R.string.sure) + "(1/3)");
        File cropped = Gallery.cropOutput(app.current());
        app.step("tap:menu_crop");
        app.step("tap:img_right");
        assertTrue(app.screen(), Gallery.until(app, () -> !(app.current() instanceof RepoetActicity)));
        JsonObject report;
        synchronized (server.store) {
            report = server.store.reports.get(server.store.reports.size() - 1);
        }
        assertEquals(id(t), report.get("user_id").getAsLong());
        assertEquals(String.valueOf(id(u)), report.get("to_uid").getAsString());
        assertArrayEquals(Gallery.bytes(cropped), Gallery.served(report.get("images").getAsString()));
    }
}
