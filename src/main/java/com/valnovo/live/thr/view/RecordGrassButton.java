package com.valnovo.live.thr.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * The shutter of the camera screen: a tap takes a picture; holding it records until released,
 * and sliding up or down while holding zooms (the factor from 1 at the start, growing upwards).
 */
public class RecordGrassButton extends View {

    public interface OnRecordStateChangedListener {
        void onRecordStart();

        void onZoom(float zoom);

        void onRecordClick();

        void onRecordStop();
    }

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint corePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int longPressTimeout = ViewConfiguration.getLongPressTimeout();
    private OnRecordStateChangedListener listener;
    private boolean recording;
    private float downY;
    private final Runnable startRecord = () -> {
        recording = true;
        invalidate();
        if (listener != null) {
            listener.onRecordStart();
        }
    };

    public RecordGrassButton(Context context) {
        this(context, null);
    }

    public RecordGrassButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        corePaint.setColor(Color.parseColor("#FF2D52"));
    }

    public void setOnRecordStateChangedListener(OnRecordStateChangedListener listener) {
        this.listener = listener;
    }

    /** Back to the idle look, without telling the listener (the recorder has already stopped). */
    public void reset() {
        removeCallbacks(startRecord);
        recording = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (72 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(wanted, widthMeasureSpec), resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy) - ringPaint.getStrokeWidth();
        canvas.drawCircle(cx, cy, r, ringPaint);
        canvas.drawCircle(cx, cy, recording ? r * 0.45f : r * 0.8f, corePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                postDelayed(startRecord, longPressTimeout);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (recording && listener != null) {
                    float dy = downY - event.getRawY();
                    listener.onZoom(Math.max(1f, 1f + dy / (getResources().getDisplayMetrics().heightPixels / 4f)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(startRecord);
                if (recording) {
                    recording = false;
                    invalidate();
                    if (listener != null) {
                        listener.onRecordStop();
                    }
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
                    listener.onRecordClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(startRecord);
        super.onDetachedFromWindow();
    }
}
