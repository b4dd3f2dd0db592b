package com.valnovo.live.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valnovo.live.AppDriver;
import com.valnovo.live.ui.activity.LiveLeadNewsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The hot tab's headlines open the live guide, which lists the operator's articles. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Phones.SCREEN)
public class LiveGuideTest {

    @BeforeClass
    public static void backend() throws Exception {
        Phones.backend();
    }

    @Test
    public void theHotTabsHeadlinesOpenTheGuideArticles() {
        AppDriver app = Phones.startAs(Phones.account("Gia"));
        app.step("tap:tv_live");
        app.step("wait:1500");
        app.step("tap:viewflipper");
        assertEquals(app.screen(), LiveLeadNewsActivity.class, app.current().getClass());
        assertTrue(app.screen(), app.shows("Gifts and income"));
    }
}
