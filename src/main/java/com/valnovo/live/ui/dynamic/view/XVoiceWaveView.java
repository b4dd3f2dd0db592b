package com.valnovo.live.ui.dynamic.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

import me.xfans.lib.voicewaveview.WaveMode;

/**
 * Voice wave bars for voice posts. Each body value (addBody) is one bar's height in dp. While
 * started, UP_DOWN makes every bar swell and shrink out of phase with its neighbours, and
 * LEFT_RIGHT runs the heights along the row; stopped, the bars rest at their own heights. The row
 * sits left, centred or right according to showGravity.
 */
public class XVoiceWaveView extends View {
    private final List<Integer> bodyWaveList = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float lineWidth = 4f;
    private float lineSpace = 10f;
    private int lineColor = Color.WHITE;
    private long duration = 500L;
    private int showGravity = Gravity.LEFT;
    private WaveMode waveMode = WaveMode.UP_DOWN;
    private ValueAnimator animator;
    /** 0..1 through one wave cycle; only used while running. */
    private float phase;
    private boolean running;

    public XVoiceWaveView(Context context) {
        this(context, null);
    }

    public XVoiceWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XVoiceWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
    }

    public List<Integer> getBodyWaveList() {
        return bodyWaveList;
    }

    /** Adds a bar of the given height in dp. */
    public void addBody(int height) {
        bodyWaveList.add(height);
        requestLayout();
        invalidate();
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stop() {
        running = false;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        phase = 0f;
        invalidate();
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private int maxBody() {
        int max = 0;
        for (Integer h : bodyWaveList) {
            max = Math.max(max, h == null ? 0 : h);
        }
        return max;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int n = bodyWaveList.size();
        int wantW = (int) (n * dp(lineWidth) + Math.max(0, n - 1) * dp(lineSpace)) + getPaddingLeft() + getPaddingRight();
        int wantH = (int) dp(maxBody()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantW, widthMeasureSpec), resolveSize(wantH, heightMeasureSpec));
    }

    /** The height of bar i in dp at the current phase. */
    private float barHeight(int i) {
        int n = bodyWaveList.size();
        if (!running) {
            return bodyWaveList.get(i);
        }
        if (waveMode == WaveMode.LEFT_RIGHT) {
            int shift = (int) (phase * n);
            return bodyWaveList.get(((i - shift) % n + n) % n);
        }
        double angle = 2 * Math.PI * (phase + (double) i / Math.max(1, n));
        float factor = (float) (0.55 + 0.45 * Math.sin(angle));
        return Math.max(2f, bodyWaveList.get(i) * factor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = bodyWaveList.size();
        if (n == 0) {
            return;
        }
        paint.setColor(lineColor);
        float barW = dp(lineWidth);
        float space = dp(lineSpace);
        float rowW = n * barW + (n - 1) * space;
        int contentW = getWidth() - getPaddingLeft() - getPaddingRight();
        float left;
        int horizontal = showGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.CENTER_HORIZONTAL) {
            left = getPaddingLeft() + (contentW - rowW) / 2f;
        } else if (horizontal == Gravity.RIGHT || horizontal == Gravity.END) {
            left = getPaddingLeft() + contentW - rowW;
        } else {
            left = getPaddingLeft();
        }
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float maxH = getHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < n; i++) {
            float h = Math.min(maxH, dp(barHeight(i)));
            float x = left + i * (barW + space);
            rect.set(x, centerY - h / 2f, x + barW, centerY + h / 2f);
            canvas.drawRoundRect(rect, barW / 2f, barW / 2f, paint);
        }
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        requestLayout();
    }

    public float getLineSpace() {
        return lineSpace;
    }

    public void setLineSpace(float lineSpace) {
        this.lineSpace = lineSpace;
        requestLayout();
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        invalidate();
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
        if (animator != null) {
            animator.setDuration(duration);
        }
    }

    public int getShowGravity() {
        return showGravity;
    }

    public void setShowGravity(int showGravity) {
        this.showGravity = showGravity;
        invalidate();
    }

    public WaveMode getWaveMode() {
        return waveMode;
    }

    public void setWaveMode(WaveMode waveMode) {
        this.waveMode = waveMode;
        invalidate();
    }
}
