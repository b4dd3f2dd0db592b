package com.valnovo.live.dynamic;

import static com.valnovo.live.dynamic.DynamicTest.circle;
import static com.valnovo.live.dynamic.DynamicTest.dynamics;
import static com.valnovo.live.dynamic.DynamicTest.scrollTo;
import static com.valnovo.live.profile.Accounts.create;
import static com.valnovo.live.profile.Accounts.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.valnovo.live.AppDriver;
import com.valnovo.live.profile.Accounts;
import com.valnovo.live.ui.activity.MainActivity;
import com.valnovo.live.ui.dynamic.activity.CircleManagementActivity;
import com.valnovo.live.ui.dynamic.activity.ModifyNameOrDepictActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A circle's founder manages it from its page: renames it, then disbands it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CircleTest {

    @BeforeClass
    public static void backend() throws Exception {
        Accounts.backend();
    }

    @AfterClass
    public static void dynamicsOff() throws ReflectiveOperationException {
        DynamicTest.dynamicsSwitch(false);
    }

    @Test
    public void theFounderRenamesHisCircleThenDisbandsIt() throws Exception {
        JsonObject p = create("Pam");
        long circleId = circle(p, "Hill walkers", "Up the hill at dawn");
        synchronized (server.store) {
            JsonObject c = stored(circleId);
            c.addProperty("circle_cover_img", "http://127.0.0.1/cover.png");
            c.addProperty("circle_background_img", "http://127.0.0.1/back.png");
        }
        AppDriver app = dynamics(p);
        scrollTo(app, "Hill walkers");
        app.step("tap:Hill walkers");
        app.step("tap:img_right");
        assertEquals(app.screen(), CircleManagementActivity.class, app.current().getClass());
        app.step("tap:rl_circle_name");
        assertEquals(app.screen(), ModifyNameOrDepictActivity.class, app.current().getClass());
        app.step("type:et_content=Hill runners");
        app.step("tap:img_right");
        assertEquals(app.screen(), CircleManagementActivity.class, app.current().getClass());
        assertTrue(app.screen(), app.shows("Hill runners"));
        synchronized (server.store) {
            assertEquals("Hill runners", stored(circleId).get("circle_name").getAsString());
        }
        app.step("tap:tv_disband_circle");
        app.step("tap:txt_sure");
        assertEquals(app.screen(), MainActivity.class, app.current().getClass());
        synchronized (server.store) {
            assertTrue(server.store.circles.stream().noneMatch(c -> c.get("circle_id").getAsLong() == circleId));
            assertTrue(server.store.dynamics.stream().noneMatch(d -> String.valueOf(circleId).equals(d.get("extend_circle").getAsString())));
        }
    }

    private static JsonObject stored(long circleId) {
        return server.store.circles.stream().filter(c -> c.get("circle_id").getAsLong() == circleId).findFirst().get();
    }
}
