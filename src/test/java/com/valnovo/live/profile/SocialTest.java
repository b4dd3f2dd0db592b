package com.valnovo.live.profile;

import static com.valnovo.live.profile.Accounts.create;
import static com.valnovo.live.profile.Accounts.follows;
import static com.valnovo.live.profile.Accounts.startAs;
import static com.valnovo.live.profile.Accounts.switchTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valnovo.live.AppDriver;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.VideoInfo;
import com.valnovo.live.ui.activity.FindFriendActivity;
import com.valnovo.live.ui.activity.VideoListScrollActivity;
import com.valnovo.live.ui.activity.VisitorActivity;
import com.valnovo.live.ui.adapter.ProductionAdapter;
import com.valnovo.live.ui.fragment.LikeVideoFragment;
import com.valnovo.live.ui.fragment.ProductionFragment;
import com.valnovo.live.ui.set.activity.MyFootprintActivity;
import com.valnovo.live.ui.set.adapter.FootprintAdapter;
import com.valnovo.live.ui.set.fragment.MyFootprintFragment;
import com.valnovo.live.ui.set.activity.OtherUserInformationActivity;
import com.valnovo.live.video.VideoBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.stream.Collectors;

/** Two accounts on one device: B finds A by search, follows and unfollows him on his page; A sees B among his visitors. The follow and friends tabs; a fan recommended. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SocialTest {

    @BeforeClass
    public static void backend() throws Exception {
        Accounts.backend();
    }

    /** From the mine tab: friends, find friends, a search by the (lower-cased) nickname, the found user's page. */
    private static void openPage(AppDriver app, String nickname) {
        app.step("tap:tv_mine");
        app.step("tap:tv_follow");
        app.step("tap:好友");
        app.step("tap:text_findFriend");
        assertEquals(app.screen(), FindFriendActivity.class, app.current().getClass());
        app.step("tap:tv_input");
        app.step("type:et_search=" + nickname.toLowerCase());
        app.step("key:et_search");
        app.step("tap:" + nickname);
        assertEquals(app.screen(), OtherUserInformationActivity.class, app.current().getClass());
    }

    /** The ids of the videos a tab of the user's page lists. */
    private static List<String> listed(AppDriver app, Class<? extends Fragment> tab, int list) {
        for (Fragment f : ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                ProductionAdapter videos = (ProductionAdapter) ((RecyclerView) f.requireView().findViewById(list)).getAdapter();
                return videos.getList().stream().map(VideoInfo::getId).collect(Collectors.toList());
            }
        }
        throw new AssertionError(app.screen());
    }

    @Test
    public void bFindsABySearchFollowsAndUnfollowsHimOnHisPageAndASeesBAmongVisitors() {
        JsonObject a = create("Kira");
        JsonObject b = create("Milo");
        AppDriver app = startAs(b);
        openPage(app, "Kira");
        assertEquals("Kira", ((TextView) app.current().findViewById(R.id.tv_user_name_2)).getText().toString());
        app.step("tap:img_user_follow");
        assertTrue(app.screen(), follows(b, a));
        app.step("tap:img_user_follow");
        assertFalse(app.screen(), follows(b, a));

        switchTo(app, a);
        app.step("tap:tv_mine");
        app.step("tap:tv_visitor");
        assertEquals(app.screen(), VisitorActivity.class, app.current().getClass());
        assertTrue(app.screen(), app.shows("Milo"));
    }

    /** The live tab's search, with the operator's dynamics switch on (its default): the first search lists the user. */
    @Test
    public void theFirstSearchFromTheLiveTabListsTheUser() throws Exception {
        JsonObject a = create("Quill");
        synchronized (Accounts.server.store) {
            Accounts.server.store.settings.getAsJsonObject("activity").addProperty("is_dynamic_open", 1);
        }
        java.lang.reflect.Field f = com.valnovo.live.utils.AppInitDataUtil.class.getDeclaredField("dynamicSwitch");
        f.setAccessible(true);
        f.setBoolean(com.valnovo.live.utils.AppInitDataUtil.Companion.getInstant(), true);
        try {
            AppDriver app = startAs(create("Rhea"));
            app.step("tap:tv_live");
            app.step("tap:ib_live_search");
            app.step("type:et_search=quill");
            app.step("key:et_search");
            app.step("wait:1500");
            assertTrue(app.screen(), app.shows("Quill"));
        } finally {
            synchronized (Accounts.server.store) {
                Accounts.server.store.settings.getAsJsonObject("activity").addProperty("is_dynamic_open", 0);
            }
            f.setBoolean(com.valnovo.live.utils.AppInitDataUtil.Companion.getInstant(), false);
        }
    }

    @Test
    public void theFollowTabListsWhomIFollowAndTheFriendsTabOnlyThoseWhoFollowBack() {
        JsonObject a = create("Nell");
        JsonObject b = create("Otto");
        JsonObject c = create("Pax");
        synchronized (Accounts.server.store) {
            Accounts.server.store.followed(Accounts.id(b)).addAll(java.util.List.of(Accounts.id(a), Accounts.id(c)));
            Accounts.server.store.followed(Accounts.id(a)).add(Accounts.id(b));
        }
        AppDriver app = startAs(b);
        app.step("tap:tv_mine");
        app.step("tap:tv_follow");
        assertTrue(app.screen(), app.shows("Pax")); // the newest followed comes first
        app.step("swipeback:viewpager"); // back to the friends tab
        app.step("wait:500");
        assertTrue(app.screen(), app.shows("Nell"));
        assertFalse(app.screen(), app.shows("Pax"));
    }

    @Test
    public void aFanIsRecommendedFirstIsFollowedBackFromTheRowAndOnceSetAsideGoes() {
        JsonObject a = create("Sol");
        JsonObject b = create("Uma");
        for (int i = 0; i < 20; i++) create("Fill" + i); // a list that scrolls
        synchronized (Accounts.server.store) {
            Accounts.server.store.followed(Accounts.id(a)).add(Accounts.id(b));
        }
        AppDriver app = startAs(b);
        app.step("tap:tv_mine");
        app.step("tap:tv_follow");
        app.step("tap:好友");
        app.step("tap:text_findFriend");
        View row = ((RecyclerView) app.view("recyclerView")).findViewHolderForAdapterPosition(1).itemView; // below the header
        assertEquals(app.screen(), "Sol", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        app.step("tap:tv_follow");
        assertTrue(app.screen(), follows(b, a));
        app.step("row:recyclerView=20"); // Sol's row scrolls away, a user's page opens and closes
        app.step("back");
        app.step("row:recyclerView=8");
        app.step("back");
        app.step("row:recyclerView=1"); // and back to Sol's row, drawn again
        app.step("back");
        row = ((RecyclerView) app.view("recyclerView")).findViewHolderForAdapterPosition(1).itemView;
        assertEquals(app.screen(), app.current().getString(R.string.have_follow), ((TextView) row.findViewById(R.id.tv_follow)).getText().toString());
        app.step("tap:iv_close");
        assertFalse(app.screen(), app.shows("Sol"));
        synchronized (Accounts.server.store) {
            assertTrue(Accounts.server.store.unrecommended.get(Accounts.id(b)).contains(Accounts.id(a)));
        }
    }

    @Test
    public void bSeesAsVideoUnderWorksAndTheVideoALikedUnderLikesOnHisPage() throws Exception {
        VideoBackend videos = new VideoBackend();
        JsonObject a = videos.account("13552000001");
        JsonObject own = videos.publish(a, "Kites over the dunes");
        JsonObject liked = videos.publish(videos.account("13552000002"), "Drummers at noon");
        videos.call(VideoBackend.token(a), "Video.support", "id", liked.get("id").getAsString());
        synchronized (Accounts.server.store) {
            Accounts.server.store.user(Accounts.id(a)).addProperty("nickname", "Ysolde");
        }
        AppDriver app = startAs(create("Theo"));
        openPage(app, "Ysolde");
        app.step("tap:" + app.current().getString(R.string.works));
        assertEquals(app.screen(), List.of(own.get("id").getAsString()), listed(app, ProductionFragment.class, R.id.mRecyclerView));
        app.step("tap:" + app.current().getString(R.string.thumbs_up));
        assertEquals(app.screen(), List.of(liked.get("id").getAsString()), listed(app, LikeVideoFragment.class, R.id.rcyView));
        app.step("tap:cl_content"); // the liked video's tile, at the top of the tab
        assertEquals(app.screen(), VideoListScrollActivity.class, app.current().getClass());
        assertTrue(app.screen(), app.shows("Drummers at noon"));
    }

    /** The footprints from the side menu list ten; a pull on the list lists those ten again, not thirty. */
    @Test
    public void aPullOnMyFootprintsListsThemOnceNotAgainBelow() {
        AppDriver app = startAs(create("Vera"));
        app.step("tap:tv_mine");
        app.step("tap:img_setting"); // the side menu
        app.step("scroll:ll_footprint");
        app.step("tap:ll_footprint");
        assertEquals(app.screen(), MyFootprintActivity.class, app.current().getClass());
        assertEquals(app.screen(), 10, footprints(app));
        app.step("pull:sl_layout");
        assertEquals(app.screen(), 10, footprints(app));
    }

    /** The rows the first footprint page lists. */
    private static int footprints(AppDriver app) {
        for (Fragment f : ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFootprintFragment) return ((FootprintAdapter) ((RecyclerView) f.requireView().findViewById(R.id.rc_list)).getAdapter()).getList().size();
        }
        throw new AssertionError(app.screen());
    }
}
