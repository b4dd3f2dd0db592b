package com.valnovo.live.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.valnovo.live.AppDriver;
import com.valnovo.live.push.umeng.UmengNotificationService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** Job 76: a push with a room's link shows a notification; tapping it opens that room. */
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

        // what the push channel hands the app: the message's JSON as the "body" extra
        String custom = "{\"url\":\"bx://router.app.example/enter_room?room_id=" + room + "\"}";
        String body = "{\"msg_id\":\"m1\",\"display_type\":\"notification\",\"body\":{\"ticker\":\"Ada is live\","
                + "\"title\":\"Ada is live\",\"text\":\"Come and watch\",\"after_open\":\"go_custom\",\"custom\":"
                + org.json.JSONObject.quote(custom) + "},\"extra\":{}}";
        Application context = RuntimeEnvironment.getApplication();
        new UmengNotificationService().onMessage(context, new Intent().putExtra("body", body));
        app.settle(20_000, true);

        NotificationManager manager = (NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        Notification shown = null; // the app's own services may show theirs too
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if ("Ada is live".equals(String.valueOf(shadowOf(n).getContentTitle()))) shown = n;
        }
        assertTrue(String.valueOf(shadowOf(manager).getAllNotifications()), shown != null);
        shown.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        app.step("wait:3000");
        assertTrue(app.screen(), app.current().getClass().getSimpleName().startsWith("VideoPlay"));
        assertEquals(room, String.valueOf(app.current().getIntent().getExtras().get("roomId")));
        app.step("restart");
    }
}
