package com.valnovo.live.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.valnovo.live.AppDriver;
import com.valnovo.live.ui.activity.FeeSettingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The make-friends tab lists the anchors; a user sets the price of his voice calls. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Phones.SCREEN)
public class MakeFriendsTest {

    @BeforeClass
    public static void backend() throws Exception {
        Phones.backend();
    }

    @Test
    public void theTabListsAnAnchorAndTheUserSetsHisVoiceCallPrice() {
        JsonObject anna = Phones.account("Anna");
        synchronized (Phones.server.store) {
            Phones.server.store.user(anna.get("user_id").getAsLong()).addProperty("is_anchor", 1);
        }
        JsonObject me = Phones.account("Milo");
        AppDriver app = Phones.startAs(me);
        app.step("tap:tv_make_friends");
        app.step("wait:1500");
        assertTrue(app.screen(), app.shows("Anna"));

        app.step("tap:tv_mine");
        app.step("tap:img_setting");
        app.step("tap:ll_fee_setting");
        assertEquals(app.screen(), FeeSettingActivity.class, app.current().getClass());
        app.step("tap:tv_voice_price");
        app.step("wheel:wheel_fee=3");
        app.step("tap:btn_confirm");
        assertTrue(app.screen(), app.shows("50 coins/min"));
        assertEquals(50, Phones.data(Phones.call(me, "User.getUserInfo")).get("voice_price").getAsInt());
    }
}
