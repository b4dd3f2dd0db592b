package com.valnovo.live.listener;

/**
 * 点了文本中的可点击片段；click 与 onTextClick 实现一个即可
 */
public interface OnTextClickListener {

    default void click(String text) {
        onTextClick(text);
    }

    default void onTextClick(String text) {
    }
}
