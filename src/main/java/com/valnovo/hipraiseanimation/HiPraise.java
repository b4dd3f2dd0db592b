/*
 * Holds one bitmap with animation settings and turns them into a PraiseDrawable.
 */
package com.valnovo.hipraiseanimation;

import android.graphics.Bitmap;

import com.valnovo.hipraiseanimation.base.IDrawable;
import com.valnovo.hipraiseanimation.base.IPraise;

import java.util.Random;

public class HiPraise implements IPraise {
    public long duration;
    public float scale = 1f;
    public float alpha = 1f;
    public long startDelay;
    protected Bitmap bitmap;
    public long delayAplhaTime;

    public HiPraise(Bitmap b) {
        bitmap = b;
        duration = Utils.rondomRange(2500, 2000);//持续时间
        Random random = new Random();
        // Gives a value between 500 and duration; for example, when duration is 2000, nextInt
        // gives 0–1999, modulo 1501 gives 0–1500, and adding 500 gives 500–2000.
        delayAplhaTime = (random.nextInt((int) duration)) % (duration - 500 + 1) + 500;//开始渐变的随机时间
    }


    @Override
    public IDrawable toDrawable() {
        return new PraiseDrawable(bitmap, scale, alpha, duration, startDelay, delayAplhaTime, 0.45f);
    }
}
