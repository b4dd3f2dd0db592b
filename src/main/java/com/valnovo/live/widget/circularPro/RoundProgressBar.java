package com.valnovo.live.widget.circularPro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条，中间显示百分比；progress 为 0~100
 */
public class RoundProgressBar extends View {

    public static final int MAX = 100;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mCircleColor = Color.LTGRAY;
    private int mCircleProgressColor = Color.GREEN;
    private int mTextColor = Color.GREEN;
    private float mTextSize = 15;
    private float mRoundWidth = 5;
    private int mProgress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCircleColor(String color) {
        mCircleColor = Color.parseColor(color);
        invalidate();
    }

    public void setCircleProgressColor(String color) {
        mCircleProgressColor = Color.parseColor(color);
        invalidate();
    }

    public void setTextColor(String color) {
        mTextColor = Color.parseColor(color);
        invalidate();
    }

    /** px */
    public void setTextSize(float textSize) {
        mTextSize = textSize;
        invalidate();
    }

    /** 圆环宽度(px) */
    public void setRoundWidth(float roundWidth) {
        mRoundWidth = roundWidth;
        invalidate();
    }

    public synchronized void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(progress, MAX));
        postInvalidate();
    }

    public synchronized int getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - mRoundWidth / 2;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mRoundWidth);
        mPaint.setColor(mCircleColor);
        canvas.drawCircle(cx, cy, radius, mPaint);

        mPaint.setColor(mCircleProgressColor);
        mRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(mRect, -90, 360f * mProgress / MAX, false, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(0);
        mPaint.setColor(mTextColor);
        mPaint.setTextSize(mTextSize);
        String text = mProgress + "%";
        float textWidth = mPaint.measureText(text);
        canvas.drawText(text, cx - textWidth / 2, cy + mTextSize / 3, mPaint);
    }
}
