package com.valnovo.live.anchor;

import static com.valnovo.live.anchor.AnchorTest.account;
import static com.valnovo.live.anchor.AnchorTest.openReadyLive;
import static com.valnovo.live.anchor.AnchorTest.server;
import static com.valnovo.live.anchor.AnchorTest.startAs;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.google.gson.JsonObject;
import com.valnovo.live.AppDriver;
import com.valnovo.live.R;
import com.valnovo.live.Gallery;
import com.valnovo.live.ui.activity.MyImagePickActivity;
import com.valnovo.live.ui.activity.StartLiveActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The go-live preparation's cover: picked in the gallery, uploaded, and the room goes live with it. */
@RunWith(RobolectricTestRunner.class)
public class LiveCoverTest {

    @BeforeClass
    public static void backend() throws Exception {
        AnchorTest.backend();
    }

    @Test
    public void aCoverPickedBeforeGoingLiveIsUploadedAndTheRoomCarriesIt() throws Exception {
        File picture = Gallery.put("stage.png", Color.RED);
        JsonObject a = account("Lia Lights", true);
        long id = a.get("user_id").getAsLong();
        AppDriver app = startAs(a);
        openReadyLive(app);
        app.step("tap:ll_live_select_pic");
        assertEquals(app.screen(), MyImagePickActivity.class, app.current().getClass());
        app.step("tap:cbx");
        app.step("tap:" + app.current().getString(R.string.sure) + "(1/1)");
        assertTrue(app.screen(), Gallery.until(app, () -> {
            synchronized (server.store) {
                return server.store.uploadedFiles.keySet().stream().anyMatch(k -> k.startsWith("avatar/" + id + "/"));
            }
        }));
        app.settle(1000, true);
        app.step("type:et_start_live_title=Under the lights");
        app.step("tap:btn_start_live");
        assertEquals(app.screen(), StartLiveActivity.class, app.current().getClass());
        String cover;
        synchronized (server.store) {
            cover = server.store.liveRoomOf(id).get("cover_url").getAsString();
        }
        assertArrayEquals(Gallery.bytes(picture), Gallery.served(cover));
    }
}
