package com.valnovo.live.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valnovo.live.AppDriver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** In a chat, the quick-word button of the input's more panel lists the operator's quick replies; a tap sends one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Phones.SCREEN)
public class QuickReplyTest {

    @BeforeClass
    public static void backend() throws Exception {
        Phones.backend();
    }

    @Test
    public void aTappedQuickReplyIsSentToThePeer() {
        JsonObject me = Phones.account("Quinn");
        JsonObject ray = Phones.account("Ray");
        AppDriver app = Phones.startAs(me);
        JsonObject im = Phones.messageFrom(ray, me, "Hello Quinn");
        app.step("wait:1500");
        app.step("tap:tv_message");
        app.step("wait:3000");
        app.step("tap:Ray");

        app.step("tap:ivFastWord");
        assertTrue(app.screen(), app.shows("Where are you from?"));
        app.step("tap:Good night!");
        assertTrue(app.screen(), app.dialogs().isEmpty());
        JsonArray toRay = Phones.data(Phones.call(im, "im/poll", "session", im.get("session").getAsString(), "after", "0"))
                .getAsJsonArray("messages");
        assertEquals(toRay.toString(), "Good night!", toRay.get(toRay.size() - 1).getAsJsonObject().get("text").getAsString());
    }
}
