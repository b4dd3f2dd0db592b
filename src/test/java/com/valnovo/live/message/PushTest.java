package com.valnovo.live.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.valnovo.live.AppDriver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A push with a room's link shows a notification; tapping it opens that room. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Phones.SCREEN)
public class PushTest {

    @BeforeClass
    public static void backend() throws Exception {
        Phones.backend();
    }

    @Test
    public void aNotificationWithARoomLinkOpensThatRoom() throws Exception {
        JsonObject anchor = Phones.account("Ada");
        synchronized (Phones.server.store) {
            Phones.server.store.user(anchor.get("user_id").getAsLong()).addProperty("is_anchor", 1);
        }
        String room = Phones.data(Phones.call(anchor, "Room.makeRoom", "title", "Ada live"))
                .getAsJsonObject("room").get("room_id").getAsString();
        AppDriver app = Phones.startAs(Phones.account("Pia"));

        // the message's JSON as the push service sends it
        String custom = "{\"url\":\"bx://router.app.example/enter_room?room_id=" + room + "\"}";
        String body = "{\"msg_id\":\"m1\",\"display_type\":\"notification\",\"body\":{\"ticker\":\"Ada is live\","
                + "\"title\":\"Ada is live\",\"text\":\"Come and watch\",\"after_open\":\"go_custom\",\"custom\":"
                + org.json.JSONObject.quote(custom) + "},\"extra\":{}}";
        app.step("push:" + body);
        assertTrue(app.screen(), app.screen().contains("notification: Ada is live - Come and watch"));
        app.step("notification:Ada is live");
        app.step("wait:3000");
        assertFalse(app.screen(), app.screen().contains("notification: Ada is live"));
        assertTrue(app.screen(), app.current().getClass().getSimpleName().startsWith("VideoPlay"));
        assertEquals(room, String.valueOf(app.current().getIntent().getExtras().get("roomId")));
        app.step("restart");
    }
}
