package com.valnovo.live.view.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形容器里的水位：progress(0~100) 越大水面越高，水面为不断流动的正弦波
 */
public class WaveView extends View {

    private final Paint mWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mClip = new Path();
    private final Path mWave = new Path();
    private int mProgress;
    private float mPhase;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWavePaint.setStyle(Paint.Style.FILL);
        mWavePaint.setColor(0x99FF2D52);
    }

    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        mClip.reset();
        mClip.addCircle(w / 2, h / 2, Math.min(w, h) / 2, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mClip);
        float level = h * (1 - mProgress / 100f);
        float amplitude = mProgress == 0 || mProgress == 100 ? 0 : h * 0.04f;
        mWave.reset();
        mWave.moveTo(0, h);
        for (int x = 0; x <= w; x += 4) {
            float y = level + amplitude * (float) Math.sin(2 * Math.PI * x / w + mPhase);
            mWave.lineTo(x, y);
        }
        mWave.lineTo(w, h);
        mWave.close();
        canvas.drawPath(mWave, mWavePaint);
        canvas.restore();
        if (amplitude > 0) {
            mPhase += 0.15f;
            postInvalidateOnAnimation();
        }
    }
}
