package com.valnovo.live.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valnovo.live.AppDriver;
import com.valnovo.live.anchor.OtherDevice;
import com.valnovo.live.R;
import com.valnovo.live.ui.activity.VideoPlayNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Watching a live room from the start: the hot list, entering (a password or level room too), chat, like, follow and gifts. */
@RunWith(RobolectricTestRunner.class)
public class WatchLiveTest extends WatchBase {

    /** The viewer finds the room in the hot list, enters, opens the share sheet and the treasure box, chats (frames from his WsManager to the anchor's room client), likes and follows. */
    @Test
    public void aViewerFindsTheRoomInTheHotListChatsLikesAndFollows() throws Exception {
        JsonObject anchor = account(true, 0);
        OtherDevice anchorSide = onAir(anchor);
        JsonObject viewer = account(false, 0);
        AppDriver app = watch(viewer, anchor);
        assertEquals(app.screen(), VideoPlayNewActivity.class, app.current().getClass());
        assertTrue("the anchor sees the viewer come in", within(app, 5000, () -> !anchorSide.emits("enterMsg").isEmpty()));
        app.step("tap:iv_live_more");
        app.step("tap:tv_share");
        assertTrue(app.screen(), app.shows("ibtn_wxfriend")); // the room's share sheet, from the backend's share params
        while (!app.dialogs().isEmpty()) app.step("back");
        app.step("tap:iv_live_more");
        app.step("tap:tvBaoxiang"); // the treasure box's page, from the backend's luckybox_url, opens over the room
        assertTrue(app.screen(), app.shows("webview"));
        while (!app.dialogs().isEmpty()) app.step("back");
        app.step("tap:iv_shou"); // the guard list, a focusable popup: back closes it and the room stays
        app.step("back");
        assertFalse(app.screen(), app.shows("rlv_list"));

        app.step("tap:text_live_chat");
        for (String line : new String[]{"hello", "nice room"}) {
            app.step("type:et_live_chat_input=" + line);
            app.step("tap:bt_send_chat");
        }
        assertTrue(within(app, 5000, () -> anchorSide.emits("chatMsg").size() == 2));
        assertEquals("nice room", anchorSide.emits("chatMsg").get(1).getAsJsonObject("data").get("content").getAsString());

        tapRoom(app);
        assertTrue("a tap on the room likes it", within(app, 5000, () -> !anchorSide.emits("lightMsg").isEmpty()));
        assertTrue("the tap closes the input bar while the keyboard is up\n" + app.screen(), app.shows("text_live_chat"));

        app.step("tap:iv_follow");
        synchronized (server.store) {
            assertTrue(server.store.follows(id(viewer), id(anchor)));
        }

        anchorSide.send("Live", "close", "room_id", anchor.get("room_id").getAsString()); // the anchor ends: the end card names him
        assertTrue(app.screen(), within(app, 5000, () -> app.shows("tv_user_nick")));
        assertEquals(app.screen(), name(anchor), String.valueOf(((TextView) app.view("tv_user_nick")).getText()));
    }

    /** The viewer asks the anchor for a link from the room's link button; the anchor accepts and the room links them; the viewer hangs up from his more-menu. */
    @Test
    public void aViewerAsksForALinkAndTheAnchorAccepts() throws Exception {
        JsonObject anchor = account(true, 0);
        OtherDevice anchorSide = onAir(anchor);
        JsonObject viewer = account(false, 0);
        AppDriver app = watch(viewer, anchor);
        app.step("tap:iv_lianmai");
        app.step("allow"); // the camera and the microphone, asked the first time
        app.step("tap:iv_lianmai");
        assertTrue(app.screen(), within(app, 5000, () -> !anchorSide.emits("refresh_reply_linkmic").isEmpty()));
        String linkId;
        synchronized (server.store) {
            linkId = server.store.rooms.get(anchor.get("room_id").getAsLong()).getAsJsonArray("links").get(0).getAsJsonObject().get("link_mic_id").getAsString();
        }
        anchorSide.send("LinkMic", "allow", "link_mic_id", linkId);
        assertTrue(app.screen(), within(app, 5000, () -> !anchorSide.emits("build_all_link_mic").isEmpty()));
        assertEquals(String.valueOf(id(viewer)), anchorSide.emits("build_all_link_mic").get(0).getAsJsonArray("data").get(0).getAsJsonObject().get("user_id").getAsString());
        assertTrue(app.screen(), within(app, 5000, () -> app.shows("tvUserName"))); // the viewer's own link tile
        app.step("tap:iv_live_more");
        app.step("tap:tv_connect_voice"); // 连麦互动: the viewer hangs up his link
        app.step("tap:tv_call_down");
        assertTrue(app.screen(), within(app, 5000, () -> !anchorSide.emits("finish_link_mic").isEmpty()));
        while (!app.dialogs().isEmpty()) app.step("back"); // the menus closed, the room itself shows
        assertTrue(app.screen(), within(app, 5000, () -> !app.shows("tvUserName")));
    }

    /** Two barrages come one after the other: the first stays on the barrage bar while the second waits its turn. */
    @Test
    public void aSecondBarrageWaitsWhileTheFirstIsShown() throws Exception {
        JsonObject anchor = account(true, 0);
        OtherDevice anchorSide = onAir(anchor);
        AppDriver app = watch(account(false, 0), anchor);
        assertTrue("the anchor sees the viewer come in", within(app, 5000, () -> !anchorSide.emits("enterMsg").isEmpty()));
        java.util.function.Supplier<String> bar = () -> String.valueOf(((TextView) app.current().findViewById(R.id.lv_danmu_view).findViewById(R.id.tv_chat)).getText());
        anchorSide.send("Live", "sendMsg", "content", "first barrage", "type", "2");
        assertTrue(app.screen(), within(app, 5000, () -> bar.get().endsWith("first barrage")));
        anchorSide.send("Live", "sendMsg", "content", "second barrage", "type", "2");
        anchorSide.send("Live", "sendMsg", "content", "after the barrages", "type", "1");
        assertTrue(app.screen(), within(app, 5000, () -> app.screen().contains("after the barrages")));
        assertTrue(bar.get(), bar.get().endsWith("first barrage"));
    }

    /** A listener of a voice room leaves it from its close button's popup, by its words. */
    @Test
    public void aListenerLeavesAVoiceRoomFromTheClosePopup() throws Exception {
        JsonObject anchor = account(true, 0);
        onAir(anchor, "room_model", "4");
        AppDriver app = watch(account(false, 0), anchor);
        assertTrue(app.screen(), app.shows("rv_seat"));
        app.step("row:rv_seat=2");
        app.step("allow");
        java.util.function.BooleanSupplier seatTwo = () -> server.store.voiceSeats.getOrDefault(anchor.get("room_id").getAsLong(), java.util.Collections.emptyMap()).containsKey(2);
        assertTrue(app.screen(), within(app, 5000, seatTwo));
        app.step("tap:iv_live_close");
        // The popup sits where the code puts it (110dp above the close button), on the screen.
        android.view.View popup = org.robolectric.Shadows.shadowOf(app.current().getApplication()).getLatestPopupWindow().getContentView().getRootView();
        int top = ((android.view.WindowManager.LayoutParams) popup.getLayoutParams()).y;
        assertTrue("popup at y " + top, top >= 0 && top + popup.getHeight() <= app.current().getWindow().getDecorView().getHeight());
        app.step("tap:" + app.current().getString(R.string.live_exit_room));
        app.step("tap:txt_sure");
        assertFalse(app.screen(), app.current() instanceof VideoPlayNewActivity);
        assertTrue(app.screen(), within(app, 5000, () -> !seatTwo.getAsBoolean()));
    }

    @Test
    public void aPasswordRoomAsksForItsPasswordAndRefusesAWrongOne() throws Exception {
        JsonObject anchor = account(true, 0);
        onAir(anchor, "type", "1", "type_val", "123456");
        AppDriver app = watch(account(false, 0), anchor);
        assertTrue(app.screen(), app.shows("edit_hollow"));
        app.step("tap:text_sure"); // nothing typed: the dialog stays and says why
        assertEquals(app.current().getString(R.string.password_not_empty), toast());
        assertTrue(app.screen(), app.shows("edit_hollow"));
        app.step("type:edit_hollow=654321");
        assertEquals("wrong room password", toast());
        assertFalse(app.screen(), app.current() instanceof VideoPlayNewActivity);
    }

    /** A level room turns away a viewer below its level, saying why, and lets him in once he has it. */
    @Test
    public void aLevelRoomTurnsAwayAViewerBelowItsLevel() throws Exception {
        JsonObject anchor = account(true, 0);
        onAir(anchor, "type", "5", "type_val", "3");
        JsonObject viewer = account(false, 0);
        AppDriver app = watch(viewer, anchor);
        assertEquals("Level 3 or above may enter this room", toast());
        assertFalse(app.screen(), app.current() instanceof VideoPlayNewActivity);
        synchronized (server.store) {
            viewer.getAsJsonObject("user").addProperty("level", 3);
        }
        enter(app, anchor);
        assertEquals(app.screen(), VideoPlayNewActivity.class, app.current().getClass());
    }

    /** The text of the app's latest toast (its own view, laid out on no screen here). */
    static String toast() {
        return String.valueOf(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_massage)).getText());
    }
}
