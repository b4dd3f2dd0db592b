package com.valnovo.live.anchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;


import com.google.gson.JsonObject;
import com.valnovo.live.AppDriver;
import com.valnovo.live.R;
import com.valnovo.live.ui.activity.StartLiveActivity;
import com.valnovo.live.ui.hichat.activity.HiChatMoreFunActivity;
import com.valnovo.live.ui.hichat.activity.HiChatRadioLinkActivity;
import com.valnovo.live.ui.hichat.adapter.VoiceRoomSeatAdapter;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDef;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The voice chat room: the anchor opens one from the voice page of the live preparation; a listener takes a seat and leaves it. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomTest {
    @BeforeClass
    public static void backend() throws Exception {
        AnchorTest.backend();
    }

    private static final java.util.List<JsonObject> ON_AIR = new java.util.ArrayList<>();

    /** The rooms of the test end their broadcasts (as Room.closeRoom does), so a later test's hot list holds its own rooms. */
    @After
    public void offAir() {
        synchronized (AnchorTest.server.store) {
            for (JsonObject room : ON_AIR) room.addProperty("is_living", 0);
        }
        ON_AIR.clear();
    }

    /** The anchor's app from the start, on air in a new eight-seat voice room: the room's id. */
    static String openEightSeatRoom(AppDriver app, JsonObject anchor) {
        return openSeatRoom(app, anchor, R.string.live_eight_voice);
    }

    /** The anchor's app from the start, on air in a new voice room of the mode the voice page's button of that word picks: the room's id. */
    static String openSeatRoom(AppDriver app, JsonObject anchor, int mode) {
        AnchorTest.openReadyLive(app);
        app.step("tap:" + app.current().getString(R.string.voice)); // the voice page, by its tab's word
        app.step("tap:" + app.current().getString(mode));
        AnchorTest.goLive(app, anchor);
        assertEquals(app.screen(), StartLiveActivity.class, app.current().getClass());
        synchronized (AnchorTest.server.store) {
            JsonObject room = AnchorTest.server.store.liveRoomOf(anchor.get("user_id").getAsLong());
            assertEquals(4, room.get("room_model").getAsInt());
            ON_AIR.add(room);
            return room.get("room_id").getAsString();
        }
    }

    @Test
    public void anAnchorOpensAFourSeatRoomAListenerTakesSeatTwoAndLeavesIt() throws Exception {
        JsonObject a = AnchorTest.account("Vera Voice", true);
        JsonObject v = AnchorTest.account("Len Listener", false);
        AppDriver app = AnchorTest.startAs(a);
        String roomId = openSeatRoom(app, a, R.string.live_four_voice);
        assertTrue(app.screen(), app.shows("rv_seat"));
        assertTrue(app.screen(), app.shows(app.current().getString(R.string.vip_position))); // the last seat's name: the whole grid shows
        androidx.recyclerview.widget.RecyclerView seats = app.current().findViewById(R.id.rv_seat);
        assertEquals(app.screen(), "Vera Voice", ((android.widget.TextView) seats.getChildAt(0).findViewById(R.id.tv_name)).getText().toString()); // the anchor's own seat

        OtherDevice listener = new OtherDevice(AnchorTest.server.getWsPort(), AnchorTest.token(v));
        listener.send("Live", "enter", "room_id", roomId);
        listener.send("Voice", "voiceLinkMic", "room_id", roomId, "position", "2");
        // the room asks no approval: the anchor's app seats him, and every client is told the seat
        assertTrue(app.screen(), AnchorTest.waitFor(app, () -> !listener.emits("voicePostionMsg").isEmpty()));
        assertEquals(2, listener.emits("voicePostionMsg").get(0).getAsJsonObject("data").get("position").getAsInt());
        assertTrue(app.screen(), AnchorTest.waitFor(app, () -> seated(app).contains("Len Listener")));
        app.step("tap:iv_live_gift"); // the gift sheet offers the seated: all seats or one of them
        assertTrue(app.screen(), app.shows(app.current().getString(R.string.live_gift_all_mics)));
        app.step("back");

        listener.send("Voice", "exitVoice", "room_id", roomId);
        assertTrue(app.screen(), AnchorTest.waitFor(app, () -> !seated(app).contains("Len Listener")));
    }

    /** The four-seat button (the radio mode is the one selected before it) opens a room of four seats. */
    @Test
    public void theFourSeatButtonOpensARoomOfFourSeats() throws Exception {
        JsonObject a = AnchorTest.account("Fay Four", true);
        AppDriver app = AnchorTest.startAs(a);
        openSeatRoom(app, a, R.string.live_four_voice);
        synchronized (AnchorTest.server.store) {
            assertEquals(4, AnchorTest.server.store.liveRoomOf(a.get("user_id").getAsLong()).get("voice_value").getAsInt());
        }
    }

    @Test
    public void withApprovalSetInTheRoomsMoreFunctionsARequestWaitsForTheAnchor() throws Exception {
        JsonObject a = AnchorTest.account("Ann Approver", true);
        JsonObject v = AnchorTest.account("Pat Patient", false);
        AppDriver app = AnchorTest.startAs(a);
        String roomId = openEightSeatRoom(app, a);
        app.step("tap:iv_live_more");
        assertEquals(app.screen(), HiChatMoreFunActivity.class, app.current().getClass());
        app.step("tap:" + app.current().getString(R.string.trtcvoiceroom_content_set));
        app.step("tap:tb_list_invisible");

        OtherDevice listener = new OtherDevice(AnchorTest.server.getWsPort(), AnchorTest.token(v));
        listener.send("Live", "enter", "room_id", roomId);
        listener.send("Voice", "voiceLinkMic", "room_id", roomId, "position", "2");
        assertTrue(app.screen(), AnchorTest.waitFor(app, () -> ((TextView) app.current().findViewById(R.id.mTakeSeatInvitationMap))
                .getText().toString().startsWith("1")));
        assertFalse(seated(app).contains("Pat Patient"));
        assertTrue(listener.emits("voicePostionMsg").isEmpty());
    }

    @Test
    public void theAnchorMutesASeatedListenerFromHisSeatsMenu() throws Exception {
        JsonObject a = AnchorTest.account("Mia Muter", true);
        JsonObject v = AnchorTest.account("Sam Seated", false);
        AppDriver app = AnchorTest.startAs(a);
        String roomId = openEightSeatRoom(app, a);
        OtherDevice listener = new OtherDevice(AnchorTest.server.getWsPort(), AnchorTest.token(v));
        listener.send("Live", "enter", "room_id", roomId);
        listener.send("Voice", "voiceLinkMic", "room_id", roomId, "position", "3");
        assertTrue(app.screen(), AnchorTest.waitFor(app, () -> seated(app).contains("Sam Seated")));

        app.step("row:rv_seat=3");
        app.step("tap:" + app.current().getString(R.string.mute_sounds));
        assertTrue(app.screen(), AnchorTest.waitFor(app, () -> !listener.emits("voiceByAnchorSpeakMsg").isEmpty()));
        assertEquals(v.get("user_id").getAsString(), listener.emits("voiceByAnchorSpeakMsg").get(0).getAsJsonObject("data").get("user_id").getAsString());
        assertTrue(app.screen(), AnchorTest.waitFor(app, () -> seat(app, "Sam Seated") != null && seat(app, "Sam Seated").isSeatMute()));
    }

    @Test
    public void theAnchorsLinkSheetCountsTheSeatedAndStaysWhenAnotherTakesASeat() throws Exception {
        JsonObject a = AnchorTest.account("Lia Linker", true);
        AppDriver app = AnchorTest.startAs(a);
        String roomId = openEightSeatRoom(app, a);
        OtherDevice[] listeners = new OtherDevice[3];
        for (int i = 0; i < 3; i++) {
            listeners[i] = new OtherDevice(AnchorTest.server.getWsPort(), AnchorTest.token(AnchorTest.account("Ned Newcomer " + i, false)));
            listeners[i].send("Live", "enter", "room_id", roomId);
        }
        for (int i = 0; i < 2; i++) {
            listeners[i].send("Voice", "voiceLinkMic", "room_id", roomId, "position", String.valueOf(i + 2));
            final int n = i;
            assertTrue(app.screen(), AnchorTest.waitFor(app, () -> seated(app).contains("Ned Newcomer " + n)));
        }

        app.step("tap:layout_hi_chat_lianmai");
        assertEquals(app.screen(), HiChatRadioLinkActivity.class, app.current().getClass());
        com.google.android.material.tabs.TabLayout tabs = app.current().findViewById(R.id.tab_layout);
        assertEquals(app.screen(), "2" + app.current().getString(R.string.people_connected), String.valueOf(tabs.getTabAt(2).getText()));

        listeners[2].send("Voice", "voiceLinkMic", "room_id", roomId, "position", "4");
        assertTrue(app.screen(), AnchorTest.waitFor(app, () -> !listeners[2].emits("voicePostionMsg").isEmpty()));
        app.step("wait:1500"); // the room tells the open sheet of the new seat; the sheet builds its pages again
        assertEquals(app.screen(), HiChatRadioLinkActivity.class, app.current().getClass());
        assertEquals(app.screen(), 3, ((androidx.viewpager.widget.ViewPager) app.view("vp_page")).getAdapter().getCount());
    }

    @Test
    public void theAnchorInvitesAListenerToAnEmptySeatAndHeTakesIt() throws Exception {
        JsonObject a = AnchorTest.account("Ivy Inviter", true);
        JsonObject v = AnchorTest.account("Gus Guest", false);
        AppDriver app = AnchorTest.startAs(a);
        String roomId = openEightSeatRoom(app, a);
        OtherDevice listener = new OtherDevice(AnchorTest.server.getWsPort(), AnchorTest.token(v));
        listener.send("Live", "enter", "room_id", roomId);

        app.step("row:rv_seat=5");
        app.step("tap:" + app.current().getString(R.string.invite_connect));
        app.step("tap:tv_invite_connect");
        assertTrue(app.screen(), AnchorTest.waitFor(app, () -> !listener.emits("voice_invite_link_mic_data").isEmpty()));
        String invitation = listener.emits("voice_invite_link_mic_data").get(0).getAsJsonObject("data").get("voice_link_mic_id").getAsString();
        listener.send("Voice", "allowLic", "room_id", roomId, "voice_link_mic_id", invitation);
        assertTrue(app.screen(), AnchorTest.waitFor(app, () -> seated(app).contains("Gus Guest")));
        assertEquals(5, listener.emits("voicePostionMsg").get(0).getAsJsonObject("data").get("position").getAsInt());
    }

    @Test
    public void theAnchorLocksTheRoomFromItsMorePanelWhichThenOffersSoundEffects() throws Exception {
        JsonObject a = AnchorTest.account("Lou Locker", true);
        AppDriver app = AnchorTest.startAs(a);
        openEightSeatRoom(app, a);
        app.step("tap:iv_live_more"); // a see-through sheet: the room under it is paused, not stopped, and can show its dialog
        app.step("tap:" + app.current().getString(R.string.room_lock));
        assertTrue(app.screen(), app.shows("edit_hollow")); // 设置房间密码
        app.step("type:edit_hollow=123456");
        assertTrue(app.screen(), AnchorTest.waitFor(app, () -> "1".equals(com.valnovo.live.application.MyApplication.getInstance().getProperty("hailiao_havepassword"))));
        app.step("tap:iv_live_more");
        app.step("tap:" + app.current().getString(R.string.sound_effect)); // listed only in a locked room
        assertTrue(app.screen(), app.dialogs().get(0) instanceof com.valnovo.live.ui.hichat.widget.AudioEffectPanel);
    }

    /** A listener whom the room's data already seats, his mic turned off by the anchor (an earlier visit), enters and turns it on from his seat's menu. */
    @Test
    public void aListenerSeatedAndMutedByTheRoomsDataTurnsHisMicOn() throws Exception {
        JsonObject a = AnchorTest.account("Ora Owner", true);
        JsonObject v = AnchorTest.account("Ted Twice", false);
        String token = AnchorTest.token(a);
        OtherDevice anchor = new OtherDevice(AnchorTest.server.getWsPort(), token);
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(AnchorTest.server.getBaseUrl() + "api.php/?s=Room.makeRoom").post(new okhttp3.FormBody.Builder()
                .add("access_token", token).add("title", "Seats").add("room_model", "4").build()).build()).execute().close();
        synchronized (AnchorTest.server.store) {
            JsonObject room = AnchorTest.server.store.liveRoomOf(a.get("user_id").getAsLong());
            ON_AIR.add(room);
            anchor.send("Live", "create", "room_id", room.get("room_id").getAsString());
            AnchorTest.server.store.voiceSeats.computeIfAbsent(room.get("room_id").getAsLong(), k -> new java.util.HashMap<>()).put(2, v.get("user_id").getAsLong());
            AnchorTest.server.store.voiceMuted.computeIfAbsent(room.get("room_id").getAsLong(), k -> new java.util.HashSet<>()).add(v.get("user_id").getAsLong());
        }
        AppDriver app = AnchorTest.startAs(v);
        app.step("tap:tv_live");
        app.step("press:Ora Owner");
        app.step("allow"); // seated, the room joins the voice call: the microphone
        app.step("row:rv_seat=2"); // his own seat: its menu's mic item
        app.step("tap:" + app.current().getString(R.string.trtcvoiceroom_unmute));
        assertTrue(app.screen(), AnchorTest.waitFor(app, () -> !anchor.emits("voiceOpenSpeakMsg").isEmpty()));
    }

    static TRTCVoiceRoomDef.UserInfo seat(AppDriver app, String name) {
        androidx.recyclerview.widget.RecyclerView seats = app.current().findViewById(R.id.rv_seat);
        for (TRTCVoiceRoomDef.UserInfo u : ((VoiceRoomSeatAdapter) seats.getAdapter()).getOnSeatList()) if (name.equals(u.getUserName())) return u;
        return null;
    }

    /** The names on the anchor's seat list. */
    static java.util.List<String> seated(AppDriver app) {
        java.util.List<String> names = new java.util.ArrayList<>();
        androidx.recyclerview.widget.RecyclerView seats = app.current().findViewById(R.id.rv_seat);
        for (TRTCVoiceRoomDef.UserInfo u : ((VoiceRoomSeatAdapter) seats.getAdapter()).getOnSeatList()) names.add(u.getUserName());
        return names;
    }
}
