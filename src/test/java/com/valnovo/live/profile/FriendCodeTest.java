package com.valnovo.live.profile;

import static com.valnovo.live.profile.Accounts.create;
import static com.valnovo.live.profile.Accounts.follows;
import static com.valnovo.live.profile.Accounts.startAs;
import static com.valnovo.live.profile.Accounts.switchTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valnovo.live.AppDriver;
import com.valnovo.live.ui.activity.MyFansActivity;
import com.valnovo.live.ui.activity.MyFollowActivity;
import com.valnovo.live.ui.set.activity.OtherUserInformationActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A friend code pasted into the app finds its owner: B follows A from it; A sees B among fans, opens his page and whom he follows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class FriendCodeTest {

    @BeforeClass
    public static void backend() throws Exception {
        Accounts.backend();
    }

    @Test
    public void bFollowsAFromTheFriendCodeHeSentAndASeesBAmongFansThenOnHisPageWhomHeFollows() {
        JsonObject a = create("Rhea");
        JsonObject b = create("Tom");
        // Rhea's message with her friend code, copied by Tom from another app.
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("message", "Find me here 【" + a.get("invite_code").getAsString() + "】"));
        AppDriver app = startAs(b);
        assertEquals(app.screen(), "Rhea", ((TextView) app.view("tv_name")).getText().toString());
        app.step("tap:tv_follow");
        assertTrue(app.screen(), follows(b, a));

        switchTo(app, a);
        app.step("tap:tv_mine");
        app.step("tap:tv_fans");
        assertEquals(app.screen(), MyFansActivity.class, app.current().getClass());
        assertTrue(app.screen(), app.shows("Tom"));
        app.step("tap:Tom"); // the fans list opens the old home page, which hands on to the user's page
        assertEquals(app.screen(), OtherUserInformationActivity.class, app.current().getClass());
        assertEquals(app.screen(), "Tom", ((TextView) app.view("tv_user_name")).getText().toString());
        app.step("tap:tv_follow"); // whom Tom follows
        assertEquals(app.screen(), MyFollowActivity.class, app.current().getClass());
        assertTrue(app.screen(), app.shows("Rhea"));
    }
}
