package com.valnovo.live.view.new_view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.xujiaji.happybubble.BubbleLayout;

/**
 * 指向某个 View 的气泡弹窗：内容放进气泡，显示在被点击的 View 旁(setPosition 给出上下、左右的相对位置)
 */
public class XBubbleDialog extends Dialog {

    public enum Position {
        LEFT, TOP, RIGHT, BOTTOM
    }

    private View mContentView;
    private View mClickedView;
    private BubbleLayout mBubbleLayout;
    private int mOffsetX;
    private int mOffsetY;
    private Position mVertical = Position.BOTTOM;
    private Position mHorizontal;

    public XBubbleDialog(Context context) {
        super(context);
        mBubbleLayout = new BubbleLayout(context);
    }

    public XBubbleDialog addContentView(View view) {
        mContentView = view;
        return this;
    }

    public XBubbleDialog setClickedView(View view) {
        mClickedView = view;
        return this;
    }

    public XBubbleDialog setOffsetX(int offsetX) {
        mOffsetX = offsetX;
        return this;
    }

    public XBubbleDialog setOffsetY(int offsetY) {
        mOffsetY = offsetY;
        return this;
    }

    /** 如 (BOTTOM, RIGHT)：在被点 View 下方、右边对齐 */
    public XBubbleDialog setPosition(Position... positions) {
        mHorizontal = null;
        for (Position position : positions) {
            if (position == Position.TOP || position == Position.BOTTOM) {
                mVertical = position;
            } else {
                mHorizontal = position;
            }
        }
        return this;
    }

    public XBubbleDialog setBubbleLayout(BubbleLayout bubbleLayout) {
        mBubbleLayout = bubbleLayout;
        return this;
    }

    @Override
    public void show() {
        if (mContentView != null && mContentView.getParent() == null) {
            mBubbleLayout.addView(mContentView);
        }
        setContentView(mBubbleLayout);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            if (mClickedView != null) {
                mBubbleLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                int width = mBubbleLayout.getMeasuredWidth();
                int height = mBubbleLayout.getMeasuredHeight();
                int[] location = new int[2];
                mClickedView.getLocationOnScreen(location);
                int x;
                if (mHorizontal == Position.RIGHT) {
                    x = location[0] + mClickedView.getWidth() - width;
                } else if (mHorizontal == Position.LEFT) {
                    x = location[0];
                } else {
                    x = location[0] + (mClickedView.getWidth() - width) / 2;
                }
                int y = mVertical == Position.TOP ? location[1] - height : location[1] + mClickedView.getHeight();
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.TOP | Gravity.START;
                params.x = x + mOffsetX;
                params.y = y + mOffsetY;
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
        }
        super.show();
    }
}
