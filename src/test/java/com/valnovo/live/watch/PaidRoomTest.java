package com.valnovo.live.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valnovo.live.AppDriver;
import com.valnovo.live.ui.activity.VideoPlayNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Entering a paid (ticket) room from the hot list: the app asks for the room's price, pays it with coins, enters. */
@RunWith(RobolectricTestRunner.class)
public class PaidRoomTest extends WatchBase {

    @Test
    public void aViewerPaysTheTicketOfAPaidRoomAndEnters() throws Exception {
        JsonObject anchor = account(true, 0);
        onAir(anchor, "type", "2", "type_val", "30");
        JsonObject viewer = account(false, 100);
        AppDriver app = watch(viewer, anchor);
        TextView tips = (TextView) shown(app, "tips");
        assertTrue(app.screen(), tips != null && String.valueOf(tips.getText()).contains("30"));
        press(app, "txt_sure");
        assertTrue(app.screen(), within(app, 10_000, () -> app.current() instanceof VideoPlayNewActivity));
        assertEquals(70, num(viewer.getAsJsonObject("user"), "bean"));
        assertEquals(30, num(anchor.getAsJsonObject("user"), "millet"));
        app.step("restart"); // the room page closes: it no longer hears the next test's gifts on the app's event bus
    }
}
