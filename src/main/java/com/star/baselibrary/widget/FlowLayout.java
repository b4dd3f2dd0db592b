package com.star.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Lays text items out in rows that wrap, as tags. The item look is set before setViews:
 * text size in sp, text color, item background (setBackgroundResource sets the items' background,
 * not this view's), spacings and paddings in dp.
 */
public class FlowLayout extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(String content);
    }

    private float textSize = 14;
    private int textColor = 0xFF333333;
    private int itemBackgroundRes;
    private int horizontalSpacing;
    private int verticalSpacing;
    private int textPaddingH;
    private int textPaddingV;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setTextSize(float sp) {
        textSize = sp;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    @Override
    public void setBackgroundResource(int resid) {
        itemBackgroundRes = resid;
    }

    public void setHorizontalSpacing(int dp) {
        horizontalSpacing = dp(dp);
    }

    public void setVerticalSpacing(int dp) {
        verticalSpacing = dp(dp);
    }

    public void setTextPaddingH(int dp) {
        textPaddingH = dp(dp);
    }

    public void setTextPaddingV(int dp) {
        textPaddingV = dp(dp);
    }

    /**
     * Shows one item per text, replacing the items shown before; a tap gives the item's text to
     * the listener.
     */
    public void setViews(List<String> texts, final OnItemClickListener listener) {
        removeAllViews();
        if (texts == null) {
            return;
        }
        for (final String text : texts) {
            TextView item = new TextView(getContext());
            item.setText(text);
            item.setSingleLine();
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            item.setTextColor(textColor);
            if (itemBackgroundRes != 0) {
                item.setBackgroundResource(itemBackgroundRes);
            }
            item.setPadding(textPaddingH, textPaddingV, textPaddingH, textPaddingV);
            item.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(text);
                }
            });
            addView(item, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int maxLine = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            if (lineWidth > 0 && lineWidth + horizontalSpacing + cw > maxLine) {
                usedWidth = Math.max(usedWidth, lineWidth);
                height += lineHeight + verticalSpacing;
                lineWidth = cw;
                lineHeight = ch;
            } else {
                lineWidth += (lineWidth > 0 ? horizontalSpacing : 0) + cw;
                lineHeight = Math.max(lineHeight, ch);
            }
        }
        usedWidth = Math.max(usedWidth, lineWidth);
        height += lineHeight;
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : usedWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + cw > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + verticalSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + cw, y + ch);
            x += cw + horizontalSpacing;
            lineHeight = Math.max(lineHeight, ch);
        }
    }
}
