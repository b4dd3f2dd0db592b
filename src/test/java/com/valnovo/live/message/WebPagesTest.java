package com.valnovo.live.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.valnovo.live.AppDriver;
import com.valnovo.live.ui.activity.AgnetWebViewActivity;
import com.valnovo.live.ui.activity.RankActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An H5 page of the app opens in its web view, and the page's bridge call opens the screen it names. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Phones.SCREEN)
public class WebPagesTest {

    @BeforeClass
    public static void backend() throws Exception {
        Phones.backend();
    }

    @Test
    public void theTeamPageOpensAndItsBridgeCallOpensTheRankScreen() throws Exception {
        AppDriver app = Phones.startAs(Phones.account("Tess"));
        app.step("tap:tv_mine");
        app.step("tap:tv_my_team");
        assertEquals(app.screen(), AgnetWebViewActivity.class, app.current().getClass());
        WebView page = find(app.current().getWindow().getDecorView());
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().startsWith(Phones.server.getBaseUrl() + "h5/team/index.html?token="));

        assertTrue(app.screen(), app.screen().contains(" page " + shadowOf(page).getLastLoadedUrl() + " \"team/index\""));

        // what the page's script does
        app.step("js:WebViewJavascriptBridge.goTo('{\"url\":\"bx://router.app.example/heroes_rank\"}')");
        app.step("wait:1500");
        assertEquals(app.screen(), RankActivity.class, app.current().getClass());
    }

    private static WebView find(View v) {
        if (v instanceof WebView) return (WebView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = find(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }
}
