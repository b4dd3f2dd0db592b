package com.valnovo.live.anchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valnovo.live.AppDriver;
import com.valnovo.live.R;
import com.valnovo.live.ui.activity.AuthActivity;
import com.valnovo.live.ui.activity.StartLiveActivity;
import com.valnovo.live.ui.hichat.activity.ReadyLiveActivity;
import com.valnovo.live.ui.live.activity.AnchorApplicationActivity;
import com.valnovo.live.ui.live.activity.AnchorApplicationAgreeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.BackendServer;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Going live as an anchor, each job from the app's start as a user reaches it. */
@RunWith(RobolectricTestRunner.class)
public class AnchorTest {
    private static final AtomicInteger PHONES = new AtomicInteger();
    static BackendServer server;

    /** One backend for the whole run: the app's network layer keeps the first base URL it was given. */
    @BeforeClass
    public static void backend() throws Exception {
        server = AppDriver.server();
    }

    public static JsonObject account(String nickname, boolean anchor) {
        synchronized (server.store) {
            JsonObject u = server.store.newUser("1380000" + String.format("%04d", PHONES.incrementAndGet()));
            u.addProperty("nickname", nickname);
            u.addProperty("is_anchor", anchor ? 1 : 0);
            return u;
        }
    }

    static String token(JsonObject u) {
        synchronized (server.store) {
            return server.store.newToken(u.get("user_id").getAsLong());
        }
    }

    /** A first start of the app (agreement and guide), logged in as the user; the main screen's gift service, 4 s in, marks the gift files downloaded (going live waits for that). */
    public static AppDriver startAs(JsonObject u) {
        AppDriver app = new AppDriver().firstStart();
        AppDriver.logIn(u, token(u));
        app.step("restart");
        app.untilMain(4500);
        app.settle(20_000, true);
        return app;
    }

    /** The preparation's go-live button: the room counts 3, 2, 1 with the clock before it joins its socket room (what is said there before is not his to see), so the backend counts him in first. */
    public static void goLive(AppDriver app, JsonObject a) {
        app.step("tap:btn_start_live");
        assertTrue(app.screen(), waitFor(app, () -> {
            synchronized (server.store) {
                return server.store.liveRoomOf(a.get("user_id").getAsLong()).get("audience").getAsLong() > 0;
            }
        }));
    }

    /** The main screen's unfolding add button, then its quick-live item: the live preparation. */
    public static void openReadyLive(AppDriver app) {
        app.step("tap:ic_input_add");
        app.step("tap:tab_icon_back_add");
        app.step("allow"); // the preparation asks for the camera, the microphone, the phone state and the pictures
        assertEquals(app.screen(), ReadyLiveActivity.class, app.current().getClass());
    }

    /** The anchor's phone from the start: the live preparation, the room's title, the go-live button; his room is on air. */
    public static AppDriver onAir(JsonObject a, String title) {
        AppDriver app = startAs(a);
        openReadyLive(app);
        app.step("type:et_start_live_title=" + title);
        goLive(app, a);
        return app;
    }

    /** The text of the app's latest toast (its own view, laid out on no screen here). */
    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_massage)).getText().toString();
    }

    static boolean waitFor(AppDriver app, BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) app.settle(100, false);
        return done.getAsBoolean();
    }

    @Test
    public void anAccountThatIsNoAnchorAppliesAndMeetsTheRealNameForm() {
        AppDriver app = startAs(account("Ada Applicant", false));
        openReadyLive(app);
        app.step("tap:btn_start_live");
        app.step("tap:tv_confirm");
        assertEquals(app.screen(), AnchorApplicationActivity.class, app.current().getClass());

        app.step("tap:img_personal_anchor");
        assertEquals(app.screen(), AnchorApplicationAgreeActivity.class, app.current().getClass());
        app.step("tap:cb_box");
        app.step("tap:img_next");
        app.step("tap:cb_box");
        app.step("tap:img_next");
        assertEquals(app.screen(), AuthActivity.class, app.current().getClass());

        app.step("type:et_real_name=Ada Lovelace");
        app.step("tap:fb_auth_immediate");
        assertEquals(app.screen(), app.current().getString(R.string.input_id_card), toast());
    }

    @Test
    public void anAnchorGoesLiveAViewerChatsAndGivesAndTheEndShowsWhatTheRoomMade() throws Exception {
        JsonObject a = account("Bea Broadcaster", true);
        JsonObject v = account("Vic Viewer", false);
        v.addProperty("bean", 500);
        AppDriver app = startAs(a);
        openReadyLive(app);
        app.step("tap:ll_choice");
        app.step("row:rlv_live_channel=1");
        assertTrue(app.screen(), app.shows("Games")); // the channel picked, on the preparation
        app.step("type:et_start_live_title=Morning tunes");
        goLive(app, a);
        assertEquals(app.screen(), StartLiveActivity.class, app.current().getClass());
        String roomId;
        synchronized (server.store) {
            JsonObject room = server.store.liveRoomOf(a.get("user_id").getAsLong());
            assertEquals("Morning tunes", room.get("title").getAsString());
            assertEquals(2, room.get("room_channel").getAsInt());
            roomId = room.get("room_id").getAsString();
        }

        OtherDevice viewer = new OtherDevice(server.getWsPort(), token(v));
        viewer.send("Live", "enter", "room_id", roomId);
        assertTrue(app.screen(), waitFor(app, () -> app.shows("iv_audienceHead"))); // his head in the audience strip
        viewer.send("Live", "sendMsg", "room_id", roomId, "content", "hello from the audience", "type", "1");
        assertTrue(app.screen(), waitFor(app, () -> app.screen().contains("hello from the audience")));
        viewer.send("Live", "sendGift", "room_id", roomId, "gift_id", "2", "gift_amount", "3");
        assertTrue(app.screen(), waitFor(app, () -> app.screen().contains("Heart x3")));

        app.step("tap:ic_close");
        app.step("tap:" + app.current().getString(R.string.sure));
        assertEquals(app.screen(), "30", ((TextView) app.view("tv_liveIncome")).getText().toString());
        synchronized (server.store) {
            assertEquals(0, server.store.rooms.get(Long.parseLong(roomId)).get("is_living").getAsInt());
        }
    }

    /** The room's first connect to its socket fails (a brief network fault): the app connects again and the room is counted in. */
    @Test
    public void theRoomConnectsAgainWhenItsFirstSocketConnectFails() {
        JsonObject a = account("Ray Retry", true);
        AppDriver app = startAs(a);
        openReadyLive(app);
        synchronized (server.store) {
            server.store.chatRefusals = 1;
        }
        goLive(app, a);
        synchronized (server.store) {
            assertEquals(0, server.store.chatRefusals);
        }
    }

    @Test
    public void aViewerInTheAudienceStripShowsHisLevelFlag() throws Exception {
        JsonObject a = account("Lea Levels", true);
        AppDriver app = onAir(a, "Flags");
        String roomId;
        synchronized (server.store) {
            roomId = server.store.liveRoomOf(a.get("user_id").getAsLong()).get("room_id").getAsString();
        }
        new OtherDevice(server.getWsPort(), token(account("Max Level One", false))).send("Live", "enter", "room_id", roomId);
        assertTrue(app.screen(), waitFor(app, () -> app.shows("iv_audienceHead")));
        assertTrue(app.screen(), app.shows("iv_audienceFlag")); // level 1: the first flag beside his head
    }

    @Test
    public void aViewerAsksToLinkAndTheAnchorAcceptsFromTheList() throws Exception {
        JsonObject a = account("Flo Host", true);
        JsonObject v = account("Gus Guest", false);
        AppDriver app = onAir(a, "Talk show");
        String roomId;
        synchronized (server.store) {
            roomId = server.store.liveRoomOf(a.get("user_id").getAsLong()).get("room_id").getAsString();
        }
        OtherDevice guest = new OtherDevice(server.getWsPort(), token(v));
        guest.send("Live", "enter", "room_id", roomId);
        guest.send("LinkMic", "reply", "room_id", roomId);
        OtherDevice fay = new OtherDevice(server.getWsPort(), token(account("Fay Guest", false))); // the second request
        fay.send("Live", "enter", "room_id", roomId);
        fay.send("LinkMic", "reply", "room_id", roomId);

        app.step("tap:iv_live_more");
        app.step("tap:tv_connect");
        assertTrue(app.screen(), waitFor(app, () -> app.shows("Gus Guest") && app.shows("等待连麦2人")));
        app.step("tap:tv_accept"); // Gus's request, the first: the count under the list follows
        assertTrue(app.screen(), app.shows("等待连麦1人"));
        app.step("back");
        app.step("tap:l_connect_user_info"); // Fay's request on the badge's list, on its tab's word
        app.step("tap:" + app.current().getString(R.string.application_mai));
        app.step("tap:tv_accept");
        assertTrue(app.screen(), waitFor(app, () -> guest.emits("build_all_link_mic").size() == 2));
        assertEquals(v.get("user_id").getAsString(), guest.emits("build_all_link_mic").get(0).getAsJsonArray("data").get(0)
                .getAsJsonObject().get("user_id").getAsString());
        app.step("back"); // the list closed
        assertTrue(app.screen(), waitFor(app, () -> app.shows("tvUserName"))); // the guest's link tile
    }

    /** A tap on a requester's avatar in the badge's list of requests does not accept him: he is not linked. */
    @Test
    public void aTapOnARequestersAvatarDoesNotAcceptHim() throws Exception {
        JsonObject a = account("Jo Host", true);
        JsonObject v = account("Kai Guest", false);
        AppDriver app = onAir(a, "Quiz night");
        String roomId;
        synchronized (server.store) {
            roomId = server.store.liveRoomOf(a.get("user_id").getAsLong()).get("room_id").getAsString();
        }
        OtherDevice guest = new OtherDevice(server.getWsPort(), token(v));
        guest.send("Live", "enter", "room_id", roomId);
        guest.send("LinkMic", "reply", "room_id", roomId);

        app.step("tap:iv_live_more");
        app.step("tap:tv_connect");
        assertTrue(app.screen(), waitFor(app, () -> app.shows("Kai Guest") && app.shows("等待连麦1人")));
        app.step("back");
        app.step("tap:l_connect_user_info"); // his request on the badge's list, on its tab's word
        app.step("tap:" + app.current().getString(R.string.application_mai));
        app.step("tap:iv_header");
        app.settle(3000, false);
        assertTrue(app.screen(), guest.emits("build_all_link_mic").isEmpty());
    }

    @Test
    public void aRequestWithdrawnWhileTheLinkListIsOpenLeavesTheListOnItsNextPull() throws Exception {
        JsonObject a = account("Hal Host", true);
        JsonObject v = account("Ivy Guest", false);
        AppDriver app = onAir(a, "Evening talk");
        JsonObject room;
        synchronized (server.store) {
            room = server.store.liveRoomOf(a.get("user_id").getAsLong());
        }
        String roomId = room.get("room_id").getAsString();
        OtherDevice guest = new OtherDevice(server.getWsPort(), token(v));
        guest.send("Live", "enter", "room_id", roomId);
        guest.send("LinkMic", "reply", "room_id", roomId);

        app.step("tap:iv_live_more");
        app.step("tap:tv_connect");
        assertTrue(app.screen(), waitFor(app, () -> app.shows("tv_accept") && app.shows("等待连麦1人")));
        String linkId;
        synchronized (server.store) {
            linkId = room.getAsJsonArray("links").get(0).getAsJsonObject().get("link_mic_id").getAsString();
        }
        guest.send("LinkMic", "deny", "room_id", roomId, "link_mic_id", linkId); // he takes his request back
        app.step("pull:refreshLayout");
        assertTrue(app.screen(), waitFor(app, () -> app.shows("等待连麦0人")));
        assertFalse(app.screen(), app.shows("tv_accept")); // no row left to accept
    }

    /** The second anchor's phone opens his room. */
    static OtherDevice secondOnAir(JsonObject b) throws Exception {
        String tokenB = token(b);
        OtherDevice second = new OtherDevice(server.getWsPort(), tokenB);
        new OkHttpClient().newCall(new Request.Builder().url(server.getBaseUrl() + "api.php/?s=Room.makeRoom")
                .post(new FormBody.Builder().add("access_token", tokenB).add("title", "Second room").build()).build()).execute().close();
        synchronized (server.store) {
            second.send("Live", "create", "room_id", server.store.liveRoomOf(b.get("user_id").getAsLong()).get("room_id").getAsString());
        }
        return second;
    }

    @Test
    public void aSecondAnchorAsksForAPkTheFirstAcceptsAndEndingItGivesTheResult() throws Exception {
        JsonObject a = account("Cid First", true);
        JsonObject b = account("Dot Second", true);
        AppDriver app = onAir(a, "PK night");
        // the second anchor's phone opens his room and asks for a PK
        OtherDevice second = secondOnAir(b);
        second.send("Pk", "requestPk", "target_id", a.get("user_id").getAsString(), "pk_duration", "300", "pk_topic", "Who gets more gifts",
                "ac_topic", "Sing a song", "pk_type", "1");
        assertTrue(app.screen(), waitFor(app, () -> app.shows("btn_agree")));
        app.step("tap:btn_agree");
        assertTrue(app.screen(), waitFor(app, () -> !second.emits("beginPk").isEmpty()));
        second.send("Pk", "endPk", "pk_id", second.emits("beginPk").get(0).getAsJsonObject("data").get("pk_id").getAsString());
        // the other anchor's screen shows the result: he who gave up lost, the other's side (the left) won; he has left the PK
        assertTrue(app.screen(), waitFor(app, () -> app.screen().contains("iv_video01_result AppCompatImageView <icon_live_pk_victory>")));
        assertTrue(second.emits("pkResult").isEmpty());
    }

    @Test
    public void twoAnchorsAskForARandomMatchAndThePkBeginsInBothRooms() throws Exception {
        JsonObject a = account("Eve Early", true);
        JsonObject b = account("Fay Later", true);
        AppDriver app = onAir(a, "Match me");
        app.step("tap:iv_pkenter");
        app.step("row:rv_list=1"); // the operator's second PK mode: Random PK
        app.step("tap:btn_send_pk"); // the first anchor waits for an opponent
        OtherDevice second = secondOnAir(b);
        second.send("Pk", "systemMatch", "pk_type", "rand");
        assertTrue(app.screen(), waitFor(app, () -> !second.emits("beginPk").isEmpty()));
        assertEquals(a.get("user_id").getAsString(), second.emits("beginPk").get(0).getAsJsonObject("data")
                .getAsJsonObject("active_info").get("user_id").getAsString());
        assertTrue(app.screen(), waitFor(app, () -> app.shows("icon_live_pk_end"))); // the PK button now ends the PK
    }

    @Test
    public void anAnchorInvitesAFollowedLiveAnchorToAFriendPkWithHisOwnTopic() throws Exception {
        JsonObject a = account("Gus Host", true);
        JsonObject b = account("Hal Guest", true);
        AppDriver app = onAir(a, "Friends only");
        OtherDevice second = secondOnAir(b);
        new OkHttpClient().newCall(new Request.Builder().url(server.getBaseUrl() + "api.php/?s=Follow.follow")
                .post(new FormBody.Builder().add("access_token", token(a)).add("user_id", b.get("user_id").getAsString()).build()).build()).execute().close();
        app.step("tap:iv_pkenter");
        app.step("row:rv_list=0"); // Friend PK: the followed anchors on air
        app.step("tap:btn_invite");
        app.step("tap:et_pktopic");
        app.step("type:et_content=Sing off");
        app.step("tap:tv_ok");
        app.step("tap:btn_send_pk");
        assertTrue(app.screen(), waitFor(app, () -> !second.emits("askPk").isEmpty()));
        assertEquals("Sing off", second.emits("askPk").get(0).getAsJsonObject("data").get("pk_topic").getAsString());
    }
}
