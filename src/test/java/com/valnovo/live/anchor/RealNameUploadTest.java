package com.valnovo.live.anchor;

import static com.valnovo.live.anchor.AnchorTest.account;
import static com.valnovo.live.anchor.AnchorTest.openReadyLive;
import static com.valnovo.live.anchor.AnchorTest.server;
import static com.valnovo.live.anchor.AnchorTest.startAs;
import static com.valnovo.live.anchor.AnchorTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.google.gson.JsonObject;
import com.valnovo.live.AppDriver;
import com.valnovo.live.Gallery;
import com.valnovo.live.R;
import com.valnovo.live.ui.activity.AuthActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The real-name form's ID photos go up through the storage SDK to the storage stand-in, and the submit carries their URLs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the crop screen measures and cuts real bitmaps
public class RealNameUploadTest {

    @BeforeClass
    public static void backend() throws Exception {
        AnchorTest.backend();
    }

    @Test
    public void theThreeIdPhotosAreUploadedAndTheSubmittedApplicationHoldsTheirUrls() throws Exception {
        JsonObject u = account("Ida Uploader", false);
        long id = u.get("user_id").getAsLong();
        AppDriver app = startAs(u);
        Activity main = app.current();
        openReadyLive(app);
        app.step("tap:btn_start_live");
        app.step("tap:tv_confirm");
        app.step("tap:img_personal_anchor");
        app.step("tap:cb_box");
        app.step("tap:img_next");
        app.step("tap:cb_box");
        app.step("tap:img_next");
        Activity auth = app.current();
        assertEquals(app.screen(), AuthActivity.class, auth.getClass());

        // The ID camera photographs each side (it sees the gallery's newest picture); the hand-held one is picked and cropped.
        Gallery.put("front.png", Color.RED);
        app.step("tap:iv_cardFront");
        Gallery.put("back.png", Color.BLUE);
        app.step("tap:iv_cardBehind");
        Gallery.put("hand.png", Color.GREEN);
        app.step("tap:iv_handCard");
        app.step("tap:cbx");
        app.step("tap:" + app.current().getString(R.string.sure) + "(1/1)");
        app.step("tap:menu_crop");
        assertTrue(app.screen(), waitFor(app, () -> {
            synchronized (server.store) {
                return server.store.uploadedFiles.keySet().stream().filter(k -> k.startsWith("id_card/" + id + "/")).count() == 3;
            }
        }));
        app.settle(1500, true);

        app.step("type:et_real_name=Ida Lovelace");
        app.step("type:et_id_card=11010519491231002X");
        app.step("tap:fb_auth_immediate");
        assertTrue(app.screen(), waitFor(app, () -> {
            synchronized (server.store) {
                return server.store.verifications.containsKey(id);
            }
        }));
        JsonObject v;
        synchronized (server.store) {
            v = server.store.verifications.get(id);
        }
        // Each URL in the application serves a photo of the very picture the user gave for that side.
        String[] sides = {"front_idcard", "back_idcard", "hand_idcard"};
        int[] colors = {Color.RED, Color.BLUE, Color.GREEN};
        for (int i = 0; i < 3; i++) {
            byte[] photo = Gallery.served(v.get(sides[i]).getAsString());
            Bitmap b = BitmapFactory.decodeByteArray(photo, 0, photo.length);
            int seen = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
            assertTrue(sides[i] + " " + Integer.toHexString(seen), Math.abs(Color.red(seen) - Color.red(colors[i])) < 40
                    && Math.abs(Color.green(seen) - Color.green(colors[i])) < 40 && Math.abs(Color.blue(seen) - Color.blue(colors[i])) < 40);
        }
        app.settle(1500, true);
        assertEquals(app.screen(), main, app.current()); // the sent form ends on the main screen it came from, not a second one
    }
}
