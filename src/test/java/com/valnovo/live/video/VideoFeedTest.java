package com.valnovo.live.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valnovo.live.AppDriver;
import com.valnovo.live.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import stubs.server.Store;

/** Jobs 27-30: the home feed and what a viewer does on a video there. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@RunWith(RobolectricTestRunner.class)
public class VideoFeedTest {
    private static VideoBackend backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = new VideoBackend();
    }

    private static boolean liked(JsonObject video, JsonObject session) {
        Store st = backend.server.store;
        synchronized (st) {
            return st.videoLikes.getOrDefault(video.get("id").getAsLong(), Collections.emptySet())
                    .contains(session.get("user_id").getAsLong());
        }
    }

    /** A's two new videos are in B's feed, the newest one plays and B likes it. */
    @Test
    public void theFeedShowsNewVideosPlaysTheNewestAndALikeReachesIt() {
        JsonObject a = backend.account("13550000001");
        backend.publish(a, "Harbour lights at dusk");
        JsonObject second = backend.publish(a, "Morning run by the river");
        JsonObject b = backend.signIn("13550000002");

        AppDriver app = VideoBackend.openApp();
        String screen = app.screen();
        assertTrue(screen, screen.contains("Morning run by the river"));
        assertTrue(screen, screen.contains("\"@" + a.get("nickname").getAsString() + "\"")); // the author

        app.step("tap:iv_commend");
        assertTrue(app.screen(), liked(second, b));
        JsonObject seen = VideoBackend.data(backend.call(VideoBackend.token(a), "Video.detail", "id", second.get("id").getAsString()));
        assertEquals("1", seen.get("zan_sum").getAsString());
        assertTrue("the player started it: " + seen, seen.get("play_sum").getAsInt() >= 1);
        app.step("restart");
        app.step("tap:iv_commend"); // the feed shows it liked after a restart, so this tap takes the like back
        assertFalse(app.screen(), liked(second, b));
        backend.publish(a, "Kites over the bay");
        app.step("pull:recyclerView_full"); // a pull on the feed loads it again, with the video put in meanwhile
        assertTrue(app.screen(), app.screen().contains("Kites over the bay"));
    }

    /** With dynamics off, the second page of the home tab lists the videos of those B follows, in a list that fills the page under its header. */
    @Test
    public void theFollowPageShowsVideosOfFollowedUsers() {
        JsonObject a = backend.account("13550000003");
        backend.publish(a, "Cats on the balcony");
        JsonObject b = backend.account("13550000004");
        backend.call(VideoBackend.token(b), "Follow.follow", "user_id", a.get("user_id").getAsString());
        backend.signIn("13550000004");

        AppDriver app = VideoBackend.openApp();
        app.step("swipe:viewpager");
        assertTrue(app.screen(), app.screen().contains("Cats on the balcony"));
        android.graphics.Rect header = new android.graphics.Rect(), list = new android.graphics.Rect(), line = new android.graphics.Rect();
        app.view("mainFollowHeaderView").getGlobalVisibleRect(header);
        app.view("recycler_view").getGlobalVisibleRect(list);
        app.view("view_top").getGlobalVisibleRect(line);
        int margin = ((android.view.ViewGroup.MarginLayoutParams) app.view("view_top").getLayoutParams()).topMargin;
        assertEquals(app.screen(), header.bottom, list.top); // the list starts right under the header
        assertEquals(app.screen(), line.top - margin, list.bottom); // and reaches down to the page's closing line
    }

    /** A followed user's landscape video (1280x720) plays on the follow page in a box of its own shape. */
    @Test
    public void aLandscapeVideoOnTheFollowPageKeepsItsShape() {
        JsonObject a = backend.account("13550000011");
        JsonObject video = backend.publish(a, "Sails past the cliffs");
        synchronized (backend.server.store) {
            for (JsonObject v : backend.server.store.videos) {
                if (v.get("id").getAsLong() == video.get("id").getAsLong()) {
                    v.addProperty("width", 1280);
                    v.addProperty("height", 720);
                }
            }
        }
        JsonObject b = backend.account("13550000012");
        backend.call(VideoBackend.token(b), "Follow.follow", "user_id", a.get("user_id").getAsString());
        backend.signIn("13550000012");

        AppDriver app = VideoBackend.openApp();
        app.step("swipe:viewpager");
        assertTrue(app.screen(), app.screen().contains("Sails past the cliffs"));
        app.step("scroll:fl_player_root"); // under the header's recommended users, when there are some
        android.view.View box = app.view("fl_player_root");
        assertEquals(app.screen(), box.getWidth() * 720 / 1280, box.getHeight());
    }

    /** A video that B paused on the follow page stays paused when B leaves the page and comes back. */
    @Test
    public void aVideoPausedOnTheFollowPageStaysPausedWhenThePageComesBack() {
        JsonObject a = backend.account("13550000015");
        backend.publish(a, "Gulls over the harbour");
        JsonObject b = backend.account("13550000016");
        backend.call(VideoBackend.token(b), "Follow.follow", "user_id", a.get("user_id").getAsString());
        backend.signIn("13550000016");

        AppDriver app = VideoBackend.openApp();
        app.step("swipe:viewpager");
        app.step("scroll:fl_player_root");
        assertTrue(app.screen(), app.screen().contains("<music_playing>"));
        app.step("tap:start");
        assertTrue(app.screen(), app.screen().contains("<music_pause>"));
        app.step("swipeback:viewpager");
        app.step("swipe:viewpager");
        assertFalse(app.screen(), app.screen().contains("<music_playing>"));
    }

    /** Once B no longer follows the one user the follow page lists, a pull there empties the page. */
    @Test
    public void aPullOnTheFollowPageAfterUnfollowingItsOnlyUserEmptiesIt() {
        JsonObject a = backend.account("13550000013");
        backend.publish(a, "Lanterns on the pier");
        JsonObject b = backend.signIn("13550000014");
        backend.call(VideoBackend.token(b), "Follow.follow", "user_id", a.get("user_id").getAsString());

        AppDriver app = VideoBackend.openApp();
        app.step("swipe:viewpager");
        assertTrue(app.screen(), app.screen().contains("Lanterns on the pier"));
        backend.call(VideoBackend.token(b), "Follow.follow", "user_id", a.get("user_id").getAsString()); // a second tap unfollows
        app.step("pull:recycler_view");
        assertFalse(app.screen(), app.screen().contains("Lanterns on the pier"));
    }

    /** An empty comment is not sent; B's comment reaches the video and A sees the count. */
    @Test
    public void aCommentIsSentAndCountedButAnEmptyOneIsNot() {
        JsonObject a = backend.account("13550000005");
        JsonObject video = backend.publish(a, "Baking bread at home");
        backend.signIn("13550000006");
        AppDriver app = VideoBackend.openApp();

        app.step("tap:iv_comment");
        app.step("tap:view_addcomment");
        app.step("tap:text_publish");
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_massage);
        assertEquals(app.screen(), RuntimeEnvironment.getApplication().getString(R.string.comment_cannot_empty), toast.getText().toString());
        app.step("type:edit_publishContent=Smells great");
        app.step("tap:text_publish");

        JsonObject seen = VideoBackend.data(backend.call(VideoBackend.token(a), "Video.detail", "id", video.get("id").getAsString()));
        assertEquals("1", seen.get("comment_sum").getAsString());
        assertTrue(backend.call(VideoBackend.token(a), "Comment.commentList", "video_id", video.get("id").getAsString())
                .toString().contains("Smells great"));
    }

    /** Two friends picked one at a time with the @ button are both mentioned in the comment. */
    @Test
    public void aCommentMentionsEachFriendPickedWithTheAtButton() {
        JsonObject a = backend.account("13550000011");
        JsonObject video = backend.publish(a, "Kites on the beach");
        JsonObject c = backend.account("13550000012");
        JsonObject d = backend.account("13550000013");
        JsonObject b = backend.signIn("13550000014");
        Store st = backend.server.store;
        synchronized (st) {
            st.user(c.get("user_id").getAsLong()).addProperty("nickname", "Mira");
            st.user(d.get("user_id").getAsLong()).addProperty("nickname", "Tomas");
        }
        backend.call(VideoBackend.token(b), "Follow.follow", "user_id", c.get("user_id").getAsString());
        backend.call(VideoBackend.token(b), "Follow.follow", "user_id", d.get("user_id").getAsString());
        AppDriver app = VideoBackend.openApp();

        app.step("tap:iv_comment");
        app.step("tap:view_addcomment");
        app.step("type:edit_publishContent=Look up ");
        app.step("tap:iv_refre");
        app.step("tap:Mira");
        app.step("tap:text_finish");
        app.step("tap:iv_refre");
        app.step("tap:Tomas");
        app.step("tap:text_finish");
        app.step("tap:text_publish");

        String comments = backend.call(VideoBackend.token(a), "Comment.commentList", "video_id", video.get("id").getAsString()).toString();
        assertTrue(comments, comments.contains("Look up"));
        assertTrue(comments, comments.contains("\"nickname\":\"Mira\"") && comments.contains("\"nickname\":\"Tomas\""));
    }

    /** A friend picked from one search stays picked when another search shows a second friend in the same row. */
    @Test
    public void aFriendPickedBeforeASearchIsStillMentionedWithTheOnePickedAfterIt() {
        JsonObject a = backend.account("13550000041");
        JsonObject video = backend.publish(a, "Gulls over the harbour");
        JsonObject c = backend.account("13550000042");
        JsonObject d = backend.account("13550000043");
        JsonObject b = backend.signIn("13550000044");
        Store st = backend.server.store;
        synchronized (st) {
            st.user(c.get("user_id").getAsLong()).addProperty("nickname", "Ines");
            st.user(d.get("user_id").getAsLong()).addProperty("nickname", "Oskar");
        }
        backend.call(VideoBackend.token(b), "Follow.follow", "user_id", c.get("user_id").getAsString());
        backend.call(VideoBackend.token(b), "Follow.follow", "user_id", d.get("user_id").getAsString());
        AppDriver app = VideoBackend.openApp();

        app.step("tap:iv_comment");
        app.step("tap:view_addcomment");
        app.step("type:edit_publishContent=Look there ");
        app.step("tap:iv_refre");
        app.step("type:et_search=Ines");
        app.step("row:rlv_friend_list=1"); // under the list's header
        app.step("type:et_search=Oskar");
        app.step("row:rlv_friend_list=1");
        app.step("tap:text_finish");
        app.step("tap:text_publish");

        String comments = backend.call(VideoBackend.token(a), "Comment.commentList", "video_id", video.get("id").getAsString()).toString();
        assertTrue(comments, comments.contains("\"nickname\":\"Ines\"") && comments.contains("\"nickname\":\"Oskar\""));
    }

    /** A tip is refused while B has too few coins, and goes through once he has them. */
    @Test
    public void aTipNeedsCoinsAndThenRanksTheTipper() {
        JsonObject a = backend.account("13550000007");
        JsonObject video = backend.publish(a, "Street music downtown");
        JsonObject b = backend.signIn("13550000008");
        AppDriver app = VideoBackend.openApp();

        app.step("tap:iv_gift_send");
        app.step("tap:Rose");
        app.step("tap:text_send");
        String rank = backend.call(VideoBackend.token(a), "Video.getRewardRank", "video_id", video.get("id").getAsString()).toString();
        assertFalse(rank, rank.contains(b.get("user_id").getAsString()));

        Store st = backend.server.store;
        synchronized (st) {
            st.user(b.get("user_id").getAsLong()).addProperty("bean", 5);
        }
        app.step("back");
        while (!app.dialogs().isEmpty()) app.step("back"); // back from the wallet that the refused tip opened, the gift sheet closed
        app.step("tap:iv_gift_send");
        app.step("tap:Rose");
        app.step("tap:text_send");
        rank = backend.call(VideoBackend.token(a), "Video.getRewardRank", "video_id", video.get("id").getAsString()).toString();
        assertTrue(rank, rank.contains(b.get("user_id").getAsString()));
        synchronized (st) {
            assertEquals(4, st.user(b.get("user_id").getAsLong()).get("bean").getAsLong());
        }
    }

    /** B favourites A's video and reports it from its share sheet; A deletes his own video from his. */
    @Test
    public void theShareSheetFavouritesAndReportsAVideoAndItsAuthorDeletesIt() {
        JsonObject a = backend.account("13550000009");
        JsonObject video = backend.publish(a, "Sunset over the bay");
        JsonObject b = backend.signIn("13550000010");
        AppDriver app = VideoBackend.openApp();

        app.step("tap:iv_share");
        app.step("tap:ibtn_collect");
        String mine = backend.call(VideoBackend.token(b), "Collection.ownList", "type", "video").toString();
        assertTrue(mine, mine.contains("Sunset over the bay"));

        app.step("tap:iv_share");
        app.step("scroll:ibtn_report");
        app.step("tap:ibtn_report");
        app.step("tap:Spam");
        Store st = backend.server.store;
        synchronized (st) {
            assertTrue(st.reports.toString(), st.reports.stream().anyMatch(x -> x.get("target_id").getAsString().equals(video.get("id").getAsString())
                    && x.get("user_id").getAsLong() == b.get("user_id").getAsLong() && x.get("reason").getAsString().equals("4")));
        }

        backend.signIn("13550000009");
        app.step("restart");
        app.step("tap:iv_share");
        app.step("scroll:ibtn_delete");
        app.step("tap:ibtn_delete");
        synchronized (st) {
            assertEquals(0, st.videos.stream().filter(v -> v.get("id").equals(video.get("id"))).findFirst().get().get("status").getAsInt());
        }
    }
}
