package com.valnovo.live.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonObject;
import com.valnovo.live.AppDriver;
import com.valnovo.live.R;
import com.valnovo.live.ui.activity.InterestPointActivity;
import com.valnovo.live.ui.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** A new account completes its profile, then chooses its interests. */
@RunWith(RobolectricTestRunner.class)
public class CompleteInfoTest {

    @BeforeClass
    public static void backend() throws Exception {
        Device.backend();
    }

    @Test
    public void aNewUserSetsNicknameGenderBirthdayAndInterests() {
        AppDriver app = Device.guest();
        String phone = Device.phone();
        Device.codeLogin(app, phone);
        app.step("type:tvNickname=Luna");
        app.step("tap:tvFemale");
        app.step("tap:btn_confirm");
        app.step("tap:tvBirthday");
        app.step("tap:tvSubmit");
        app.step("tap:tvSubmit");
        assertEquals(app.screen(), InterestPointActivity.class, app.current().getClass());
        app.step("tap:Dance");
        app.step("tap:save");
        app.step("tap:" + app.current().getString(R.string.sure));
        assertEquals(app.screen(), MainActivity.class, app.current().getClass());
        JsonObject u = Device.user(phone);
        assertEquals("Luna", u.get("nickname").getAsString());
        assertEquals(2, u.get("gender").getAsInt());
        assertFalse(u.get("birthday").getAsString().isEmpty());
        assertEquals(Arrays.asList("2"), Arrays.asList(Device.server.store.userInterests.get(u.get("user_id").getAsLong()).toArray()));
    }
}
