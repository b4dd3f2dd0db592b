package com.valnovo.hipraiseanimation.base;

/**
 * 一次点赞：生成它的动画
 */
public interface IPraise {
    IDrawable toDrawable();
}
