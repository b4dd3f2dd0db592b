package com.valnovo.live.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valnovo.live.AppDriver;
import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.profile.Accounts;
import com.valnovo.live.ui.activity.AccountSafeActivity;
import com.valnovo.live.ui.activity.AgnetWebViewActivity;
import com.valnovo.live.utils.AppInitDataUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 8 and 11: bind a phone to an account that has none; the privacy and permission pages; the live list settings. */
@RunWith(RobolectricTestRunner.class)
public class PhonePolicyTest {

    @BeforeClass
    public static void backend() throws Exception {
        Device.backend();
        Accounts.backend();
    }

    @Test
    public void anAccountWithoutAPhoneBindsOneByItsSmsCode() {
        JsonObject u = Accounts.create("Ivo");
        synchronized (Device.server.store) {
            u.addProperty("phone", ""); // as a third-party login leaves an account
        }
        String phone = Device.phone();
        AppDriver app = Accounts.startAs(u);
        Device.settings(app);
        app.step("tap:rv_safe");
        app.step("tap:cons_bind_phone");
        app.step("type:ce_phone_num=" + phone);
        Device.act(app, "tv_reg_getcode");
        Device.type(app, "ce_get_auth_code", Device.server.store.smsCode(phone));
        Device.act(app, "btn_finish");
        assertEquals(app.screen(), AccountSafeActivity.class, app.current().getClass());
        assertEquals(phone, u.get("phone").getAsString());
        assertEquals(app.screen(), phone, ((TextView) app.view("tv_phone_ifo")).getText().toString());
    }

    @Test
    public void privacyPagesOpenTheOperatorsLinksAndEachPermissionRowTheAppsSettings() throws Exception {
        AppDriver app = Device.startAs(Device.account("Lea"));
        privacyEntry(true);
        try {
            Device.settings(app);
            app.step("scroll:rn_video_manager");
            app.step("tap:rn_video_manager");
            app.step("tap:privacy_policy");
            assertEquals(app.screen(), AgnetWebViewActivity.class, app.current().getClass());
            assertTrue(app.current().getIntent().getStringExtra("url").endsWith("/h5/privacy_protocol.html"));
            app.step("back");
            app.step("tap:privacy_policy_third");
            assertTrue(app.screen(), app.current().getIntent().getStringExtra("url").endsWith("/h5/third_sdk_dir.html"));
            app.step("back");
            app.step("tap:privacy_policy_manager");
            app.step("tap:privacy_camera");
            assertTrue(app.screen(), app.screen().contains("started outside the app: Intent { act="
                    + Settings.ACTION_APPLICATION_DETAILS_SETTINGS + " dat=package:")); // this app's page of the system settings
        } finally {
            privacyEntry(false);
        }
    }

    /** The operator's android_app_hidden, which shows the privacy entry; read once per process, so also set as a process started with it. */
    private static void privacyEntry(boolean shown) throws ReflectiveOperationException {
        synchronized (Device.server.store) {
            Device.server.store.settings.addProperty("android_app_hidden", shown ? 1 : 0);
        }
        java.lang.reflect.Field f = AppInitDataUtil.class.getDeclaredField("androidAppHidden");
        f.setAccessible(true);
        f.setBoolean(AppInitDataUtil.Companion.getInstant(), shown);
    }

    @Test
    public void hidingFromTheRankingIsKeptOnTheServerAndTheLiveListLayoutIsStored() {
        String phone = Device.account("Max");
        AppDriver app = Device.startAs(phone);
        Device.settings(app);
        app.step("scroll:rv_manage_menu");
        app.step("tap:rv_manage_menu");
        app.step("press:tb_list_invisible"); // the switch reads a press, which a bare click lacks
        assertEquals("1", Device.user(phone).get("rank_stealth").getAsString());
        assertEquals("1", MyApplication.getInstance().getProperty("rank_stealth"));
        app.step("tap:rv_liveList");
        String large = app.current().getResources().getStringArray(R.array.select_live_item)[1];
        app.step("tap:" + large);
        assertEquals("LINEARLAYOUT", MyApplication.getInstance().getProperty("switchmode"));
        app.step("back");
        app.step("tap:rv_manage_menu");
        assertEquals(app.screen(), app.current().getString(R.string.large_window), ((TextView) app.view("text_liveType")).getText().toString());
    }
}
