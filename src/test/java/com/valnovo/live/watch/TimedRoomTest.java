package com.valnovo.live.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valnovo.live.AppDriver;
import com.valnovo.live.ui.activity.VideoPlayNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;

/** A timed room (type 3): the viewer accepts its price a minute, enters, and the room's heartbeat pays each minute watched. */
@RunWith(RobolectricTestRunner.class)
public class TimedRoomTest extends WatchBase {

    /** From the hot list into the anchor's timed room, accepting the price the room tells. */
    private static AppDriver watchTimed(JsonObject anchor, JsonObject viewer) {
        AppDriver app = watch(viewer, anchor);
        TextView tips = (TextView) shown(app, "tips");
        assertTrue(app.screen(), tips != null && String.valueOf(tips.getText()).contains("10 coins a minute"));
        press(app, "txt_sure");
        return app;
    }

    @Test
    public void eachMinuteWatchedInATimedRoomCostsItsPrice() throws Exception {
        JsonObject anchor = account(true, 0);
        onAir(anchor, "type", "3", "type_val", "10");
        JsonObject viewer = account(false, 100);
        AppDriver app = watchTimed(anchor, viewer);
        assertTrue(app.screen(), within(app, 10_000, () -> num(viewer.getAsJsonObject("user"), "bean") == 90));
        assertTrue(app.current() instanceof VideoPlayNewActivity);

        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60)); // a minute watched
        assertTrue(app.screen(), within(app, 10_000, () -> num(viewer.getAsJsonObject("user"), "bean") == 80));
        assertEquals(20, num(anchor.getAsJsonObject("user"), "millet"));
        app.step("restart"); // the room page closes: it no longer hears the next test's room events
    }

    /** Coins that don't cover a minute: the first heartbeat is refused, the room page closes and nothing is paid. */
    @Test
    public void aViewerWhoseCoinsDontCoverAMinuteIsSentOut() throws Exception {
        JsonObject anchor = account(true, 0);
        onAir(anchor, "type", "3", "type_val", "10");
        JsonObject viewer = account(false, 5);
        AppDriver app = watchTimed(anchor, viewer);
        assertTrue(app.screen(), within(app, 10_000, () -> !(app.current() instanceof VideoPlayNewActivity)));
        assertEquals(5, num(viewer.getAsJsonObject("user"), "bean"));
        assertEquals(0, num(anchor.getAsJsonObject("user"), "millet"));
        app.step("restart");
    }
}
