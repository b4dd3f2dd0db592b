package com.valnovo.live.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.google.gson.JsonObject;
import com.valnovo.live.AppDriver;
import com.valnovo.live.R;
import com.valnovo.live.Gallery;
import com.valnovo.live.ui.activity.MyImagePickActivity;
import com.valnovo.live.ui.activity.MySetActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** Feedback with a picture: picked in the gallery, cropped, uploaded, and the feedback sent carries its URL. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the crop screen measures and cuts real bitmaps
public class FeedbackPictureTest {

    @BeforeClass
    public static void backend() throws Exception {
        Device.backend();
    }

    @Test
    public void feedbackWithAPictureCarriesTheUploadedPicture() throws Exception {
        Gallery.put("glitch.png", Color.GREEN);
        String phone = Device.account("Fay");
        long id = Device.user(phone).get("user_id").getAsLong();
        AppDriver app = Device.startAs(phone);
        Device.settings(app);
        app.step("tap:rv_feedBack");
        app.step("press:iv_photo"); // the add cell of the picture grid
        assertEquals(app.screen(), MyImagePickActivity.class, app.current().getClass());
        app.step("tap:cbx");
        app.step("tap:" + app.current().getString(R.string.sure) + "(1/1)");
        File cropped = Gallery.cropOutput(app.current());
        app.step("tap:menu_crop");
        assertTrue(app.screen(), Gallery.until(app, () -> {
            synchronized (Device.server.store) {
                return Device.server.store.uploadedFiles.keySet().stream().anyMatch(k -> k.startsWith("images/" + id + "/"));
            }
        }));
        app.settle(1000, true);
        app.step("type:ce_rt_content=The picture shows the glitch");
        app.step("type:ce_get_contact_type=fay@example.com");
        app.step("tap:tv_submit");
        assertEquals(app.screen(), MySetActivity.class, app.current().getClass());
        JsonObject sent;
        synchronized (Device.server.store) {
            sent = Device.server.store.feedback.stream().filter(f -> f.get("user_id").getAsLong() == id).findFirst().get();
        }
        assertEquals("The picture shows the glitch", sent.get("content").getAsString());
        assertArrayEquals(Gallery.bytes(cropped), Gallery.served(sent.get("cover_url").getAsString()));
    }

    @Test
    public void thePickedPictureStaysAsItWasInTheGallery() throws Exception {
        File picked = Gallery.put("lake.png", Color.BLUE);
        byte[] before = Gallery.bytes(picked);
        AppDriver app = Device.startAs(Device.account("Gil"));
        Device.settings(app);
        app.step("tap:rv_feedBack");
        app.step("press:iv_photo");
        app.step("tap:cbx");
        app.step("tap:" + app.current().getString(R.string.sure) + "(1/1)");
        app.step("tap:menu_crop");
        app.settle(1000, true);
        assertArrayEquals(before, Gallery.bytes(picked));
    }
}
