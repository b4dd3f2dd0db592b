package com.valnovo.live.dynamic;

import static com.valnovo.live.profile.Accounts.create;
import static com.valnovo.live.profile.Accounts.id;
import static com.valnovo.live.profile.Accounts.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valnovo.live.AppDriver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.entity.response.User;
import com.valnovo.live.profile.Accounts;
import com.valnovo.live.ui.activity.MainActivity;
import com.valnovo.live.ui.dynamic.activity.DynamicDetailActivity;
import com.valnovo.live.ui.dynamic.activity.PostNewActivity;
import com.valnovo.live.utils.AppInitDataUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The dynamics jobs, each reached from the home page's dynamic tab as a user reaches it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class DynamicTest {

    @BeforeClass
    public static void backend() throws Exception {
        Accounts.backend();
    }

    /**
     * The operator's dynamics switch. The app reads its start-up settings once per process, so this
     * also stands for a process started with the switch on.
     */
    private static void dynamicsOn() throws ReflectiveOperationException {
        synchronized (server.store) {
            server.store.settings.getAsJsonObject("activity").addProperty("is_dynamic_open", 1);
        }
        Field f = AppInitDataUtil.class.getDeclaredField("dynamicSwitch");
        f.setAccessible(true);
        f.setBoolean(AppInitDataUtil.Companion.getInstant(), true);
    }

    /** A first start logged in as the user, then the home page's dynamic tab. */
    private static AppDriver dynamics(JsonObject u) throws ReflectiveOperationException {
        dynamicsOn();
        AppDriver app = new AppDriver().launch();
        app.step("tap:tv_confim_agree");
        for (int page = 0; page < 10 && !app.shows("btn_enter"); page++) app.step("swipe:viewpager");
        app.step("tap:btn_enter");
        JsonObject login = u.deepCopy();
        synchronized (server.store) {
            login.addProperty("access_token", server.store.newToken(id(u)));
        }
        MyApplication.getInstance().saveUserInfo(new Gson().fromJson(login, User.class));
        app.step("tap:动态");
        frames(app);
        return app;
    }

    /** Draws the window as the display's frames would, so that a pager's scroll to the tapped tab ends. */
    private static void frames(AppDriver app) {
        View root = app.current().getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            root.draw(canvas);
            app.settle(30, false);
        }
        app.settle(5000, true);
    }

    /** The user scrolls the shown list down until the view (id or text) is on the screen. */
    private static void scrollTo(AppDriver app, String idOrText) {
        scrollTo(app, "rc_list", idOrText);
    }

    private static void scrollTo(AppDriver app, String list, String idOrText) {
        for (int i = 0; i < 40 && !app.shows(idOrText); i++) {
            ((RecyclerView) app.view(list)).scrollBy(0, 40);
            app.settle(100, false);
        }
    }

    /** A text dynamic the user posted from his own phone. */
    private static long posted(JsonObject u, String text) {
        synchronized (server.store) {
            JsonObject d = new JsonObject();
            d.addProperty("id", server.store.nextId());
            d.addProperty("uid", id(u));
            d.addProperty("content", text);
            d.addProperty("type", "2");
            d.addProperty("msg_type", "1");
            d.addProperty("extend_type", "1");
            d.addProperty("render_type", "13");
            server.store.dynamics.add(d);
            return d.get("id").getAsLong();
        }
    }

    @Test
    public void aTextDynamicIsPostedAndAnEmptyOneRefused() throws Exception {
        JsonObject a = create("Ana");
        AppDriver app = dynamics(a);
        app.step("tap:iv_add");
        assertEquals(app.screen(), PostNewActivity.class, app.current().getClass());
        app.step("tap:img_right");
        assertEquals(app.screen(), PostNewActivity.class, app.current().getClass());
        assertEquals(app.screen(), app.current().getString(com.valnovo.live.R.string.dynamic_empty), ShadowToast.getTextOfLatestToast());
        app.step("type:et_confession=Sunny day at the lake");
        app.step("tap:img_right");
        assertEquals(app.screen(), MainActivity.class, app.current().getClass());
        synchronized (server.store) {
            JsonObject[] mine = server.store.dynamics.stream().filter(d -> d.get("uid").getAsLong() == id(a)).toArray(JsonObject[]::new);
            assertEquals(1, mine.length);
            assertEquals("Sunny day at the lake", mine[0].get("content").getAsString());
        }
    }

    @Test
    public void anotherUsersDynamicIsShownInTheFeedAndLiked() throws Exception {
        long dynamicId = posted(create("Bea"), "Fresh bread this morning");
        JsonObject c = create("Cid");
        AppDriver app = dynamics(c);
        scrollTo(app, "Bea");
        assertTrue(app.screen(), app.shows("Bea"));
        scrollTo(app, "Fresh bread this morning");
        assertTrue(app.screen(), app.shows("Fresh bread this morning"));
        scrollTo(app, "tv_like");
        app.step("tap:tv_like");
        synchronized (server.store) {
            assertTrue(server.store.dynamicLikes.get(dynamicId).contains(id(c)));
        }
    }

    @Test
    public void aDynamicIsCommentedOnItsDetailPage() throws Exception {
        long dynamicId = posted(create("Dan"), "Who wants to hike on Sunday?");
        JsonObject e = create("Eva");
        AppDriver app = dynamics(e);
        scrollTo(app, "just now");
        app.step("tap:just now");
        assertEquals(app.screen(), DynamicDetailActivity.class, app.current().getClass());
        app.step("type:edit_publish_content=Count me in");
        app.step("tap:img_send");
        scrollTo(app, "rc_confession", "Count me in");
        assertTrue(app.screen(), app.shows("Count me in"));
        synchronized (server.store) {
            assertEquals(dynamicId, server.store.dynamicComments.get(0).get("fcmid").getAsLong());
            assertEquals(id(e), server.store.dynamicComments.get(0).get("uid").getAsLong());
        }
    }
}
