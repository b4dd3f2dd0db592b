package com.valnovo.live.widget.pw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 分格的密码输入框：每格一位、显示为圆点；每次变化回调 textChanged，填满时回调 textCompleted
 */
public class SeparatedEditText extends AppCompatEditText {

    public interface TextChangedListener {
        void textChanged(CharSequence changeText);

        void textCompleted(CharSequence text);
    }

    private static final int MAX_LENGTH = 6;

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private TextChangedListener mTextChangedListener;

    public SeparatedEditText(Context context) {
        this(context, null);
    }

    public SeparatedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(null);
        setCursorVisible(false);
        setLongClickable(false);
        setTextIsSelectable(false);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        mBorderPaint.setColor(Color.LTGRAY);
        mDotPaint.setColor(Color.BLACK);
    }

    public void setTextChangedListener(TextChangedListener listener) {
        mTextChangedListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (mTextChangedListener == null) {
            return;
        }
        if (text.length() == MAX_LENGTH) {
            mTextChangedListener.textCompleted(text);
        } else {
            mTextChangedListener.textChanged(text);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mBorderPaint.getStrokeWidth() / 2;
        float cellWidth = (getWidth() - 2 * half) / MAX_LENGTH;
        float height = getHeight();
        CharSequence text = getText();
        int length = text == null ? 0 : text.length();
        for (int i = 0; i < MAX_LENGTH; i++) {
            float left = half + i * cellWidth;
            mRect.set(left, half, left + cellWidth, height - half);
            canvas.drawRect(mRect, mBorderPaint);
            if (i < length) {
                canvas.drawCircle(mRect.centerX(), mRect.centerY(), Math.min(cellWidth, height) / 8, mDotPaint);
            }
        }
    }
}
