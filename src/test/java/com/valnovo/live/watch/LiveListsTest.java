package com.valnovo.live.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.valnovo.live.AppDriver;
import com.valnovo.live.ui.activity.AgnetWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The live lists' head: the operator's banner over the hot list opens the page it links. */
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
        try {
            AppDriver app = startAs(account(false, 0));
            app.step("tap:tv_live");
            View page = firstImage(app.current().getWindow().getDecorView(), false);
            assertTrue(app.screen(), page != null);
            page.performClick();
            app.settle(10_000, true);
            assertEquals(app.screen(), AgnetWebViewActivity.class, app.current().getClass());
            assertTrue(app.current().getIntent().getStringExtra("url").startsWith(server.getBaseUrl() + "h5/about.html"));
        } finally {
            synchronized (server.store) {
                slides.remove(banner);
            }
        }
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
