package com.valnovo.live.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valnovo.live.AppDriver;
import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.ui.activity.CompleteInfoActivity;
import com.valnovo.live.ui.activity.MainActivity;
import com.valnovo.live.ui.login.activity.InputPasswordLoginActivity;
import com.valnovo.live.ui.login.activity.LoginModulePasswordActivity;
import com.valnovo.live.ui.login.activity.RetrievePasswordActivity;
import com.valnovo.live.ui.login.activity.SetPasswordActivity;
import com.valnovo.live.ui.login.activity.TencentBindSmsCodeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 3-6: one-key and third-party login, log in by SMS code or password, register, set and reset a password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void backend() throws Exception {
        Device.backend();
    }

    /** The guest comes from the youth notice's "进入青少年模式"; back on the main screen the notice's "我知道了" closes it. */
    @Test
    public void oneKeyAndWechatLoginAreNotAvailableSoThePhoneLoginShows() throws Exception {
        Device.youthSwitch(true);
        try {
            AppDriver app = Device.guest();
            app.step("tap:tv_join_youth_mode");
            assertEquals(app.screen(), LoginModulePasswordActivity.class, app.current().getClass());
            app.step("tap:tv_next"); // the terms not agreed: the page's notice ticks the box
            app.step("tap:tv_sure");
            app.step("tap:tv_wx_login");
            assertTrue(app.screen(), com.valnovo.live.profile.Accounts.toast().startsWith("Wechat login is not available"));
            assertEquals(LoginModulePasswordActivity.class, app.current().getClass());
            for (int i = 0; i < 3 && !(app.current() instanceof MainActivity); i++) app.step("back");
            app.step("tap:img_i_know");
            assertFalse(app.screen(), app.shows("img_i_know"));
        } finally {
            Device.youthSwitch(false);
        }
    }

    @Test
    public void aNewPhoneRegistersBySmsCode() {
        AppDriver app = Device.guest();
        String phone = Device.phone();
        Device.codeLogin(app, phone);
        assertEquals(app.screen(), CompleteInfoActivity.class, app.current().getClass());
        assertEquals(Device.user(phone).get("user_id").getAsString(), MyApplication.getInstance().getUserId_2());
    }

    @Test
    public void aWrongCodeGetsTheServersMessageAndNoLogin() {
        AppDriver app = Device.guest();
        app.step("tap:tv_mine");
        app.step("tap:tv_verification_code_login");
        app.step("tap:rb_service_agreement");
        app.step("tap:tv_next");
        assertTrue(app.screen(), com.valnovo.live.profile.Accounts.toast().equals(app.current().getString(R.string.input_phone)));

        String phone = Device.phone();
        app.step("type:et_phone=" + phone);
        Device.act(app, "tv_next");
        assertEquals(app.screen(), TencentBindSmsCodeActivity.class, app.current().getClass());
        String code = Device.server.store.smsCode(phone);
        Device.type(app, "vt_code", code.equals("000000") ? "111111" : "000000");
        assertTrue(app.screen(), com.valnovo.live.profile.Accounts.toast().startsWith("wrong verification code"));
        assertEquals("", MyApplication.getInstance().getUserId_2());
    }

    @Test
    public void aPasswordSetByCodeLogsInAndAWrongOneIsRefused() {
        AppDriver app = Device.guest();
        String phone = Device.account("Mia");
        app.step("tap:tv_mine");
        app.step("type:et_phone=" + phone);
        app.step("tap:rb_service_agreement");
        app.step("tap:tv_next");
        app.step("tap:tv_sure");
        assertEquals(app.screen(), SetPasswordActivity.class, app.current().getClass());
        Device.act(app, "tv_get_code");
        app.step("type:et_get_code=" + Device.server.store.smsCode(phone));
        app.step("type:et_password=secret1");
        app.step("type:et_sure_password=secret1");
        app.step("tap:rb_service_agreement");
        Device.act(app, "tv_next");
        assertEquals(app.screen(), LoginModulePasswordActivity.class, app.current().getClass());

        app.step("tap:tv_next");
        assertEquals(app.screen(), InputPasswordLoginActivity.class, app.current().getClass());
        app.step("type:et_password=wrong");
        app.step("tap:rb_service_agreement");
        app.step("tap:tv_next");
        assertTrue(app.screen(), com.valnovo.live.profile.Accounts.toast().startsWith("wrong phone number or password"));
        app.step("tap:tv_forget_password"); // the link under the field leads to resetting it
        assertEquals(app.screen(), RetrievePasswordActivity.class, app.current().getClass());
        app.step("back");
        app.step("type:et_password=secret1");
        app.step("tap:tv_next");
        assertEquals(app.screen(), MainActivity.class, app.current().getClass());
        assertNotNull(MyApplication.getInstance().getUserId_2());
        assertEquals(phone, MyApplication.getInstance().getProperty("phone"));
    }

    /** The calling-code list: a search that matches no country lists none; a matching one is picked. */
    @Test
    public void aCountrySearchThatMatchesNothingListsNoCountry() {
        AppDriver app = Device.guest();
        app.step("tap:tv_mine");
        app.step("tap:tv_phone_area_code");
        assertTrue(app.screen(), app.shows("Australia"));
        app.step("tap:search_et");
        app.step("type:search_et=Atlantis");
        assertFalse(app.screen(), app.shows("Australia"));
        app.step("type:search_et=Japan");
        app.step("row:recyclerview=0");
        assertEquals(app.screen(), "+81", ((TextView) app.view("tv_phone_area_code")).getText().toString());
    }
}
