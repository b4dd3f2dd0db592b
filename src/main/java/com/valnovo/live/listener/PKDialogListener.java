package com.valnovo.live.listener;

/**
 * PK 设置的结果：操作标记与选中的配置
 */
public interface PKDialogListener<T> {
    void onCompleteTwo(String type, T data);
}
