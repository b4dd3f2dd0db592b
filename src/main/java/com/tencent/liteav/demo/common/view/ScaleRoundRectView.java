package com.tencent.liteav.demo.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Picks where a fixed-length window starts within a longer piece (the music for a recording): a
 * bar of max units with a highlighted window of selectedCount units that is dragged along it.
 * The start (in units) is reported while dragging and when the finger lifts.
 */
public class ScaleRoundRectView extends View {

    public interface OnDragListener {
        void onPositionChange(int position);

        void onChangeUp(float position);
    }

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint windowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int max = 1;
    private int selectedCount;
    private int progress;
    private float downX;
    private int downProgress;
    private OnDragListener onDragListener;

    public ScaleRoundRectView(Context context) {
        this(context, null);
    }

    public ScaleRoundRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(0x33FFFFFF);
        windowPaint.setColor(Color.parseColor("#FF2D52"));
    }

    public void setMax(int max) {
        this.max = Math.max(1, max);
        setProgress(progress);
    }

    /** The window's length in units. */
    public void setSelectedCount(int selectedCount) {
        this.selectedCount = Math.max(0, selectedCount);
        setProgress(progress);
    }

    /** The window's start in units, kept so the window stays inside the bar. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, Math.max(0, max - selectedCount)));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setOnDragListener(OnDragListener onDragListener) {
        this.onDragListener = onDragListener;
    }

    private float unitWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) max;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (36 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 4f;
        rect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        canvas.drawRoundRect(rect, radius, radius, barPaint);
        float unit = unitWidth();
        float start = getPaddingLeft() + progress * unit;
        float end = Math.min(getWidth() - getPaddingRight(), start + Math.max(1, selectedCount) * unit);
        rect.set(start, getPaddingTop(), end, getHeight() - getPaddingBottom());
        canvas.drawRoundRect(rect, radius, radius, windowPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float unit = unitWidth();
        if (unit <= 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                downX = event.getX();
                downProgress = progress;
                return true;
            case MotionEvent.ACTION_MOVE:
                int before = progress;
                setProgress(downProgress + Math.round((event.getX() - downX) / unit));
                if (progress != before && onDragListener != null) {
                    onDragListener.onPositionChange(progress);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (onDragListener != null) {
                    onDragListener.onChangeUp(progress);
                }
                return true;
            default:
                return true;
        }
    }
}
