package com.valnovo.live.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import android.widget.TextView;

import com.valnovo.live.AppDriver;
import com.valnovo.live.anchor.OtherDevice;
import com.valnovo.live.R;
import com.valnovo.live.ui.activity.MoviePlayerActivity;
import com.valnovo.live.widget.wkvideoplayer.view.MediaController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The movie room: a room of the film kind (room model 2) in the hot list opens the movie player. */
@RunWith(RobolectricTestRunner.class)
public class MovieRoomTest extends WatchBase {
    @Test
    public void aViewerEntersAMovieRoomFromTheHotList() throws Exception {
        JsonObject anchor = account(true, 0);
        OtherDevice anchorSide = onAir(anchor, "room_model", "2", "title", "Film night");
        AppDriver app = watch(account(false, 0), anchor);
        assertEquals(app.screen(), MoviePlayerActivity.class, app.current().getClass());
        assertEquals("Film night", ((TextView) app.current().findViewById(R.id.tv_videoTitle)).getText().toString());
        assertTrue("the anchor sees the viewer come in", within(app, 10_000, () -> !anchorSide.emits("enterMsg").isEmpty()));
    }

    @Test
    public void aTapOnTheFilmBringsBackItsHiddenControls() throws Exception {
        JsonObject anchor = account(true, 0);
        onAir(anchor, "room_model", "2", "title", "Film night");
        AppDriver app = watch(account(false, 0), anchor);
        app.step("tap:iv_live_zoom");
        app.step("tap:退出全屏");
        assertEquals("the player's controls hide as the film leaves full screen", null, shown(app, "弹幕"));
        app.step("tap:superVideoPlayer");
        assertTrue(app.screen(), shown(app, "弹幕") != null && shown(app, "弹幕").getParent() instanceof MediaController);
    }

    /** The gift button of the movie room opens the gift panel, and a gift sent from it reaches the room. */
    @Test
    public void theGiftButtonOpensThePanelAndAGiftReachesTheRoom() throws Exception {
        JsonObject anchor = account(true, 0);
        OtherDevice anchorSide = onAir(anchor, "room_model", "2", "title", "Film night");
        AppDriver app = watch(account(false, 100), anchor);
        app.step("tap:iv_live_gift");
        app.step("tap:Heart");
        app.step("tap:btn_sendGift");
        assertTrue(app.screen(), within(app, 5000, () -> !anchorSide.emits("giftMsg").isEmpty()));
    }
}
