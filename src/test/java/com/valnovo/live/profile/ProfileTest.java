package com.valnovo.live.profile;

import static com.valnovo.live.profile.Accounts.create;
import static com.valnovo.live.profile.Accounts.id;
import static com.valnovo.live.profile.Accounts.server;
import static com.valnovo.live.profile.Accounts.startAs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.valnovo.live.AppDriver;
import com.valnovo.live.R;
import com.valnovo.live.ui.activity.MyCollectActivity;
import com.valnovo.live.ui.activity.ReviseUserInfoActivity;
import com.valnovo.live.ui.set.activity.EditProfileActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/** The profile and social jobs, each reached from the mine tab as a user reaches it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ProfileTest {

    @BeforeClass
    public static void backend() throws Exception {
        Accounts.backend();
    }

    private static String text(AppDriver app, int id) {
        // the one on the screen: the main screen's other pages name other users under the same id
        return ((TextView) app.view(app.current().getResources().getResourceEntryName(id))).getText().toString();
    }

    private static JsonObject stored(JsonObject u) {
        synchronized (server.store) {
            return server.store.user(id(u)).deepCopy();
        }
    }

    private static AppDriver mine(JsonObject u) {
        AppDriver app = startAs(u);
        app.step("tap:tv_mine");
        return app;
    }

    @Test
    public void myPageShowsTheAccount() {
        JsonObject a = create("Mira");
        AppDriver app = mine(a);
        assertEquals(app.screen(), "Mira", text(app, R.id.tv_user_name));
        assertTrue(app.screen(), text(app, R.id.tv_user_id).contains(String.valueOf(id(a))));
        assertTrue(app.screen(), text(app, R.id.tv_invitation_code).contains(a.get("invite_code").getAsString()));
    }

    @Test
    public void myPageOpensWithAPrettyNumberBeyondTheIntRange() {
        JsonObject a = create("Pia");
        synchronized (server.store) {
            server.store.user(id(a)).addProperty("pretty_number", "88888888888");
        }
        AppDriver app = mine(a);
        assertEquals(app.screen(), "Pia", text(app, R.id.tv_user_name));
        assertTrue(app.screen(), text(app, R.id.tv_user_id).contains(String.valueOf(id(a))));
    }

    @Test
    public void myCollectionsTabsEachShowTheirPage() {
        AppDriver app = startAs(create("Cleo"));
        com.valnovo.live.wallet.WalletTest.menu(app, "ll_mineCollect");
        assertEquals(app.screen(), MyCollectActivity.class, app.current().getClass());
        app.step("tap:话题");
        assertEquals(app.screen(), 2, ((ViewPager) app.view("view_page")).getCurrentItem());
        assertTrue(app.screen(), app.shows("暂无数据")); // the topics page's list, empty
        app.step("tap:音乐");
        assertEquals(app.screen(), 3, ((ViewPager) app.view("view_page")).getCurrentItem());
        app.step("tap:视频");
        assertEquals(app.screen(), 0, ((ViewPager) app.view("view_page")).getCurrentItem());
    }

    @Test
    public void nicknameAndSignatureAreSavedAnEmptyNicknameIsRefusedAndTheNextRenameWaitsAWeek() {
        JsonObject a = create("Olda");
        AppDriver app = mine(a);
        app.step("tap:img_edit_data");
        assertEquals(app.screen(), EditProfileActivity.class, app.current().getClass());
        app.step("tap:cl_nick_name");
        assertEquals(app.screen(), ReviseUserInfoActivity.class, app.current().getClass());
        app.step("type:et_revise=");
        app.step("tap:tv_right_title");
        assertTrue(app.screen(), com.valnovo.live.profile.Accounts.toast().startsWith("The nickname cannot be empty"));
        app.step("type:et_revise=Alice");
        app.step("tap:tv_right_title");
        assertEquals(app.screen(), EditProfileActivity.class, app.current().getClass());
        app.step("tap:cl_user_body_signature");
        app.step("type:et_sign=Down the rabbit hole");
        app.step("tap:tv_right_title");
        assertEquals("Alice", stored(a).get("nickname").getAsString());
        assertEquals("Down the rabbit hole", stored(a).get("sign").getAsString());

        app.step("tap:cl_nick_name");
        assertTrue(app.screen(), text(app, R.id.tv_prompt).startsWith("You can change your nickname again from "));
        app.step("type:et_revise=Alice Two");
        app.step("tap:tv_right_title");
        assertTrue(app.screen(), com.valnovo.live.profile.Accounts.toast().startsWith("You can change your nickname again from "));
        assertEquals("Alice", stored(a).get("nickname").getAsString());
        app.step("back");
        app.step("back");
        assertEquals(app.screen(), "Alice", text(app, R.id.tv_user_name));
    }
}
