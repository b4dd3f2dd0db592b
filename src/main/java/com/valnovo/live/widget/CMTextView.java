/*
 * Draws one line of text from the CMTextView styled attributes, in its own color and size, on top
 * of whatever AppCompatTextView itself draws. init reads the attributes once, then builds cmPaint
 * and measures mText into mBound. onMeasure then takes the full size the parent offers, and onDraw
 * centers mText vertically and starts it at the left padding.
 */
package com.valnovo.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.valnovo.live.R;

import java.util.ArrayList;

public class CMTextView extends AppCompatTextView {
    private Paint cmPaint;
    private String mText;
    private int mTextColor;
    private float mTextSize;
    private Rect mBound;

    private ArrayList<String> mTextList;

    public CMTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    /**
     * Both constructors run init, which creates cmPaint, mText and mBound that onDraw reads.
     */
    public CMTextView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.CMTextView, defStyleAttr, 0);
        mText = typedArray.getString(0);
        if (mText == null) {
            mText = "";
        }
        mTextColor = typedArray.getColor(1, Color.BLACK);
        mTextSize = typedArray.getDimension(3, 30);
        typedArray.recycle();
        cmPaint = new Paint();
        cmPaint.setAntiAlias(true);
        cmPaint.setColor(mTextColor);
        cmPaint.setTextSize(mTextSize);
        mBound = new Rect();
        // mText is empty if the text attribute is missing, since getString then returns null.
        cmPaint.getTextBounds(mText, 0, mText.length(), mBound);
        mTextList = new ArrayList<>();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first, but the size it chose is replaced right after by the raw
        // spec sizes.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mWidth;
        int mHeight;

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int heighSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        // The spec size is used whatever the mode, so under wrap_content (AT_MOST 500) the view
        // still measures 500, not the text size.
        mWidth = widthSize ;
        mHeight = heighSize;
        setMeasuredDimension(mWidth, mHeight);

    }
    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw paints the TextView's own text first, so mText is drawn over it and both
        // can show.
        super.onDraw(canvas);
        Paint.FontMetricsInt fontMetricsInt = cmPaint.getFontMetricsInt();
        // This is the distance from the vertical center down to the baseline. For example, top -30
        // and bottom 8 give 38 / 2 - 8 = 11.
        int baseline = (fontMetricsInt.bottom - fontMetricsInt.top) / 2 - fontMetricsInt.bottom ;
        // Despite its name, startX is the y of the baseline. With a height of 100 and a baseline
        // offset of 11, the text sits at y = 61.
        int startX = getHeight()/2 + baseline;
        // Despite its name, endX is the x where the text starts, which is the left padding.
        int endX = getPaddingLeft();
        canvas.drawText(mText, (float) endX, (float) startX, this.cmPaint);

    }
}
