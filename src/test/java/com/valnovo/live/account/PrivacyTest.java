package com.valnovo.live.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ToggleButton;

import com.valnovo.live.AppDriver;
import com.valnovo.live.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 11 and 12: a push switch kept on the server; the blacklist lists the users one blocked and takes them off it. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {

    @BeforeClass
    public static void backend() throws Exception {
        Device.backend();
    }

    @Test
    public void aSwitchedOffPushIsKeptOnTheServerAndShownOffAgain() {
        String phone = Device.account("Ada");
        AppDriver app = Device.startAs(phone);
        Device.settings(app);
        app.step("tap:rv_notify_manager");
        assertTrue(app.screen(), ((ToggleButton) app.current().findViewById(R.id.tb_reminder_switch)).isChecked());
        app.step("tap:tb_reminder_switch");
        assertEquals("0", Device.user(phone).get("comment_push").getAsString());
        app.step("back");
        app.step("tap:rv_notify_manager");
        assertFalse(((ToggleButton) app.current().findViewById(R.id.tb_reminder_switch)).isChecked());
    }

    @Test
    public void theWithdrawConsentDialogIsLeftByItsCancelWord() throws Exception {
        // the privacy row shows with the operator's android_app_hidden switch (read once per process)
        java.lang.reflect.Field hidden = com.valnovo.live.utils.AppInitDataUtil.class.getDeclaredField("androidAppHidden");
        hidden.setAccessible(true);
        hidden.setBoolean(com.valnovo.live.utils.AppInitDataUtil.Companion.getInstant(), true);
        try {
            AppDriver app = Device.startAs(Device.account("Flo"));
            Device.settings(app);
            app.step("tap:rn_video_manager");
            app.step("tap:privacy_policy_recall");
            app.step("tap:" + app.current().getString(R.string.cancel));
            app.step("back");
            assertEquals(app.screen(), com.valnovo.live.ui.activity.MySetActivity.class, app.current().getClass());
        } finally {
            hidden.setBoolean(com.valnovo.live.utils.AppInitDataUtil.Companion.getInstant(), false);
        }
    }

    @Test
    public void aBlockedUserIsListedAndRemoved() {
        String phone = Device.account("Di");
        String other = Device.account("Eve");
        long id = Device.user(phone).get("user_id").getAsLong();
        synchronized (Device.server.store) {
            Device.server.store.blacklists.computeIfAbsent(id, k -> new java.util.LinkedHashSet<>())
                    .add(Device.user(other).get("user_id").getAsLong());
        }
        AppDriver app = Device.startAs(phone);
        Device.settings(app);
        app.step("tap:rv_black_menu");
        assertTrue(app.screen(), app.shows("Eve"));
        app.step("tap:tv_masterFollow");
        assertFalse(app.screen(), app.shows("Eve"));
        assertTrue(Device.server.store.blacklists.get(id).isEmpty());
    }
}
