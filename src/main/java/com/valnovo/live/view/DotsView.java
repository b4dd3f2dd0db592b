package com.valnovo.live.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 点赞动画中从中心向外炸开的小圆点：currentProgress 从 0 到 1，圆点外移、变小并淡出
 */
public class DotsView extends View {

    private static final int DOTS_COUNT = 7;
    private static final int OUTER_DOTS_POSITION_ANGLE = 360 / DOTS_COUNT;
    private static final int[] COLORS = {0xFFFFC107, 0xFFFF9800, 0xFFFF5722, 0xFFF44336};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mCurrentProgress;

    public DotsView(Context context) {
        this(context, null);
    }

    public DotsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCurrentProgress <= 0f || mCurrentProgress >= 1f) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(cx, cy);
        float maxDotSize = maxRadius / 10f;
        float outerRadius = maxRadius * (float) Math.sqrt(mCurrentProgress);
        float innerRadius = outerRadius * 0.75f;
        float dotSize = maxDotSize * (1f - mCurrentProgress);
        mPaint.setAlpha((int) (255 * (1f - mCurrentProgress)));
        for (int i = 0; i < DOTS_COUNT; i++) {
            double angle = Math.toRadians(i * OUTER_DOTS_POSITION_ANGLE);
            mPaint.setColor(COLORS[i % COLORS.length]);
            mPaint.setAlpha((int) (255 * (1f - mCurrentProgress)));
            canvas.drawCircle(cx + (float) (outerRadius * Math.cos(angle)), cy + (float) (outerRadius * Math.sin(angle)), dotSize, mPaint);
            double innerAngle = angle - Math.toRadians(10);
            mPaint.setColor(COLORS[(i + 1) % COLORS.length]);
            mPaint.setAlpha((int) (255 * (1f - mCurrentProgress)));
            canvas.drawCircle(cx + (float) (innerRadius * Math.cos(innerAngle)), cy + (float) (innerRadius * Math.sin(innerAngle)), dotSize, mPaint);
        }
    }

    public void setCurrentProgress(float currentProgress) {
        mCurrentProgress = currentProgress;
        postInvalidate();
    }

    public float getCurrentProgress() {
        return mCurrentProgress;
    }
}
