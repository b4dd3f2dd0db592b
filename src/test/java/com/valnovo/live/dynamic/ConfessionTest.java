package com.valnovo.live.dynamic;

import static com.valnovo.live.dynamic.DynamicTest.dynamics;
import static com.valnovo.live.profile.Accounts.create;
import static com.valnovo.live.profile.Accounts.id;
import static com.valnovo.live.profile.Accounts.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.valnovo.live.AppDriver;
import com.valnovo.live.profile.Accounts;
import com.valnovo.live.ui.dynamic.activity.ConfessionChooseFriendActivity;
import com.valnovo.live.ui.dynamic.activity.ConfessionMessageListActivity;
import com.valnovo.live.ui.dynamic.activity.ConfessionRecommendActivity;
import com.valnovo.live.ui.dynamic.activity.ConfessionWallActivity;
import com.valnovo.live.ui.dynamic.activity.ConfessionWallReleaseActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The confession wall, opened from the dynamic tab's header: a recommended line picked, sent to a followed user, shown on the wall, a message left under it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ConfessionTest {

    @BeforeClass
    public static void backend() throws Exception {
        Accounts.backend();
    }

    @AfterClass
    public static void dynamicsOff() throws ReflectiveOperationException {
        DynamicTest.dynamicsSwitch(false);
    }

    @Test
    public void aRecommendedConfessionNeedsItsAddresseeThenShowsOnTheWallAndTakesAMessage() throws Exception {
        JsonObject q = create("Quin");
        JsonObject r = create("Rosa");
        synchronized (server.store) {
            server.store.followed(id(q)).add(id(r));
        }
        AppDriver app = dynamics(q);
        app.step("tap:img_more_confession");
        assertEquals(app.screen(), ConfessionWallActivity.class, app.current().getClass());
        app.step("wait:1500"); // the wall's entry and its title bar share one tap in 1.5 s
        app.step("tap:tv_right_title");
        assertEquals(app.screen(), ConfessionWallReleaseActivity.class, app.current().getClass());
        app.step("tap:confession_recommend");
        assertEquals(app.screen(), ConfessionRecommendActivity.class, app.current().getClass());
        app.step("tap:You are my favourite hello");
        assertEquals(app.screen(), "You are my favourite hello", ((TextView) app.view("et_confession")).getText().toString());
        app.step("wait:1500");
        app.step("tap:tv_right_title");
        assertEquals(app.screen(), app.current().getString(com.valnovo.live.R.string.object_cannot_be_empty), ShadowToast.getTextOfLatestToast());
        app.step("tap:confession_to_you");
        assertEquals(app.screen(), ConfessionChooseFriendActivity.class, app.current().getClass());
        app.step("tap:tv_my_focus");
        app.step("tap:Rosa");
        app.step("tap:img_right");
        assertTrue(app.screen(), app.shows("@Rosa"));
        app.step("wait:1500"); // the title bar takes one tap in 1.5 s
        app.step("tap:tv_right_title");
        assertEquals(app.screen(), ConfessionWallActivity.class, app.current().getClass());
        synchronized (server.store) {
            JsonObject d = server.store.dynamics.get(server.store.dynamics.size() - 1);
            assertEquals("You are my favourite hello", d.get("content").getAsString());
            assertEquals(String.valueOf(id(r)), d.get("privateid").getAsString());
        }
        app.step("back");
        app.step("tap:img_more_confession");
        assertTrue(app.screen(), app.shows("You are my favourite hello"));
        assertTrue(app.screen(), app.shows("Rosa"));
        app.step("tap:img_mess");
        assertEquals(app.screen(), ConfessionMessageListActivity.class, app.current().getClass());
        app.step("type:edit_publish_content=Cute!");
        app.step("tap:img_send");
        assertTrue(app.screen(), app.shows("Cute!"));
        synchronized (server.store) {
            JsonObject m = server.store.dynamicComments.get(server.store.dynamicComments.size() - 1);
            assertEquals(id(q), m.get("uid").getAsLong());
            assertEquals("Cute!", m.get("content").getAsString());
        }
    }
    @Test
    public void theRecommendedLinesHaveOneTabForEachCategory() throws Exception {
        AppDriver app = dynamics(create("Yuki"));
        app.step("tap:img_more_confession");
        app.step("wait:1500"); // the wall's entry and its title bar share one tap in 1.5 s
        app.step("tap:tv_right_title");
        app.step("tap:confession_recommend");
        assertEquals(app.screen(), ConfessionRecommendActivity.class, app.current().getClass());
        int categories = ((ViewPager) app.view("viewpager")).getAdapter().getCount();
        assertTrue(app.screen(), categories > 0);
        assertEquals(app.screen(), categories, ((TabLayout) app.view("xt_confession")).getTabCount());
    }
    @Test
    public void aConfessionGoesToAFanPickedFromTheFansList() throws Exception {
        JsonObject w = create("Wes");
        JsonObject x = create("Xia");
        synchronized (server.store) {
            server.store.followed(id(w)).add(id(x));
        }
        AppDriver app = dynamics(x);
        app.step("tap:img_more_confession");
        app.step("wait:1500"); // the wall's entry and its title bar share one tap in 1.5 s
        app.step("tap:tv_right_title");
        app.step("type:et_confession=Thanks for every like");
        app.step("tap:confession_to_you");
        assertEquals(app.screen(), ConfessionChooseFriendActivity.class, app.current().getClass());
        app.step("tap:tv_my_fans");
        app.step("tap:Wes");
        app.step("tap:img_right");
        assertTrue(app.screen(), app.shows("@Wes"));
        app.step("wait:1500"); // the title bar takes one tap in 1.5 s
        app.step("tap:tv_right_title");
        assertEquals(app.screen(), ConfessionWallActivity.class, app.current().getClass());
        synchronized (server.store) {
            JsonObject d = server.store.dynamics.get(server.store.dynamics.size() - 1);
            assertEquals("Thanks for every like", d.get("content").getAsString());
            assertEquals(String.valueOf(id(w)), d.get("privateid").getAsString());
        }
    }
}
