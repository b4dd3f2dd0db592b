package com.valnovo.live.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valnovo.live.AppDriver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The make-friends tab: its refresh layout loads page 2 on a pull-up; its tab indicator switches pages on a tap. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Phones.SCREEN)
public class MakeFriendsListTest {

    @BeforeClass
    public static void backend() throws Exception {
        Phones.backend();
    }

    @Test
    public void aPullUpLoadsTheNextPageAndATabTitleSwitchesThePage() {
        // 21 anchors, listed newest first: the first page can't hold them all
        for (int i = 0; i < 21; i++) {
            long id = Phones.account("Lead" + i).get("user_id").getAsLong();
            synchronized (Phones.server.store) {
                Phones.server.store.user(id).addProperty("is_anchor", 1);
            }
        }
        AppDriver app = Phones.startAs(Phones.account("Pulo"));
        app.step("tap:tv_make_friends");
        app.step("wait:1500");
        RecyclerView list = (RecyclerView) app.view("recycle_view");
        int firstPage = list.getAdapter().getItemCount();
        assertTrue(app.screen(), firstPage > 0 && firstPage < 21);

        list.scrollToPosition(firstPage - 1);
        app.step("wait:500");
        pullUp(app.view("refresh"));
        app.step("wait:1500");
        assertTrue(app.screen(), list.getAdapter().getItemCount() > firstPage);
        list.scrollToPosition(firstPage);
        app.step("wait:500");
        assertTrue(app.screen(), app.shows("Lead" + (20 - firstPage)));

        app.step("tap:附近");
        assertEquals(1, ((ViewPager) app.view("vp_live")).getCurrentItem());
        assertEquals(Typeface.BOLD, ((TextView) app.view("附近")).getTypeface().getStyle());
    }

    /** A finger drawn up across the view's middle. */
    private static void pullUp(View v) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - 300, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y - 300, 0));
    }
}
