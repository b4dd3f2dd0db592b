package com.valnovo.live.anchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valnovo.live.AppDriver;
import com.valnovo.live.R;
import com.valnovo.live.ui.activity.KMusicRecommendActivity;
import com.valnovo.live.ui.activity.KSingActivity;
import com.valnovo.live.ui.activity.KSongLikeActivity;
import com.valnovo.live.ui.activity.StartLiveActivity;

import java.util.function.Supplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** K-song: the anchor on air opens the song list from the room's settings, likes a song and sings it. */
@RunWith(RobolectricTestRunner.class)
public class KSongTest {
    @BeforeClass
    public static void backend() throws Exception {
        AnchorTest.backend();
    }

    /** The first song of the song list's first category. */
    /** The anchor goes live and opens the room's songs (更多, then K歌). */
    static AppDriver openSongs(JsonObject a) {
        AppDriver app = AnchorTest.startAs(a);
        AnchorTest.openReadyLive(app);
        app.step("type:et_start_live_title=Karaoke");
        app.step("tap:btn_start_live");
        app.step("tap:iv_live_more");
        app.step("tap:tv_setting_music");
        assertEquals(app.screen(), KSingActivity.class, app.current().getClass());
        return app;
    }

    static View firstSong(AppDriver app) {
        return ((ViewGroup) app.view("rlv_two_categories")).getChildAt(0);
    }

    @Test
    public void theAnchorLikesASongFindsItAmongHisLikedSongsAndSingsIt() {
        JsonObject a = AnchorTest.account("Kai Singer", true);
        AppDriver app = openSongs(a);

        String song = ((TextView) firstSong(app).findViewById(R.id.music_name)).getText().toString();
        assertFalse(song.isEmpty());
        app.step("tap:iv_zan"); // the first row's like
        app.step("tap:like_song");
        assertEquals(app.screen(), KSongLikeActivity.class, app.current().getClass());
        assertTrue(app.screen(), app.shows(song));
        app.step("back");
        // 查看全部 lists the category's songs on the whole page under the toolbar
        app.step("tap:text_lookAll");
        assertEquals(app.screen(), KMusicRecommendActivity.class, app.current().getClass());
        Rect list = new Rect(), page = new Rect();
        app.view("mRecyclerView").getGlobalVisibleRect(list);
        app.current().findViewById(android.R.id.content).getGlobalVisibleRect(page);
        assertEquals(app.screen(), page.bottom, list.bottom);
        app.step("back");

        // a tap on the song plays a bit of it and offers the sing button
        app.step("row:rlv_two_categories=0");
        app.settle(3_000, true);
        app.step("tap:演唱"); // the sing button, by its word
        // back on air, the lyrics panel is up and the pusher plays the song
        assertTrue(app.screen(), AnchorTest.waitFor(app, () -> app.current() instanceof StartLiveActivity));
        View lyrics = app.current().findViewById(R.id.mRecordLrcView);
        assertEquals(View.VISIBLE, lyrics.getVisibility());
        assertTrue(app.screen(), app.shows("mRecordLrcView")); // on the screen, above the room's buttons
        // the song's lyric lines show, two at a time, and follow it (a line every 3 s)
        TextView one = lyrics.findViewById(R.id.tv_lrc_first), two = lyrics.findViewById(R.id.tv_lrc_second);
        Supplier<String> lines = () -> app.shows("tv_lrc_first") && one.length() > 0 ? one.getText() + " / " + two.getText() : "";
        assertTrue(app.screen(), AnchorTest.waitFor(app, () -> !lines.get().isEmpty()));
        String shown = lines.get();
        assertTrue(shown + "\n" + app.screen(), AnchorTest.waitFor(app, () -> !lines.get().isEmpty() && !lines.get().equals(shown)));
        // 结束演唱 on the panel ends the song once confirmed, and the panel goes
        app.step("tap:r_song_end");
        app.step("tap:tv_confirm");
        assertEquals(app.screen(), View.GONE, lyrics.getVisibility());
        synchronized (AnchorTest.server.store) {
            JsonObject sung = AnchorTest.server.store.songsSung.get(AnchorTest.server.store.songsSung.size() - 1);
            assertEquals(a.get("user_id").getAsLong(), sung.get("user_id").getAsLong());
        }
    }

    @Test
    public void aSearchTakenOffTheSongHistoryLeavesTheOthersSearchableByTheirRows() {
        AppDriver app = openSongs(AnchorTest.account("Hana History", true));
        for (String word : new String[] {"alpha", "beta", "gamma"}) {
            app.step("tap:et_search");
            app.step("type:et_search=" + word);
            app.step("key:et_search=search");
        }
        app.step("tap:et_search"); // the history, newest first: gamma, beta, alpha
        app.step("tap:clear_keywords_ib"); // gamma off it
        app.step("tap:beta"); // now the first row
        assertEquals(app.screen(), "beta", ((TextView) app.view("et_search")).getText().toString());
    }
}
