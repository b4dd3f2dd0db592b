package com.valnovo.live.anchor;

import static com.valnovo.live.anchor.AnchorTest.account;
import static com.valnovo.live.anchor.AnchorTest.openReadyLive;
import static com.valnovo.live.anchor.AnchorTest.server;
import static com.valnovo.live.anchor.AnchorTest.startAs;
import static com.valnovo.live.anchor.AnchorTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.valnovo.live.AppDriver;
import com.valnovo.live.ui.activity.AuthActivity;
import com.wildma.idcardcamera.camera.IDCardCamera;
import com.yalantis.ucrop.UCrop;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The real-name form's ID photos go up through the storage SDK to the storage stand-in, and the submit carries their URLs. */
@RunWith(RobolectricTestRunner.class)
public class RealNameUploadTest {

    @BeforeClass
    public static void backend() throws Exception {
        AnchorTest.backend();
    }

    static File photo(Activity a, String name, int color) throws Exception {
        File f = new File(a.getCacheDir(), name);
        Bitmap b = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    @Test
    public void theThreeIdPhotosAreUploadedAndTheSubmittedApplicationHoldsTheirUrls() throws Exception {
        JsonObject u = account("Ida Uploader", false);
        long id = u.get("user_id").getAsLong();
        AppDriver app = startAs(u);
        openReadyLive(app);
        app.step("tap:btn_start_live");
        app.step("tap:tv_confirm");
        app.step("tap:img_personal_anchor");
        ((CheckBox) app.view("cb_box")).setChecked(true);
        app.step("tap:img_next");
        ((CheckBox) app.view("cb_box")).setChecked(true);
        app.step("tap:img_next");
        Activity auth = app.current();
        assertEquals(app.screen(), AuthActivity.class, auth.getClass());

        // The ID camera hands back the front and back photos, the crop screen the hand-held one, as they do.
        File front = photo(auth, "front.png", Color.RED), back = photo(auth, "back.png", Color.BLUE), hand = photo(auth, "hand.png", Color.GREEN);
        shadowOf(auth).callOnActivityResult(IDCardCamera.TYPE_IDCARD_FRONT, IDCardCamera.RESULT_CODE, new Intent().putExtra("image_path", front.getPath()));
        shadowOf(auth).callOnActivityResult(IDCardCamera.TYPE_IDCARD_BACK, IDCardCamera.RESULT_CODE, new Intent().putExtra("image_path", back.getPath()));
        shadowOf(auth).callOnActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(hand)));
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
        // Each URL in the application serves the very photo the user gave for that side.
        OkHttpClient http = new OkHttpClient();
        String[][] sides = {{"front_idcard", front.getPath()}, {"back_idcard", back.getPath()}, {"hand_idcard", hand.getPath()}};
        for (String[] side : sides) {
            try (Response r = http.newCall(new Request.Builder().url(v.get(side[0]).getAsString()).build()).execute()) {
                assertEquals(side[0], 200, r.code());
                assertArrayEquals(side[0], Files.readAllBytes(new File(side[1]).toPath()), r.body().bytes());
            }
        }
    }
}
