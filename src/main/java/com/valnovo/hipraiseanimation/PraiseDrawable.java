package com.valnovo.hipraiseanimation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.valnovo.hipraiseanimation.base.IDrawable;

/**
 * 一颗心从底部中间沿随机的贝塞尔曲线飘到顶部：开始时由小变大，过了 delayAlphaTime 后渐隐，duration 后结束
 */
public class PraiseDrawable implements IDrawable {

    /** 由小变大所用的时间(ms) */
    private static final long GROW_TIME = 300;

    private final Bitmap mBitmap;
    private final float mScale;
    private final float mAlpha;
    private final long mDuration;
    private final long mStartDelay;
    private final long mDelayAlphaTime;
    /** 控制点左右摆动的范围占宽度的比例 */
    private final float mSwing;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private long mStartTime = -1;
    private BezierEvaluator mEvaluator;
    private PointF mStart;
    private PointF mEnd;

    /**
     * @param swing 曲线左右摆动的范围，占宽度的比例
     */
    public PraiseDrawable(Bitmap bitmap, float scale, float alpha, long duration, long startDelay, long delayAlphaTime,
                          float swing) {
        mBitmap = bitmap;
        mScale = scale;
        mAlpha = alpha;
        mDuration = duration;
        mStartDelay = startDelay;
        mDelayAlphaTime = delayAlphaTime;
        mSwing = swing;
    }

    private void initPath(int width, int height) {
        float bw = mBitmap.getWidth() * mScale;
        float bh = mBitmap.getHeight() * mScale;
        float range = width * mSwing;
        mStart = new PointF((width - bw) / 2f, height - bh);
        mEnd = new PointF((width - bw) / 2f + (float) ((Math.random() - 0.5) * range), 0);
        PointF c1 = new PointF((width - bw) / 2f + (float) ((Math.random() - 0.5) * 2 * range), height * 0.66f);
        PointF c2 = new PointF((width - bw) / 2f + (float) ((Math.random() - 0.5) * 2 * range), height * 0.33f);
        mEvaluator = new BezierEvaluator(c1, c2);
    }

    @Override
    public boolean draw(Canvas canvas, int width, int height, long now) {
        if (mBitmap == null || mBitmap.isRecycled()) {
            return false;
        }
        if (mStartTime < 0) {
            mStartTime = now + mStartDelay;
            initPath(width, height);
        }
        long elapsed = now - mStartTime;
        if (elapsed < 0) {
            return true;
        }
        if (elapsed >= mDuration) {
            return false;
        }
        float fraction = elapsed / (float) mDuration;
        PointF point = mEvaluator.evaluate(fraction, mStart, mEnd);
        float grow = Math.min(1f, elapsed / (float) GROW_TIME);
        float scale = mScale * (0.3f + 0.7f * grow);
        float alpha = mAlpha;
        if (elapsed > mDelayAlphaTime && mDuration > mDelayAlphaTime) {
            alpha *= 1f - (elapsed - mDelayAlphaTime) / (float) (mDuration - mDelayAlphaTime);
        }
        mPaint.setAlpha((int) (255 * Math.max(0f, Math.min(1f, alpha))));
        canvas.save();
        canvas.translate(point.x, point.y);
        canvas.scale(scale, scale, mBitmap.getWidth() / 2f, mBitmap.getHeight() / 2f);
        canvas.drawBitmap(mBitmap, 0, 0, mPaint);
        canvas.restore();
        return true;
    }
}
