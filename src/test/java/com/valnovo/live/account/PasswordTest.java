package com.valnovo.live.account;

import static org.junit.Assert.assertEquals;

import com.valnovo.live.AppDriver;
import com.valnovo.live.R;
import com.valnovo.live.profile.Accounts;
import com.valnovo.live.ui.activity.AccountSafeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From account and security: change the password of the account logged in. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @BeforeClass
    public static void backend() throws Exception {
        Device.backend();
    }

    @Test
    public void thePasswordIsChangedWithTheOldOne() {
        String phone = Device.account("Hal");
        long id = Device.user(phone).get("user_id").getAsLong();
        synchronized (Device.server.store) {
            Device.server.store.passwords.put(id, "old-pass1");
            Device.user(phone).addProperty("isset_pwd", 1);
        }
        AppDriver app = Device.startAs(phone);
        Device.settings(app);
        app.step("tap:rv_safe");
        app.step("tap:cons_set_login_pwd");
        app.step("type:old_login_pwd=old-pass1");
        app.step("type:ce_get_auth_code=new-pass2");
        app.step("type:ce_repeat_pwd=new-pass3");
        app.step("tap:tv_submit");
        assertEquals(app.current().getString(R.string.modify_login_pwd) + "error", Accounts.toast());
        app.step("type:ce_repeat_pwd=new-pass2");
        app.step("tap:tv_submit");
        app.step("tap:txt");
        assertEquals(app.screen(), AccountSafeActivity.class, app.current().getClass());
        assertEquals("new-pass2", Device.server.store.passwords.get(id));
    }
}
