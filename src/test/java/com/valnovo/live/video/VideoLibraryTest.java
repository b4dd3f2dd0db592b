package com.valnovo.live.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valnovo.db.DbUploadUtil;
import com.valnovo.live.AppDriver;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.VideoInfo;
import com.valnovo.live.ui.activity.MyCollectActivity;
import com.valnovo.live.ui.activity.MyUpLoadVideoActivity;
import com.valnovo.live.ui.activity.PublishActivity;
import com.valnovo.live.ui.activity.TopicDetailActivity;
import com.valnovo.live.ui.activity.VideoDetail_DoushuActivity;
import com.valnovo.live.ui.adapter.ProductionAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import stubs.server.Store;

/** Jobs 33-37: publishing, music, topics and places, collections, search. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@RunWith(RobolectricTestRunner.class)
public class VideoLibraryTest {
    private static VideoBackend backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = new VideoBackend();
    }

    private static String id(JsonObject o, String name) {
        return o.get(name).getAsString();
    }

    /** Opens a screen with the intent its caller in the app builds. */
    private static void open(AppDriver app, Class<? extends Activity> screen, String... extras) {
        Intent intent = new Intent(app.current(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        app.current().startActivity(intent);
        app.step("wait:1500");
    }

    /** Publishing a recorded clip asks the server for an upload signature and queues the upload. */
    @Test
    public void publishingQueuesTheUploadWithASignature() throws IOException {
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[2048]);
        }
        JsonObject me = backend.signIn("13551000002");
        AppDriver app = VideoBackend.openApp();
        open(app, PublishActivity.class, "mVideoPath", clip.getPath(), "mCoverImagePath", "");
        app.step("type:edit_publishContent=First clip");
        app.step("tap:img_publish");

        Store st = backend.server.store;
        synchronized (st) {
            assertTrue(st.uploadSigns.containsValue(me.get("user_id").getAsLong()));
        }
        assertEquals(app.screen(), MyUpLoadVideoActivity.class, app.current().getClass());
        assertEquals("First clip", DbUploadUtil.getInstance().queryUploadAll().get(0).getDescribe());
    }

    /** The music of a video in the feed opens its page, which lists the videos using it; B collects it. */
    @Test
    public void aSongsPageListsItsVideosAndCanBeCollected() {
        JsonObject a = backend.account("13551000003");
        JsonObject song = backend.call(VideoBackend.token(a), "Music.search", "words", "summer walk")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        backend.publish(a, "Dancing in the kitchen", "music_id", id(song, "music_id"));
        JsonObject b = backend.signIn("13551000004");
        AppDriver app = VideoBackend.openApp();

        app.step("tap:rl_music");
        String screen = app.screen();
        assertTrue(screen, screen.contains("Summer Walk"));
        app.step("tap:tv_collect");
        assertTrue(backend.call(VideoBackend.token(b), "Collection.ownList", "type", "music").toString().contains("Summer Walk"));
    }

    /** A video's place opens the videos shot there, and its topic the topic's page. */
    @Test
    public void placeAndTopicPagesListTheirVideos() {
        JsonObject a = backend.account("13551000005");
        JsonObject video = backend.publish(a, "Old town walk", "topic", "Travel", "location_name", "Old Town Square",
                "poi_id", "P100", "lng", "14.42", "lat", "50.08");
        backend.signIn("13551000006");
        AppDriver app = VideoBackend.openApp();

        app.step("tap:tv_adress");
        assertTrue(app.screen(), app.screen().contains("Old Town Square"));
        app.step("back");
        String topicId = video.getAsJsonArray("topic_group").get(0).getAsJsonObject().get("topic_id").getAsString();
        open(app, TopicDetailActivity.class, "topic_id", topicId);
        assertTrue(app.screen(), app.screen().contains("Travel"));
    }

    /** B's collected video is in his collections (side menu → 我的收藏); A's own videos are in his uploads. */
    @Test
    public void collectionsAndUploadsListTheirVideos() {
        JsonObject a = backend.account("13551000007");
        JsonObject video = backend.publish(a, "Sunrise from the roof");
        JsonObject b = backend.account("13551000008");
        backend.call(VideoBackend.token(b), "Collection.add", "type", "video", "target_id", id(video, "id"));
        backend.signIn("13551000008");

        AppDriver app = VideoBackend.openApp();
        app.step("tap:tv_mine");
        app.step("tap:img_setting");
        app.step("scroll:ll_mineCollect");
        app.step("tap:ll_mineCollect");
        assertEquals(app.screen(), MyCollectActivity.class, app.current().getClass());
        RecyclerView kept = app.current().findViewById(R.id.recyclerView);
        assertEquals(app.screen(), 1, kept.getAdapter().getItemCount());

        backend.signIn("13551000007");
        open(app, MyUpLoadVideoActivity.class); // the publish page opens it after a recording, which the licence refuses
        assertTrue(app.screen(), app.screen().contains("Sunrise from the roof"));
    }

    /** A collected song played, left for the 视频 tab (which stops it) and tapped again on the 音乐 tab plays again. */
    @Test
    public void aCollectedSongPlaysAgainAfterTheTabsChanged() {
        JsonObject b = backend.account("13551000015");
        JsonObject song = backend.call(VideoBackend.token(b), "Music.search", "words", "summer walk")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        backend.call(VideoBackend.token(b), "Collection.add", "type", "music", "target_id", id(song, "music_id"));
        backend.signIn("13551000015");

        AppDriver app = VideoBackend.openApp();
        app.step("tap:tv_mine");
        app.step("tap:img_setting");
        app.step("scroll:ll_mineCollect");
        app.step("tap:ll_mineCollect");
        app.step("tap:音乐");
        app.step("tap:rl_right");
        assertTrue(app.screen(), app.screen().contains("<music_playing>"));
        app.step("tap:视频");
        app.step("tap:音乐");
        assertTrue(app.screen(), app.screen().contains("<music_pause>"));
        app.step("tap:rl_right");
        assertTrue(app.screen(), app.screen().contains("<music_playing>"));
    }

    /** A's own upload is on his mine page's 作品 tab, the pager's next page after the data card (dynamics off), swiped to as a finger does; the video he liked is once on the 点赞 tab after it. */
    @Test
    public void theMinePagesWorksTabListsTheOwnUpload() {
        JsonObject video = backend.publish(backend.account("13551000011"), "Harbour at dusk");
        backend.call(VideoBackend.token(backend.signIn("13551000011")), "Video.support", "id", id(video, "id"));
        AppDriver app = VideoBackend.openApp();
        app.step("tap:tv_mine");
        app.step("swipe:vp_page");
        ProductionAdapter works = (ProductionAdapter) ((RecyclerView) app.view("mRecyclerView")).getAdapter();
        assertEquals(app.screen(), List.of(id(video, "id")), works.getList().stream().map(VideoInfo::getId).collect(Collectors.toList()));
        app.step("swipe:vp_page");
        ProductionAdapter liked = (ProductionAdapter) ((RecyclerView) app.view("rcyView")).getAdapter();
        assertEquals(app.screen(), List.of(id(video, "id")), liked.getList().stream().map(VideoInfo::getId).collect(Collectors.toList()));
    }

    /** B finds A's video by a word of its text, and the word is then in his search history. */
    @Test
    public void searchFindsAVideoByAWordAndKeepsTheWord() {
        JsonObject a = backend.account("13551000009");
        backend.publish(a, "Lighthouse keeper diaries");
        backend.signIn("13551000010");
        AppDriver app = VideoBackend.openApp();

        app.step("tap:iv_search");
        app.step("tap:et_search");
        app.step("type:et_search=lighthouse");
        app.step("key:et_search");
        app.step("wait:1500");
        app.step("scroll:Lighthouse keeper diaries"); // the found video's row, below the fold
        assertTrue(app.screen(), app.screen().contains("Lighthouse keeper diaries"));
        // the history keeps the word (an earlier test's search in this process may stand before it)
        assertTrue(DbUploadUtil.getInstance().queryHistoryList().stream().anyMatch(h -> "lighthouse".equals(h.getName())));

        app.step("back");
        app.step("back");
        app.step("tap:iv_search");
        app.step("type:et_search=");
        assertTrue(app.screen(), app.shows("lighthouse"));
    }

    /** A video opened from its place's page follows its author: the follow mark goes, and stays away. */
    @Test
    public void aVideoOpenedFromItsPlaceFollowsItsAuthor() {
        JsonObject a = backend.account("13551000013");
        backend.publish(a, "Pier at noon", "location_name", "Pier Seven", "poi_id", "P200", "lng", "14.42", "lat", "50.08");
        backend.signIn("13551000014");
        AppDriver app = VideoBackend.openApp();

        app.step("tap:tv_adress");
        app.step("row:recyclerviewlist=0");
        assertEquals(app.screen(), VideoDetail_DoushuActivity.class, app.current().getClass());
        app.step("tap:iv_attention");
        assertEquals(app.screen(), View.INVISIBLE, app.current().findViewById(R.id.iv_attention).getVisibility());
    }
}
