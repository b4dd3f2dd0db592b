package com.tencent.liteav.demo.videorecord.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The recording bar: recorded clips one after another (with a gap between clips), the part being
 * recorded, and a mark at the minimum length. The last clip can be highlighted, then deleted.
 */
public class RecordProgressView extends View {
    private final Paint clipPaint = new Paint();
    private final Paint selectedPaint = new Paint();
    private final Paint gapPaint = new Paint();
    private final Paint minPaint = new Paint();
    private final Paint bgPaint = new Paint();
    /** End time (ms) of each finished clip. */
    private final List<Integer> clipEnds = new ArrayList<>();
    private int maxDuration = 15000;
    private int minDuration = 5000;
    private int progress;
    private boolean lastSelected;

    public RecordProgressView(Context context) {
        this(context, null);
    }

    public RecordProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setColor(0x33FFFFFF);
        clipPaint.setColor(Color.parseColor("#FF2D52"));
        selectedPaint.setColor(Color.parseColor("#FF9EAE"));
        gapPaint.setColor(Color.WHITE);
        minPaint.setColor(Color.WHITE);
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = Math.max(1, maxDuration);
        invalidate();
    }

    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
        invalidate();
    }

    /** The total recorded length so far, in ms. */
    public void setProgress(int progress) {
        this.progress = progress;
        lastSelected = false;
        invalidate();
    }

    /** The clip being recorded has ended. */
    public void clipComplete() {
        if (clipEnds.isEmpty() || clipEnds.get(clipEnds.size() - 1) < progress) {
            clipEnds.add(progress);
        }
        invalidate();
    }

    /** Highlights the last clip (before deleting it). */
    public void selectLast() {
        lastSelected = !clipEnds.isEmpty();
        invalidate();
    }

    public void deleteLast() {
        if (!clipEnds.isEmpty()) {
            clipEnds.remove(clipEnds.size() - 1);
        }
        progress = clipEnds.isEmpty() ? 0 : clipEnds.get(clipEnds.size() - 1);
        lastSelected = false;
        invalidate();
    }

    public void release() {
        clipEnds.clear();
        progress = 0;
        lastSelected = false;
        invalidate();
    }

    private float x(int ms) {
        return getWidth() * Math.min(ms, maxDuration) / (float) maxDuration;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = getHeight();
        canvas.drawRect(0, 0, getWidth(), h, bgPaint);
        canvas.drawRect(0, 0, x(progress), h, clipPaint);
        int start = 0;
        for (int i = 0; i < clipEnds.size(); i++) {
            int end = clipEnds.get(i);
            if (lastSelected && i == clipEnds.size() - 1) {
                canvas.drawRect(x(start), 0, x(end), h, selectedPaint);
            }
            float gap = x(end);
            canvas.drawRect(gap - 2, 0, gap, h, gapPaint);
            start = end;
        }
        if (progress < minDuration) {
            float m = x(minDuration);
            canvas.drawRect(m - 2, 0, m, h, minPaint);
        }
    }
}
