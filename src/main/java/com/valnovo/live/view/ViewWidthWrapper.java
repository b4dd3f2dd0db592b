package com.valnovo.live.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * 让属性动画可以改 View 的宽度("width")
 */
public class ViewWidthWrapper {

    private final View mTarget;

    public ViewWidthWrapper(View target) {
        mTarget = target;
    }

    public int getWidth() {
        return mTarget.getLayoutParams().width;
    }

    public void setWidth(int width) {
        ViewGroup.LayoutParams params = mTarget.getLayoutParams();
        params.width = width;
        mTarget.setLayoutParams(params);
    }
}
