package com.valnovo.live.message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;
import com.valnovo.live.AppDriver;
import com.valnovo.live.Gallery;
import com.valnovo.live.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Private chat through the IM stand-in and its chat page, with another account on its own phone. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Phones.SCREEN)
public class ChatTest {

    @BeforeClass
    public static void backend() throws Exception {
        Phones.backend();
    }

    @Test
    public void aMessageFromAnotherPhoneShowsUnreadThenIsReadAndAnsweredButNotWithAnEmptyText() throws Exception {
        JsonObject me = Phones.account("Nora");
        JsonObject ben = Phones.account("Ben");
        AppDriver app = Phones.startAs(me);
        JsonObject im = Phones.messageFrom(ben, me, "Hi Nora");
        app.step("wait:1500");
        assertEquals(app.screen(), "1", ((TextView) app.view("tv_message_unread")).getText().toString());

        app.step("tap:tv_message");
        app.step("wait:3000");
        assertTrue(app.screen(), app.shows("Ben"));
        assertTrue(app.screen(), app.shows("Hi Nora"));

        app.step("tap:Ben");
        assertEquals(app.screen(), TUIC2CChatActivity.class, app.current().getClass());
        assertTrue(app.screen(), app.shows("Hi Nora"));
        app.step("tap:send_btn");
        app.step("type:chat_message_input=Hi Ben");
        app.step("tap:send_btn");
        assertTrue(app.screen(), app.shows("Hi Ben"));
        JsonArray toBen = Phones.data(Phones.call(im, "im/poll", "session", im.get("session").getAsString(), "after", "0"))
                .getAsJsonArray("messages");
        assertEquals(toBen.toString(), 1, toBen.size());
        assertEquals("Hi Ben", toBen.get(0).getAsJsonObject().get("text").getAsString());

        // + → 图片: a picture from the phone's pictures goes to Ben as an image message, a picture row in both chats
        java.io.File lake = Gallery.put("lake.png", Color.BLUE);
        app.step("tap:ivPicture");
        app.step("tap:cbx");
        app.step("tap:" + app.current().getString(R.string.sure) + "(1/1)");
        LinearLayout rows = (LinearLayout) app.view("chat_message_list");
        assertTrue(app.screen(), Gallery.until(app, () -> rows.getChildCount() == 3 && rows.getChildAt(2) instanceof ImageView));
        toBen = Phones.data(Phones.call(im, "im/poll", "session", im.get("session").getAsString(), "after", "0")).getAsJsonArray("messages");
        assertArrayEquals(Gallery.bytes(lake), Gallery.served(toBen.get(1).getAsJsonObject().get("image").getAsString()));
        Phones.data(Phones.call(im, "im/send", "session", im.get("session").getAsString(), "to", Phones.id(me), "msg_id", Phones.id(ben) + "-2",
                "image", Base64.encodeToString(Gallery.bytes(lake), Base64.NO_WRAP), "image_name", "lake.png"));
        assertTrue(app.screen(), Gallery.until(app, () -> rows.getChildCount() == 4 && rows.getChildAt(3) instanceof ImageView));

        app.step("back");
        app.step("wait:1000");
        assertFalse(app.screen(), app.shows("tv_message_unread"));
        assertTrue(app.screen(), app.shows("[图片]")); // Ben's picture, the conversation's last line
    }

    /** A restart is a new process: a text from another phone after it shows in the 消息 tab, and the app goes on. */
    @Test
    public void aTextAfterARestartShowsInTheMessagesTab() {
        JsonObject me = Phones.account("Olga");
        JsonObject pete = Phones.account("Pete");
        AppDriver app = Phones.startAs(me);
        app.step("restart");
        app.untilMain(3000);
        Phones.messageFrom(pete, me, "Still there?");
        app.step("wait:1500");
        app.step("tap:tv_message");
        app.step("wait:3000");
        assertTrue(app.screen(), app.shows("Still there?"));
    }

    /** The chat's voice button starts a paid call: the callee's price a minute, checked against the caller's coins, refuses a caller who has none. */
    @Test
    public void aVoiceCallFromTheChatIsRefusedWhenTheCoinsDoNotCoverAMinute() {
        JsonObject me = Phones.account("Cleo");
        JsonObject dan = Phones.account("Dan");
        synchronized (Phones.server.store) {
            Phones.server.store.user(Long.parseLong(Phones.id(dan))).addProperty("voice_price", 10);
        }
        AppDriver app = Phones.startAs(me);
        Phones.messageFrom(dan, me, "Call me");
        app.step("wait:1500");
        app.step("tap:tv_message");
        app.step("wait:3000");
        app.step("tap:Dan");
        app.step("tap:ivVoice");
        app.step("wait:1000");
        assertEquals(app.screen(), "Not enough coins: a minute of this call costs 10", String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        synchronized (Phones.server.store) {
            assertTrue(Phones.server.store.calls.isEmpty());
        }
    }
}
