package com.valnovo.live.listener;

/**
 * 弹窗里的操作结果：操作的标记(如 "set.share")，或选中的对象
 */
public interface DialogListener {

    void onComplete(String str);

    /** 选中的对象(如游戏)；不关心时不必实现 */
    default void onComplete(Object obj) {
    }
}
