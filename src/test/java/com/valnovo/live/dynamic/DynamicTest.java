package com.valnovo.live.dynamic;

import static com.valnovo.live.profile.Accounts.create;
import static com.valnovo.live.profile.Accounts.id;
import static com.valnovo.live.profile.Accounts.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.shuyu.textutillib.RichEditText;
import com.valnovo.live.AppDriver;
import com.valnovo.live.profile.Accounts;
import com.valnovo.live.ui.activity.MainActivity;
import com.valnovo.live.ui.dynamic.activity.AddTopicActivity;
import com.valnovo.live.ui.dynamic.activity.ConfessionChooseFriendActivity;
import com.valnovo.live.ui.dynamic.activity.DynamicDetailActivity;
import com.valnovo.live.ui.dynamic.activity.PostNewActivity;
import com.valnovo.live.ui.dynamic.activity.RepoetActicity;
import com.valnovo.live.ui.dynamic.activity.TipsCircleDetailActivity;
import com.valnovo.live.utils.AppInitDataUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The dynamics jobs, each reached from the home page's dynamic tab as a user reaches it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class DynamicTest {

    @BeforeClass
    public static void backend() throws Exception {
        Accounts.backend();
    }

    /**
     * The operator's dynamics switch. The app reads its start-up settings once per process, so this
     * also stands for a process started with the switch so.
     */
    static void dynamicsSwitch(boolean on) throws ReflectiveOperationException {
        synchronized (server.store) {
            server.store.settings.getAsJsonObject("activity").addProperty("is_dynamic_open", on ? 1 : 0);
        }
        Field f = AppInitDataUtil.class.getDeclaredField("dynamicSwitch");
        f.setAccessible(true);
        f.setBoolean(AppInitDataUtil.Companion.getInstant(), on);
    }

    /** The switch is off again for the tests after these (it is off by default). */
    @AfterClass
    public static void dynamicsOff() throws ReflectiveOperationException {
        dynamicsSwitch(false);
    }

    /** A first start logged in as the user, then the home page's dynamic tab. */
    static AppDriver dynamics(JsonObject u) throws ReflectiveOperationException {
        dynamicsSwitch(true);
        AppDriver app = new AppDriver().firstStart();
        app.step("wait:2100"); // the main screen taps its home tab 2 s after it starts: its requests go out logged out
        return signedIn(app, u);
    }

    /** The user's account saved as a login does, then the home page's dynamic tab. */
    static AppDriver signedIn(AppDriver app, JsonObject u) {
        synchronized (server.store) {
            AppDriver.logIn(u, server.store.newToken(id(u)));
        }
        app.step("tap:动态");
        frames(app);
        return app;
    }

    /** Draws the window as the display's frames would, so that a pager's scroll to the tapped tab ends. */
    private static void frames(AppDriver app) {
        View root = app.current().getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            root.draw(canvas);
            app.settle(30, false);
        }
        app.settle(5000, true);
    }

    /** The user scrolls the shown list down until the view (id or text) is on the screen. */
    static void scrollTo(AppDriver app, String idOrText) {
        scrollTo(app, "rc_list", idOrText);
    }

    static void scrollTo(AppDriver app, String list, String idOrText) {
        for (int i = 0; i < 40 && !app.shows(idOrText); i++) {
            ((RecyclerView) app.view(list)).scrollBy(0, 40);
            app.settle(100, false);
        }
    }

    /** A text dynamic the user posted from his own phone. */
    static long posted(JsonObject u, String text) {
        synchronized (server.store) {
            JsonObject d = new JsonObject();
            d.addProperty("id", server.store.nextId());
            d.addProperty("uid", id(u));
            d.addProperty("content", text);
            d.addProperty("type", "2");
            d.addProperty("msg_type", "1");
            d.addProperty("extend_type", "1");
            d.addProperty("render_type", "13");
            server.store.dynamics.add(d);
            return d.get("id").getAsLong();
        }
    }

    /** A topic the user started. */
    private static long topic(JsonObject u, String name) {
        synchronized (server.store) {
            JsonObject t = new JsonObject();
            t.addProperty("topic_id", server.store.nextId());
            t.addProperty("topic_name", name);
            t.addProperty("uid", id(u));
            server.store.dynamicTopics.add(t);
            return t.get("topic_id").getAsLong();
        }
    }

    /** A circle the user founded (its cover and background are picked in the gallery), with his first dynamic in it. */
    static long circle(JsonObject u, String name, String firstDynamic) {
        posted(u, firstDynamic);
        synchronized (server.store) {
            JsonObject c = new JsonObject();
            c.addProperty("circle_id", server.store.nextId());
            c.addProperty("circle_name", name);
            c.addProperty("circle_describe", "We meet on Fridays");
            c.addProperty("uid", id(u));
            server.store.circles.add(c);
            server.store.circleMembers.computeIfAbsent(c.get("circle_id").getAsLong(), k -> new java.util.LinkedHashMap<>()).put(id(u), 1);
            JsonObject d = server.store.dynamics.get(server.store.dynamics.size() - 1);
            d.addProperty("extend_circle", c.get("circle_id").getAsString());
            d.addProperty("type", "3");
            return c.get("circle_id").getAsLong();
        }
    }

    /** The comment's own menu (its picture, not the dynamic's grey 更多), then its one entry: the report page. */
    private static void commentMenu(AppDriver app) {
        app.step("scroll:ph_icon_8");
        app.step("tap:ph_icon_8");
        app.step("tap:" + app.current().getString(com.valnovo.live.R.string.buttonreport));
        assertEquals(app.screen(), RepoetActicity.class, app.current().getClass());
    }

    @Test
    public void aTextDynamicIsPostedAndAnEmptyOneRefused() throws Exception {
        JsonObject a = create("Ana");
        AppDriver app = dynamics(a);
        app.step("tap:iv_add");
        assertEquals(app.screen(), PostNewActivity.class, app.current().getClass());
        app.step("tap:img_right");
        assertEquals(app.screen(), PostNewActivity.class, app.current().getClass());
        assertEquals(app.screen(), app.current().getString(com.valnovo.live.R.string.dynamic_empty), ShadowToast.getTextOfLatestToast());
        app.step("type:et_confession=Sunny day at the lake");
        app.step("tap:tx_add_address"); // the location page, once the location is allowed
        app.step("allow");
        app.step("tap:tv_hidelocation"); // the post goes without a place
        app.step("tap:tx_visible_all");
        app.step("tap:rb_buddy");
        app.step("tap:img_right");
        assertEquals(app.screen(), MainActivity.class, app.current().getClass());
        synchronized (server.store) {
            JsonObject[] mine = server.store.dynamics.stream().filter(d -> d.get("uid").getAsLong() == id(a)).toArray(JsonObject[]::new);
            assertEquals(1, mine.length);
            assertEquals("Sunny day at the lake", mine[0].get("content").getAsString());
            assertEquals("", mine[0].get("address").getAsString());
            assertEquals("2", mine[0].get("msg_type").getAsString());
        }
    }

    @Test
    public void anotherUsersDynamicIsShownInTheFeedAndLiked() throws Exception {
        long dynamicId = posted(create("Bea"), "Fresh bread this morning");
        JsonObject c = create("Cid");
        AppDriver app = dynamics(c);
        scrollTo(app, "Bea");
        assertTrue(app.screen(), app.shows("Bea"));
        scrollTo(app, "Fresh bread this morning");
        assertTrue(app.screen(), app.shows("Fresh bread this morning"));
        scrollTo(app, "tv_like");
        app.step("tap:tv_like");
        synchronized (server.store) {
            assertTrue(server.store.dynamicLikes.get(dynamicId).contains(id(c)));
        }
    }

    @Test
    public void aFollowedAuthorsPostOpensThePrivateMessageBoxFromItsIcon() throws Exception {
        JsonObject f = create("Fay");
        posted(f, "Kites over the beach");
        JsonObject g = create("Gil");
        synchronized (server.store) {
            server.store.followed(id(g)).add(id(f));
        }
        dynamicsSwitch(true);
        AppDriver app = signedIn(com.valnovo.live.profile.Accounts.startAs(g), g); // the feed asked for logged in: it knows whom he follows
        scrollTo(app, "img_whisper");
        app.step("tap:img_whisper");
        // The box shows the author's picture and name over the field and its send button.
        assertTrue(app.screen(), app.shows("avatar"));
        assertTrue(app.screen(), app.shows("Fay"));
        app.step("type:et_context=Nice kites!");
        app.step("tap:tx_submit");
        // the words go to the author as a private message too
        assertTrue(app.screen(), com.valnovo.live.Gallery.until(app, () -> {
            synchronized (server.store) {
                return server.store.imMessages.stream().anyMatch(m -> m.get("to").getAsString().equals(String.valueOf(id(f))) && m.get("text").getAsString().equals("Nice kites!"));
            }
        }));
    }

    @Test
    public void theAuthorDeletesHisDynamic() throws Exception {
        JsonObject f = create("Fay");
        long dynamicId = posted(f, "Selling my old bike");
        AppDriver app = dynamics(f);
        scrollTo(app, "img_more");
        app.step("tap:img_more");
        app.step("tap:" + app.current().getString(com.valnovo.live.R.string.buttondelete));
        assertFalse(app.screen(), app.shows("Selling my old bike"));
        synchronized (server.store) {
            assertTrue(server.store.dynamics.stream().noneMatch(d -> d.get("id").getAsLong() == dynamicId));
        }
    }

    @Test
    public void aDynamicPostedUnderATopicShowsOnTheTopicsPage() throws Exception {
        JsonObject g = create("Gus");
        long topicId = topic(g, "Lakes");
        posted(g, "#Lakes# Calm water today");
        synchronized (server.store) {
            server.store.dynamics.get(server.store.dynamics.size() - 1).addProperty("title", String.valueOf(topicId));
        }
        AppDriver app = dynamics(create("Hal"));
        scrollTo(app, "#Lakes# Calm water today");
        app.step("link:#Lakes#");
        assertEquals(app.screen(), TipsCircleDetailActivity.class, app.current().getClass());
        assertTrue(app.screen(), app.shows("Lakes"));
        scrollTo(app, "#Lakes# Calm water today");
        assertTrue(app.screen(), app.shows("#Lakes# Calm water today"));
        app.step("tap:img_attention");
        app.step("tap:img_release");
        assertEquals(app.screen(), PostNewActivity.class, app.current().getClass());
        app.step("type:et_confession=Swam across it");
        app.step("tap:img_right");
        assertEquals(app.screen(), TipsCircleDetailActivity.class, app.current().getClass());
        scrollTo(app, "Swam across it");
        assertTrue(app.screen(), app.shows("Swam across it"));
        synchronized (server.store) {
            assertEquals(String.valueOf(topicId), server.store.dynamics.get(server.store.dynamics.size() - 1).get("title").getAsString());
        }
        app.step("wait:1500"); // title bars take a tap 1.5 s after the last (the post's img_right)
        app.step("tap:img_right"); // the topic's share
        assertTrue(app.screen(), app.shows("ibtn_wxfriend"));
    }

    @Test
    public void anotherUsersDynamicIsReported() throws Exception {
        JsonObject i = create("Ivy");
        long dynamicId = posted(i, "Cheap watches, message me");
        JsonObject j = create("Jon");
        AppDriver app = dynamics(j);
        scrollTo(app, "img_more");
        app.step("tap:img_more");
        app.step("tap:" + app.current().getString(com.valnovo.live.R.string.buttonreport));
        assertEquals(app.screen(), RepoetActicity.class, app.current().getClass());
        app.step("tap:img_right");
        assertEquals(app.screen(), app.current().getString(com.valnovo.live.R.string.select_report_category), ShadowToast.getTextOfLatestToast());
        app.step("tap:cb_repoet");
        app.step("tap:img_right");
        assertEquals(app.screen(), MainActivity.class, app.current().getClass());
        synchronized (server.store) {
            JsonObject report = server.store.reports.get(server.store.reports.size() - 1);
            assertEquals(id(j), report.get("user_id").getAsLong());
            assertEquals(String.valueOf(dynamicId), report.get("target_id").getAsString());
            assertEquals(String.valueOf(id(i)), report.get("to_uid").getAsString());
        }
    }

    @Test
    public void aMemberWhoJoinedACircleIsMutedByItsFounder() throws Exception {
        JsonObject k = create("Kim");
        long circleId = circle(k, "Night runners", "First run tonight");
        JsonObject l = create("Lea");
        AppDriver app = dynamics(l);
        scrollTo(app, "Night runners");
        app.step("tap:Night runners");
        assertEquals(app.screen(), TipsCircleDetailActivity.class, app.current().getClass());
        app.step("tap:img_attention");
        synchronized (server.store) {
            assertEquals(Integer.valueOf(0), server.store.circleMembers.get(circleId).get(id(l)));
        }
        app.step("restart");
        app.untilMain(2100);
        signedIn(app, k);
        scrollTo(app, "Night runners");
        app.step("tap:Night runners");
        app.step("tap:img_right_2");
        assertTrue(app.screen(), app.shows("Lea"));
        app.step("tap:tv_remove");
        app.step("tap:" + app.current().getString(com.valnovo.live.R.string.shutup));
        synchronized (server.store) {
            assertTrue(server.store.circleMuted.get(circleId).contains(id(l)));
        }
        app.step("tap:tv_name_comment"); // the muted members' list
        app.step("tap:tx_unmute");
        synchronized (server.store) {
            assertFalse(server.store.circleMuted.get(circleId).contains(id(l)));
        }
    }

    @Test
    public void aTopicNotFoundIsStartedFromThePostScreen() throws Exception {
        JsonObject m = create("Mia");
        topic(m, "Lakes");
        AppDriver app = dynamics(m);
        app.step("tap:iv_add");
        app.step("tap:tx_add_topic");
        assertEquals(app.screen(), AddTopicActivity.class, app.current().getClass());
        assertTrue(app.screen(), app.shows("Lakes"));
        app.step("type:edit_search=Kites");
        app.step("tap:rl_create_topic");
        assertTrue(app.screen(), app.shows("tv_add_topic"));
        synchronized (server.store) {
            JsonObject t = server.store.dynamicTopics.get(server.store.dynamicTopics.size() - 1);
            assertEquals("Kites", t.get("topic_name").getAsString());
            assertEquals(id(m), t.get("uid").getAsLong());
        }
        app.step("tap:tv_add_topic");
        app.step("wait:1500"); // the title bar takes one tap in 1.5 s
        app.step("tap:img_right");
        assertEquals(app.screen(), PostNewActivity.class, app.current().getClass());
        assertEquals("Kites", ((RichEditText) app.view("et_confession")).getRealTopicList().get(0).getTopicName());
    }

    @Test
    public void aFriendPickedThroughTheAtButtonIsMentionedInThePost() throws Exception {
        JsonObject n = create("Ned");
        JsonObject o = create("Ola");
        synchronized (server.store) {
            server.store.followed(id(n)).add(id(o));
        }
        AppDriver app = dynamics(n);
        app.step("tap:iv_add");
        app.step("type:et_confession=Lunch with");
        app.step("tap:img_aite");
        assertEquals(app.screen(), ConfessionChooseFriendActivity.class, app.current().getClass());
        app.step("tap:tv_my_focus");
        app.step("tap:Ola");
        app.step("tap:img_right");
        assertEquals(app.screen(), PostNewActivity.class, app.current().getClass());
        RichEditText text = (RichEditText) app.view("et_confession");
        assertEquals(String.valueOf(id(o)), text.getRealUserList().get(0).getUser_id());
        String sent = text.getRealText();
        assertTrue(sent, sent.contains("@Ola "));
        app.step("wait:1500"); // the title bar takes one tap in 1.5 s, the picker's included
        app.step("tap:img_right");
        assertEquals(app.screen(), MainActivity.class, app.current().getClass());
        synchronized (server.store) {
            JsonObject d = server.store.dynamics.get(server.store.dynamics.size() - 1);
            assertEquals(sent, d.get("content").getAsString());
            assertEquals(String.valueOf(id(o)), d.get("privateid").getAsString());
        }
    }
    @Test
    public void aSearchedWordFindsItsDynamicsOnTheCompositeAndDynamicsTabs() throws Exception {
        posted(create("Pam"), "Picnic at the lake");
        posted(create("Pat"), "Rainy afternoon");
        AppDriver app = dynamics(create("Pip"));
        app.step("tap:iv_search");
        app.step("tap:et_search");
        app.step("type:et_search=picnic");
        app.step("key:et_search");
        app.step("wait:1500");
        assertTrue(app.screen(), app.shows("Picnic at the lake"));
        assertFalse(app.screen(), app.shows("Rainy afternoon"));
        app.step("tap:" + app.current().getString(com.valnovo.live.R.string.dynamic));
        app.step("wait:1000");
        assertTrue(app.screen(), app.shows("Picnic at the lake"));
        assertEquals(app.screen(), 4, ((androidx.viewpager.widget.ViewPager) app.view("viewpager")).getCurrentItem());
    }

    @Test
    public void aDynamicHiddenByAUserLeavesHisFeedOnly() throws Exception {
        long hiddenId = posted(create("Quy"), "Buy my course now");
        JsonObject r = create("Ray");
        AppDriver app = dynamics(r);
        scrollTo(app, "img_more");
        app.step("tap:img_more");
        app.step("tap:" + app.current().getString(com.valnovo.live.R.string.no_see_this));
        app.step("wait:1000");
        assertFalse(app.screen(), app.shows("Buy my course now"));
        synchronized (server.store) {
            assertTrue(server.store.dynamicFilters.get(id(r)).contains("dynamic:" + hiddenId));
            assertTrue(server.store.dynamics.stream().anyMatch(d -> d.get("id").getAsLong() == hiddenId));
        }
    }

    @Test
    public void aCommentIsAnsweredAndItsWriterDeletesIt() throws Exception {
        JsonObject s = create("Sam");
        long dynamicId = posted(s, "Board games tonight?");
        JsonObject t = create("Tea");
        AppDriver app = dynamics(t);
        scrollTo(app, "just now");
        app.step("tap:just now");
        assertEquals(app.screen(), DynamicDetailActivity.class, app.current().getClass());
        app.step("type:edit_publish_content=I have chips");
        app.step("tap:img_send");
        scrollTo(app, "rc_confession", "I have chips");
        synchronized (server.store) {
            JsonObject comment = server.store.dynamicComments.get(server.store.dynamicComments.size() - 1);
            assertEquals(dynamicId, comment.get("fcmid").getAsLong());
            assertEquals(id(t), comment.get("uid").getAsLong());
        }
        // a reply to the comment: its writer's name (below the comment's text, off the screen), then the text
        app.step("scroll:tv_name_comment");
        app.step("tap:tv_name_comment");
        app.step("type:edit_publish_content=And dips");
        app.step("tap:img_send");
        scrollTo(app, "rc_confession", "Tea And dips");
        assertTrue(app.screen(), app.shows("Tea And dips"));
        long commentId;
        synchronized (server.store) {
            JsonObject reply = server.store.dynamicReplies.get(server.store.dynamicReplies.size() - 1);
            assertEquals(id(t), reply.get("uid").getAsLong());
            commentId = reply.get("commentid").getAsLong();
        }
        app.step("scroll:ph_icon_8"); // the comment's own menu: its one entry deletes the caller's own comment
        app.step("tap:ph_icon_8");
        app.step("tap:" + app.current().getString(com.valnovo.live.R.string.buttondelete));
        synchronized (server.store) {
            assertTrue(server.store.dynamicComments.stream().noneMatch(c -> c.get("id").getAsLong() == commentId));
            assertTrue(server.store.dynamicReplies.isEmpty() || server.store.dynamicReplies.stream().noneMatch(e -> e.get("commentid").getAsLong() == commentId));
        }
    }

    @Test
    public void aDynamicIsShared() throws Exception {
        posted(create("Uma"), "Sunset over the bay");
        AppDriver app = dynamics(create("Val"));
        scrollTo(app, "img_share");
        app.step("tap:img_share");
        assertTrue(app.screen(), app.shows("ibtn_wxfriend"));
    }
    @Test
    public void anotherUsersCommentStaysWhenItsMenuIsTappedAndIsReported() throws Exception {
        JsonObject w = create("Wim");
        long dynamicId = posted(w, "New bakery on Elm street");
        long commentId;
        synchronized (server.store) {
            JsonObject c = new JsonObject();
            commentId = server.store.nextId();
            c.addProperty("id", commentId);
            c.addProperty("fcmid", dynamicId);
            c.addProperty("uid", id(w));
            c.addProperty("content", "Free samples today");
            c.addProperty("imgs", "");
            server.store.dynamicComments.add(c);
        }
        JsonObject y = create("Yan");
        AppDriver app = dynamics(y);
        scrollTo(app, "just now");
        app.step("tap:just now");
        scrollTo(app, "rc_confession", "Free samples today");
        commentMenu(app);
        app.step("tap:cb_repoet");
        app.step("tap:img_right");
        synchronized (server.store) {
            assertTrue(server.store.dynamicComments.stream().anyMatch(c -> c.get("id").getAsLong() == commentId));
            JsonObject report = server.store.reports.get(server.store.reports.size() - 1);
            assertEquals(id(y), report.get("user_id").getAsLong());
            assertEquals(String.valueOf(commentId), report.get("target_id").getAsString());
            assertEquals("dynamic:comment", report.get("target_type").getAsString());
        }
    }

    @Test
    public void aReplierWhoseNameIsInAnEarlierRepliersNameIsAnsweredFromHisName() throws Exception {
        JsonObject z = create("Zoe");
        long dynamicId = posted(z, "Garage sale on Saturday");
        JsonObject anna = create("Anna");
        JsonObject[] repliers = {create("Annabel"), anna};
        synchronized (server.store) {
            JsonObject c = new JsonObject();
            long commentId = server.store.nextId();
            c.addProperty("id", commentId);
            c.addProperty("fcmid", dynamicId);
            c.addProperty("uid", id(z));
            c.addProperty("content", "Bring your own bags");
            c.addProperty("imgs", "");
            server.store.dynamicComments.add(c);
            for (JsonObject r : repliers) {
                JsonObject e = new JsonObject();
                e.addProperty("id", server.store.nextId());
                e.addProperty("commentid", commentId);
                e.addProperty("uid", id(r));
                e.addProperty("touid", id(z));
                e.addProperty("content", "I will come");
                server.store.dynamicReplies.add(e);
            }
        }
        AppDriver app = dynamics(create("Bob"));
        scrollTo(app, "just now");
        app.step("tap:just now");
        scrollTo(app, "rc_confession", "Bring your own bags");
        app.step("scroll:tv_user_comment");
        app.step("link:Anna");
        app.step("type:edit_publish_content=See you there");
        app.step("tap:img_send");
        synchronized (server.store) {
            JsonObject reply = server.store.dynamicReplies.get(server.store.dynamicReplies.size() - 1);
            assertEquals("See you there", reply.get("content").getAsString());
            assertEquals(id(anna), reply.get("touid").getAsLong());
        }
    }

    @Test
    public void theThirdOfFourPicturesOpensAsTheThirdOnTheDetailPage() throws Exception {
        posted(create("Ada"), "Four views of the bay");
        synchronized (server.store) {
            JsonObject d = server.store.dynamics.get(server.store.dynamics.size() - 1);
            d.addProperty("picture", "bay1.jpg,bay2.jpg,bay3.jpg,bay4.jpg");
            d.addProperty("render_type", "2");
        }
        AppDriver app = dynamics(create("Ben"));
        scrollTo(app, "just now");
        app.step("tap:just now");
        assertEquals(app.screen(), DynamicDetailActivity.class, app.current().getClass());
        app.step("row:rc_content=3"); // the third picture: a blank cell ends the grid's first row
        assertTrue(app.screen(), app.shows("3/4"));
    }
}
