/*
 * Moves a white highlight across the text by giving the text paint a horizontal gradient shader
 * and shifting it with a matrix. Each start() call moves the highlight one step. The gradient is
 * built on the first call that finds a measured width above 0.
 */
package com.valnovo.live.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.valnovo.live.R;

public class LrcTextView extends AppCompatTextView {
    private LinearGradient mLinearGradient;// 用于渲染文字的对象 对象
    private Paint mPaint = null;// 画笔
    private int mViewWidth = 0;// 控件宽度
    private Matrix mGradientMatrix;// 矩阵
    private int mTranslate;// 上一次的渐变位置

    public LrcTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LrcTextView(Context context) {
        this(context, null);
    }

    public LrcTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * 开始播放
     */
    public void start() {
        // Before layout, the measured width is 0, so no gradient is built and this check runs
        // again on the next call.
        if (mViewWidth == 0) {
            mViewWidth = getMeasuredWidth();// 获得控件宽度
            if (mViewWidth > 0) {
                mPaint = getPaint(); // 获得画笔
                int lrcColor = ContextCompat.getColor(getContext(), R.color.lrc_color);
                // The gradient spans the view width, with the lyric color at both ends and white
                // in the middle. CLAMP extends the edge color beyond that span.
                mLinearGradient = new LinearGradient(0, 0, mViewWidth, 0, new int[]
                        { lrcColor,Color.WHITE , lrcColor},
                        null, Shader.TileMode.CLAMP);
                mPaint.setShader(mLinearGradient);// 设置渐变器

                mGradientMatrix = new Matrix();
            }
        }

        if (mGradientMatrix != null) {
            // Each step moves 1/5 of the width. With a width of 500 the offset runs 100, 200 and
            // so on up to 1000; then 1100 exceeds 1000 and resets to -500, so the highlight enters
            // again from the left.
            mTranslate += mViewWidth / 5;

            if (mTranslate > 2 * mViewWidth) {
                mTranslate = -mViewWidth;
            }
            mGradientMatrix.setTranslate(mTranslate, 0);
            mLinearGradient.setLocalMatrix(mGradientMatrix);
        }
        // Requests a redraw after 10 ms so the new shader offset is shown.
        postInvalidateDelayed(10);
    }
}
