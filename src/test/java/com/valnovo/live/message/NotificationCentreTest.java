package com.valnovo.live.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valnovo.live.AppDriver;
import com.valnovo.live.R;
import com.valnovo.live.ui.activity.MessageActivity;
import com.valnovo.live.ui.activity.MsgCommentActivity;
import com.valnovo.live.ui.activity.MsgLikeActivity;
import com.valnovo.live.ui.activity.VideoListScrollActivity;
import com.valnovo.live.ui.set.activity.OtherUserInformationActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The like and the comment another user leaves on the user's video reach his notification centre. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Phones.SCREEN)
public class NotificationCentreTest {

    @BeforeClass
    public static void backend() throws Exception {
        Phones.backend();
    }

    @Test
    public void aLikeAndACommentOnMyVideoShowInMyNotificationCentreUntilRead() {
        JsonObject me = Phones.account("Mia");
        JsonObject bella = Phones.account("Bella");
        String video = Phones.data(Phones.call(me, "Video.publish", "video_url", Phones.server.getBaseUrl() + "media/1.mp4",
                "describe", "my first video")).get("id").getAsString();
        Phones.data(Phones.call(bella, "Video.support", "id", video));
        Phones.data(Phones.call(bella, "Comment.comment", "video_id", video, "id", video, "content", "lovely"));

        AppDriver app = Phones.startAs(me);
        app.step("tap:tv_message");
        assertEquals(app.screen(), "1", unread(app, "点赞"));
        assertEquals(app.screen(), "1", unread(app, "评论"));

        app.step("tap:点赞");
        assertEquals(app.screen(), MsgLikeActivity.class, app.current().getClass());
        assertTrue(app.screen(), app.shows("Bella"));
        app.step("back");
        app.step("tap:评论");
        assertEquals(app.screen(), MsgCommentActivity.class, app.current().getClass());
        assertTrue(app.screen(), app.shows("Bella: lovely"));
        app.step("tap:username"); // the sender's name opens her page
        assertEquals(app.screen(), OtherUserInformationActivity.class, app.current().getClass());
        app.step("back");
        app.step("row:recyclerView_msg_comment=0"); // the row opens the commented video
        assertEquals(app.screen(), VideoListScrollActivity.class, app.current().getClass());
        app.step("back");
        app.step("back");
        assertEquals("read", 0, Phones.data(Phones.call(me, "Message.getUnreadTotal")).get("unread_total").getAsInt());
        app.step("tap:tv_mine"); // the mine page's message icon opens the same centre on a page of its own
        app.step("tap:img_massage");
        assertEquals(app.screen(), MessageActivity.class, app.current().getClass());
        assertTrue(app.screen(), app.shows("评论"));
    }

    /** The unread badge of the centre's entry with this title ("" when hidden). */
    private static String unread(AppDriver app, String title) {
        TextView badge = ((View) app.view(title).getParent()).findViewById(R.id.tv_unread);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }
}
