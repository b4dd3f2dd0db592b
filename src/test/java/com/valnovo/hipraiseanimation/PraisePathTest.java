package com.valnovo.hipraiseanimation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.valnovo.hipraiseanimation.base.IDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A room's like heart: from the bottom middle up to the top, then gone once its time is over. */
@RunWith(RobolectricTestRunner.class)
public class PraisePathTest {
    /** Keeps where the heart is drawn. */
    static final class Where extends Canvas {
        float x, y;

        Where() {
            super(Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void translate(float dx, float dy) {
            x = dx;
            y = dy;
        }
    }

    @Test
    public void theHeartRisesFromTheBottomMiddleToTheTopAndEnds() {
        HiPraise praise = new HiPraise(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        IDrawable heart = praise.toDrawable();
        Where canvas = new Where();
        assertTrue(heart.draw(canvas, 400, 800, 1000));
        assertEquals(180f, canvas.x, 0.01f);
        assertEquals(760f, canvas.y, 0.01f);
        assertTrue(heart.draw(canvas, 400, 800, 1000 + praise.duration - 1));
        assertTrue("near the top: " + canvas.y, canvas.y < 10);
        assertFalse(heart.draw(canvas, 400, 800, 1000 + praise.duration));
    }
}
