package com.shuyu.textutillib.listener;

/**
 * 输入框中输入了 @ 或 #，应打开选人或选话题的页面
 */
public interface OnEditTextUtilJumpListener {
    void notifyAt();

    void notifyTopic();
}
