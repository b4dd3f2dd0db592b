package com.valnovo.live.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valnovo.live.AppDriver;
import com.valnovo.live.ui.activity.AgnetWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The live lists: the operator's banner over the hot list opens the page it links, a pull drops an ended room; the chat rooms by category; a PK bar's chip into the other room. */
@RunWith(RobolectricTestRunner.class)
public class LiveListsTest extends WatchBase {

    @Test
    public void theHotListsBannerOpensItsPage() throws Exception {
        JsonObject banner = new JsonObject();
        JsonObject image = new JsonObject();
        image.addProperty("common", "");
        banner.add("image", image);
        banner.addProperty("url", server.getBaseUrl() + "h5/about.html");
        banner.addProperty("title", "Summer festival");
        List<JsonObject> slides;
        synchronized (server.store) {
            slides = server.store.sliders.computeIfAbsent("live_hot", k -> new ArrayList<>());
            slides.add(0, banner);
        }
        JsonObject anchor = account(true, 0);
        onAir(anchor);
        try {
            AppDriver app = startAs(account(false, 0));
            app.step("tap:tv_live");
            assertTrue(app.screen(), app.shows(name(anchor)));
            call(anchor, "Room.closeRoom", "room_id", anchor.get("room_id").getAsString());
            app.step("pull:recyclerView"); // the ended room's card goes
            assertTrue(app.screen(), !app.shows(name(anchor)));
            assertTrue(app.screen(), firstImage(app.current().getWindow().getDecorView(), false) != null);
            app.step("press:banner_hot_live"); // a finger on the banner's shown page
            assertEquals(app.screen(), AgnetWebViewActivity.class, app.current().getClass());
            assertTrue(app.current().getIntent().getStringExtra("url").startsWith(server.getBaseUrl() + "h5/about.html"));
        } finally {
            synchronized (server.store) {
                slides.remove(banner);
            }
        }
    }

    /** The live tab's chat rooms, listed by category: all of them, or the one-to-one (radio) rooms alone. */
    @Test
    public void theChatRoomsPageListsItsRoomsByCategory() throws Exception {
        JsonObject one = account(true, 0);
        JsonObject many = account(true, 0);
        onAir(one, "room_model", "5");
        onAir(many, "room_model", "4");
        AppDriver app = startAs(account(false, 0));
        app.step("tap:tv_live");
        for (int page = 0; page < 3; page++) app.step("swipe:vp_live"); // hot, recently visited, PK, then the chat rooms
        assertTrue(app.screen(), listed(app).containsAll(List.of(name(one), name(many))));
        app.step("swipe:vpChatbox"); // to the radio (one-to-one) rooms
        Set<String> radio = listed(app);
        assertTrue(app.screen(), radio.contains(name(one)) && !radio.contains(name(many)));
    }

    /** The live tab's search: a search by the anchor's name, then its lives tab lists his room, which a tap enters (after a chat room was entered from its list). */
    @Test
    public void aSearchsLivesTabListsTheRoom() throws Exception {
        JsonObject anchor = account(true, 0);
        onAir(anchor);
        JsonObject voice = account(true, 0);
        onAir(voice, "room_model", "4");
        AppDriver app = startAs(account(false, 0));
        app.step("tap:tv_live");
        for (int page = 0; page < 3; page++) app.step("swipe:vp_live");
        app.step("row:rvChatbox=0");
        call(voice, "Room.closeRoom", "room_id", voice.get("room_id").getAsString()); // the chat room list is empty again
        app.step("restart");
        app.untilMain(2500);
        app.step("tap:tv_live");
        app.step("tap:ib_live_search");
        app.step("type:et_search=" + name(anchor));
        app.step("key:et_search");
        app.step("tap:直播");
        assertTrue(app.screen(), within(app, 5000, () -> app.shows("tv_live_nick")));
        assertEquals(app.screen(), name(anchor), String.valueOf(((TextView) app.view("tv_live_nick")).getText()));
        app.step("row:recycler_view=0");
        assertTrue(app.screen(), within(app, 10_000, () -> app.shows("tv_userNick")));
        assertEquals(app.screen(), name(anchor), String.valueOf(((TextView) app.view("tv_userNick")).getText()));
    }

    /** The same search made again from its results: the all tab lists the anchor's room once, not once a search. */
    @Test
    public void aSearchMadeAgainListsTheRoomOnceOnTheAllTab() throws Exception {
        JsonObject anchor = account(true, 0);
        onAir(anchor);
        AppDriver app = startAs(account(false, 0));
        app.step("tap:tv_live");
        app.step("tap:ib_live_search");
        app.step("type:et_search=" + name(anchor));
        app.step("key:et_search");
        app.step("type:et_search=" + name(anchor));
        app.step("key:et_search");
        RecyclerView list = (RecyclerView) app.view("recyclerView");
        int rooms = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            app.settle(300, false);
            if (list.findViewHolderForAdapterPosition(i).itemView.findViewById(com.valnovo.live.R.id.tv_live_nick) != null) rooms++;
        }
        assertEquals(app.screen(), 1, rooms);
    }

    /** During a PK the bar's chip takes a viewer into the other anchor's room, in the same room screen: the first room's end no longer reaches him. */
    @Test
    public void aPkBarsChipTakesTheViewerIntoTheOtherAnchorsRoom() throws Exception {
        JsonObject ada = account(true, 0);
        JsonObject dee = account(true, 0);
        com.valnovo.live.anchor.OtherDevice adaSide = onAir(ada);
        com.valnovo.live.anchor.OtherDevice deeSide = onAir(dee);
        adaSide.send("Pk", "systemMatch", "pk_type", "rand");
        deeSide.send("Pk", "systemMatch", "pk_type", "rand");
        for (int i = 0; i < 50 && deeSide.emits("beginPk").isEmpty(); i++) Thread.sleep(100);
        AppDriver app = watch(account(false, 0), ada);
        while (!app.dialogs().isEmpty()) app.step("back"); // the first-charge offer
        app.step("tap:img_user_head_right");
        app.step("tap:tv_sure");
        app.settle(5000, true);
        while (!app.dialogs().isEmpty()) app.step("back");
        assertEquals(app.screen(), name(dee), String.valueOf(((TextView) app.view("tv_userNick")).getText()));
        adaSide.send("Live", "close", "room_id", ada.get("room_id").getAsString());
        app.settle(4000, false);
        assertTrue(app.screen(), !app.shows("直播已结束"));
    }

    /** A second room entered from the hot list opens that room in the hot list as it is now, not as the first entry fetched it. */
    @Test
    public void aSecondRoomFromTheHotListOpensThatRoom() throws Exception {
        JsonObject ada = account(true, 0);
        onAir(ada);
        AppDriver app = watch(account(false, 0), ada);
        while (!app.dialogs().isEmpty()) app.step("back"); // the first-charge offer
        app.step("tap:iv_live_close");
        if (app.shows("txt_cancel")) app.step("tap:txt_cancel"); // no mini player
        JsonObject dee = account(true, 0);
        onAir(dee);
        app.step("pull:recyclerView");
        enter(app, dee);
        while (!app.dialogs().isEmpty()) app.step("back");
        assertEquals(app.screen(), name(dee), String.valueOf(((TextView) app.view("tv_userNick")).getText()));
        String swiped = app.current().getIntent().getStringExtra("live_list"); // the rooms the player swipes through
        assertTrue(swiped, swiped.contains("\"" + dee.get("room_id").getAsString() + "\""));
    }

    /** The anchors' names in the shown chat room list, read as a user scrolls it to its end. */
    private static Set<String> listed(AppDriver app) {
        Set<String> names = new HashSet<>();
        RecyclerView list = (RecyclerView) app.view("rvChatbox");
        for (int swipe = 0; swipe < 20; swipe++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                names.add(String.valueOf(((TextView) list.getChildAt(i).findViewById(com.valnovo.live.R.id.tv_title)).getText()));
            }
            if (!list.canScrollVertically(1)) break;
            list.scrollBy(0, list.getHeight() / 2);
            app.settle(500, true);
        }
        return names;
    }

    /** The first page (a clickable picture) of a banner shown under v. */
    private static View firstImage(View v, boolean inBanner) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (inBanner && v instanceof ImageView && v.isClickable()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = firstImage(((ViewGroup) v).getChildAt(i), inBanner || v instanceof com.youth.banner.Banner);
                if (found != null) return found;
            }
        }
        return null;
    }
}
