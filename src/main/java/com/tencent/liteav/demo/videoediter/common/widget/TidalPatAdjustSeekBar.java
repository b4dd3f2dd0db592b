package com.tencent.liteav.demo.videoediter.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal volume slider, 0 to 100. Dragging reports the position as it moves and again when
 * the finger lifts; setCanScroll(false) locks it (greyed).
 */
public class TidalPatAdjustSeekBar extends View {

    public interface OnAdjustSeekBarScrollListener {
        void onProgress(int position);

        void onEventDown();

        void onEventUp(int position);
    }

    private static final int MAX = 100;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float progress;
    private boolean canScroll = true;
    private OnAdjustSeekBarScrollListener listener;

    public TidalPatAdjustSeekBar(Context context) {
        this(context, null);
    }

    public TidalPatAdjustSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0x33FFFFFF);
        progressPaint.setColor(Color.parseColor("#FF2D52"));
        thumbPaint.setColor(Color.WHITE);
    }

    public void setOnAdjustSeekBarScrollListener(OnAdjustSeekBarScrollListener listener) {
        this.listener = listener;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
        setAlpha(canScroll ? 1f : 0.4f);
    }

    /** progress runs 0 to 100. */
    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public int getProgress() {
        return Math.round(progress);
    }

    private float thumbRadius() {
        return getHeight() / 4f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = thumbRadius();
        float left = getPaddingLeft() + r;
        float right = getWidth() - getPaddingRight() - r;
        float cy = getHeight() / 2f;
        float line = r / 2f;
        rect.set(left, cy - line / 2, right, cy + line / 2);
        canvas.drawRoundRect(rect, line, line, trackPaint);
        float x = left + (right - left) * progress / MAX;
        rect.set(left, cy - line / 2, x, cy + line / 2);
        canvas.drawRoundRect(rect, line, line, progressPaint);
        canvas.drawCircle(x, cy, r, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canScroll || !isEnabled()) {
            return false;
        }
        float r = thumbRadius();
        float left = getPaddingLeft() + r;
        float right = getWidth() - getPaddingRight() - r;
        if (right <= left) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onEventDown();
                }
                // fall through: the touch point is also a position
            case MotionEvent.ACTION_MOVE:
                setProgress((event.getX() - left) / (right - left) * MAX);
                if (listener != null) {
                    listener.onProgress(getProgress());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onEventUp(getProgress());
                }
                return true;
            default:
                return true;
        }
    }
}
