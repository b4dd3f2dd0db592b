package com.valnovo.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Every app layout inflates with the app's theme; the player layouts hold what the players cast; numeric ids keep their values. */
@RunWith(RobolectricTestRunner.class)
public class LayoutInflationTest {

    /** The views GSYBaseVideoPlayer looks up in a player's layout, with the classes it keeps them as. */
    private static final Object[][] PLAYER_VIEWS = {
            {"start", View.class}, {"title", TextView.class}, {"back", ImageView.class},
            {"layout_top", ViewGroup.class}, {"layout_bottom", ViewGroup.class}, {"surface_container", ViewGroup.class},
            {"thumb", RelativeLayout.class}, {"fullscreen", ImageView.class}, {"progress", SeekBar.class},
            {"current", TextView.class}, {"total", TextView.class}, {"bottom_progressbar", ProgressBar.class},
            {"loading", View.class}, {"lock_screen", ImageView.class}};
    private static final String[] PLAYER_LAYOUTS = {"sample_video_normal", "video_layout_full", "view_video_list", "live_hot_video_normal"};
    /** Views whose layout params the players cast to RelativeLayout.LayoutParams. */
    private static final String[][] IN_RELATIVE_LAYOUT = {{"video_layout_full", "bottom_progressbar"},
            {"video_layout_full", "loading"}, {"video_layout_full", "img_progressbar"}, {"live_hot_video_normal", "iv_thumbbg"}};

    /** The most used numeric id literals of the code (@BindView, bindings, switch cases) and their names. */
    private static final Object[][] NUMERIC_IDS = {
            {"img_expression", 2131363259}, {"img_image", 2131363286}, {"refresh_location", 2131364094}, {"avatar", 2131361995},
            {"iv_more", 2131363312}, {"lv_goods_window", 2131364244}, {"tbBar", 2131365449}, {"tv_attention", 2131365834},
            {"id_progressbar01", 2131363139}, {"img_share", 2131363361}, {"videoview", 2131366726},
            {"img_circle_bg", 2131363216}, {"ivNoble", 2131363492}, {"iv_icon", 2131363609}, {"iv_live_head", 2131363631},
            {"iv_manager_mute", 2131363664}, {"iv_shou", 2131363735}, {"iv_manager_talk", 2131363760},
            {"ll_shopping", 2131364174}, {"lv_goods_coupon_window", 2131364243}, {"tv_cacheChat", 2131365867},
            {"tv_pk_progress_leftside", 2131366295}, {"tv_pk_progress_rightside", 2131366296}};

    /** An activity of the app's theme, as the app inflates these layouts in (some views cast their context to one). */
    private final Context ctx = host();

    private static Context host() {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(R.style.AppTheme);
        return host.create().get();
    }

    private View inflate(String layout) throws Exception {
        FrameLayout parent = new FrameLayout(ctx);
        LayoutInflater.from(ctx).inflate(R.layout.class.getField(layout).getInt(null), parent, true);
        return parent;
    }

    private static int id(String name) throws Exception {
        return R.id.class.getField(name).getInt(null);
    }

    @Test
    public void everyAppLayoutInflates() throws Exception {
        List<String> failures = new ArrayList<>();
        for (Field f : R.layout.class.getFields()) {
            if (!new File("src/main/res/layout", f.getName() + ".xml").exists()) continue; // a library's layout
            try {
                inflate(f.getName());
            } catch (Throwable t) {
                Throwable c = t;
                while (c.getCause() != null) c = c.getCause();
                failures.add(f.getName() + ": " + t + (c == t ? "" : " <- " + c));
            }
        }
        assertTrue(failures.size() + " layouts fail:\n" + String.join("\n", failures), failures.isEmpty());
    }

    @Test
    public void thePlayerLayoutsHoldTheViewsThePlayersCast() throws Exception {
        for (String layout : PLAYER_LAYOUTS) {
            View root = inflate(layout);
            for (Object[] v : PLAYER_VIEWS) {
                View view = root.findViewById(id((String) v[0]));
                assertTrue(layout + "/" + v[0] + ": " + view, ((Class<?>) v[1]).isInstance(view));
            }
        }
        for (String[] v : IN_RELATIVE_LAYOUT) {
            View view = inflate(v[0]).findViewById(id(v[1]));
            assertTrue(v[0] + "/" + v[1], view.getLayoutParams() instanceof RelativeLayout.LayoutParams);
        }
        ImageView bar = inflate("video_layout_full").findViewById(R.id.img_progressbar);
        assertTrue("img_progressbar shows a ClipDrawable", bar.getDrawable() instanceof ClipDrawable);
    }

    @Test
    public void numericIdLiteralsOfTheCodeKeepTheirValues() throws Exception {
        for (Object[] n : NUMERIC_IDS) assertEquals((String) n[0], (int) (Integer) n[1], id((String) n[0]));
    }
}
