package com.valnovo.live.listener;

/**
 * 首页顶部栏的高度(px)
 */
public interface GetHomeBarHighResult {
    float high();
}
