package com.valnovo.live.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.valnovo.live.AppDriver;
import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.dialog.UpdateDialog;
import com.valnovo.live.ui.activity.MainActivity;
import com.valnovo.live.ui.activity.MySetActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** Jobs 7-14: profile and interests, phone, account cancel, settings and logout, switches, blacklist, youth mode, feedback. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @BeforeClass
    public static void backend() throws Exception {
        Device.backend();
    }

    @Test
    public void logoutLeavesAGuestAndAnUpdateCheckShowsTheNewerRelease() {
        String phone = Device.account("Bo");
        synchronized (Device.server.store) {
            Device.server.store.packages.add(com.google.gson.JsonParser.parseString("{\"code\":\"106\",\"appv\":\"1.0.6\","
                    + "\"update_type\":\"0\",\"update_info\":\"Faster\",\"download_url\":\"\",\"url\":\"\"}").getAsJsonObject());
        }
        try {
            AppDriver app = Device.startAs(phone);
            for (int i = 0; i < 30 && !app.shows("versionchecklib_version_dialog_commit"); i++) app.step("wait:200"); // it comes 5 s after the main screen starts
            app.step("tap:versionchecklib_version_dialog_commit"); // the start's prompt of the forced update (no address: it closes)
            Device.settings(app);
            app.step("tap:rv_check_new");
            app.step("allow"); // the update check asks for the storage, and checks once it is allowed
            assertTrue(app.screen(), app.screen().contains("1.0.6"));
            app.step("tap:versionchecklib_version_dialog_commit");
            app.step("tap:btn_loginout");
            assertEquals("", MyApplication.getInstance().getUserId_2());
        } finally {
            synchronized (Device.server.store) {
                Device.server.store.packages.clear();
            }
        }
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneIsRefused() {
        String phone = Device.account("Cy");
        AppDriver app = Device.startAs(phone);
        Device.settings(app);
        app.step("tap:rv_feedBack");
        app.step("tap:tv_submit");
        assertTrue(app.screen(), com.valnovo.live.profile.Accounts.toast().equals(app.current().getString(R.string.please_input_some)));
        app.step("type:ce_rt_content=The room list is slow");
        app.step("type:ce_get_contact_type=cy@example.com");
        app.step("tap:tv_submit");
        assertEquals(app.screen(), MySetActivity.class, app.current().getClass());
        JsonObject last = Device.server.store.feedback.get(Device.server.store.feedback.size() - 1);
        assertEquals("The room list is slow", last.get("content").getAsString());
        assertEquals("cy@example.com", last.get("contact").getAsString());
    }

    @Test
    public void youthModeIsTurnedOnWithAPasswordAndOnlyTheSamePasswordTurnsItOff() throws Exception {
        String phone = Device.account("Hal");
        Device.youthSwitch(true);
        try {
            AppDriver app = Device.startAs(phone);
            app.step("tap:tv_join_youth_mode");
            app.step("tap:btn_sure");
            app.step("type:vt_code=246810");
            app.step("tap:btn_sure");
            app.step("type:vt_code=246810");
            app.step("tap:btn_sure");
            assertEquals(app.screen(), MainActivity.class, app.current().getClass());
            assertEquals("1", MyApplication.getInstance().getProperty("youthModel"));
            assertEquals(1, Device.user(phone).get("teenager_model_open").getAsInt());

            app.step("tap:tv_close_youth_model");
            app.step("type:vt_code=111111");
            app.step("tap:btn_sure");
            assertTrue(app.screen(), com.valnovo.live.profile.Accounts.toast().startsWith("wrong password"));
            app.step("link:找回密码"); // the forgot-password link under the field
            assertEquals(app.screen(), com.valnovo.live.ui.set.activity.YouthModeForgetPasswordActivity.class, app.current().getClass());
            app.step("back");
            app.step("type:vt_code=246810");
            app.step("tap:btn_sure");
            assertEquals("0", MyApplication.getInstance().getProperty("youthModel"));
            assertEquals(0, Device.user(phone).get("teenager_model_open").getAsInt());
        } finally {
            Device.youthSwitch(false);
        }
    }
}
