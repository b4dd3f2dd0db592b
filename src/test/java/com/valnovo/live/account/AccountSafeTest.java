package com.valnovo.live.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.valnovo.live.AppDriver;
import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.ui.activity.MinePhoneActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 8 and 9, from account and security: change the phone, cancel the account. */
@RunWith(RobolectricTestRunner.class)
public class AccountSafeTest {

    @BeforeClass
    public static void backend() throws Exception {
        Device.backend();
    }

    /** From the settings' 账号与安全, the phone change asks a code for the number next. */
    static AppDriver askCodeForNewPhone(String phone, String next) {
        AppDriver app = Device.startAs(phone);
        Device.settings(app);
        app.step("tap:rv_safe");
        app.step("tap:cons_bind_phone");
        app.step("tap:tv_update_phone");
        app.step("type:ce_phone_num=" + next);
        Device.act(app, "tv_reg_getcode");
        return app;
    }

    @Test
    public void thePhoneIsChangedWithACodeSentToTheNewNumber() {
        String phone = Device.account("Fay");
        String next = Device.phone();
        AppDriver app = askCodeForNewPhone(phone, next);
        Device.type(app, "ce_get_auth_code", Device.server.store.smsCode(next));
        Device.act(app, "btn_finish");
        assertEquals(app.screen(), MinePhoneActivity.class, app.current().getClass());
        assertEquals(next, Device.user(phone) == null ? Device.user(next).get("phone").getAsString() : "not changed");
        assertEquals(next, MyApplication.getInstance().getProperty("phone"));
    }

    @Test
    public void aWrongCodeLeavesThePhoneAsItWas() {
        String phone = Device.account("Hal");
        String next = Device.phone();
        AppDriver app = askCodeForNewPhone(phone, next);
        Device.type(app, "ce_get_auth_code", "111111");
        Device.act(app, "btn_finish");
        app.step("back");
        assertEquals(app.screen(), MinePhoneActivity.class, app.current().getClass());
        assertEquals(phone, MyApplication.getInstance().getProperty("phone"));
        assertEquals(phone, ((TextView) app.current().findViewById(R.id.tv_phone_num)).getText().toString());
    }

    @Test
    public void theAccountIsCancelledWithAnSmsCode() {
        String phone = Device.account("Gus");
        long id = Device.user(phone).get("user_id").getAsLong();
        AppDriver app = Device.startAs(phone);
        Device.settings(app);
        app.step("tap:rv_safe");
        app.step("tap:cons_remove_zh");
        app.step("tap:btn_logout");
        assertTrue(app.screen(), com.valnovo.live.profile.Accounts.toast().equals(app.current().getString(R.string.agree_cancel_agreement)));
        app.step("tap:cb_select");
        app.step("tap:btn_logout");
        Device.act(app, "tv_send_code");
        Device.type(app, "et_code", Device.server.store.smsCode(phone));
        Device.act(app, "btn_submit");
        assertNull(Device.server.store.user(id));
        assertEquals("", MyApplication.getInstance().getUserId_2());
    }
}
