package com.valnovo.live.watch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valnovo.live.AppDriver;
import com.valnovo.live.anchor.OtherDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Room moderation: a room admin opens a viewer's card from his chat line, mutes him, then removes him from the room. */
@RunWith(RobolectricTestRunner.class)
public class ModerationTest extends WatchBase {

    @Test
    public void anAdminMutesAndThenKicksAViewerFromHisCard() throws Exception {
        JsonObject anchor = account(true, 0);
        onAir(anchor);
        JsonObject admin = account(false, 0);
        call(anchor, "Room.manageSwitch", "user_id", String.valueOf(id(admin)));
        JsonObject guest = account(false, 0);
        OtherDevice guestSide = new OtherDevice(server.getWsPort(), guest.get("token").getAsString());
        JsonObject room = new JsonObject();
        room.addProperty("room_id", anchor.get("room_id").getAsString());
        guestSide.send("Live", "enter", room);

        AppDriver app = watch(admin, anchor);
        assertTrue("the admin's app is in the room", within(app, 10_000, () -> guestSide.emits("enterMsg").toString().contains(name(admin))));
        JsonObject line = manageSayer(app, guestSide, "guest says hi");
        press(app, "Mute");
        assertTrue(app.screen(), within(app, 5000, () -> !guestSide.emits("shutupMsg").isEmpty()));
        guestSide.send("Live", "sendMsg", line);
        assertTrue("a muted viewer's line is refused", within(app, 5000, () -> !guestSide.emits("tipMsg").isEmpty()));

        press(app, "tvManage");
        press(app, "Remove from the room");
        assertTrue(app.screen(), within(app, 5000, () -> !guestSide.emits("kickRoom").isEmpty()));
    }

    /** A room admin makes a viewer an admin too from the viewer's card: the room is told in its chat, and the anchor's admin list holds him. */
    @Test
    public void anAdminMakesAViewerAnAdminFromHisCard() throws Exception {
        JsonObject anchor = account(true, 0);
        OtherDevice anchorSide = onAir(anchor);
        JsonObject admin = account(false, 0);
        call(anchor, "Room.manageSwitch", "user_id", String.valueOf(id(admin)));
        JsonObject viewer = account(false, 0);
        OtherDevice viewerSide = new OtherDevice(server.getWsPort(), viewer.get("token").getAsString());
        JsonObject room = new JsonObject();
        room.addProperty("room_id", anchor.get("room_id").getAsString());
        viewerSide.send("Live", "enter", room);

        AppDriver app = watch(admin, anchor);
        assertTrue("the admin's app is in the room", within(app, 10_000, () -> viewerSide.emits("enterMsg").toString().contains(name(admin))));
        manageSayer(app, viewerSide, "viewer says hi");
        press(app, "Make admin");
        assertTrue(app.screen(), within(app, 5000, () -> saying(app.current().getWindow().getDecorView(), name(viewer) + "  is now a room admin") != null));
        assertTrue(anchorSide.emits("controlMsg").toString(), anchorSide.emits("controlMsg").toString().contains("\"control_status\":\"1\""));
        synchronized (server.store) {
            assertTrue(server.store.roomAdmins.get(id(anchor)).contains(id(viewer)));
        }
    }

    /** The anchor, on air from his app, mutes a viewer from the viewer's card and then removes him; he makes another viewer an admin. */
    @Test
    public void theAnchorMutesAndKicksAViewerAndMakesAnotherAnAdminFromTheirCards() throws Exception {
        com.valnovo.live.anchor.AnchorTest.backend(); // the anchor's helpers' backend: the same one
        JsonObject anchor = account(true, 0);
        AppDriver app = com.valnovo.live.anchor.AnchorTest.onAir(anchor.getAsJsonObject("user"), "House rules");
        JsonObject room = new JsonObject();
        synchronized (server.store) {
            room.addProperty("room_id", server.store.liveRoomOf(id(anchor)).get("room_id").getAsString());
        }
        JsonObject guest = account(false, 0);
        JsonObject viewer = account(false, 0);
        OtherDevice guestSide = new OtherDevice(server.getWsPort(), guest.get("token").getAsString());
        OtherDevice viewerSide = new OtherDevice(server.getWsPort(), viewer.get("token").getAsString());
        guestSide.send("Live", "enter", room);
        viewerSide.send("Live", "enter", room);
        guestSide.send("LinkMic", "reply", room); // the guest is linked when he is kicked
        app.step("tap:iv_live_more");
        app.step("tap:tv_connect");
        assertTrue(app.screen(), within(app, 5000, () -> app.shows("tv_accept")));
        app.step("tap:tv_accept");
        app.step("back");
        assertTrue(app.screen(), within(app, 5000, () -> app.shows("tvUserName"))); // his link tile

        manageSayer(app, guestSide, "guest says hi");
        press(app, "Mute");
        assertTrue(app.screen(), within(app, 5000, () -> !guestSide.emits("shutupMsg").isEmpty()));
        press(app, "tvManage");
        press(app, "Remove from the room");
        assertTrue(app.screen(), within(app, 5000, () -> !guestSide.emits("kickRoom").isEmpty()));
        app.step("back"); // the removed guest's card closed
        assertTrue(app.screen(), within(app, 5000, () -> !app.shows("tvUserName"))); // his link ended with him

        manageSayer(app, viewerSide, "viewer says hi");
        press(app, "Make admin");
        assertTrue(app.screen(), within(app, 5000, () -> viewerSide.emits("controlMsg").toString().contains("\"control_status\":\"1\"")));
        synchronized (server.store) {
            assertTrue(server.store.roomAdmins.get(id(anchor)).contains(id(viewer)));
        }
        call(anchor, "Room.closeRoom", "room_id", room.get("room_id").getAsString());
    }

    /** The anchor's admin list (the mine menu's manager entry) holds the admin he appointed; removing him takes his rights. */
    @Test
    public void anAnchorRemovesAnAdminFromHisAdminList() throws Exception {
        JsonObject anchor = account(true, 0);
        JsonObject admin = account(false, 0);
        call(anchor, "Room.manageSwitch", "user_id", String.valueOf(id(admin)));
        AppDriver app = startAs(anchor);

        app.step("tap:tv_mine");
        app.step("tap:img_setting"); // the side menu
        press(app, "ll_mineManager");
        assertTrue(app.screen(), shown(app, name(admin)) != null);
        press(app, "取消管理");
        assertTrue(app.screen(), shown(app, name(admin)) == null);
        synchronized (server.store) {
            assertFalse(server.store.roomAdmins.get(id(anchor)).contains(id(admin)));
        }
    }

    /** The anchor finds a user by name from his admin list's search and makes him an admin. */
    @Test
    public void anAnchorMakesAUserFoundByTheAdminSearchAnAdmin() throws Exception {
        JsonObject anchor = account(true, 0);
        JsonObject user = account(false, 0);
        AppDriver app = startAs(anchor);

        app.step("tap:tv_mine");
        app.step("tap:img_setting"); // the side menu
        press(app, "ll_mineManager");
        app.step("tap:tv_right_title");
        app.step("type:et_search=" + name(user));
        app.step("key:et_search=search");
        assertTrue(app.screen(), shown(app, name(user)) != null);
        press(app, "设为管理");
        assertTrue(app.screen(), shown(app, "取消管理") != null);
        synchronized (server.store) {
            assertTrue(server.store.roomAdmins.get(id(anchor)).contains(id(user)));
        }
    }

    /** A viewer gives the anchor an impression tag from his card in the room; the anchor's card then shows it. */
    @Test
    public void aViewerGivesTheAnchorAnImpressionFromHisCard() throws Exception {
        JsonObject anchor = account(true, 0);
        onAir(anchor);
        JsonObject viewer = account(false, 0);
        AppDriver app = watch(viewer, anchor);

        press(app, "iv_live_head");
        press(app, "tv_add_label");
        press(app, "Funny");
        press(app, "tv_save");
        synchronized (server.store) {
            assertTrue(String.valueOf(server.store.impressions), java.util.List.of("2").equals(server.store.impressions.get(id(viewer) + ":" + id(anchor))));
        }
        while (!app.dialogs().isEmpty()) app.step("back");
        press(app, "iv_live_head");
        assertTrue(app.screen(), shown(app, "Funny") != null);
    }

    /** A viewer on another device says the words in the room; the user taps that chat line, then the manage button of the card it opens. Returns the line. */
    private static JsonObject manageSayer(AppDriver app, OtherDevice sayer, String words) throws Exception {
        JsonObject line = new JsonObject();
        line.addProperty("content", words);
        sayer.send("Live", "sendMsg", line);
        assertTrue(app.screen(), within(app, 5000, () -> saying(app.current().getWindow().getDecorView(), words) != null));
        tapLine(app, words);
        press(app, "tvManage");
        return line;
    }

    /** The user taps the room chat's line that holds the words (its row of the chat list). */
    static void tapLine(AppDriver app, String words) {
        androidx.recyclerview.widget.RecyclerView chat = (androidx.recyclerview.widget.RecyclerView) app.view("lv_live_room");
        View line = saying(chat, words);
        while (line.getParent() != chat) line = (View) line.getParent();
        app.step("row:lv_live_room=" + chat.getChildAdapterPosition(line));
    }

    /** The shown view (or its clickable parent) whose text holds the words. */
    private static View saying(View v, String words) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && String.valueOf(((TextView) v).getText()).contains(words)) {
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = saying(((ViewGroup) v).getChildAt(i), words);
                if (found != null) return found;
            }
        }
        return null;
    }
}
