package com.shuyu.gsyvideoplayer.utils.floatUtil;

import android.view.View;

import com.shuyu.gsyvideoplayer.listener.OnCallBackResult;

/**
 * 浮层的接口
 */

public abstract class IFloatWindow {

    /**
     * Public and settable at any time. Subclasses read it to report results.
     */
    public OnCallBackResult callBackResult;

    public void setCallBackResult(OnCallBackResult callBackResult) {
        this.callBackResult = callBackResult;
    }

    /**
     * 展示浮层
     */
     public abstract void show();
    /**
     * 隐藏浮层
     */
    public abstract void hide();
    /**
     * 销毁浮层
     */
    abstract void dismiss();
    /**
     * 获取布局
     */
    public abstract View getView();

    /**
     * 更新浮层的 x 坐标
     * @param x
     */
    public abstract void updateX(int x);

    /**
     * 获取 浮层的 x 坐标
     */
    public abstract int getX();

    /**
     * 更新浮层的 y 坐标
     * @param y
     */
    public abstract void updateY(int y);

    /**
     * 获取 浮层的 y 坐标
     */
    public abstract int getY();


    /**
     * moveType is a float even though the MoveType constants are ints.
     */
    public abstract void updateX(int x, float moveType);

    public abstract void updateY(int y, float moveType);
}
