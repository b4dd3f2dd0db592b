package com.valnovo.live.dynamic;

import static com.valnovo.live.dynamic.DynamicTest.circle;
import static com.valnovo.live.dynamic.DynamicTest.dynamics;
import static com.valnovo.live.dynamic.DynamicTest.scrollTo;
import static com.valnovo.live.profile.Accounts.create;
import static com.valnovo.live.profile.Accounts.id;
import static com.valnovo.live.profile.Accounts.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.valnovo.live.AppDriver;
import com.valnovo.live.R;
import com.valnovo.live.profile.Accounts;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A circle's founder manages its members from its page: makes one an admin, then expels him. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CircleMemberTest {

    @BeforeClass
    public static void backend() throws Exception {
        Accounts.backend();
    }

    @AfterClass
    public static void dynamicsOff() throws ReflectiveOperationException {
        DynamicTest.dynamicsSwitch(false);
    }

    @Test
    public void theFounderMakesAMemberAdminThenExpelsHim() throws Exception {
        JsonObject t = create("Tom");
        long circleId = circle(t, "Chess club", "Openings tonight");
        JsonObject u = create("Uma");
        synchronized (server.store) {
            server.store.circleMembers.get(circleId).put(id(u), 0);
        }
        AppDriver app = dynamics(t);
        scrollTo(app, "Chess club");
        app.step("tap:Chess club");
        app.step("tap:img_right_2");
        assertTrue(app.screen(), app.shows("Uma"));
        app.step("tap:tv_remove");
        app.step("tap:" + app.current().getString(R.string.set_admin1));
        synchronized (server.store) {
            assertEquals(Integer.valueOf(2), server.store.circleMembers.get(circleId).get(id(u)));
        }
        scrollTo(app, "rv_founder_administrator_item", "tv_remove"); // now listed under the founder
        app.step("tap:tv_remove");
        app.step("tap:" + app.current().getString(R.string.expulsion));
        synchronized (server.store) {
            assertFalse(server.store.circleMembers.get(circleId).containsKey(id(u)));
        }
        while (!app.dialogs().isEmpty()) app.step("back"); // the member menu closed, the list shows
        assertFalse(app.screen(), app.shows("Uma"));
    }
}
