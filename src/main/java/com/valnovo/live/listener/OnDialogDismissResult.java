package com.valnovo.live.listener;

/**
 * 礼物面板关闭后的回调
 */
public interface OnDialogDismissResult {
}
