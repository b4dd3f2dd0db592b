package com.valnovo.live.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * 最多只能向下滚动 setMyScrollHeight 给定的距离(px)；未设置时不限
 */
public class MyNestedScrollView extends NestedScrollView {

    private int mMyScrollHeight = -1;

    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMyScrollHeight(int height) {
        mMyScrollHeight = height;
        if (mMyScrollHeight >= 0 && getScrollY() > mMyScrollHeight) {
            scrollTo(getScrollX(), mMyScrollHeight);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        if (mMyScrollHeight >= 0 && y > mMyScrollHeight) {
            y = mMyScrollHeight;
        }
        super.scrollTo(x, y);
    }
}
