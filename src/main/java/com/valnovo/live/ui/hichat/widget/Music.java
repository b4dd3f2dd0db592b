package com.valnovo.live.ui.hichat.widget;

/**
 * 连麦设置面板中的一首背景音乐
 */
public class Music {
}
