package com.valnovo.hipraiseanimation.base;

import android.graphics.Canvas;

/**
 * 点赞动画中的一个图形：按时间画出当前帧
 */
public interface IDrawable {

    /**
     * 画出 now(ms) 时刻的一帧；画布大小为 width x height。
     *
     * @return 动画是否还没结束
     */
    boolean draw(Canvas canvas, int width, int height, long now);
}
