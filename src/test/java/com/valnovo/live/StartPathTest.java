package com.valnovo.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The start path against the backend replacement: agreement, guide, the main screen's tabs, a second start. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @BeforeClass
    public static void backend() throws Exception {
        AppDriver.backend();
    }

    @Test
    public void aNewUserAgreesPassesTheGuideAndReachesTheTabsThenASecondStartGoesStraightThere() {
        AppDriver app = new AppDriver().launch();
        assertTrue(app.screen(), app.shows("tv_confim_agree"));

        app.step("tap:tv_confim_agree");
        assertEquals(app.screen(), "GuideActivity", app.current().getClass().getSimpleName());
        for (int page = 0; page < 10 && !app.shows("btn_enter"); page++) app.step("swipe:viewpager");
        app.step("tap:btn_enter");

        assertEquals(app.screen(), "MainActivity", app.current().getClass().getSimpleName());
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) ((ViewPager) app.view("vp_page")).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getCount(); i++) names.add(tabs.getItem(i).getClass().getSimpleName());
        assertEquals(Arrays.asList("MainPagerFragment", "MakeFriendsFragment", "MainLiveFragment",
                "MainMassageFragment", "UserInformationCenterFragment"), names);

        app.step("restart");
        assertEquals(app.screen(), "MainActivity", app.current().getClass().getSimpleName());
        assertFalse(app.screen(), app.shows("tv_confim_agree"));
    }
}
