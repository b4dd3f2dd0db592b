package com.valnovo.live.profile;

import static com.valnovo.live.profile.Accounts.create;
import static com.valnovo.live.profile.Accounts.follows;
import static com.valnovo.live.profile.Accounts.startAs;
import static com.valnovo.live.profile.Accounts.switchTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valnovo.live.AppDriver;
import com.valnovo.live.R;
import com.valnovo.live.ui.activity.FindFriendActivity;
import com.valnovo.live.ui.activity.VisitorActivity;
import com.valnovo.live.ui.set.activity.OtherUserInformationActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Two accounts on one device: B finds A by search, follows and unfollows him on his page; A sees B among his visitors. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SocialTest {

    @BeforeClass
    public static void backend() throws Exception {
        Accounts.backend();
    }

    @Test
    public void bFindsABySearchFollowsAndUnfollowsHimOnHisPageAndASeesBAmongVisitors() {
        JsonObject a = create("Kira");
        JsonObject b = create("Milo");
        AppDriver app = startAs(b);
        app.step("tap:tv_mine");
        app.step("tap:tv_follow");
        app.step("tap:好友");
        app.step("tap:text_findFriend");
        assertEquals(app.screen(), FindFriendActivity.class, app.current().getClass());
        app.step("tap:tv_input");
        app.step("type:et_search=kira");
        ((TextView) app.current().findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.settle(20_000, true);
        app.step("tap:Kira");
        assertEquals(app.screen(), OtherUserInformationActivity.class, app.current().getClass());
        assertEquals("Kira", ((TextView) app.current().findViewById(R.id.tv_user_name_2)).getText().toString());
        app.step("tap:img_user_follow");
        assertTrue(app.screen(), follows(b, a));
        app.step("tap:img_user_follow");
        assertFalse(app.screen(), follows(b, a));

        switchTo(app, a);
        app.step("tap:tv_mine");
        app.step("tap:tv_visitor");
        assertEquals(app.screen(), VisitorActivity.class, app.current().getClass());
        assertTrue(app.screen(), app.shows("Milo"));
    }
}
